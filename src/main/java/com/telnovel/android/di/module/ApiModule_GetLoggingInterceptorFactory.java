/*
 * Supplies an HttpLoggingInterceptor to the object graph by calling getLoggingInterceptor on the
 * held ApiModule each time get runs; get, provideInstance and the proxy method form one chain that
 * ends in a null check.
 */
package com.telnovel.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_GetLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_GetLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(ApiModule module) {
    return proxyGetLoggingInterceptor(module);
  }

  public static ApiModule_GetLoggingInterceptorFactory create(ApiModule module) {
    return new ApiModule_GetLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyGetLoggingInterceptor(ApiModule instance) {
    // A null from the module method throws NullPointerException with this message, so a null
    // interceptor never enters the graph.
    return Preconditions.checkNotNull(
        instance.getLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
