/*
 * Supplies InvitePresenter instances to Dagger. On each get call it pulls a DataRepository and an
 * InviteContract.View from their providers and builds a new presenter. That presenter then
 * attaches itself to the view it received.
 */
package com.velvolor.possummary.module.invite;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenter_Factory implements Factory<InvitePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<InviteContract.View> viewProvider;

  public InvitePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<InviteContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public InvitePresenter get() {
    return new InvitePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<InvitePresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<InviteContract.View> viewProvider) {
    return new InvitePresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
