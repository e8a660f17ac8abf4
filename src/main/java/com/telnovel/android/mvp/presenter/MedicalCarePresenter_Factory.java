/*
 * Dagger factory that builds MedicalCarePresenter objects backed by a MedicalKnowledgeDataSource.
 * Its get method delegates to the static provideInstance, which asks the stored provider for the
 * data source each time. create wraps a provider into a factory, and newMedicalCarePresenter
 * accepts a data source directly.
 */
package com.telnovel.android.mvp.presenter;

import com.telnovel.android.mvp.datasource.MedicalKnowledgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalCarePresenter_Factory implements Factory<MedicalCarePresenter> {
  private final Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider;

  public MedicalCarePresenter_Factory(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    this.medicalKnowledgeDataSourceProvider = medicalKnowledgeDataSourceProvider;
  }

  @Override
  public MedicalCarePresenter get() {
    return provideInstance(medicalKnowledgeDataSourceProvider);
  }

  public static MedicalCarePresenter provideInstance(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    // A new presenter is created on every call, and the data source comes from whatever scope the
    // provider applies.
    return new MedicalCarePresenter(medicalKnowledgeDataSourceProvider.get());
  }

  public static MedicalCarePresenter_Factory create(
      Provider<MedicalKnowledgeDataSource> medicalKnowledgeDataSourceProvider) {
    return new MedicalCarePresenter_Factory(medicalKnowledgeDataSourceProvider);
  }

  public static MedicalCarePresenter newMedicalCarePresenter(
      MedicalKnowledgeDataSource medicalKnowledgeDataSource) {
    return new MedicalCarePresenter(medicalKnowledgeDataSource);
  }
}
