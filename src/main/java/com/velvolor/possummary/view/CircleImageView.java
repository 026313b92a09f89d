/*
 * Draws the image center-cropped and clipped to a circle. On each draw, onDraw builds a circle
 * inside the padded content area, clips the canvas to it, lets ImageView draw, and then restores
 * the canvas so that later drawing is not clipped.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：图片居中裁剪后只画在以控件中心为圆心、短边为直径的圆内。
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across frames and reset before each draw, so onDraw allocates no new path.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        // The center sits in the middle of the padded area, and the radius is half the shorter
        // side; e.g. padding 10 with a 100x60 content area gives center (60, 40) and radius 30.
        mClipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f,
                Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
