/*
 * Process-wide Application object. onCreate stores it in a static field and builds the Dagger
 * DataRepositoryComponent from an ApplicationModule that wraps this context. It also keeps the
 * live activities that BaseActivity adds in onCreate and removes in onDestroy, so all of them can
 * be finished at once.
 */
package com.velvolor.possummary;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.velvolor.possummary.data.ApplicationModule;
import com.velvolor.possummary.data.DaggerDataRepositoryComponent;
import com.velvolor.possummary.data.DataRepositoryComponent;
import com.velvolor.possummary.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance must not be relied on before the application is
     * created.
     */
    private static MyApplication instance;

    private DataRepositoryComponent mRepositoryComponent;

    //当前存活的界面，供 removeALLActivity 关闭
    private final List<Activity> mActivityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mRepositoryComponent = DaggerDataRepositoryComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public DataRepositoryComponent getRepositoryComponent() {
        return mRepositoryComponent;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void removeALLActivity() {
        // Loops over a copy, so any removal from mActivityList during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        // Emptied at once, so a later removeActivity for these activities finds nothing and
        // changes nothing.
        mActivityList.clear();
    }

    public boolean isHasMainActivity() {
        for (Activity activity : mActivityList) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }
}
