/*
 * Declares a subcomponent that injects a BuyActivity and puts its Builder into the map of
 * AndroidInjector factories keyed by activity class. A DispatchingAndroidInjector looks up that
 * map by the running activity's class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.BuyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindBuyActivity.BuyActivitySubcomponent.class)
public abstract class ActivityModule_BindBuyActivity {
  private ActivityModule_BindBuyActivity() {}

  /**
   * The Builder itself is bound as the factory, and the key must be BuyActivity.class exactly.
   */
  @Binds
  @IntoMap
  @ActivityKey(BuyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BuyActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BuyActivitySubcomponent extends AndroidInjector<BuyActivity> {
    /**
     * The Builder gets seedInstance from AndroidInjector.Builder, which binds the activity being
     * injected into the subcomponent before build is called.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BuyActivity> {}
  }
}
