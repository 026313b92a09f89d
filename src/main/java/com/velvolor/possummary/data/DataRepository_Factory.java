/*
 * Builds a DataRepository from a local and a remote data source taken from two providers.
 */
package com.velvolor.possummary.data;

import com.velvolor.possummary.data.local.LocalDataSource;
import com.velvolor.possummary.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
    private final Provider<LocalDataSource> localDataSourceProvider;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    public DataRepository_Factory(Provider<LocalDataSource> localDataSourceProvider, Provider<RemoteDataSource> remoteDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    /**
     * Each call makes a new DataRepository, taking the local source first and then the remote one.
     * The component scopes both source providers, so every repository built this way shares the
     * same two source objects. The component also scopes the repository provider, so this runs
     * once per component.
     */
    @Override
    public DataRepository get() {
        return new DataRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
    }

    /**
     * Static shorthand for the constructor; the argument order is local provider first, remote
     * second.
     */
    public static Factory<DataRepository> create(Provider<LocalDataSource> localDataSourceProvider,
                                               Provider<RemoteDataSource> remoteDataSourceProvider) {
        return new DataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
    }
}
