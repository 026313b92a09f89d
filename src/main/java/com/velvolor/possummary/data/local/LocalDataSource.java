/*
 * Declares local storage calls for the first-launch flag, user name, password value, cached
 * UserResult and clearing; LocalDataRepository implements them by delegation.
 */
package com.velvolor.possummary.data.local;

import com.velvolor.possummary.model.UserResult;

public interface LocalDataSource {

    //进入引导
    void intoGuide();

    boolean isFirst();

    //保存用户名
    void saveUserName(String userName);

    String getUserName();

    //保存密码
    void savePassWord(String passWord);

    String getPassWord();

    //保存用户信息
    void saveUser(UserResult user);

    UserResult getUser();

    //清除信息
    void clearMessage();
}
