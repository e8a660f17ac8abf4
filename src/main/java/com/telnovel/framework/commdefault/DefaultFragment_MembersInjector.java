/*
 * Injects a DefaultFragment, typing its presenter as DefaultContract.Presenter and delegating the
 * assignment to the BaseFragment setter.
 */
package com.telnovel.framework.commdefault;

import com.telnovel.framework.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFragment_MembersInjector implements MembersInjector<DefaultFragment> {
  private final Provider<DefaultContract.Presenter> presenterProvider;

  public DefaultFragment_MembersInjector(Provider<DefaultContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DefaultFragment> create(
      Provider<DefaultContract.Presenter> presenterProvider) {
    return new DefaultFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DefaultFragment instance) {
    // Goes through the base setter because the presenter field is declared in BaseFragment; the
    // provider is queried again on every injection.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
