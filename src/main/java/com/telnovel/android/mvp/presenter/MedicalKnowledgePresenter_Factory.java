/*
 * Dagger factory that builds MedicalKnowledgePresenter objects from a MedicalKnowledgeDataSource
 * provider. Each get goes through the static provideInstance, which fetches the data source from
 * the provider and constructs a new presenter. newMedicalKnowledgePresenter bypasses the provider
 * when a data source is already at hand.
 */
package com.telnovel.android.mvp.presenter;

import com.telnovel.android.mvp.datasource.MedicalKnowledgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalKnowledgePresenter_Factory implements Factory<MedicalKnowledgePresenter> {
  private final Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider;

  public MedicalKnowledgePresenter_Factory(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    this.medicalKnowledgeDataSourceProvider = medicalKnowledgeDataSourceProvider;
  }

  @Override
  public MedicalKnowledgePresenter get() {
    return provideInstance(medicalKnowledgeDataSourceProvider);
  }

  public static MedicalKnowledgePresenter provideInstance(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    // No caching happens here, so two get calls yield two distinct presenter objects.
    return new MedicalKnowledgePresenter(medicalKnowledgeDataSourceProvider.get());
  }

  public static MedicalKnowledgePresenter_Factory create(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    return new MedicalKnowledgePresenter_Factory(medicalKnowledgeDataSourceProvider);
  }

  public static MedicalKnowledgePresenter newMedicalKnowledgePresenter(
      MedicalKnowledgeDataSource medicalKnowledgeDataSource) {
    return new MedicalKnowledgePresenter(medicalKnowledgeDataSource);
  }
}
