/*
 * Supplies the UserService API interface by resolving Retrofit from its provider and passing it to
 * ApiModule.provideUserService; get, provideInstance and the proxy form one chain that rejects a
 * null result.
 */
package com.telnovel.android.di.module;

import com.telnovel.android.http.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ApiModule module;

  /**
   * Retrofit is held as a provider, so it is resolved when a UserService is requested rather than
   * when this factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserService provideInstance(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, retrofitProvider);
  }

  public static UserService proxyProvideUserService(ApiModule instance, Retrofit retrofit) {
    // A null service from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUserService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
