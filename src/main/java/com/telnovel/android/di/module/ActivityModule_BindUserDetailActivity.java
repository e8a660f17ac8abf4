/*
 * Registers UserDetailActivity for injection by class. Its subcomponent implements
 * AndroidInjector<UserDetailActivity>, and the Builder is bound as the map value for
 * UserDetailActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.UserDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindUserDetailActivity.UserDetailActivitySubcomponent.class)
public abstract class ActivityModule_BindUserDetailActivity {
  /**
   * The private constructor prevents instances, since the module is read only for its abstract
   * binding and its nested subcomponent.
   */
  private ActivityModule_BindUserDetailActivity() {}

  /**
   * The method's parameter is the subcomponent Builder, which serves as the factory itself.
   */
  @Binds
  @IntoMap
  @ActivityKey(UserDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      UserDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface UserDetailActivitySubcomponent extends AndroidInjector<UserDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UserDetailActivity> {}
  }
}
