/*
 * Lets a ChatActivity be injected by its class. The nested subcomponent is an
 * AndroidInjector<ChatActivity>, and its Builder becomes the map entry under ChatActivity.class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.ChatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_BindChatActivity.ChatActivitySubcomponent.class)
public abstract class ActivityModule_BindChatActivity {
  private ActivityModule_BindChatActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
  }
}
