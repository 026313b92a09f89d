/*
 * Builds a mall presenter from the repository and view providers on each get call. Because the
 * presenter's constructor calls setPresenter, each built instance also binds itself to the view it
 * was given.
 */
package com.velvolor.possummary.module.mall;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallPresenter_Factory implements Factory<MallPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<MallContract.View> viewProvider;

  public MallPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<MallContract.View> viewProvider) {  
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MallPresenter get() {  
    return new MallPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  /**
   * A static entry point that only wraps the two providers in a new factory.
   */
  public static Factory<MallPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<MallContract.View> viewProvider) {  
    return new MallPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
