/*
 * Stores local session data in one private SharedPreferences file: a first-launch flag, the user
 * name, a salted PBKDF2 digest of the password, and the user object as JSON. One lazily created
 * instance is shared through getInstance. Its single Editor is reused for every write, and each
 * write is followed by a synchronous commit. clearMessage wipes the whole file, so afterwards
 * isFirst reports true again and the string getters return "".
 */
package com.velvolor.possummary.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.utils.GsonUtils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PreferencesManager implements PreferencesApi {

    private static final String PREFERENCE_NAME = "merchant_preferences";

    private static final String IS_FIRST = "isFirst";

    private static final String USERNAME = "userName";

    private static final String PASSWORD = "passWord";

    private static final String USER_INFO = "userInfo";

    /**
     * Process-wide instance; the public constructor can still create separate objects over the
     * same file.
     */
    private static PreferencesManager mPreferencesManager;

    /**
     * Obtained once and reused for every write; each put is committed at once, so no edits stay
     * pending between calls.
     */
    private SharedPreferences.Editor mEditor;

    private SharedPreferences mSharedPreferences;

    public PreferencesManager(Context mContext) {
        initSharedPreferences(mContext);
    }

    private void initSharedPreferences(Context mContext) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so that two threads making the first call together still create only one
     * instance.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (mPreferencesManager == null) {
            mPreferencesManager = new PreferencesManager(context);
        }
        return mPreferencesManager;
    }

    @Override
    public void intoGuide() {
        // The key is absent until this runs, so isFirst falls back to true; after it, isFirst
        // returns false until clearMessage removes the key.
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
        // Returns "" when the key was never written; passing null to putString removes the key, so
        // a null saved through saveUserName also reads as "".
        String username = mSharedPreferences.getString(USERNAME, "");
        if (username != null) {
            return username;
        }
        return null;
    }

    /**
     * digest runs before putString, so if it throws, nothing is written. Each save draws a fresh
     * salt, so saving the same password twice stores two different strings.
     */
    @Override
    public void savePassWord(String passWord) {
        // Only a salted one-way digest is kept, never the password itself; an empty one clears it.
        mEditor.putString(PASSWORD, TextUtils.isEmpty(passWord) ? "" : digest(passWord)).commit();
    }

    /** "salt:hash" in Base64: PBKDF2 (HMAC-SHA1, 10000 rounds) of the password with a random salt. */
    private static String digest(String passWord) {
        // A 16-byte salt becomes 24 Base64 characters, and the 256-bit key becomes 32 bytes, or 44
        // characters, so the stored value is 69 characters. Checking a password means splitting at
        // ':', decoding the salt and rerunning PBKDF2 with the same 10000 rounds and 256-bit
        // length.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(passWord.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so savePassWord needs no throws clause; this happens if
            // the platform lacks the algorithm.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getPassWord() {
        // Yields the stored salt:hash string, or "" when unset or cleared, never the plain
        // password.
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
            // A null user is stored as "" rather than having its key removed.
            mEditor.putString(USER_INFO, "").commit();
        }
    }

    @Override
    public UserResult getUser() {
        String userInfo = mSharedPreferences.getString(USER_INFO, "");
        if (userInfo != null) {
            // Any stored value goes to GsonUtils.fromJson, including "" from saveUser(null) or a
            // missing key; GsonUtils decides what comes back for "".
            return GsonUtils.fromJson(userInfo, UserResult.class);
        }
        return null;
    }

    @Override
    public void clearMessage() {
        // Wipes every key in this file, including isFirst, so the first-launch flag returns to its
        // default.
        mEditor.clear();
        mEditor.commit();
    }

}
