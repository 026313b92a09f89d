/*
 * Builds MinePresenter instances for the injector from providers of the repository and the view.
 */
package com.velvolor.possummary.module.main.mine;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MineContract.View> viewProvider;

  public MinePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MineContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenter get() {
    // Pulls fresh values from both providers on every call, so each get returns a new presenter.
    return new MinePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<MinePresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MineContract.View> viewProvider) {
    return new MinePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
