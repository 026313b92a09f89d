/*
 * Asks the system for a set of runtime permissions and reports the outcome only through its result
 * code, with no layout of its own. Callers launch it through startActivityForResult, which packs
 * the permissions into an intent extra. onCreate either finishes at once with PERMISSIONS_GRANTED
 * when nothing is lacking or calls requestPermissions. onRequestPermissionsResult then turns the
 * user's answer into GRANTED or DENIED and finishes.
 */
package com.velvolor.possummary.module.system;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.velvolor.possummary.utils.PermissionsChecker;

/**
 * 权限请求页：请求传入的权限，结果以 resultCode 返回给调用者
 * （PERMISSIONS_GRANTED 全部授予，PERMISSIONS_DENIED 有权限被拒绝）
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1;  // 权限拒绝

    /**
     * Only this code is accepted in onRequestPermissionsResult; a result with any other code is
     * reported as denied.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * The key under which startActivityForResult stores the String[] and from which getPermissions
     * reads it back.
     */
    private static final String EXTRA_PERMISSIONS = "com.velvolor.possummary.permission.extra_permission";

    /**
     * 启动权限页，结果回到 activity 的 onActivityResult(requestCode, ...)
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // The null options bundle means a default launch. requestCode belongs to the caller and is
        // separate from the internal PERMISSION_REQUEST_CODE.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the request is still pending, its answer arrives in
        // onRequestPermissionsResult.
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getPermissions();
        // An empty list, such as a missing extra, or a set with nothing lacking shows no dialog
        // and returns GRANTED immediately.
        if (permissions.length == 0 || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            allPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty array, which onCreate treats as granted.
        return permissions == null ? new String[0] : permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This branch is also reached with a foreign request code, and that case counts as denied.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            allPermissionsGranted();
        } else {
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    // 一个被拒绝(或请求被取消、结果为空)即视为未授权
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // One DENIED result is enough to fail: {GRANTED, DENIED} returns false, while
            // {GRANTED, GRANTED} returns true.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
