/*
 * Generic form of the activity injector for UIActivity<P, V>. It keeps a provider for the fragment
 * dispatching injector and a provider for a presenter of type P. On injectMembers it reads each
 * one and writes it through BaseActivity_MembersInjector, the injector first and then the
 * presenter.
 */
package com.telnovel.android.common;

import androidx.fragment.app.Fragment;

import com.telnovel.framework.ICommContract;
import com.telnovel.framework.base.BaseActivity_MembersInjector;
import com.telnovel.framework.base.IBaseV;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * P must be an ICommContract.ICommP with the same view type V as the activity, which ties the
 * injected presenter to that activity's view contract.
 */
public final class UIActivity_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV>
    implements MembersInjector<UIActivity<P, V>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<P> presenterProvider;

  public UIActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<P> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV>
      MembersInjector<UIActivity<P, V>> create(
          Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
          Provider<P> presenterProvider) {
    return new UIActivity_MembersInjector<P, V>(injectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UIActivity<P, V> instance) {
    // No null check is made here, so whatever each provider returns is stored as it is.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
