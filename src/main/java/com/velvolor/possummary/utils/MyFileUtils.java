/*
 * Static file helpers that build paths under external storage when it is mounted, or under the
 * app's data directory otherwise, and then create, delete or read files there. Reads pull a whole
 * file through an Okio Source into a Buffer. Image compression first decodes a downsampled Bitmap,
 * then lowers JPEG quality in steps until the bytes fit a KB target, and writes those bytes to an
 * output path. A content Uri can also be resolved to a file path through a MediaStore query.
 */
package com.velvolor.possummary.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.velvolor.possummary.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public class MyFileUtils {
    private static final String TAG = "MyFileUtils";
    // 判断SD卡是否存在
    public static boolean isSdcardExist() {
        // Only the mounted state counts, so a read-only or absent card sends callers to the app's
        // data directory instead.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得根目录
     */

    public static String getRootFilePath() {
        // Both branches end with a separator, so callers can append a name directly.
        if (isSdcardExist())
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        else
            return Environment.getDataDirectory().getAbsolutePath() + "/data/" + MyApplication.getInstance().getPackageName() + File.separator;
    }

    /**
     * 获得OcrFile目录
     */

    public static String getOcrFilePath() {
        // Unlike getRootFilePath, this path has no trailing separator.
        if (isSdcardExist())
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "OcrFile";
        else
            return Environment.getDataDirectory().getAbsolutePath() + "/data/" + MyApplication.getInstance().getPackageName() + File.separator + "OcrFile";
    }

    /**
     * 使用给定的路径创建目录
     *
     * @param dirPath
     */
    public static boolean createDirFile(String dirPath) {
        File file = new File(dirPath);
        // Returns true for any existing path, even one that is a plain file rather than a
        // directory.
        if (file.exists()) {
            return true;
        }
        // mkdirs also creates missing parent directories and returns false when creation fails.
        return file.mkdirs();
    }

    /**
     * 创建目录
     *
     * @param path
     */
    public static void createDir(String... path) {
        // Each path is handled independently; mkdirs creates missing parents, and its result is
        // not reported.
        for (int i = 0; i < path.length; i++) {
            File file = new File(path[i]);
            // 文件不存在并且不是文件夹就创
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
        }
    }

    /**
     * 获得文件
     */
    public static File createNewFile(String filePath) {
        File file = new File(filePath);
        // 文件不存在就创
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }

        return file;
    }

    /**
     * 删除一个文件夹
     *
     * @param folderPath 文件夹路径
     */
    public static void delFolder(String folderPath) {
        // 删除文件夹里所有的文件
        delAllFile(folderPath);
        // The folder is deleted only after delAllFile has emptied it, because File.delete fails on
        // a non-empty directory.
        String filePath = folderPath;
        filePath = filePath.toString();
        File myFilePath = new File(filePath);
        // 删除文件夹
        myFilePath.delete();
    }

    /**
     * 删除文件夹里面的所有文件
     *
     * @param path String 文件夹路径
     */
    public static void delAllFile(String path) {
        File file = new File(path);
        // A missing path or a plain file returns at once with nothing deleted.
        if (!file.exists()) {
            return;
        }
        // 如果不都是文件目录，是单文直接返回
        if (!file.isDirectory()) {
            return;
        }
        // list() returns bare names, so each one is joined to the parent path below.
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // The separator check avoids doubling it when the caller's path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                // 删除文件
                temp.delete();
            }
            // A subdirectory is emptied recursively and then passed to delFolder, which runs
            // delAllFile on it once more before deleting the now-empty directory.
            if (temp.isDirectory()) {
                // 删除文件夹里面所有文件
                delAllFile(path + "/" + tempList[i]);
                // 删除文件夹
                delFolder(path + "/" + tempList[i]);
            }
        }
    }

    /**
     * 删除folder下所有的文件
     *
     * @param folder
     */
    public static void delFloderAllFile(String folder) {
        // Resolves folder under the root path; a missing folder is created first, and the folder
        // itself is kept while its contents are removed.
        String path = getRootFilePath() + folder + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            createDirFile(path);
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                // 删除文件
                temp.delete();
            }
            if (temp.isDirectory()) {
                // 删除文件夹里面所有文件
                delAllFile(path + "/" + tempList[i]);
                // 删除文件夹
                delFolder(path + "/" + tempList[i]);
            }
        }
    }

    /**
     * 获得一级文件名
     */
    public static String getFirstFlodar(String name) {
        // getRootFilePath already ends with a separator, so the joined path contains a double
        // slash, which java.io.File collapses into one.
        return getRootFilePath() + "/" + name + "/";
    }

    /**
     * 获得二级文件名
     */
    public static String getSecondFlodar(String first, String second) {
        // Like the one-level helper, the result ends with "/" so a file name can be appended.
        return getRootFilePath() + "/" + first + "/" + second + "/";
    }

    /**
     * 获得存储路径
     *
     * @param first
     */
    public static String getUrlByFileName(String first, String second) {
        // File-path helpers end without a trailing slash, unlike the folder helpers above.
        return getRootFilePath() + "/" + first + "/" + second;
    }

    /**
     * 获得存储路径
     *
     * @param first
     */
    public static String getUrlByUuidAndFileName(String first, String second, String third) {
        return getRootFilePath() + "/" + first + "/" + second + "/" + third;
    }

    public static boolean isExit(String path) {
        File f = new File(path);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获得一个file的stream
     * @param file
     */
    public static String fileToStream(File file) {
        // A null or missing file returns null, while a read failure further down returns "", so
        // callers see two different empty results.
        if (file == null || !file.exists()) {
            return null;
        }
        Log.d("streamsss", "file.length " + file.length());
        // fileLength counts the bytes still unread; each read asks for up to the whole file length
        // and subtracts what it actually got.
        long fileLength = file.length();

        try {
            Source fileSource = Okio.source(file);

            Buffer buffer = new Buffer();
            try {
                while (fileLength != 0) {
                    fileLength -= fileSource.read(buffer, file.length());
                }
            } finally {
                // The finally block closes the source even when a read throws.
                fileSource.close();
            }
            Log.d("streamsss", "fileLength " + fileLength);
            // The buffered bytes are decoded as UTF-8 text.
            return buffer.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * 获得一个file的stream
     * @param file
     */
    public static byte[] fileToStream2(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        Log.d("streamsss", "file.length " + file.length());
        long fileLength = file.length();
        try {
            Source fileSource = Okio.source(file);
            Buffer buffer = new Buffer();
            try {
                while (fileLength != 0) {
                    fileLength -= fileSource.read(buffer, file.length());
                }
            } finally {
                fileSource.close();
            }
            // This byte-array version returns null both for a missing file and for an IOException.
            return buffer.readByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            // Only the DATA column is projected, and only its first row is read.
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Any failure, such as a null cursor or a missing DATA column, lands in the catch
            // block and yields null.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The cursor is closed on every path, including the error return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    /**
     * 图片分辨率压缩
     * @param filePath 图片路径
     * @param pixelW 最大虑宽像素  可根据屏幕分别率和你要显示的imageview大小决定
     * @param pixelH 最大虑高像素
     * @return Bitmap
     */
    private static Bitmap compressByResolution(String filePath, int pixelW, int pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true; // 只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(filePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // Integer division, then the smaller of the two ratios is used; e.g. 4000x3000 against
        // 1024x720 gives sizeW=3 and sizeH=4, so size becomes 3. An image smaller than the limits
        // gives 0, which is clamped to 1.
        int sizeW = w / pixelW;
        int sizeH = h / pixelH;
        int size = 1;
        // 以下计算用于控制拉伸的倍数，如sizeW = 3意味着直接生成原图片像素1／3的图片
        if (sizeW >= sizeH){
            size = sizeH;
        } else{
            size = sizeW;
        }
        if (size < 1){
            size = 1;
        }
        Log.i(TAG, "图片分辨率压缩比例：" + size);
        options.inSampleSize = size;
        //需要设置为false，不然上面把它设置为true,且没有设置为false，不能进行压缩
        options.inJustDecodeBounds = false;
        // Returns null when the file cannot be decoded; compressBitmap checks for this.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);// 生成缩放后的bitmap
        return bitmap;
    }

    /**
     * 图片大小质量压缩
     * @param fileInPath 原图片地址
     * @param destSize   需要的图片大小
     * @param fileOutPath 新图片存放地址
     */
    public static Bitmap compressBitmap(String fileInPath, int destSize, String fileOutPath) {
        Log.i(TAG,"图片处理开始..");
        // Resolution is capped at 1024x720 first, then JPEG quality is lowered from 100 until the
        // bytes fit in destSize KB or quality reaches 0.
        int quality = 100;
        int w = 1024;
        int h = 720;
        // A file that cannot be decoded ends processing with null, and nothing is written.
        Bitmap bitmap = compressByResolution(fileInPath, w, h);
        if(bitmap==null) {
            Log.i(TAG,"bitmap 为空");
            return null;
        }
        ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baoStream);
        Log.i(TAG,"图片分辨率压缩后：" + baoStream.toByteArray().length / 1024 + "KB");
        // destSize is in KB. The step size depends on the current size: e.g. 900 KB at quality 100
        // drops by 40 to 60, and if that gives 600 KB the next step is 20, reaching 40.
        while (baoStream.toByteArray().length > destSize * 1024 && quality > 0) {// 循环判断如果压缩后图片是否大于 destSize kb,大于继续压缩
            int sbstractSize = setSubstractSize(baoStream.toByteArray().length / 1024);
            // reset() empties the stream, so each pass replaces the previous JPEG instead of
            // appending to it.
            baoStream.reset();// 重置baos即让下一次的写入覆盖之前的内容
            // Quality is floored at 0, so the loop also ends when quality hits 0 even if the
            // target is still not met.
            quality = Math.max(quality - sbstractSize, 0);// 图片质量每次减少sbstractSize
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baoStream);// 将压缩后的图片保存到baos中
            Log.i(TAG,"图片压缩后：" + baoStream.toByteArray().length / 1024 + "KB");
        }
        Log.i(TAG,"图片处理完成!" + baoStream.toByteArray().length / 1024  + "KB");
        FileOutputStream fos = null;
        try {
            // 将baos中的数据写入到fos中
            fos = new FileOutputStream(new File(fileOutPath));
            fos.write(baoStream.toByteArray());
            fos.flush();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The returned Bitmap is the downsampled decode; quality reduction affects only the bytes
        // written to fileOutPath.
        return bitmap;
    }
    /**
     * 质量压缩设置每次减小的比例
     * @param size 当前图片大小(KB)
     */
    private static int setSubstractSize(int size) {
        // Steps by current size in KB: above 1000 gives 60, above 750 gives 40, above 500 gives
        // 20, and anything else gives 10, e.g. 800 KB gives 40.
        if (size > 1000) {
            return 60;
        }
        if (size > 750) {
            return 40;
        }
        if (size > 500) {
            return 20;
        }
        return 10;
    }

}
