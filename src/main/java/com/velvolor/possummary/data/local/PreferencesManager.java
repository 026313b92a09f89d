package com.velvolor.possummary.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.utils.GsonUtils;

public class PreferencesManager implements PreferencesApi {

    private static final String PREFERENCE_NAME = "merchant_preferences";

    private static final String IS_FIRST = "isFirst";

    private static final String USERNAME = "userName";

    private static final String PASSWORD = "passWord";

    private static final String USER_INFO = "userInfo";

    private static PreferencesManager mPreferencesManager;

    private SharedPreferences.Editor mEditor;

    private SharedPreferences mSharedPreferences;

    public PreferencesManager(Context mContext) {
        initSharedPreferences(mContext);
    }

    private void initSharedPreferences(Context mContext) {
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static synchronized PreferencesManager getInstance(Context context) {
        if (mPreferencesManager == null) {
            mPreferencesManager = new PreferencesManager(context);
        }
        return mPreferencesManager;
    }

    @Override
    public void intoGuide() {
        mEditor.putBoolean(IS_FIRST, false).commit();
    }

    @Override
    public boolean isFirst() {
        return mSharedPreferences.getBoolean(IS_FIRST, true);
    }

    @Override
    public void saveUserName(String userName) {
        mEditor.putString(USERNAME, userName).commit();
    }

    @Override
    public String getUserName() {
        String username = mSharedPreferences.getString(USERNAME, "");
        if (username != null) {
            return username;
        }
        return null;
    }

    @Override
    public void savePassWord(String passWord) {
        mEditor.putString(PASSWORD, passWord).commit();
    }

    @Override
    public String getPassWord() {
        String passWord = mSharedPreferences.getString(PASSWORD, "");
        if (passWord != null) {
            return passWord;
        }
        return null;
    }

    @Override
    public void saveUser(UserResult result) {
        if (result != null) {
            String userInfo = GsonUtils.toJson(result);
            mEditor.putString(USER_INFO, userInfo).commit();
        } else {
            mEditor.putString(USER_INFO, "").commit();
        }
    }

    @Override
    public UserResult getUser() {
        String userInfo = mSharedPreferences.getString(USER_INFO, "");
        if (userInfo != null) {
            return GsonUtils.fromJson(userInfo, UserResult.class);
        }
        return null;
    }

    @Override
    public void clearMessage() {
        mEditor.clear();
        mEditor.commit();
    }

}
