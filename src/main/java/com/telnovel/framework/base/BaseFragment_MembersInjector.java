/*
 * Sets a BaseFragment's presenter from a Provider; unlike the activity injector, there is no
 * fragment-injector field to fill. injectMembers asks the provider once per call and passes the
 * result to the static injectPresenter, which DefaultFragment_MembersInjector also calls directly.
 */
package com.telnovel.framework.base;

import com.telnovel.framework.ICommContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<BaseFragment<P, V>> {
  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<BaseFragment<P, V>> create(
      Provider<P> presenterProvider) {
    return new BaseFragment_MembersInjector<P, V>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P, V> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectPresenter(
      BaseFragment<P, V> instance, P presenter) {
    // Assigned without a null check, so a null from the provider is stored as is.
    instance.presenter = presenter;
  }
}
