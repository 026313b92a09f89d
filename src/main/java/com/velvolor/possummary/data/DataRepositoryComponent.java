/*
 * Dagger component exposing only the DataRepository; its @Singleton scope makes each singleton
 * binding build once.
 */
package com.velvolor.possummary.data;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 只能输出 dataRepository，一个应用一个
 *
 */
@Singleton
@Component(modules = {DataRepositoryModule.class, ApplicationModule.class})
public interface DataRepositoryComponent {
    DataRepository getDataRepository();
}
