/*
 * Builds the app's object graph with Dagger. A root component keeps lazily created, memoized
 * network objects (Gson, an OkHttpClient with logging, cache and custom interceptors, Retrofit,
 * then a UserService) and maps each of 19 activity classes to a provider of a fresh subcomponent
 * builder. The application is injected first and receives dispatching injectors built from that
 * map. Each activity is then injected through it, gaining its own injector for three fragment
 * classes plus a presenter. The Builder needs an Application before build, and initialize must
 * create providers in dependency order.
 */
package com.telnovel.android.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.telnovel.android.App;
import com.telnovel.android.App_MembersInjector;
import com.telnovel.android.di.module.ActivityModule_BindBuyActivity.BuyActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindChatActivity.ChatActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindConversationActivity.ConversationActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindDoctorActivity.DoctorActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindHtmlActivity.HtmlActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindLoadingActivity.LoadingActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindLoginActivity.LoginActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindLoginWithPasswordActivity.LoginWithPasswordActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindMainActivity.MainActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindNurseActivity.NurseActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindNurseDetailActivity.NurseDetailActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindPersonInfoActivity.PersonInfoActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindPreserveActivity.PreserveActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindPreserveDetailActivity.PreserveDetailActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindRegisterActivity.RegisterActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindSettingActivity.SettingActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindTreatmentActivity.TreatmentActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindUserDetailActivity.UserDetailActivitySubcomponent;
import com.telnovel.android.di.module.ActivityModule_BindWalletActivity.WalletActivitySubcomponent;
import com.telnovel.android.di.module.ApiModule;
import com.telnovel.android.di.module.ApiModule_GetLoggingInterceptorFactory;
import com.telnovel.android.di.module.ApiModule_ProvideCustomInterceptor$app_releaseFactory;
import com.telnovel.android.di.module.ApiModule_ProvideGson$app_releaseFactory;
import com.telnovel.android.di.module.ApiModule_ProvideOkHttpClient$app_releaseFactory;
import com.telnovel.android.di.module.ApiModule_ProvideOkhttpCache$app_releaseFactory;
import com.telnovel.android.di.module.ApiModule_ProvideRetrofit$app_releaseFactory;
import com.telnovel.android.di.module.ApiModule_ProvideUserServiceFactory;
import com.telnovel.android.di.module.FragmentModule_ItemsMedicalCareFragment$app_release.MedicalCareFragmentSubcomponent;
import com.telnovel.android.di.module.FragmentModule_ItemsMedicalKnowledgeFragment$app_release.MedicalKnowledgeFragmentSubcomponent;
import com.telnovel.android.di.module.FragmentModule_ItemsVideoMonitorFragment$app_release.DefaultFragmentSubcomponent;
import com.telnovel.android.http.CustomInterceptor;
import com.telnovel.android.http.UserService;
import com.telnovel.android.mvp.datasource.MainDataSource;
import com.telnovel.android.mvp.datasource.MedicalKnowledgeDataSource;
import com.telnovel.android.mvp.presenter.MainPresenter;
import com.telnovel.android.mvp.presenter.MedicalCarePresenter;
import com.telnovel.android.mvp.presenter.MedicalKnowledgePresenter;
import com.telnovel.android.mvp.ui.activity.BuyActivity;
import com.telnovel.android.mvp.ui.activity.ChatActivity;
import com.telnovel.android.mvp.ui.activity.ConversationActivity;
import com.telnovel.android.mvp.ui.activity.DoctorActivity;
import com.telnovel.android.mvp.ui.activity.HtmlActivity;
import com.telnovel.android.mvp.ui.activity.LoadingActivity;
import com.telnovel.android.mvp.ui.activity.LoginActivity;
import com.telnovel.android.mvp.ui.activity.LoginWithPasswordActivity;
import com.telnovel.android.mvp.ui.activity.MainActivity;
import com.telnovel.android.mvp.ui.activity.NurseActivity;
import com.telnovel.android.mvp.ui.activity.NurseDetailActivity;
import com.telnovel.android.mvp.ui.activity.PersonInfoActivity;
import com.telnovel.android.mvp.ui.activity.PreserveActivity;
import com.telnovel.android.mvp.ui.activity.PreserveDetailActivity;
import com.telnovel.android.mvp.ui.activity.RegisterActivity;
import com.telnovel.android.mvp.ui.activity.SettingActivity;
import com.telnovel.android.mvp.ui.activity.TreatmentActivity;
import com.telnovel.android.mvp.ui.activity.UserDetailActivity;
import com.telnovel.android.mvp.ui.activity.WalletActivity;
import com.telnovel.android.mvp.ui.fragment.MedicalCareFragment;
import com.telnovel.android.mvp.ui.fragment.MedicalKnowledgeFragment;
import com.telnovel.framework.base.BaseActivity_MembersInjector;
import com.telnovel.framework.base.BaseFragment_MembersInjector;
import com.telnovel.framework.commdefault.DefaultFragment;
import com.telnovel.framework.commdefault.DefaultPresenter;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Root component implementation. The subcomponent builder and implementation classes below are
 * inner, non-static classes, so every activity and fragment subcomponent reads this instance's
 * provider fields directly. That is how they all share the one memoized UserService. The unchecked
 * suppression covers the raw Provider casts used when filling the injector maps, where a provider
 * typed by a specific builder is stored under the generic factory type.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  //通过Dagger生成的代码
  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  /**
   * Each activity builder provider field is assigned once in initialize and only read afterwards.
   * Its get() hands out a new builder every time, so two launches of the same activity never share
   * a subcomponent or the presenter it creates.
   */
  private Provider<LoadingActivitySubcomponent.Builder>
      loadingActivitySubcomponentBuilderProvider;

  private Provider<LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<LoginWithPasswordActivitySubcomponent.Builder>
      loginWithPasswordActivitySubcomponentBuilderProvider;

  private Provider<RegisterActivitySubcomponent.Builder>
      registerActivitySubcomponentBuilderProvider;

  private Provider<PersonInfoActivitySubcomponent.Builder>
      personInfoActivitySubcomponentBuilderProvider;

  private Provider<TreatmentActivitySubcomponent.Builder>
      treatmentActivitySubcomponentBuilderProvider;

  private Provider<ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

  private Provider<ConversationActivitySubcomponent.Builder>
      conversationActivitySubcomponentBuilderProvider;

  private Provider<DoctorActivitySubcomponent.Builder>
      doctorActivitySubcomponentBuilderProvider;

  private Provider<NurseActivitySubcomponent.Builder>
      nurseActivitySubcomponentBuilderProvider;

  private Provider<NurseDetailActivitySubcomponent.Builder>
      nurseDetailActivitySubcomponentBuilderProvider;

  private Provider<PreserveActivitySubcomponent.Builder>
      preserveActivitySubcomponentBuilderProvider;

  private Provider<PreserveDetailActivitySubcomponent.Builder>
      preserveDetailActivitySubcomponentBuilderProvider;

  private Provider<WalletActivitySubcomponent.Builder>
      walletActivitySubcomponentBuilderProvider;

  private Provider<HtmlActivitySubcomponent.Builder>
      htmlActivitySubcomponentBuilderProvider;

  private Provider<SettingActivitySubcomponent.Builder>
      settingActivitySubcomponentBuilderProvider;

  private Provider<UserDetailActivitySubcomponent.Builder>
      userDetailActivitySubcomponentBuilderProvider;

  private Provider<BuyActivitySubcomponent.Builder>
      buyActivitySubcomponentBuilderProvider;

  /**
   * Fragment builder providers live on the root component rather than inside any activity
   * subcomponent. Every activity's fragment map points at these same three providers, so a
   * fragment is injected the same way whichever of the 19 activities hosts it.
   */
  private Provider<DefaultFragmentSubcomponent.Builder>
      defaultFragmentSubcomponentBuilderProvider;

  private Provider<MedicalKnowledgeFragmentSubcomponent.Builder>
      medicalKnowledgeFragmentSubcomponentBuilderProvider;

  private Provider<MedicalCareFragmentSubcomponent.Builder>
      medicalCareFragmentSubcomponentBuilderProvider;

  /**
   * Memoized by DoubleCheck in initialize. The first get() creates the Gson instance through
   * ApiModule, and every later call returns that same object, both to the Retrofit provider and to
   * anything else reading this field.
   */
  private Provider<Gson> provideGson$app_releaseProvider;

  /**
   * Single logging interceptor shared with the OkHttpClient provider; it is built on first use,
   * not when the component is constructed.
   */
  private Provider<HttpLoggingInterceptor> getLoggingInterceptorProvider;

  /**
   * Wraps the Application passed to the Builder. It cannot be null here because Builder.build
   * refuses to continue without one, and the cache provider depends on it.
   */
  private Provider<Application> applicationProvider;

  /**
   * HTTP cache for the OkHttpClient, created once on first demand, with the Application supplied
   * through applicationProvider.
   */
  private Provider<Cache> provideOkhttpCache$app_releaseProvider;

  /**
   * Custom OkHttp interceptor, memoized so the client and any other reader of this field see the
   * same instance.
   */
  private Provider<CustomInterceptor> provideCustomInterceptor$app_releaseProvider;

  /**
   * Shared OkHttpClient assembled from the logging interceptor, cache and custom interceptor
   * providers. Because it is memoized, every Retrofit call made through this component goes
   * through this one client.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  /**
   * Retrofit instance combining the shared Gson and OkHttpClient; the first get() on it creates
   * both of them if they do not exist yet.
   */
  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  /**
   * Top of the network chain and the only network provider the subcomponents read. For example,
   * the first MainActivity injection calls get() here, which builds Retrofit, which builds Gson
   * and the client, which in turn builds the logging interceptor, cache and custom interceptor. A
   * later MedicalKnowledgeFragment injection receives the same UserService without rebuilding
   * anything.
   */
  private Provider<UserService> provideUserServiceProvider;

  /**
   * Private, so the only way to obtain a component is builder() followed by build(), which
   * guarantees an Application has been set before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers: set the Application on the returned builder, then call build. Calling
   * build without the Application throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the activity-class-to-factory map read by the activity dispatching injector. A new map
   * is built on every call. It is reached only from the inject methods, after the constructor has
   * run initialize, so none of its values is a null field.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Nineteen entries, matching the capacity passed to newMapBuilder. Each value is cast to a raw
    // Provider so a provider typed by its own builder class can sit under the generic factory
    // type. Lookup uses the class of the object being injected. An activity not listed here finds
    // no factory. A new screen needs a provider field, its assignment in initialize, and a put
    // here with the count raised.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(19).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(LoadingActivity.class, (Provider) loadingActivitySubcomponentBuilderProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(LoginWithPasswordActivity.class, (Provider) loginWithPasswordActivitySubcomponentBuilderProvider).put(RegisterActivity.class, (Provider) registerActivitySubcomponentBuilderProvider).put(PersonInfoActivity.class, (Provider) personInfoActivitySubcomponentBuilderProvider).put(TreatmentActivity.class, (Provider) treatmentActivitySubcomponentBuilderProvider).put(ChatActivity.class, (Provider) chatActivitySubcomponentBuilderProvider).put(ConversationActivity.class, (Provider) conversationActivitySubcomponentBuilderProvider).put(DoctorActivity.class, (Provider) doctorActivitySubcomponentBuilderProvider).put(NurseActivity.class, (Provider) nurseActivitySubcomponentBuilderProvider).put(NurseDetailActivity.class, (Provider) nurseDetailActivitySubcomponentBuilderProvider).put(PreserveActivity.class, (Provider) preserveActivitySubcomponentBuilderProvider).put(PreserveDetailActivity.class, (Provider) preserveDetailActivitySubcomponentBuilderProvider).put(WalletActivity.class, (Provider) walletActivitySubcomponentBuilderProvider).put(HtmlActivity.class, (Provider) htmlActivitySubcomponentBuilderProvider).put(SettingActivity.class, (Provider) settingActivitySubcomponentBuilderProvider).put(UserDetailActivity.class, (Provider) userDetailActivitySubcomponentBuilderProvider).put(BuyActivity.class, (Provider) buyActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Creates a new dispatching injector over a freshly built activity map on each call. Both
   * inject(DaggerApplication) and inject(App) call it, so the two paths receive separate but
   * equivalent injectors.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Built over an empty map, so any broadcast receiver handed to this injector finds no factory.
   * The same holds for the service, content provider and framework fragment injectors below.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>,Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * This is the framework android.app.Fragment type, not the androidx Fragment registered inside
   * each activity subcomponent. That is why this map stays empty while each activity subcomponent
   * lists three fragment classes.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>,Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Empty map; no Service subtype is registered anywhere in this component.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>,Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * Empty as well. The DaggerApplication injection path still sets a content provider injector, so
   * an empty one is supplied rather than none.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>,Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * Assigns every provider field exactly once. Order matters for the network chain: each
   * DoubleCheck provider is created from the provider fields it depends on, so reading a field
   * before its assignment would pass null into a factory. Only provider objects are made here; no
   * Gson, client, Retrofit or service exists until the first get().
   */
  private void initialize(final Builder builder) {
    //不同的Activity对应不同的SubcomponentBuilder,
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          // A plain anonymous Provider rather than a memoizing wrapper. Each get() constructs a
          // new builder, because each builder is seeded with exactly one activity instance.
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    // Same per-call pattern for the loading screen: one new builder per injection, with no state
    // kept between calls.
    this.loadingActivitySubcomponentBuilderProvider =
        new Provider<LoadingActivitySubcomponent.Builder>() {
          @Override
          public LoadingActivitySubcomponent.Builder get() {
            return new LoadingActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<LoginActivitySubcomponent.Builder>() {
          @Override
          public LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.loginWithPasswordActivitySubcomponentBuilderProvider =
        new Provider<LoginWithPasswordActivitySubcomponent.Builder>() {
          @Override
          public LoginWithPasswordActivitySubcomponent.Builder get() {
            return new LoginWithPasswordActivitySubcomponentBuilder();
          }
        };
    // Register screen provider; like the others, it is read only through the activity map in
    // getMapOfClassOfAndProviderOfFactoryOf.
    this.registerActivitySubcomponentBuilderProvider =
        new Provider<RegisterActivitySubcomponent.Builder>() {
          @Override
          public RegisterActivitySubcomponent.Builder get() {
            return new RegisterActivitySubcomponentBuilder();
          }
        };
    this.personInfoActivitySubcomponentBuilderProvider =
        new Provider<PersonInfoActivitySubcomponent.Builder>() {
          @Override
          public PersonInfoActivitySubcomponent.Builder get() {
            return new PersonInfoActivitySubcomponentBuilder();
          }
        };
    this.treatmentActivitySubcomponentBuilderProvider =
        new Provider<TreatmentActivitySubcomponent.Builder>() {
          @Override
          public TreatmentActivitySubcomponent.Builder get() {
            return new TreatmentActivitySubcomponentBuilder();
          }
        };
    this.chatActivitySubcomponentBuilderProvider =
        new Provider<ChatActivitySubcomponent.Builder>() {
          @Override
          public ChatActivitySubcomponent.Builder get() {
            return new ChatActivitySubcomponentBuilder();
          }
        };
    this.conversationActivitySubcomponentBuilderProvider =
        new Provider<ConversationActivitySubcomponent.Builder>() {
          @Override
          public ConversationActivitySubcomponent.Builder get() {
            return new ConversationActivitySubcomponentBuilder();
          }
        };
    this.doctorActivitySubcomponentBuilderProvider =
        new Provider<DoctorActivitySubcomponent.Builder>() {
          @Override
          public DoctorActivitySubcomponent.Builder get() {
            return new DoctorActivitySubcomponentBuilder();
          }
        };
    this.nurseActivitySubcomponentBuilderProvider =
        new Provider<NurseActivitySubcomponent.Builder>() {
          @Override
          public NurseActivitySubcomponent.Builder get() {
            return new NurseActivitySubcomponentBuilder();
          }
        };
    this.nurseDetailActivitySubcomponentBuilderProvider =
        new Provider<NurseDetailActivitySubcomponent.Builder>() {
          @Override
          public NurseDetailActivitySubcomponent.Builder get() {
            return new NurseDetailActivitySubcomponentBuilder();
          }
        };
    this.preserveActivitySubcomponentBuilderProvider =
        new Provider<PreserveActivitySubcomponent.Builder>() {
          @Override
          public PreserveActivitySubcomponent.Builder get() {
            return new PreserveActivitySubcomponentBuilder();
          }
        };
    this.preserveDetailActivitySubcomponentBuilderProvider =
        new Provider<PreserveDetailActivitySubcomponent.Builder>() {
          @Override
          public PreserveDetailActivitySubcomponent.Builder get() {
            return new PreserveDetailActivitySubcomponentBuilder();
          }
        };
    this.walletActivitySubcomponentBuilderProvider =
        new Provider<WalletActivitySubcomponent.Builder>() {
          @Override
          public WalletActivitySubcomponent.Builder get() {
            return new WalletActivitySubcomponentBuilder();
          }
        };
    this.htmlActivitySubcomponentBuilderProvider =
        new Provider<HtmlActivitySubcomponent.Builder>() {
          @Override
          public HtmlActivitySubcomponent.Builder get() {
            return new HtmlActivitySubcomponentBuilder();
          }
        };
    this.settingActivitySubcomponentBuilderProvider =
        new Provider<SettingActivitySubcomponent.Builder>() {
          @Override
          public SettingActivitySubcomponent.Builder get() {
            return new SettingActivitySubcomponentBuilder();
          }
        };
    this.userDetailActivitySubcomponentBuilderProvider =
        new Provider<UserDetailActivitySubcomponent.Builder>() {
          @Override
          public UserDetailActivitySubcomponent.Builder get() {
            return new UserDetailActivitySubcomponentBuilder();
          }
        };
    // Last of the 19 activity providers. Every provider assigned here is read only through the
    // activity map, so adding one here without a matching put there leaves that activity without a
    // factory.
    this.buyActivitySubcomponentBuilderProvider =
        new Provider<BuyActivitySubcomponent.Builder>() {
          @Override
          public BuyActivitySubcomponent.Builder get() {
            return new BuyActivitySubcomponentBuilder();
          }
    };
    //不同的Fragment对应不同的的SubcomponentBuilder,
    this.defaultFragmentSubcomponentBuilderProvider =
        new Provider<DefaultFragmentSubcomponent.Builder>() {
          // Fragment providers follow the same per-call pattern. They are read by each activity
          // subcomponent's fragment map, not by any map on the root component.
          @Override
          public DefaultFragmentSubcomponent.Builder get() {
            return new DefaultFragmentSubcomponentBuilder();
          }
        };
    this.medicalKnowledgeFragmentSubcomponentBuilderProvider =
        new Provider<MedicalKnowledgeFragmentSubcomponent.Builder>() {
          @Override
          public MedicalKnowledgeFragmentSubcomponent.Builder get() {
            return new MedicalKnowledgeFragmentSubcomponentBuilder();
          }
        };
    this.medicalCareFragmentSubcomponentBuilderProvider =
        new Provider<MedicalCareFragmentSubcomponent.Builder>() {
          @Override
          public MedicalCareFragmentSubcomponent.Builder get() {
            return new MedicalCareFragmentSubcomponentBuilder();
          }
        };
    // DoubleCheck.provider wraps each factory so the first get() creates the object and later
    // calls return it, with locking so concurrent first calls still yield one instance. Gson and
    // the logging interceptor come first because the client and Retrofit providers below take them
    // as inputs.
    this.provideGson$app_releaseProvider =
            DoubleCheck.provider(ApiModule_ProvideGson$app_releaseFactory.create(builder.apiModule));
    this.getLoggingInterceptorProvider =
            DoubleCheck.provider(ApiModule_GetLoggingInterceptorFactory.create(builder.apiModule));
    //application实际上是上面initialize(builder)方法的参数
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Created only after applicationProvider has been assigned just above. Moving this assignment
    // earlier would hand the cache factory a null provider.
    this.provideOkhttpCache$app_releaseProvider =
            DoubleCheck.provider(
                    ApiModule_ProvideOkhttpCache$app_releaseFactory.create(
                    builder.apiModule, applicationProvider));
    // Depends on nothing but ApiModule, so its only ordering need is to come before the client
    // provider.
    this.provideCustomInterceptor$app_releaseProvider =
            DoubleCheck.provider(
                    ApiModule_ProvideCustomInterceptor$app_releaseFactory.create(builder.apiModule));
    // Receives three providers, not three objects, so nothing is constructed at this point. The
    // memoized interceptors and cache are obtained only when the client itself is first requested.
    this.provideOkHttpClient$app_releaseProvider =
            DoubleCheck.provider(
                    ApiModule_ProvideOkHttpClient$app_releaseFactory.create(
                    builder.apiModule,
                    getLoggingInterceptorProvider,
                    provideOkhttpCache$app_releaseProvider,
                    provideCustomInterceptor$app_releaseProvider));
    // Depends on both Gson and the client, so it must follow both assignments above.
    this.provideRetrofit$app_releaseProvider =
            DoubleCheck.provider(
                    ApiModule_ProvideRetrofit$app_releaseFactory.create(
                    builder.apiModule, provideGson$app_releaseProvider, provideOkHttpClient$app_releaseProvider));
    // Final link of the chain. The data sources built in MainActivitySubcomponentImpl and in the
    // two medical fragment subcomponents read this provider.
    this.provideUserServiceProvider =
            DoubleCheck.provider(
                    ApiModule_ProvideUserServiceFactory.create(
                    builder.apiModule, provideRetrofit$app_releaseProvider));
  }

  /**
   * Injection path for an application typed as DaggerApplication: it fills all five dispatching
   * injector fields and then marks the instance as injected.
   */
  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Injection path for App. Only the activity injector is set here, so App receives no receiver,
   * fragment, service or content provider injector from this method.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Each call builds a brand new injector, so the five injectors handed over here share no map
   * instances with one another or with those from inject(App).
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    // Hands over a fresh injector built from the 19-entry activity map. This is what later routes
    // each activity to its own subcomponent builder.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    // Receives the empty-map injector, as do the next three calls.
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Runs after the injector fields are filled. It flips the flag DaggerApplication checks before
    // injecting itself, so a second injection is skipped.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Returns the instance it received; the public inject method ignores the value.
    return instance;
  }

  /**
   * Unlike injectDaggerApplication, this touches only the activity injector field that
   * App_MembersInjector exposes.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Collects the inputs for the root component. It is static, unlike the subcomponent builders,
   * because it must exist before any component instance does. Only the Application has a setter;
   * the ApiModule is supplied by build.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * No method in this builder assigns this field, so build always creates a new ApiModule, and
     * initialize passes that one module to every network factory.
     */
    private ApiModule apiModule;

    /**
     * Required input; it stays null until application() is called, which is what build checks.
     */
    private Application application;

    @Override
    public AppComponent build() {
      // Supplies the module instance that the network factories in initialize all share.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Fails immediately with an IllegalStateException naming android.app.Application, instead of
      // letting a missing Application surface later inside the cache provider.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once, since Preconditions.checkNotNull throws NullPointerException, and
     * returns this for chaining, as in builder().application(app).build().
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder the dispatching injector obtains from mainActivitySubcomponentBuilderProvider.
   * Required order is seedInstance with the activity, then build. Building without a seed throws
   * IllegalStateException naming MainActivity, and seeding with null throws NullPointerException.
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponent.Builder {
    /**
     * The activity being injected; one builder serves exactly one activity.
     */
    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
      // Enforces the call order: a builder whose seedInstance was never called cannot produce a
      // subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // The implementation receives this builder but reads nothing from it; the activity reaches
      // the subcomponent later through inject.
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract as the MainActivity builder: seed once with a non-null LoadingActivity, then
   * build. Building unseeded throws IllegalStateException.
   */
  private final class LoadingActivitySubcomponentBuilder
      extends LoadingActivitySubcomponent.Builder {
    private LoadingActivity seedInstance;

    @Override
    public LoadingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoadingActivity.class.getCanonicalName() + " must be set");
      }
      return new LoadingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoadingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for LoginActivity, created fresh per injection by its provider, and rejecting both a
   * null seed and a build before seeding.
   */
  private final class LoginActivitySubcomponentBuilder extends LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for LoginWithPasswordActivity; the error message is split across lines only for
   * length, and the checks match the other activity builders.
   */
  private final class LoginWithPasswordActivitySubcomponentBuilder
      extends LoginWithPasswordActivitySubcomponent.Builder {
    private LoginWithPasswordActivity seedInstance;

    @Override
    public LoginWithPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LoginWithPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginWithPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginWithPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for RegisterActivity. Its seed must be set before build, or build throws
   * IllegalStateException naming RegisterActivity.
   */
  private final class RegisterActivitySubcomponentBuilder
      extends RegisterActivitySubcomponent.Builder {
    private RegisterActivity seedInstance;

    @Override
    public RegisterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegisterActivity.class.getCanonicalName() + " must be set");
      }
      return new RegisterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegisterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for PersonInfoActivity, following the seed-then-build order shared by all 19 activity
   * builders.
   */
  private final class PersonInfoActivitySubcomponentBuilder
      extends PersonInfoActivitySubcomponent.Builder {
    private PersonInfoActivity seedInstance;

    @Override
    public PersonInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PersonInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PersonInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for TreatmentActivity; seedInstance replaces any earlier seed, and only the last
   * non-null one is checked by build.
   */
  private final class TreatmentActivitySubcomponentBuilder
      extends TreatmentActivitySubcomponent.Builder {
    private TreatmentActivity seedInstance;

    @Override
    public TreatmentActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TreatmentActivity.class.getCanonicalName() + " must be set");
      }
      return new TreatmentActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TreatmentActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ChatActivity, obtained through chatActivitySubcomponentBuilderProvider each time a
   * ChatActivity is injected.
   */
  private final class ChatActivitySubcomponentBuilder
      extends ChatActivitySubcomponent.Builder {
    private ChatActivity seedInstance;

    @Override
    public ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for ConversationActivity. A null instance is refused at seedInstance rather than at
   * build.
   */
  private final class ConversationActivitySubcomponentBuilder
      extends ConversationActivitySubcomponent.Builder {
    private ConversationActivity seedInstance;

    @Override
    public ConversationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConversationActivity.class.getCanonicalName() + " must be set");
      }
      return new ConversationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for DoctorActivity, with the same two failure modes: NullPointerException on a null
   * seed, IllegalStateException when unseeded.
   */
  private final class DoctorActivitySubcomponentBuilder
      extends DoctorActivitySubcomponent.Builder {
    private DoctorActivity seedInstance;

    @Override
    public DoctorActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DoctorActivity.class.getCanonicalName() + " must be set");
      }
      return new DoctorActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DoctorActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for NurseActivity; each injection of a NurseActivity gets its own instance of this
   * class.
   */
  private final class NurseActivitySubcomponentBuilder
      extends NurseActivitySubcomponent.Builder {
    private NurseActivity seedInstance;

    @Override
    public NurseActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NurseActivity.class.getCanonicalName() + " must be set");
      }
      return new NurseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NurseActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for NurseDetailActivity, producing a subcomponent whose only job is to fill the
   * activity's injector and presenter.
   */
  private final class NurseDetailActivitySubcomponentBuilder
      extends NurseDetailActivitySubcomponent.Builder {
    private NurseDetailActivity seedInstance;

    @Override
    public NurseDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            NurseDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new NurseDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NurseDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for PreserveActivity. Build refuses to run until a PreserveActivity has been seeded.
   */
  private final class PreserveActivitySubcomponentBuilder
      extends PreserveActivitySubcomponent.Builder {
    private PreserveActivity seedInstance;

    @Override
    public PreserveActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PreserveActivity.class.getCanonicalName() + " must be set");
      }
      return new PreserveActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PreserveActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for PreserveDetailActivity, following the shared seed-then-build contract.
   */
  private final class PreserveDetailActivitySubcomponentBuilder
      extends PreserveDetailActivitySubcomponent.Builder {
    private PreserveDetailActivity seedInstance;

    @Override
    public PreserveDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PreserveDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new PreserveDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PreserveDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for WalletActivity. Like every activity builder here, it hands the resulting
   * subcomponent a reference only to itself, not to the activity.
   */
  private final class WalletActivitySubcomponentBuilder
      extends WalletActivitySubcomponent.Builder {
    private WalletActivity seedInstance;

    @Override
    public WalletActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WalletActivity.class.getCanonicalName() + " must be set");
      }
      return new WalletActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WalletActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for HtmlActivity; a missing seed makes build throw IllegalStateException naming
   * HtmlActivity.
   */
  private final class HtmlActivitySubcomponentBuilder extends HtmlActivitySubcomponent.Builder {
    private HtmlActivity seedInstance;

    @Override
    public HtmlActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(HtmlActivity.class.getCanonicalName() + " must be set");
      }
      return new HtmlActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HtmlActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for SettingActivity, created per injection by
   * settingActivitySubcomponentBuilderProvider.
   */
  private final class SettingActivitySubcomponentBuilder
      extends SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    @Override
    public SettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for UserDetailActivity, with the same null and ordering checks as the other activity
   * builders.
   */
  private final class UserDetailActivitySubcomponentBuilder
      extends UserDetailActivitySubcomponent.Builder {
    private UserDetailActivity seedInstance;

    @Override
    public UserDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new UserDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for BuyActivity, the last activity entry in the root component's map.
   */
  private final class BuyActivitySubcomponentBuilder
      extends BuyActivitySubcomponent.Builder {
    private BuyActivity seedInstance;

    @Override
    public BuyActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuyActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for DefaultFragment, handed out by the root component's provider but reached through
   * an activity subcomponent's fragment map. Seed with the fragment, then build; an unseeded build
   * throws IllegalStateException.
   */
  private final class DefaultFragmentSubcomponentBuilder
      extends DefaultFragmentSubcomponent.Builder {
    private DefaultFragment seedInstance;

    @Override
    public DefaultFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DefaultFragment.class.getCanonicalName() + " must be set");
      }
      return new DefaultFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DefaultFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for MedicalKnowledgeFragment; a new one is created every time any hosting activity's
   * injector dispatches this fragment class.
   */
  private final class MedicalKnowledgeFragmentSubcomponentBuilder
          extends MedicalKnowledgeFragmentSubcomponent.Builder {
    private MedicalKnowledgeFragment seedInstance;

    @Override
    public MedicalKnowledgeFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MedicalKnowledgeFragment.class.getCanonicalName()
                + " must be set");
      }
      return new MedicalKnowledgeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MedicalKnowledgeFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for MedicalCareFragment, with the same seed-then-build rule and null check as the
   * other fragment builders.
   */
  private final class MedicalCareFragmentSubcomponentBuilder
          extends MedicalCareFragmentSubcomponent.Builder {
    private MedicalCareFragment seedInstance;

    @Override
    public MedicalCareFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MedicalCareFragment.class.getCanonicalName()
                + " must be set");
      }
      return new MedicalCareFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MedicalCareFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for MainActivity, the only activity whose presenter uses the network. It gives
   * the activity a fragment injector covering the three fragment classes and a MainPresenter over
   * the shared UserService, both built fresh for each inject call.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Three-entry map, sized by newMapBuilder(3), from androidx fragment classes to the root
     * component's fragment builder providers. For example, when MainActivity hosts a
     * MedicalCareFragment, its injector looks up MedicalCareFragment.class, gets a new
     * MedicalCareFragmentSubcomponentBuilder, seeds it with the fragment and builds that
     * subcomponent.
     */
    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    /**
     * New injector over a new map on every call; it is handed to the activity once, in
     * injectMainActivity.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * A new data source per injection, wrapping the single memoized UserService. The first call
     * here may trigger construction of the whole network chain.
     */
    private MainDataSource getMainDataSource() {
      return new MainDataSource(provideUserServiceProvider.get());
    }

    /**
     * Each MainActivity injection gets its own presenter and data source; nothing at this level is
     * cached.
     */
    private MainPresenter getMainPresenter() {
      return new MainPresenter(getMainDataSource());
    }

    /**
     * Called by the dispatching injector after build; it delegates to a helper that returns the
     * instance.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Both values are set through BaseActivity_MembersInjector, the same helper every activity
     * subcomponent here uses. The difference from the other screens is the presenter, which here
     * is the MainPresenter built above rather than a DefaultPresenter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, getMainPresenter());
      return instance;
    }
  }

  /**
   * Like every activity except MainActivity, LoadingActivity gets a new DefaultPresenter, which
   * needs no network objects, plus its own copy of the three-entry fragment injector.
   */
  private final class LoadingActivitySubcomponentImpl implements LoadingActivitySubcomponent {
    private LoadingActivitySubcomponentImpl(LoadingActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      // Same three fragment classes as in every activity subcomponent, so a fragment can be
      // injected even in a screen that may never host it.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(LoadingActivity loadingActivity) {
      injectLoadingActivity(loadingActivity);
    }

    /**
     * No network provider is touched here, so injecting this activity never triggers creation of
     * the HTTP client or UserService.
     */
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for LoginActivity, wiring a fragment injector and a new DefaultPresenter for each
   * inject call.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * DefaultPresenter is constructed directly with no arguments; nothing from the root component
     * is needed except the fragment builder providers.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for LoginWithPasswordActivity; its wiring is identical to LoginActivity's,
   * differing only in the activity type it accepts.
   */
  private final class LoginWithPasswordActivitySubcomponentImpl
      implements LoginWithPasswordActivitySubcomponent {
    private LoginWithPasswordActivitySubcomponentImpl(
        LoginWithPasswordActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(LoginWithPasswordActivity loginWithPasswordActivity) {
      injectLoginWithPasswordActivity(loginWithPasswordActivity);
    }

    /**
     * Fills the two base-activity members, fragment injector then presenter, and returns the same
     * activity instance.
     */
    private LoginWithPasswordActivity injectLoginWithPasswordActivity(
        LoginWithPasswordActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for RegisterActivity, giving it the shared fragment injector layout and a fresh
   * DefaultPresenter.
   */
  private final class RegisterActivitySubcomponentImpl
      implements RegisterActivitySubcomponent {
    private RegisterActivitySubcomponentImpl(RegisterActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      // Rebuilt on each call; the values are the root component's providers, so every fragment
      // builder still comes from the outer instance.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
      injectRegisterActivity(registerActivity);
    }

    /**
     * Each call to this method creates a new injector and presenter, even if the same activity
     * were injected twice.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PersonInfoActivity, with the same injector-plus-DefaultPresenter wiring as
   * the other non-main screens.
   */
  private final class PersonInfoActivitySubcomponentImpl
      implements PersonInfoActivitySubcomponent {
    private PersonInfoActivitySubcomponentImpl(
        PersonInfoActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(PersonInfoActivity personInfoActivity) {
      injectPersonInfoActivity(personInfoActivity);
    }

    /**
     * The presenter set here does not use the network providers.
     */
    private PersonInfoActivity injectPersonInfoActivity(PersonInfoActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for TreatmentActivity; it reads only the three fragment builder providers from
   * the root component.
   */
  private final class TreatmentActivitySubcomponentImpl
      implements TreatmentActivitySubcomponent {
    private TreatmentActivitySubcomponentImpl(
            TreatmentActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(TreatmentActivity treatmentActivity) {
      injectTreatmentActivity(treatmentActivity);
    }

    /**
     * Sets the fragment injector first and the DefaultPresenter second, the same sequence every
     * activity subcomponent follows.
     */
    private TreatmentActivity injectTreatmentActivity(TreatmentActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
              instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ChatActivity, injected with a fragment injector and a new DefaultPresenter.
   */
  private final class ChatActivitySubcomponentImpl
      implements ChatActivitySubcomponent {
    private ChatActivitySubcomponentImpl(
            ChatActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    /**
     * As with the other DefaultPresenter screens, the result does not depend on anything the
     * activity holds.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
              instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for ConversationActivity, wired the same way as ChatActivity.
   */
  private final class ConversationActivitySubcomponentImpl
      implements ConversationActivitySubcomponent {
    private ConversationActivitySubcomponentImpl(
            ConversationActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(ConversationActivity conversationActivity) {
      injectConversationActivity(conversationActivity);
    }

    /**
     * Hands ConversationActivity its own DefaultPresenter; presenters are never shared between
     * activities.
     */
    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
              instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DoctorActivity, providing the fragment injector and a DefaultPresenter.
   */
  private final class DoctorActivitySubcomponentImpl
      implements DoctorActivitySubcomponent {
    private DoctorActivitySubcomponentImpl(
        DoctorActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      // Newly built map each call, holding the three fragment entries every activity subcomponent
      // registers.
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(DoctorActivity doctorActivity) {
      injectDoctorActivity(doctorActivity);
    }

    /**
     * Only base-activity members are filled; DoctorActivity gets nothing from the network chain
     * here.
     */
    private DoctorActivity injectDoctorActivity(DoctorActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NurseActivity, with the same fragment injector and DefaultPresenter wiring.
   */
  private final class NurseActivitySubcomponentImpl
      implements NurseActivitySubcomponent {
    private NurseActivitySubcomponentImpl(
            NurseActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(NurseActivity nurseActivity) {
      injectNurseActivity(nurseActivity);
    }

    /**
     * Each NurseActivity injection yields a new injector and a new presenter.
     */
    private NurseActivity injectNurseActivity(NurseActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
              instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for NurseDetailActivity; the detail screen is wired exactly like its list screen.
   */
  private final class NurseDetailActivitySubcomponentImpl
      implements NurseDetailActivitySubcomponent {
    private NurseDetailActivitySubcomponentImpl(
            NurseDetailActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(NurseDetailActivity nurseDetailActivity) {
      injectNurseDetailActivity(nurseDetailActivity);
    }

    /**
     * Fills injector and presenter, then returns the activity to the public inject method, which
     * discards it.
     */
    private NurseDetailActivity injectNurseDetailActivity(NurseDetailActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
              instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
              instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PreserveActivity, giving it the three-entry fragment injector and a
   * DefaultPresenter.
   */
  private final class PreserveActivitySubcomponentImpl
      implements PreserveActivitySubcomponent {
    private PreserveActivitySubcomponentImpl(
        PreserveActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(PreserveActivity preserveActivity) {
      injectPreserveActivity(preserveActivity);
    }

    /**
     * No data source is built for this screen, unlike MainActivity.
     */
    private PreserveActivity injectPreserveActivity(PreserveActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for PreserveDetailActivity, mirroring PreserveActivity's wiring.
   */
  private final class PreserveDetailActivitySubcomponentImpl
      implements PreserveDetailActivitySubcomponent {
    private PreserveDetailActivitySubcomponentImpl(
        PreserveDetailActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(PreserveDetailActivity preserveDetailActivity) {
      injectPreserveDetailActivity(preserveDetailActivity);
    }

    /**
     * Sets the base-activity fields with a fresh fragment injector and DefaultPresenter.
     */
    private PreserveDetailActivity injectPreserveDetailActivity(PreserveDetailActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for WalletActivity, reached through the walletActivitySubcomponentBuilderProvider
   * entry in the activity map.
   */
  private final class WalletActivitySubcomponentImpl
      implements WalletActivitySubcomponent {
    private WalletActivitySubcomponentImpl(
        WalletActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(WalletActivity walletActivity) {
      injectWalletActivity(walletActivity);
    }

    /**
     * The presenter is a new DefaultPresenter; nothing from the network chain is needed.
     */
    private WalletActivity injectWalletActivity(WalletActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for HtmlActivity, with the standard fragment injector and DefaultPresenter.
   */
  private final class HtmlActivitySubcomponentImpl implements HtmlActivitySubcomponent {
    private HtmlActivitySubcomponentImpl(HtmlActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(HtmlActivity htmlActivity) {
      injectHtmlActivity(htmlActivity);
    }

    /**
     * Same two-step injection as every non-main activity.
     */
    private HtmlActivity injectHtmlActivity(HtmlActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for SettingActivity; its fragment map is built from the root component's three
   * fragment providers.
   */
  private final class SettingActivitySubcomponentImpl implements SettingActivitySubcomponent {
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(SettingActivity settingActivity) {
      injectSettingActivity(settingActivity);
    }

    /**
     * Fills the fragment injector and a fresh DefaultPresenter on the settings activity.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for UserDetailActivity, wired like the other screens that use DefaultPresenter.
   */
  private final class UserDetailActivitySubcomponentImpl
      implements UserDetailActivitySubcomponent {
    private UserDetailActivitySubcomponentImpl(
        UserDetailActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(UserDetailActivity userDetailActivity) {
      injectUserDetailActivity(userDetailActivity);
    }

    /**
     * Each injection builds its own injector and presenter; nothing is kept on this subcomponent.
     */
    private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
      BaseActivity_MembersInjector.injectInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(
          instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for BuyActivity, the last activity subcomponent; its wiring matches the other
   * DefaultPresenter screens.
   */
  private final class BuyActivitySubcomponentImpl implements BuyActivitySubcomponent {
    private BuyActivitySubcomponentImpl(BuyActivitySubcomponentBuilder builder) {}

    private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends
              androidx.fragment.app.Fragment>>>newMapBuilder(3)
              .put(DefaultFragment.class, (Provider) defaultFragmentSubcomponentBuilderProvider)
              .put(MedicalKnowledgeFragment.class, (Provider) medicalKnowledgeFragmentSubcomponentBuilderProvider)
              .put(MedicalCareFragment.class, (Provider) medicalCareFragmentSubcomponentBuilderProvider)
              .build();
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(BuyActivity buyActivity) {
      injectBuyActivity(buyActivity);
    }

    private BuyActivity injectBuyActivity(BuyActivity instance) {
      // Passes the fragment injector built from this subcomponent's three-entry map.
      BaseActivity_MembersInjector.injectInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new DefaultPresenter per injection, like every activity other than MainActivity.
      BaseActivity_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for DefaultFragment. Fragment subcomponents receive no nested injector; they set
   * only the presenter field through BaseFragment_MembersInjector.
   */
  private final class DefaultFragmentSubcomponentImpl
      implements DefaultFragmentSubcomponent {
    private DefaultFragmentSubcomponentImpl(DefaultFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(DefaultFragment defaultFragment) {
      injectDefaultFragment(defaultFragment);
    }

    private DefaultFragment injectDefaultFragment(DefaultFragment instance) {
      // A new DefaultPresenter per fragment injection, independent of the hosting activity's
      // presenter.
      BaseFragment_MembersInjector.injectPresenter(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MedicalKnowledgeFragment. It builds a presenter over a new data source backed
   * by the root component's single UserService.
   */
  private final class MedicalKnowledgeFragmentSubcomponentImpl
      implements MedicalKnowledgeFragmentSubcomponent {
    private MedicalKnowledgeFragmentSubcomponentImpl(MedicalKnowledgeFragmentSubcomponentBuilder builder) {}

    /**
     * New data source on each call; only the UserService inside it is shared across injections.
     */
    private MedicalKnowledgeDataSource getMedicalKnowledgeDataSource() {
      return new MedicalKnowledgeDataSource(provideUserServiceProvider.get());
    }

    /**
     * Wraps the data source built just above; the first call can start the lazy network chain if
     * nothing has used it yet.
     */
    private MedicalKnowledgePresenter getMedicalKnowledgePresenter() {
      return new MedicalKnowledgePresenter(getMedicalKnowledgeDataSource());
    }

    @Override
    public void inject(MedicalKnowledgeFragment medicalKnowledgeFragment) {
      injectMedicalKnowledgeFragment(medicalKnowledgeFragment);
    }

    /**
     * Sets only the presenter, through the base fragment's members injector.
     */
    private MedicalKnowledgeFragment injectMedicalKnowledgeFragment(
            MedicalKnowledgeFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getMedicalKnowledgePresenter());
      return instance;
    }
  }

  /**
   * Subcomponent for MedicalCareFragment. It builds the same MedicalKnowledgeDataSource type as
   * the knowledge fragment, but as a separate instance per injection; only the underlying
   * UserService is shared.
   */
  private final class MedicalCareFragmentSubcomponentImpl
      implements MedicalCareFragmentSubcomponent {
    private MedicalCareFragmentSubcomponentImpl(MedicalCareFragmentSubcomponentBuilder builder) {}

    /**
     * Identical construction to the knowledge fragment's helper: a fresh data source over the
     * memoized UserService.
     */
    private MedicalKnowledgeDataSource getMedicalKnowledgeDataSource() {
      return new MedicalKnowledgeDataSource(provideUserServiceProvider.get());
    }

    /**
     * MedicalCarePresenter is built on the knowledge data source rather than a data source of its
     * own type.
     */
    private MedicalCarePresenter getMedicalCarePresenter() {
      return new MedicalCarePresenter(getMedicalKnowledgeDataSource());
    }

    @Override
    public void inject(MedicalCareFragment medicalCareFragment) {
      injectMedicalCareFragment(medicalCareFragment);
    }

    /**
     * Sets the MedicalCarePresenter as the fragment's presenter and returns the fragment.
     */
    private MedicalCareFragment injectMedicalCareFragment(
            MedicalCareFragment instance) {
      BaseFragment_MembersInjector.injectPresenter(instance, getMedicalCarePresenter());
      return instance;
    }
  }
}
