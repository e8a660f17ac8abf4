package com.telnovel.android;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets App's own activity injector by direct assignment, so that field cannot be private.
 */
public final class App_MembersInjector {

  public static void injectActivityInjector(
      App instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
