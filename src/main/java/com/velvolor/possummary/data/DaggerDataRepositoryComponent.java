/*
 * Wires the data layer from providers. A Context from ApplicationModule feeds the local data
 * source, the remote source needs no inputs, and both feed one DataRepository. The local, remote
 * and repository providers are wrapped in ScopedProvider, so each object is built on its first
 * get() and then reused for the life of this component. Callers must go through builder(), set an
 * ApplicationModule and call build() before getDataRepository().
 */
package com.velvolor.possummary.data;

import android.content.Context;

import com.velvolor.possummary.data.local.LocalDataSource;
import com.velvolor.possummary.data.remote.RemoteDataSource;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDataRepositoryComponent implements DataRepositoryComponent {

    private Provider<Context> provideContextProvider;
    private Provider<LocalDataSource> provideLocalDataSourceProvider;
    private Provider<RemoteDataSource> provideRemoteDataSourceProvider;
    private Provider<DataRepository> dataRepositoryProvider;

    private DaggerDataRepositoryComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Must be assigned first, because the local data source factory below captures this
        // provider; a null captured there would fail on first use. It is not scoped, so each get()
        // asks ApplicationModule again.
        this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

        this.provideLocalDataSourceProvider = ScopedProvider.create(
                DataRepositoryModule_ProvideLocalDataSourceFactory.create(builder.dataRepositoryModule, provideContextProvider));

        this.provideRemoteDataSourceProvider = ScopedProvider.create(
                DataRepositoryModule_ProvideRemoteDataSourceFactory.create(builder.dataRepositoryModule));

        this.dataRepositoryProvider =
                ScopedProvider.create(
                        DataRepository_Factory.create(provideLocalDataSourceProvider, provideRemoteDataSourceProvider));
    }

    @Override
    public DataRepository getDataRepository() {
        return dataRepositoryProvider.get();
    }

    public static final class Builder {
        private DataRepositoryModule dataRepositoryModule;

        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * A missing ApplicationModule fails here at build time instead of at the first injection.
         * DataRepositoryModule has a no-argument constructor and is created when absent.
         */
        public DataRepositoryComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (dataRepositoryModule == null) {
                this.dataRepositoryModule = new DataRepositoryModule();
            }
            return new DaggerDataRepositoryComponent(this);
        }

        public Builder dataRepositoryModule(DataRepositoryModule dataRepositoryModule) {
            // Rejects null with a NullPointerException, so a module can only be replaced, never
            // cleared.
            this.dataRepositoryModule = Preconditions.checkNotNull(dataRepositoryModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
