package com.velvolor.possummary.utils.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velvolor.possummary.utils.dialog.listener.OnBtnClickL;

/**
 * Title, content and one to three buttons, shared by NormalDialog and MaterialDialog.
 * Buttons, their texts and their listeners are counted from the left. A button without a listener
 * closes the dialog; a button with one leaves closing to its listener.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected String mTitle = "温馨提示";
    protected float mTitleTextSize = 17;
    protected int mTitleGravity = Gravity.CENTER;
    protected String mContent = "";
    protected int mBtnNum = 2;
    protected String[] mBtnTexts;
    protected OnBtnClickL[] mBtnListeners = new OnBtnClickL[0];

    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView[] mBtns = new TextView[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        refreshUi();
        return (T) this;
    }

    /**
     * Title size in sp.
     */
    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        refreshUi();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        refreshUi();
        return (T) this;
    }

    /**
     * Number of buttons, 1 to 3.
     */
    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) {
            throw new IllegalArgumentException("btnNum is [1,3]");
        }
        mBtnNum = btnNum;
        refreshUi();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        refreshUi();
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mBtnListeners = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }

    /**
     * Makes the button views (counted from the left) and wires their clicks.
     */
    protected TextView createButton(final int index) {
        TextView btn = new TextView(mContext);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btn.setClickable(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClickL listener = index < mBtnListeners.length ? mBtnListeners[index] : null;
                if (listener != null) {
                    listener.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        mBtns[index] = btn;
        return btn;
    }

    /**
     * Text of button index when btnText() was not given for it.
     */
    protected String defaultBtnText(int index) {
        if (mBtnNum == 1) {
            return "确定";
        }
        return index == mBtnNum - 1 ? "确定" : (index == 0 ? "取消" : "");
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setGravity(mTitleGravity | Gravity.CENTER_VERTICAL);
        mTvContent.setText(mContent);
        for (int i = 0; i < mBtns.length; i++) {
            if (mBtns[i] == null) {
                continue;
            }
            mBtns[i].setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            String text = mBtnTexts != null && i < mBtnTexts.length ? mBtnTexts[i] : defaultBtnText(i);
            mBtns[i].setText(text);
            // The last button is the confirming one.
            mBtns[i].setTextColor(i == mBtnNum - 1 ? Color.parseColor("#47B4FE") : Color.parseColor("#666666"));
        }
    }
}
