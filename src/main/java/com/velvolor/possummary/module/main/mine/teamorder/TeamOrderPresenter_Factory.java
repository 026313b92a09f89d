/*
 * Dagger factory for TeamOrderPresenter. Each get() pulls a fresh DataRepository and view from the
 * two providers and passes them to the injected constructor.
 */
package com.velvolor.possummary.module.main.mine.teamorder;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamOrderPresenter_Factory implements Factory<TeamOrderPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<TeamOrderContract.View> viewProvider;

  public TeamOrderPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TeamOrderContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TeamOrderPresenter get() {
    // Builds a new presenter on every call with no caching, and the constructor then registers it
    // with the supplied view.
    return new TeamOrderPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<TeamOrderPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<TeamOrderContract.View> viewProvider) {
    // Static entry point that wraps the two providers in a factory.
    return new TeamOrderPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
