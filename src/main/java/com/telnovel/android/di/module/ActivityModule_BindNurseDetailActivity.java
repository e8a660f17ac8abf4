/*
 * Puts NurseDetailActivity into injection by class. The module owns a subcomponent that injects
 * the activity and binds that subcomponent's Builder as the map value for
 * NurseDetailActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.NurseDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindNurseDetailActivity.NurseDetailActivitySubcomponent.class)
public abstract class ActivityModule_BindNurseDetailActivity {
  /**
   * The module holds only an abstract binding, and the private constructor blocks creating an
   * instance of it.
   */
  private ActivityModule_BindNurseDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(NurseDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      NurseDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface NurseDetailActivitySubcomponent extends AndroidInjector<NurseDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NurseDetailActivity> {}
  }
}
