// Stand-in for the JPush Android client's JPushInterface (a push service): keeps registration id, alias, tags and stopped flag in memory; alias/tag requests answer code 0.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class JPushInterface {
    private static String registrationId;
    private static String alias;
    private static Set<String> tags = new LinkedHashSet<>();
    private static boolean pushStopped;

    /** This install's id at the push service, made on first use. */
    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 19; i++) {
                sb.append(Integer.toHexString(random.nextInt(16)));
            }
            registrationId = sb.toString();
        }
        return registrationId;
    }

    /** sequence identifies the request; the alias replaces the previous one. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** A null alias or null tags leave that part as it was; the callback gets code 0. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = new LinkedHashSet<>(tags);
            }
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** The alias last set (this stand-in's read-back; the real client keeps it on its server). */
    public static synchronized String getAlias(Context context) {
        return alias;
    }
}
