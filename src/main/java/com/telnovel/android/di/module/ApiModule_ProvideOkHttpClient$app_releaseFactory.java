/*
 * Builds the OkHttpClient for the graph from three upstream dependencies: a logging interceptor,
 * an HTTP cache and the app's CustomInterceptor. Each get resolves those three providers and hands
 * the instances to ApiModule.provideOkHttpClient$app_release, whose result is null-checked. The
 * providers are held rather than their values, so nothing upstream is built until a client is
 * actually requested.
 */
package com.telnovel.android.di.module;

import com.telnovel.android.http.CustomInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CustomInterceptor> interceptorProvider;

  public ApiModule_ProvideOkHttpClient$app_releaseFactory(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider, Provider<CustomInterceptor> interceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, loggingInterceptorProvider, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider,
      Provider<CustomInterceptor> interceptorProvider) {
    // Java evaluates arguments left to right, so on every call the logging interceptor is obtained
    // first, then the cache, then the custom interceptor.
    return proxyProvideOkHttpClient$app_release(module, loggingInterceptorProvider.get(), cacheProvider.get(), interceptorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClient$app_releaseFactory create(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Cache> cacheProvider, Provider<CustomInterceptor> interceptorProvider) {
    return new ApiModule_ProvideOkHttpClient$app_releaseFactory(module, loggingInterceptorProvider, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient$app_release(ApiModule instance,
      HttpLoggingInterceptor loggingInterceptor, Cache cache, CustomInterceptor interceptor) {
    // The argument order must match the module method's parameter list; a null client fails here
    // with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_release(loggingInterceptor, cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
