/*
 * Dagger module that hands out the context given to its constructor whenever a Context is
 * injected.
 */
package com.velvolor.possummary.data;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 提供应用的 Context
 */
@Module
public class ApplicationModule {

    private final Context mContext;

    public ApplicationModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
