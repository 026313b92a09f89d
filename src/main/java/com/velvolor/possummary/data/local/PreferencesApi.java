/*
 * Declares the same calls as LocalDataSource, one for one; PreferencesManager implements them on
 * SharedPreferences and LocalDataRepository forwards to it.
 */
package com.velvolor.possummary.data.local;

import com.velvolor.possummary.model.UserResult;

public interface PreferencesApi {

    //进入引导
    void intoGuide();

    boolean isFirst();

    void saveUserName(String userName);

    String getUserName();

    void savePassWord(String passWord);

    String getPassWord();

    void saveUser(UserResult user);

    UserResult getUser();

    void clearMessage();
}
