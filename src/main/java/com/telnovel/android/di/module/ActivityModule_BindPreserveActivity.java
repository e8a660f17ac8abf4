/*
 * Makes PreserveActivity injectable. The nested subcomponent implements
 * AndroidInjector<PreserveActivity>, and its Builder is bound as the factory held under
 * PreserveActivity.class in the map keyed by class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.PreserveActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindPreserveActivity.PreserveActivitySubcomponent.class)
public abstract class ActivityModule_BindPreserveActivity {
  private ActivityModule_BindPreserveActivity() {}

  /**
   * Binding the Builder directly means the map value and the subcomponent's own builder are the
   * same object.
   */
  @Binds
  @IntoMap
  @ActivityKey(PreserveActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PreserveActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PreserveActivitySubcomponent extends AndroidInjector<PreserveActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreserveActivity> {}
  }
}
