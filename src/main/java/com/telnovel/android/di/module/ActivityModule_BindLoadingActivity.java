/*
 * Makes LoadingActivity injectable through the factory map keyed by class. The nested subcomponent
 * injects the activity, and its Builder is bound as the map value for LoadingActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.LoadingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindLoadingActivity.LoadingActivitySubcomponent.class)
public abstract class ActivityModule_BindLoadingActivity {
  private ActivityModule_BindLoadingActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoadingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoadingActivitySubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own, so LoadingActivity is injected only with bindings
   * from its parent graph.
   */
  @Subcomponent
  public interface LoadingActivitySubcomponent extends AndroidInjector<LoadingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoadingActivity> {}
  }
}
