/*
 * Fills a BaseActivity's fragment-injector and presenter fields from two Providers, following
 * Dagger's MembersInjector contract. injectMembers fetches one value from each provider and writes
 * it through the static setters. Those setters can also be called on their own. Injection only
 * assigns fields on an activity that already exists and calls nothing else on it.
 */
package com.telnovel.framework.base;

import androidx.fragment.app.Fragment;

import com.telnovel.framework.ICommContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends ICommContract.ICommP<V>, V extends IBaseV> implements MembersInjector<BaseActivity<P, V>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> injectorProvider, Provider<P> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> MembersInjector<BaseActivity<P, V>> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<P> presenterProvider) {
    return new BaseActivity_MembersInjector<P, V>(injectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, V> instance) {
    // Each provider is asked once per injectMembers call, so injecting the same activity twice
    // replaces both fields with whatever the providers return then.
    injectInjector(instance, injectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectInjector(
      BaseActivity<P, V> instance, DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }

  /**
   * Static, so other injectors can set the presenter without building this object.
   */
  public static <P extends ICommContract.ICommP<V>, V extends IBaseV> void injectPresenter(
      BaseActivity<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }
}
