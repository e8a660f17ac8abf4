/*
 * Supplies DefaultPresenter objects through one shared factory instance that keeps no state.
 */
package com.telnovel.framework.commdefault;

import dagger.internal.Factory;

public final class DefaultPresenter_Factory implements Factory<DefaultPresenter> {
  private static final DefaultPresenter_Factory INSTANCE = new DefaultPresenter_Factory();

  @Override
  public DefaultPresenter get() {
    // Every get() builds a new DefaultPresenter; the factory caches nothing.
    return provideInstance();
  }

  public static DefaultPresenter provideInstance() {
    return new DefaultPresenter();
  }

  public static DefaultPresenter_Factory create() {
    return INSTANCE;
  }

  public static DefaultPresenter newDefaultPresenter() {
    return new DefaultPresenter();
  }
}
