/*
 * Binds the injector for NurseActivity. The nested subcomponent injects that activity, and its
 * Builder is stored in the multibound map as the AndroidInjector.Factory for NurseActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.NurseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindNurseActivity.NurseActivitySubcomponent.class)
public abstract class ActivityModule_BindNurseActivity {
  private ActivityModule_BindNurseActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(NurseActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      NurseActivitySubcomponent.Builder builder);

  /**
   * Each dispatch for a NurseActivity creates a new instance of this subcomponent through the
   * bound Builder.
   */
  @Subcomponent
  public interface NurseActivitySubcomponent extends AndroidInjector<NurseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NurseActivity> {}
  }
}
