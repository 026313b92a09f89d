/*
 * Supplies the local and remote data sources, each tagged with its own qualifier and built at most
 * once per component.
 */
package com.velvolor.possummary.data;

import android.content.Context;

import com.velvolor.possummary.data.local.LocalDataRepository;
import com.velvolor.possummary.data.local.LocalDataSource;
import com.velvolor.possummary.data.remote.RemoteDataRepository;
import com.velvolor.possummary.data.remote.RemoteDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

//关于Module: 就像是一个工厂，它所做的就是用对应@Provides注解的方法来为Component提供所依赖的对象。Module类一般命名遵循X+Module的形式，这里的 X 代表这个Module的用途。
@Module
public class DataRepositoryModule {

    /**
     * The Context comes from ApplicationModule through the component, and the local repository is
     * built on it.
     */
    @Provides
    @Local
    @Singleton
        //Singleton 注解的含义即为在Component 中是单例的
    LocalDataSource provideLocalDataSource(Context context) {
        return new LocalDataRepository(context);
    }

    /**
     * Takes no inputs, so creating the remote repository depends on no other binding.
     */
    @Provides
    @Remote
    @Singleton
    RemoteDataSource provideRemoteDataSource() {
        return new RemoteDataRepository();
    }
}
