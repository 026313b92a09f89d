/*
 * Abstract base dialog that uses a ready-made view or inflates one from a layout id. It then sets
 * up a transparent, title-less window near the top of the screen that ignores outside taps, and
 * only the LOADING style lets the back key cancel it. Subclasses supply the managed-dialog id and
 * onClose, and the button setters act on fields this class leaves for subclasses to assign. Clicks
 * routed to the dialog itself close it through closeDialog, which also clears mContext so that
 * isContextRelease reports true afterwards.
 */
package com.velvolor.possummary.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velvolor.possummary.R;

public abstract class ReDialog extends Dialog implements
        View.OnClickListener {
    protected Context mContext;
    protected Bundle mArgs = null;
    protected View mDialogView = null;
    protected Button mLeftBtn = null;
    protected Button mRightBtn = null;
    protected Button mSingleButton;
    protected View mHorizontal_divider;
    protected ViewGroup mSingleButtonLayout;


    /**
     * Selects the cancel behaviour in init; only LOADING differs from the other styles there.
     */
    enum DialogButtonsStyle { // 弹出框按钮布局
        SINGLE_BUTTON, //只有一个按钮的布局
        TWO_BUTTONS, //两个按钮的布局
        OTHER, //其他按钮的布局
        LOADING //加载框样式
    }

    protected abstract int getDialogId();


    public abstract void onClose();

    /**
     * A non-null dialogView is used as is and contentViewId is ignored; otherwise the layout is
     * inflated with no parent. Args are stored before init runs.
     */
    public ReDialog(Activity context, int contentViewId,Bundle args, View dialogView, DialogButtonsStyle style) {
        super(context, R.style.my_dialog);
        mContext = context;
        if(dialogView != null){
            mDialogView = dialogView;
        }else if(dialogView == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mDialogView = inflater.inflate(contentViewId, null);
        }
        setArgs(args);
        init(context, style);
    }

    /**
     * Clears mContext first, so isContextRelease is true from here on. When an owner Activity is
     * set, it also drops its managed dialog with getDialogId().
     */
    protected void closeDialog() {
        mContext = null;
        if (getOwnerActivity() != null) {
            getOwnerActivity().removeDialog(getDialogId());
        }
        dismiss();
    }

    /**
     * 初始化函数 依靠mContext变量，需要在mConext确认生效之后调用
     */
    protected void init(Activity context, DialogButtonsStyle style) {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Requests the window feature before setContentView, because Android requires features to
        // be set before any content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);// 去除title栏
        window.setGravity(Gravity.TOP);// 垂直方向，顶部
        setCanceledOnTouchOutside(false);// 点击外部区域不可取消
        setCancelable(false);// 返回取消无效
        // The back key cancels only the LOADING style; outside taps never cancel any style.
        switch (style) {
            case LOADING:
                setCancelable(true);
                break;
            default:
                break;
        }
        setContentView(mDialogView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Moves the top-gravity window 10 dp down, converted to pixels; at density 3.0 this is 30
        // px.
        params.y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        closeDialog();
    }

    public void setArgs(Bundle args) {
        this.mArgs = args;
    }

    public void setLeftBtnListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setSingleButtonListener(View.OnClickListener listener) {
        mSingleButton.setOnClickListener(listener);
        mSingleButtonLayout.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void setLeftBtnText(int resid) {
        mLeftBtn.setText(resid);
    }

    public void setLeftBtnText(String text) {
        mLeftBtn.setText(text);
    }

    public void setRightBtnText(int resid) {
        mRightBtn.setText(resid);
    }

    public void setRightBtnText(String text) {
        mRightBtn.setText(text);
    }

    public void setSingleBtnText(int resid) {
        mSingleButton.setText(resid);
    }

    public void setSingleBtnText(String text) {
        mSingleButton.setText(text);
    }

    public void setHideSingleButton() {
        mHorizontal_divider.setVisibility(View.GONE);
        mSingleButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Catches and prints exceptions from the framework's dismiss, so a failed dismiss never
        // reaches callers such as closeDialog.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once closeDialog has run, or when the dialog has no context.
     */
    public boolean isContextRelease() {
        return mContext == null || getContext() == null;
    }
}
