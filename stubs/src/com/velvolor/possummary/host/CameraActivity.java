// Stand-in for the device's camera app: answers ACTION_IMAGE_CAPTURE by handing over a picture, the
// newest image in the device's Pictures folder, written to EXTRA_OUTPUT or returned as "data".
package com.velvolor.possummary.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = newestPicture();
        if (picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            setResult(RESULT_OK, new Intent().putExtra("data", BitmapFactory.decodeFile(picture.getPath())));
        } else {
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(picture.toPath()));
                setResult(RESULT_OK);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /** The newest image in the device's Pictures folder, or null. */
    public static File newestPicture() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
