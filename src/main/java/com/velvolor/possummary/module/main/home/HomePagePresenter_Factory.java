/*
 * Builds HomePagePresenter instances for the injector from a DataRepository provider and a view
 * provider.
 */
package com.velvolor.possummary.module.main.home;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePagePresenter_Factory implements Factory<HomePagePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<HomePageContract.View> viewProvider;

  public HomePagePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomePageContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePagePresenter get() {
    // Each call asks both providers again and returns a new presenter, which registers itself with
    // the view in its constructor.
    return new HomePagePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<HomePagePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomePageContract.View> viewProvider) {
    return new HomePagePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
