/*
 * Supplies CollegePresenter instances for dependency injection. Each get call reads a repository
 * and a view from the two providers and builds a new presenter, whose constructor also passes
 * itself to that view. create only wraps the providers and does not read them until get is called.
 */
package com.velvolor.possummary.module.main.college;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollegePresenter_Factory implements Factory<CollegePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CollegeContract.View> viewProvider;
  
  public CollegePresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<CollegeContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }
  
  @Override
  public CollegePresenter get() {  
    return 
        new CollegePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<CollegePresenter> create(Provider<DataRepository> dataRepositoryProvider, Provider<CollegeContract.View> viewProvider) {  
      return new CollegePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

}
