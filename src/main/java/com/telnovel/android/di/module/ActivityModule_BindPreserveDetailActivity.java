/*
 * Wires PreserveDetailActivity into the map of AndroidInjector factories keyed by activity class.
 * A subcomponent's Builder is bound as the entry for PreserveDetailActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.PreserveDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindPreserveDetailActivity.PreserveDetailActivitySubcomponent.class)
public abstract class ActivityModule_BindPreserveDetailActivity {
  private ActivityModule_BindPreserveDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PreserveDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PreserveDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PreserveDetailActivitySubcomponent extends AndroidInjector<PreserveDetailActivity> {
    /**
     * The Builder is abstract because its seedInstance and build methods come from
     * AndroidInjector.Builder, and calling create with the activity runs both in that order.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreserveDetailActivity> {}
  }
}
