/*
 * Dagger factory that produces MainPresenter objects, each wired to a MainDataSource obtained from
 * the stored provider. The static create and newMainPresenter entry points let callers either wrap
 * a provider or pass a ready data source.
 */
package com.telnovel.android.mvp.presenter;

import com.telnovel.android.mvp.datasource.MainDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainDataSource> mainDataSourceProvider;

  public MainPresenter_Factory(Provider<MainDataSource> mainDataSourceProvider) {
    this.mainDataSourceProvider = mainDataSourceProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(mainDataSourceProvider);
  }

  public static MainPresenter provideInstance(Provider<MainDataSource> mainDataSourceProvider) {
    // Each call asks the provider again, so reuse of one MainDataSource depends on the provider's
    // scope.
    return new MainPresenter(mainDataSourceProvider.get());
  }

  public static MainPresenter_Factory create(Provider<MainDataSource> mainDataSourceProvider) {
    return new MainPresenter_Factory(mainDataSourceProvider);
  }

  public static MainPresenter newMainPresenter(MainDataSource mainDataSource) {
    return new MainPresenter(mainDataSource);
  }
}
