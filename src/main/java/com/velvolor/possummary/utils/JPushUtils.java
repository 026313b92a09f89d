/*
 * Registers this device's alias and tags with JPush and retries registrations that time out.
 * setJPushAlias reads the stored user, sets the alias to the user id and resumes or stops push
 * according to the user's message switch. setJPushAliasAndTags instead posts alias and tag
 * messages to mHandler, which calls JPushInterface.setAliasAndTags with one of two callbacks. On
 * result code 6002, which the logs describe as a timeout, those callbacks post the same message
 * again after 60 seconds while a connection is active. The Context held by the instance is used
 * for every JPush call and for the connectivity check.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.model.UserResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtils {
    /**
     * TAG
     */
    private static final String TAG = "JPush";
    /**
     * 设置别名的消息
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * 设置标签的消息
     */
    private static final int MSG_SET_TAGS = 1002;

    private Context mContext;

    private static JPushUtils instance;

    /**
     * 获取极光推送工具实例
     *
     * @param context
     * @return
     */
    public static JPushUtils getInstance(Context context) {
        if (instance == null) {
            return new JPushUtils(context);
        }
        return instance;
    }

    private JPushUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 设置JPush别名
     */
    public void setJPushAlias() {
        // Nothing happens when no user is stored or the stored user has no id.
        UserResult user = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
        if (user != null && user.getUserid() != null) {
            Log.e(TAG, "@@@+++ setJPushAlias === RegistrationID: " + JPushInterface.getRegistrationID(mContext));
            // The sequence number is a random int taken from a UUID's hash, so separate calls get
            // unrelated sequence values.
            JPushInterface.setAlias(mContext, UUID.randomUUID().hashCode(), user.getUserid());
            /**
             * MessageSwitch
             *
             * 10: 接收推送信息
             * 其他: 不接收推送信息
             */
            if (user.getMessageSwitch() != null) {
                // A null switch leaves the push state as it was; only the exact string "10"
                // resumes push.
                if (user.getMessageSwitch().equals("10")) {//想接收
                    JPushInterface.resumePush(mContext);
                } else {//不想接收
                    JPushInterface.stopPush(mContext);
                }
            }
        }
    }

    /**
     * 设置JPush别名和标签
     *
     * @param alias
     * @param tagStr 逗号分隔的标签
     */
    public void setJPushAliasAndTags(String alias, String tagStr) {
        try {
            if (!TextUtils.isEmpty(alias)) {
                // The alias is queued on mHandler rather than set here, so the JPush call runs on
                // the handler's thread after this method returns.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
            }

            if (!TextUtils.isEmpty(tagStr)) {
                // Splitting is on commas with no trimming: "a, b" yields "a" and " b", and the
                // space makes " b" fail validation. An empty piece, as in "a,,b", matches the
                // pattern and is kept, and the LinkedHashSet drops repeats while keeping the
                // original order.
                String[] strings = tagStr.split(",");
                Set<String> tags = new LinkedHashSet<String>();
                for (String string : strings) {
                    if (!isValidTagAndAlias(string)) {
                        // One invalid tag drops the whole tag update, while an alias queued above
                        // is still sent.
                        return;
                    }
                    tags.add(string);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles alias results; on timeout it re-queues the alias that JPush hands back in gotResult.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            Log.i(TAG, "@@@+++ mAliasCallback, code ==> " + code);
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, "@@@+++ " + logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, "@@@+++ " + logs);
                    // A retry is scheduled only when an active network exists and reports itself
                    // connected; a network that exists but is not connected gets neither a retry
                    // nor a log line.
                    NetworkInfo networkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            // 1000 * 60 is 60,000 ms, the 60-second wait the log text mentions.
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                        }
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, "@@@+++ " + logs);
            }
        }

    };

    /**
     * Same flow as mAliasCallback, but on timeout it re-queues the tag set from the result as
     * MSG_SET_TAGS.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    NetworkInfo networkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                        }
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }
    };

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs
     * this object, so that thread must have a Looper, such as the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "@@@+++ Set alias in handler.");
                    // Each message sets only one of alias or tags, passing null for the other, and
                    // routes the result to the matching callback.
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // msg.obj is the Set built in setJPushAliasAndTags or the one handed back by
                    // mTagsCallback on retry.
                    JPushInterface.setAliasAndTags(mContext, null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
