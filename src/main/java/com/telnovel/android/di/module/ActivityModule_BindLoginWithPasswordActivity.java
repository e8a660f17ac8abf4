/*
 * Registers LoginWithPasswordActivity for injection by class. Its subcomponent injects that
 * activity, and the subcomponent's Builder is bound into the multibound factory map keyed by
 * LoginWithPasswordActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.LoginWithPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindLoginWithPasswordActivity.LoginWithPasswordActivitySubcomponent.class)
public abstract class ActivityModule_BindLoginWithPasswordActivity {
  private ActivityModule_BindLoginWithPasswordActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginWithPasswordActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginWithPasswordActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginWithPasswordActivitySubcomponent extends AndroidInjector<LoginWithPasswordActivity> {
    /**
     * Because this Builder extends AndroidInjector.Builder, calling create first seeds the
     * activity instance and then builds the subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginWithPasswordActivity> {}
  }
}
