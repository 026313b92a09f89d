/*
 * Downloads an APK on IntentService's worker thread and hands it to the system installer.
 * onHandleIntent reads the URL extra, download streams the HTTP body into the app's external
 * Download folder, and install launches ACTION_VIEW on the file. Toasts are posted to the main
 * thread through one shared Handler. Any exception thrown from download or install ends in the
 * failure toast.
 */
package com.velvolor.possummary.update;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.velvolor.possummary.utils.ToastShowUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：下载 "APKURL" 指向的安装包到 外部文件目录/Download，下载完成后打开安装界面
 */
public class UpdateService extends IntentService {

    /**
     * The intent extra key under which callers pass the download URL.
     */
    public static final String APK_URL = "APKURL";
    private static final String DEFAULT_APK_NAME = "update.apk";

    /**
     * onHandleIntent runs on a worker thread, so toasts are posted to the main looper instead.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateService() {
        // The name given to the service's worker thread.
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apkUrl = intent == null ? null : intent.getStringExtra(APK_URL);
        // A null intent or empty URL shows a toast and stops; nothing is downloaded.
        if (TextUtils.isEmpty(apkUrl)) {
            showToast("下载地址为空");
            return;
        }
        showToast("正在下载新版本...");
        try {
            File apkFile = download(apkUrl);
            install(apkFile);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("下载失败，请稍后重试");
        }
    }

    /**
     * 下载到 外部文件目录/Download/<url 的文件名>，已有同名文件则覆盖
     */
    private File download(String apkUrl) throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Fails early when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The file name is the last path segment, with the query ignored; a path ending in
        // /dl/app.apk with ?t=1 gives app.apk. A URL with no path gives null, and the default name
        // is used.
        String name = Uri.parse(apkUrl).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = DEFAULT_APK_NAME;
        }
        File apkFile = new File(dir, name);

        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        // Allows 15 s to connect and 30 s for each blocking read; a stalled server raises
        // SocketTimeoutException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Only 200 is accepted, and the check runs before the file is opened, so an error
            // reply never truncates an existing APK.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            // Opening the stream truncates any earlier file with the same name.
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closed in finally so that an error during the copy still closes the file.
                out.close();
                in.close();
            }
        } finally {
            // Runs after the streams close, including when an error occurred.
            connection.disconnect();
        }
        return apkFile;
    }

    /**
     * 打开系统安装界面；7.0 及以上通过 MyFileProvider 授权读取
     */
    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from a service context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the package-archive type; the downloaded file
            // stays on disk.
            showToast("未找到可安装应用的程序");
        }
    }

    private void showToast(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastShowUtils.showToastMsg(getApplicationContext(), msg);
            }
        });
    }
}
