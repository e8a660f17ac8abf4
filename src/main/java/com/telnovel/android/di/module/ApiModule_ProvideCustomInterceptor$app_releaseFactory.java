/*
 * Supplies the app's CustomInterceptor by delegating to
 * ApiModule.provideCustomInterceptor$app_release; get passes through provideInstance to the proxy,
 * which rejects a null result.
 */
package com.telnovel.android.di.module;

import com.telnovel.android.http.CustomInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideCustomInterceptor$app_releaseFactory implements Factory<CustomInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideCustomInterceptor$app_releaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CustomInterceptor get() {
    return provideInstance(module);
  }

  /**
   * Nothing is cached here: every get call asks the module again, so any sharing of a single
   * instance must come from the module method itself or from a wrapper around this factory.
   */
  public static CustomInterceptor provideInstance(ApiModule module) {
    return proxyProvideCustomInterceptor$app_release(module);
  }

  public static ApiModule_ProvideCustomInterceptor$app_releaseFactory create(ApiModule module) {
    return new ApiModule_ProvideCustomInterceptor$app_releaseFactory(module);
  }

  public static CustomInterceptor proxyProvideCustomInterceptor$app_release(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCustomInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
