/*
 * Sets the two base-class fields of a DefaultUIActivity, a fragment dispatching injector and a
 * DefaultContract presenter. Each value comes from its own Provider when injectMembers runs and is
 * passed to the static setters of BaseActivity_MembersInjector.
 */
package com.telnovel.android.common;

import androidx.fragment.app.Fragment;

import com.telnovel.framework.base.BaseActivity_MembersInjector;
import com.telnovel.framework.commdefault.DefaultContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DefaultUIActivity_MembersInjector implements MembersInjector<DefaultUIActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final Provider<DefaultContract.Presenter> presenterProvider;

  public DefaultUIActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<DefaultContract.Presenter> presenterProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as the constructor. Only the providers are kept, not their values, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<DefaultUIActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      Provider<DefaultContract.Presenter> presenterProvider) {
    return new DefaultUIActivity_MembersInjector(injectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DefaultUIActivity instance) {
    // Both providers are asked again on every call, so how the presenter provider is scoped
    // decides whether activities share one presenter.
    BaseActivity_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
