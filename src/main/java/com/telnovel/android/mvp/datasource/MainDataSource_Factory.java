/*
 * Dagger factory that builds MainDataSource objects from a UserService provider. Both get and
 * provideInstance ask the provider for a UserService on every call, while newMainDataSource takes
 * an already obtained UserService directly.
 */
package com.telnovel.android.mvp.datasource;

import com.telnovel.android.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDataSource_Factory implements Factory<MainDataSource> {
  private final Provider<UserService> userServiceProvider;

  public MainDataSource_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public MainDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static MainDataSource provideInstance(Provider<UserService> userServiceProvider) {
    // Calls the provider on each invocation, so whether data sources share one UserService depends
    // only on how that provider is scoped.
    return new MainDataSource(userServiceProvider.get());
  }

  public static MainDataSource_Factory create(Provider<UserService> userServiceProvider) {
    return new MainDataSource_Factory(userServiceProvider);
  }

  public static MainDataSource newMainDataSource(UserService userService) {
    return new MainDataSource(userService);
  }
}
