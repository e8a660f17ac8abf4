/*
 * Supplies the OkHttp Cache by resolving the Application from its provider and passing it to
 * ApiModule.provideOkhttpCache$app_release; get, provideInstance and the proxy form one chain that
 * ends in a null check.
 */
package com.telnovel.android.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApiModule_ProvideOkhttpCache$app_releaseFactory implements Factory<Cache> {
  private final ApiModule module;

  /**
   * The Application is held as a provider, so it is fetched when a Cache is requested rather than
   * when the factory is created.
   */
  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideOkhttpCache$app_releaseFactory(ApiModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache provideInstance(ApiModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideOkhttpCache$app_release(module, applicationProvider.get());
  }

  public static ApiModule_ProvideOkhttpCache$app_releaseFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new ApiModule_ProvideOkhttpCache$app_releaseFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkhttpCache$app_release(ApiModule instance,
      Application application) {
    // A null Cache from the module raises NullPointerException here with this message.
    return Preconditions.checkNotNull(
        instance.provideOkhttpCache$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
