/*
 * Adapts DataRepositoryModule.provideRemoteDataSource to a Provider that needs no other inputs.
 */
package com.velvolor.possummary.data;

import com.velvolor.possummary.data.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
    private final DataRepositoryModule module;

    public DataRepositoryModule_ProvideRemoteDataSourceFactory(DataRepositoryModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every get() and throws NullPointerException if it returns null; results
     * are cached only by the component's ScopedProvider.
     */
    @SuppressWarnings("unchecked")
    @Override
    public RemoteDataSource get() {
        // 调用 module 的 provideRemoteDataSource() 方法，为所依赖的对象提供
        return Preconditions.checkNotNull(module.provideRemoteDataSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor, used by the component.
     */
    public static Factory<RemoteDataSource> create(DataRepositoryModule module) {
        return new DataRepositoryModule_ProvideRemoteDataSourceFactory(module);
    }
}
