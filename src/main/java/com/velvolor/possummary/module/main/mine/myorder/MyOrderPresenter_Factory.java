/*
 * Dagger factory that builds a MyOrderPresenter from a DataRepository provider and a view
 * provider. Each get() asks both providers for a value and constructs a new presenter, whose
 * constructor immediately registers it with that view through setPresenter. create is a static
 * shortcut for the constructor.
 */
package com.velvolor.possummary.module.main.mine.myorder;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderPresenter_Factory implements Factory<MyOrderPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<MyOrderContract.View> viewProvider;

  public MyOrderPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<MyOrderContract.View> viewProvider) {  
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyOrderPresenter get() {  
    return new MyOrderPresenter(dataRepositoryProvider.get(), viewProvider.get()
    );
  }

  public static Factory<MyOrderPresenter> create(
      Provider<DataRepository> dataRepositoryProvider, Provider<MyOrderContract.View> viewProvider) {  
    return new MyOrderPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
