/*
 * Adapts DataRepositoryModule.provideLocalDataSource to a Provider: each get() fetches a Context
 * from the supplied provider, calls the module with it and rejects a null result.
 */
package com.velvolor.possummary.data;

import android.content.Context;

import com.velvolor.possummary.data.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
    private final DataRepositoryModule module;
    private final Provider<Context> contextProvider;

    public DataRepositoryModule_ProvideLocalDataSourceFactory(DataRepositoryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new source on every call; it is built only once because the component wraps this
     * factory in a ScopedProvider. A null from the module throws NullPointerException with the
     * message below.
     */
    @SuppressWarnings("unchecked")
    @Override
    public LocalDataSource get() {
        // 调用 module 的 provideLocalDataSource() 方法，为所依赖的对象提供
        // 即为何在 module 里的方法声明了依赖就有了实现的原因
        return Preconditions.checkNotNull(module.provideLocalDataSource(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor, which the component uses when it wires its providers.
     */
    public static Factory<LocalDataSource> create(DataRepositoryModule module, Provider<Context> contextProvider) {
        return new DataRepositoryModule_ProvideLocalDataSourceFactory(module, contextProvider);
    }
}
