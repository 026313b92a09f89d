/*
 * Builds TeamPresenter instances for dependency injection. It holds one provider for the
 * repository and one for the view. On each get it asks both providers for a value and passes them
 * to the constructor, so every call yields a new presenter that registers itself with the view it
 * received.
 */
package com.velvolor.possummary.module.main.team;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamPresenter_Factory implements Factory<TeamPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<TeamContract.View> viewProvider;

  public TeamPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TeamContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TeamPresenter get() {
    return new TeamPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same two providers.
   */
  public static Factory<TeamPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TeamContract.View> viewProvider) {
    return new TeamPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
