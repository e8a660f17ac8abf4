/*
 * Injects only the presenter into a UIFragment<P, V>. It takes the presenter from a single
 * Provider<P> and passes it to BaseFragment_MembersInjector.injectPresenter. Unlike the activity
 * injectors, it sets no dispatching injector.
 */
package com.telnovel.android.common;

import com.telnovel.framework.ICommContract;
import com.telnovel.framework.base.BaseFragment_MembersInjector;
import com.telnovel.framework.base.IBaseV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIFragment_MembersInjector<
        P extends ICommContract.ICommP<V>, V extends IBaseV>
    implements MembersInjector<UIFragment<P, V>> {
  private final Provider<P> presenterProvider;

  public UIFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV>
      MembersInjector<UIFragment<P, V>> create(Provider<P> presenterProvider) {
    return new UIFragment_MembersInjector<P, V>(presenterProvider);
  }

  @Override
  public void injectMembers(UIFragment<P, V> instance) {
    // The provider is asked on every injection, so each fragment gets whatever that provider
    // yields at that moment.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
