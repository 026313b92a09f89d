// Stand-in for the Baidu OCR SDK's camera screen (a device): like the device camera stand-in, it takes the newest
// image in the device's Pictures folder as its photo, writes it to KEY_OUTPUT_FILE_PATH and answers RESULT_OK with
// KEY_CONTENT_TYPE; with no picture there it closes with RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = com.velvolor.possummary.host.CameraActivity.newestPicture();
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (picture == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File out = new File(output);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.copy(picture.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
