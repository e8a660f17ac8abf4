/*
 * Registers RegisterActivity for injection by class. Its subcomponent does the injecting, and that
 * subcomponent's Builder becomes the AndroidInjector.Factory stored under RegisterActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.RegisterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindRegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityModule_BindRegisterActivity {
  private ActivityModule_BindRegisterActivity() {}

  /**
   * The key must match the runtime class of the activity passed in for injection, or the
   * dispatcher finds no factory for it.
   */
  @Binds
  @IntoMap
  @ActivityKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RegisterActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {}
  }
}
