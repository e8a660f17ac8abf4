/*
 * Registers DoctorActivity for injection. Its subcomponent's Builder serves as the
 * AndroidInjector.Factory stored under DoctorActivity.class in the multibound factory map.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.DoctorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindDoctorActivity.DoctorActivitySubcomponent.class)
public abstract class ActivityModule_BindDoctorActivity {
  /**
   * The private constructor keeps the module from being instantiated, since only its abstract
   * binding and nested types are used.
   */
  private ActivityModule_BindDoctorActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DoctorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      DoctorActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface DoctorActivitySubcomponent extends AndroidInjector<DoctorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DoctorActivity> {}
  }
}
