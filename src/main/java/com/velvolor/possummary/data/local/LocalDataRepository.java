/*
 * Implements LocalDataSource by passing each call unchanged to the shared PreferencesManager, with
 * no checks or caching of its own. Any number of these objects therefore read and write the same
 * stored data.
 */
package com.velvolor.possummary.data.local;

import android.content.Context;

import com.velvolor.possummary.model.UserResult;

import javax.inject.Singleton;

@Singleton
public class LocalDataRepository implements LocalDataSource {

    private PreferencesApi mPreferencesApi;

    public LocalDataRepository(Context context) {
        // getInstance hands back the one shared manager; this Context is used only if no manager
        // exists yet, so a later repository never gets a manager of its own.
        mPreferencesApi = PreferencesManager.getInstance(context);
    }

    @Override
    public void intoGuide() {
        mPreferencesApi.intoGuide();
    }

    @Override
    public boolean isFirst() {
        return mPreferencesApi.isFirst();
    }

    @Override
    public void saveUserName(String userName) {
        mPreferencesApi.saveUserName(userName);
    }

    @Override
    public String getUserName() {
        return mPreferencesApi.getUserName();
    }

    @Override
    public void savePassWord(String passWord) {
        mPreferencesApi.savePassWord(passWord);
    }

    @Override
    public String getPassWord() {
        return mPreferencesApi.getPassWord();
    }

    @Override
    public void saveUser(UserResult user) {
        mPreferencesApi.saveUser(user);
    }

    @Override
    public UserResult getUser() {
        return mPreferencesApi.getUser();
    }

    @Override
    public void clearMessage() {
        mPreferencesApi.clearMessage();
    }

}
