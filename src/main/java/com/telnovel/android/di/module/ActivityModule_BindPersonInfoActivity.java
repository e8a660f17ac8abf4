/*
 * Registers PersonInfoActivity in the factory map used for activity injection. It declares the
 * activity's subcomponent and binds the subcomponent's Builder under PersonInfoActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.PersonInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes this module the parent of PersonInfoActivitySubcomponent, so
 * its Builder can be injected into the binding below.
 */
@Module(subcomponents = ActivityModule_BindPersonInfoActivity.PersonInfoActivitySubcomponent.class)
public abstract class ActivityModule_BindPersonInfoActivity {
  private ActivityModule_BindPersonInfoActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PersonInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PersonInfoActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PersonInfoActivitySubcomponent extends AndroidInjector<PersonInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonInfoActivity> {}
  }
}
