/*
 * Dagger factory that builds MedicalKnowledgeDataSource objects from a UserService provider. The
 * instance method get delegates to the static provideInstance, and create wraps a provider into a
 * new factory. newMedicalKnowledgeDataSource skips the provider and uses a UserService the caller
 * already holds.
 */
package com.telnovel.android.mvp.datasource;

import com.telnovel.android.http.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalKnowledgeDataSource_Factory implements Factory<MedicalKnowledgeDataSource> {
  private final Provider<UserService> userServiceProvider;

  public MedicalKnowledgeDataSource_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public MedicalKnowledgeDataSource get() {
    return provideInstance(userServiceProvider);
  }

  public static MedicalKnowledgeDataSource provideInstance(
      Provider<UserService> userServiceProvider) {
    // Provider.get runs here, once per built data source.
    return new MedicalKnowledgeDataSource(userServiceProvider.get());
  }

  public static MedicalKnowledgeDataSource_Factory create(
      Provider<UserService> userServiceProvider) {
    return new MedicalKnowledgeDataSource_Factory(userServiceProvider);
  }

  public static MedicalKnowledgeDataSource newMedicalKnowledgeDataSource(UserService userService) {
    return new MedicalKnowledgeDataSource(userService);
  }
}
