/*
 * Declares the injector for SettingActivity, a subcomponent typed
 * AndroidInjector<SettingActivity>. Its Builder is bound into the multibound factory map under
 * SettingActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindSettingActivity.SettingActivitySubcomponent.class)
public abstract class ActivityModule_BindSettingActivity {
  private ActivityModule_BindSettingActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SettingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SettingActivitySubcomponent.Builder builder);

  /**
   * With no modules of its own, this subcomponent resolves SettingActivity's dependencies from the
   * parent graph or from injectable constructors.
   */
  @Subcomponent
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingActivity> {}
  }
}
