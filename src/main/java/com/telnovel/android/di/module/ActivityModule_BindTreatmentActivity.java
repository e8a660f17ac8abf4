/*
 * Makes TreatmentActivity injectable by its class. The module declares the subcomponent that
 * injects it and binds that subcomponent's Builder as the factory under TreatmentActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.TreatmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindTreatmentActivity.TreatmentActivitySubcomponent.class)
public abstract class ActivityModule_BindTreatmentActivity {
  private ActivityModule_BindTreatmentActivity() {}

  /**
   * The map allows only one binding per key, so TreatmentActivity.class must not be bound into it
   * a second time.
   */
  @Binds
  @IntoMap
  @ActivityKey(TreatmentActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      TreatmentActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface TreatmentActivitySubcomponent extends AndroidInjector<TreatmentActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TreatmentActivity> {}
  }
}
