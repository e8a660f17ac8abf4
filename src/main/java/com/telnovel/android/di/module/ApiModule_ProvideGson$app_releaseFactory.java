/*
 * Supplies a Gson instance from ApiModule.provideGson$app_release, which is called again on each
 * get through provideInstance and the proxy.
 */
package com.telnovel.android.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvideGson$app_releaseFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ApiModule module) {
    return proxyProvideGson$app_release(module);
  }

  public static ApiModule_ProvideGson$app_releaseFactory create(ApiModule module) {
    return new ApiModule_ProvideGson$app_releaseFactory(module);
  }

  public static Gson proxyProvideGson$app_release(ApiModule instance) {
    // Preconditions.checkNotNull turns a null Gson from the module into an immediate
    // NullPointerException carrying this message, so consumers never receive null.
    return Preconditions.checkNotNull(
        instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
