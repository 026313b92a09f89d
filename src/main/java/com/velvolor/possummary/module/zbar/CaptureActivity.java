/*
 * Scans a QR or bar code from a single still photo. onCreate removes the previous photo and
 * launches the system camera with a FileProvider URI for a fixed file in the app's pictures
 * folder. onActivityResult reads that file, or the camera's thumbnail when the file is missing or
 * unreadable, downsamples it and decodes it with zxing. It then deletes the photo and either posts
 * EventScanCode with the text or shows a toast. A cancelled shot, a failed decode and a successful
 * decode all close the activity.
 */
package com.velvolor.possummary.module.zbar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.utils.ToastShowUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码：用系统相机拍一张照片，用 zxing 识别其中的二维码 / 条码，
 * 结果以 EventScanCode 发出后关闭
 */
public class CaptureActivity extends Activity {

    /**
     * Identifies the camera's result in onActivityResult; results with other codes are ignored.
     */
    private static final int REQUEST_CODE_CAPTURE = 1;
    /**
     * The fixed name means one scan photo at a time, overwritten and deleted on each scan.
     */
    private static final String PHOTO_NAME = "scan_capture.jpg";
    // 大图先缩小到这个边长以内再识别
    private static final int MAX_SIDE = 2048;

    /**
     * Set in every onCreate, including after recreation, so onActivityResult looks at the path the
     * camera was given.
     */
    private File mPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotoFile = getPhotoFile();
        // After a recreation the camera is already open, its picture arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        if (mPhotoFile.exists()) {
            // A leftover photo from an earlier scan is removed so readPicture cannot take it for
            // the new picture when the camera writes nothing.
            mPhotoFile.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write to and read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        } catch (ActivityNotFoundException e) {
            fail("未找到相机");
        }
    }

    private File getPhotoFile() {
        // getExternalFilesDir returns null when external storage is unavailable; in that case a
        // Pictures folder under internal files is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The mkdirs result is ignored because it is also false when the folder already exists.
        dir.mkdirs();
        return new File(dir, PHOTO_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // 用户取消拍照
            finish();
            return;
        }
        Bitmap bitmap = readPicture(data);
        // Missing pictures and undecodable pictures take the same failure path.
        String text = bitmap == null ? null : decode(bitmap);
        if (mPhotoFile.exists()) {
            // The photo is deleted whether or not decoding succeeded.
            mPhotoFile.delete();
        }
        if (text == null) {
            fail("未识别到二维码/条码，请重新扫描");
            return;
        }
        // Subscribers receive the text through EventBus; the activity returns no result intent.
        EventBus.getDefault().post(new EventScanCode(text));
        finish();
    }

    /**
     * 优先读 EXTRA_OUTPUT 写下的照片，没有时用相机返回的缩略图（extra "data"）
     */
    private Bitmap readPicture(Intent data) {
        if (mPhotoFile.exists() && mPhotoFile.length() > 0) {
            String path = mPhotoFile.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image size and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // The sample size doubles until the longer side fits. For 4000x3000, 4000/1 exceeds
            // 2048 and 4000/2 is 2000, so sampleSize is 2 and about 2000x1500 is decoded. If the
            // bounds cannot be read, the sizes are -1, the loop does not run, and the full decode
            // below returns null.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (data != null && data.getExtras() != null) {
            // When the camera returns a Bitmap under "data", it is a low-resolution preview, so
            // small codes may not decode from it.
            Object thumbnail = data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                return (Bitmap) thumbnail;
            }
        }
        return null;
    }

    /**
     * zxing 识别，识别不到返回 null
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The array holds one int per pixel; 2000x1500 needs 3,000,000 ints, about 12 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns luminance into black and white block by block, which copes with
        // uneven lighting in photos.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, and CHARACTER_SET tells zxing how to turn the
        // payload bytes into text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Shows the toast and then closes; no event is posted on this path.
     */
    private void fail(String msg) {
        ToastShowUtils.showToastMsg(this, msg);
        finish();
    }
}
