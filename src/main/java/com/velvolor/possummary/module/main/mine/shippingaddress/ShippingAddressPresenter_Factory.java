/*
 * Builds ShippingAddressPresenter instances for dependency injection. Each get call takes a
 * DataRepository and a view from their providers and constructs a new presenter, which registers
 * itself with that view. create is the static entry point that wraps the two providers.
 */
package com.velvolor.possummary.module.main.mine.shippingaddress;

import com.velvolor.possummary.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingAddressPresenter_Factory implements Factory<ShippingAddressPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShippingAddressContract.View> viewProvider;

  public ShippingAddressPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShippingAddressContract.View> viewProvider) {  
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShippingAddressPresenter get() {  
    return new ShippingAddressPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static Factory<ShippingAddressPresenter> create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShippingAddressContract.View> viewProvider) {  
    return new ShippingAddressPresenter_Factory(dataRepositoryProvider, viewProvider);
  }
}
