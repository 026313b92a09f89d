/*
 * Builds a bill presenter on demand from two providers. It reads a repository and a view from them
 * on every get, so each call yields a new presenter, which registers itself with the view it
 * received.
 */
package com.velvolor.possummary.module.main.mine.mybill;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBillPresenter_Factory implements Factory<MyBillPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<MyBillContract.View> viewProvider;

  public MyBillPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MyBillContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyBillPresenter get() {
    return new MyBillPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the providers; nothing is built until get is called.
   */
  public static Factory<MyBillPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<MyBillContract.View> viewProvider) {
    return new MyBillPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
