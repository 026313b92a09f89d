package com.velvolor.possummary.utils.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the dialogs built in code: no title bar, transparent window, width as a share of the
 * screen. Subclasses build their view once and apply their settings in setUiBeforShow(), which
 * runs at show and again when a setter is called on a dialog already built.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected float mWidthScale = 0.85f;
    private boolean mViewCreated;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The whole content of the dialog.
     */
    public abstract View onCreateView();

    /**
     * Applies the current settings to the views.
     */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        mViewCreated = true;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        applyWindowSize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
    }

    /**
     * Window width as a share of the screen width, e.g. 0.8f.
     */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        if (mViewCreated) {
            applyWindowSize();
        }
        return (T) this;
    }

    /**
     * Called by setters: re-applies the settings when the views already exist.
     */
    protected void refreshUi() {
        if (mViewCreated) {
            setUiBeforShow();
        }
    }

    protected void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mWidthScale <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mDisplayMetrics);
    }

    /**
     * A filled shape with the four corner radii given in px (top-left, top-right, bottom-right,
     * bottom-left).
     */
    protected static GradientDrawable cornerDrawable(int color, float tl, float tr, float br, float bl) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
