/*
 * Encodes text into a square QR bitmap with ZXing. It can optionally fill the dark modules with
 * pixels from another image or draw a logo over the centre. Each public shorthand overload
 * supplies defaults (UTF-8, error correction H, margin 4, black on white unless colors are given)
 * and delegates to the ten-argument createQRCodeBitmap. That method builds the hint table, encodes
 * a BitMatrix at the target size, paints it pixel by pixel and, when a logo is present, passes the
 * result to addLogo. Empty content, a size of zero or less, or a WriterException all yield null.
 */
package com.velvolor.possummary.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtils {
    /**
     * 生成二维码(无点阵图片)
     *
     * @param content        二维码内容
     * @param widthAndHeight 宽高,单位px
     * @return bitmap
     */
    public static @Nullable Bitmap createQRCodeBitmap(@Nullable String content, int widthAndHeight) {
        // Level H is the highest ZXing error correction, so the code tolerates the most damaged or
        // covered modules.
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, null, 0f);
    }

    /**
     * 生成二维码(无点阵图片)
     *
     * @param content        二维码内容
     * @param widthAndHeight 宽高,单位px
     * @param color_black    二维码黑色部分颜色
     * @param color_white    二维码白色部分颜色
     * @return bitmap
     */
    public static @Nullable
    Bitmap createQRCodeBitmap(@Nullable String content, int widthAndHeight, @ColorInt int color_black, @ColorInt int color_white) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", color_black, color_white, null, null, 0f);
    }

    /**
     * 生成二维码
     *
     * @param content         二维码内容
     * @param widthAndHeight  宽高,单位px
     * @param pointLogoBitmap 二维码中心Logo图片
     * @param color_black     二维码黑色部分颜色
     * @param color_white     二维码白色部分颜色
     * @param image_percent   Logo占二维码大小比例 (0~1)
     * @return bitmap
     */
    public static @Nullable
    Bitmap createQRCodeBitmap(String content, int widthAndHeight, @Nullable Bitmap pointLogoBitmap, @ColorInt int color_black, @ColorInt int color_white, float image_percent) {
        // Passes the logo as pointLogoBitmap, so it is drawn over the centre of the finished code
        // by addLogo, with image_percent controlling its size.
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", color_black, color_white, null, pointLogoBitmap, image_percent);
    }

    /**
     * 生成二维码
     *
     * @param content        二维码内容
     * @param widthAndHeight 宽高,单位px
     * @param centerLogo     二维码中心Logo图片
     * @param image_percent  Logo占二维码大小比例 (0~1)
     * @return bitmap
     */
    public static @Nullable
    Bitmap createQRCodeBitmap(String content, int widthAndHeight, @Nullable Bitmap centerLogo, float image_percent) {
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, centerLogo, image_percent);
    }

    /**
     * 生成二维码
     *
     * @param content        二维码内容
     * @param widthAndHeight 宽高,单位px
     * @param centerLogo     用于二维码点阵的图片
     * @return bitmap
     */
    public static @Nullable
    Bitmap createQRCodeBitmap(String content, int widthAndHeight, Bitmap centerLogo) {
        // Here centerLogo is passed as in_background_bitmap, so it colors the dark modules instead
        // of being drawn at the centre, and no centre logo is added.
        return createQRCodeBitmap(content, widthAndHeight, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, centerLogo, null, 0f);
    }

    /**
     * 生成二维码
     *
     * @param content              二维码内容
     * @param widthAndHeight       宽高,单位px
     * @param character_set        字符串;CHARACTER_SET 编码【默认："UTF-8"】
     * @param error_correction     字符串;ERROR_CORRECTION L, M, Q, H【默认："H"】
     * @param margin               字符串;MARGIN 生成图片白边大小【默认："4"】
     * @param color_black          二维码黑色部分颜色
     * @param color_white          二维码白色部分颜色
     * @param in_background_bitmap 用于二维码点阵的图片
     * @param pointLogoBitmap      二维码中心Logo图片
     * @param image_percent        Logo占二维码大小比例 (0~1)
     * @return bitmap, 内容为空、尺寸无效或编码失败时为null
     */
    public static @Nullable
    Bitmap createQRCodeBitmap(@Nullable String content,
                              int widthAndHeight,
                              @Nullable String character_set,
                              @Nullable String error_correction,
                              @Nullable String margin,
                              @ColorInt int color_black, @ColorInt int color_white,
                              @Nullable Bitmap in_background_bitmap,
                              @Nullable Bitmap pointLogoBitmap,
                              float image_percent) {
        // TextUtils.isEmpty treats null and the empty string alike, so both return null before any
        // encoding work.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽高,单位px
        int imageWidthAndHeight = widthAndHeight;
        // Zero or negative sizes are rejected here, before the pixel array is allocated.
        if (widthAndHeight <= 0) {
            return null;
        }
        try {
            /*
             * 配置参数
             */
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            //字符编码
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is added only when its string is non-empty. An omitted hint leaves the
                // choice to QRCodeWriter's own defaults.
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错级别 L, M, Q, H【默认：H】
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 生成图片白边大小
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, imageWidthAndHeight, imageWidthAndHeight, hst);
            if (in_background_bitmap != null){
                // Scaled to exactly the QR size without filtering, so getPixel(iX, iY) stays
                // within bounds for every loop coordinate.
                in_background_bitmap = Bitmap.createScaledBitmap(in_background_bitmap, imageWidthAndHeight, imageWidthAndHeight, false);
            }
            // Row-major layout: pixel (iX, iY) is stored at iX + iY * size. For example, (10, 2)
            // in a 300 px code is at index 610.
            int[] pixelsByte = new int[imageWidthAndHeight * imageWidthAndHeight];
            for (int iY = 0; iY < imageWidthAndHeight; ++iY) {
                for (int iX = 0; iX < imageWidthAndHeight; ++iX) {
                    // A set cell is a dark module, which takes the background image's pixel at the
                    // same spot, or color_black if there is no image. An unset cell always becomes
                    // color_white.
                    if (matrix.get(iX, iY)) {
                        if (in_background_bitmap != null) {
                            pixelsByte[iX + iY * imageWidthAndHeight] = in_background_bitmap.getPixel(iX, iY);
                        } else {
                            pixelsByte[iX + iY * imageWidthAndHeight] = color_black;
                        }
                    } else {
                        pixelsByte[iX + iY * imageWidthAndHeight] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the alpha channel of the supplied colors and background pixels.
            Bitmap bitmap = Bitmap.createBitmap(imageWidthAndHeight, imageWidthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelsByte, 0, imageWidthAndHeight, 0, 0, imageWidthAndHeight, imageWidthAndHeight);
            // The plain code is returned when there is no logo. Otherwise addLogo returns a new
            // bitmap with the logo drawn on top.
            if (pointLogoBitmap != null) {
                return addLogo(bitmap, pointLogoBitmap, image_percent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中心添加Logo
     *
     * @param canvasBitmap 二维码图片
     * @param centerLogo   Logo图片
     * @param logo_percent Logo占二维码大小比例
     * @return 添加Logo后的图片
     */
    private static @Nullable
    Bitmap addLogo(@Nullable Bitmap canvasBitmap, @Nullable Bitmap centerLogo, float logo_percent) {
        // Copies the code onto a new bitmap of the same size and draws the logo, scaled around the
        // canvas centre, on top of it. A null code gives null, and a null logo returns the code
        // unchanged.
        if (canvasBitmap == null) {
            return null;
        }
        if (centerLogo == null) {
            return canvasBitmap;
        }
        // 比例超出0~1时使用默认值0.2
        if (logo_percent < 0f || logo_percent > 1f) {
            logo_percent = 0.20f;
        }
        int canvasWidth = canvasBitmap.getWidth();
        int canvasHeight = canvasBitmap.getHeight();
        int logoWidth = centerLogo.getWidth();
        int logoHeight = centerLogo.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
        float scaleSize;
        float sx;
        float sy;
        scaleSize = 1.0f;
        // Each axis is scaled separately, so the logo is stretched to a square of canvas size
        // times percent. For example, a 300 px canvas with a 100 px logo at 0.2 gives 300 * 0.2 /
        // 100 = 0.6 on each axis.
        sx = scaleSize * canvasWidth * logo_percent / logoWidth;
        sy = scaleSize * canvasHeight * logo_percent / logoHeight;
        // The scale pivots on the canvas centre, and the logo is then positioned centred in
        // unscaled coordinates. Continuing the example, it spans 100 to 200 before scaling and 120
        // to 180 on screen: 60 px, centred at 150.
        canvas.scale(sx, sy, canvasWidth / 2, canvasHeight / 2);
        canvas.drawBitmap(centerLogo, canvasWidth / 2 - logoWidth / 2, canvasHeight / 2 - logoHeight / 2, null);
        return newBitmap;
    }
}
