/*
 * Supplies the injector for HtmlActivity. It declares an AndroidInjector<HtmlActivity>
 * subcomponent and binds that subcomponent's Builder into the factory map under
 * HtmlActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.HtmlActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindHtmlActivity.HtmlActivitySubcomponent.class)
public abstract class ActivityModule_BindHtmlActivity {
  private ActivityModule_BindHtmlActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(HtmlActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      HtmlActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface HtmlActivitySubcomponent extends AndroidInjector<HtmlActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HtmlActivity> {}
  }
}
