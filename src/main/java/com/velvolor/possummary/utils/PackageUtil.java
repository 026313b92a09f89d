/*
 * Checks whether a package is installed and opens an app-store details page for a package.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {
    public  static boolean isAvilible(Context context , String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Every installed package is fetched and its name copied into a list, which is then
        // searched linearly.
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // An exact string match; a null pinfo leaves the list empty, so the result is false.
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    public static void launchAppDetail(Context context,String appPkg, String marketPkg) {
        try {
            // An empty or null appPkg returns at once with nothing launched.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When marketPkg is given, the intent is limited to that app; otherwise any handler
            // for the market scheme may open it.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }

            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling the market URI, is printed and swallowed.
            e.printStackTrace();
        }
    }
}
