/*
 * Wires ConversationActivity into injection by activity class. ConversationActivitySubcomponent is
 * listed as a child of this module, and its Builder is added to the multibound map as the
 * AndroidInjector.Factory for that class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.ConversationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here is what makes its Builder available as a binding for the method
 * below.
 */
@Module(subcomponents = ActivityModule_BindConversationActivity.ConversationActivitySubcomponent.class)
public abstract class ActivityModule_BindConversationActivity {
  private ActivityModule_BindConversationActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ConversationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ConversationActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ConversationActivitySubcomponent extends AndroidInjector<ConversationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ConversationActivity> {}
  }
}
