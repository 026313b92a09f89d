/*
 * Six-digit password entry: one bordered row of boxes split by 1dp lines, with a transparent
 * numeric password EditText laid over it to take all input. Each text change shows one dot per
 * typed digit and then reports to the listener; the digits themselves are never drawn. Like the
 * verify-code view, it asks for focus and the soft keyboard once attached to a window. The
 * listener is read on every change, so it can be set after construction.
 */
package com.velvolor.possummary.view.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolor.possummary.R;

/**
 * 6 位支付密码输入框：一排格子显示圆点，上面盖一个透明的数字密码 EditText。
 * 清空回调 onNull，其余每次变化回调 onChange，输满 6 位再回调 onFinished。
 */
public class PassWordLayout extends RelativeLayout {

    /**
     * Sets the box count, the input length filter and the length that triggers onFinished.
     */
    private static final int PWD_LENGTH = 6;

    private EditText mEditText;
    /**
     * Holds only the digit boxes, not the dividers, so index i maps to digit i.
     */
    private TextView[] mTextViews;
    private pwdChangeListener mPwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // 外框加竖线分隔的一排格子
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // A single border around the whole row, so the outer frame is drawn once and the dividers
        // below separate the boxes.
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setCornerRadius(dp(4));
        border.setStroke(dp(1), ContextCompat.getColor(context, R.color.line_color));
        boxes.setBackground(border);
        mTextViews = new TextView[PWD_LENGTH];
        for (int i = 0; i < PWD_LENGTH; i++) {
            // A divider goes before every box but the first, so six boxes get five dividers.
            if (i > 0) {
                TextView divider = new TextView(context);
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
                boxes.addView(divider, new LinearLayout.LayoutParams(dp(1), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            // Equal weights share the width left over after the 1dp dividers evenly among the
            // boxes.
            boxes.addView(textView, new LinearLayout.LayoutParams(0, dp(44), 1));
            mTextViews[i] = textView;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Invisible text, no cursor and no long press leave the dots in the boxes as the only
        // visible feedback and keep the selection menu from opening.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        // The number class with the password variation makes the keyboard offer digits and the
        // field treat its text as a password.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                for (int i = 0; i < PWD_LENGTH; i++) {
                    // Example: after typing three digits, boxes 0 to 2 show a dot and boxes 3 to 5
                    // are blank; deleting a digit clears the last dot.
                    mTextViews[i].setText(i < pwd.length() ? "●" : "");
                }
                // The boxes are updated even when no listener is set.
                if (mPwdChangeListener == null) {
                    return;
                }
                // Clearing the field calls only onNull, never onChange with an empty string.
                if (pwd.length() == 0) {
                    mPwdChangeListener.onNull();
                    return;
                }
                mPwdChangeListener.onChange(pwd);
                // The sixth digit calls onChange and then onFinished, in that order; the length
                // filter keeps the text from growing past six.
                if (pwd.length() == PWD_LENGTH) {
                    mPwdChangeListener.onFinished(pwd);
                }
            }
        });
        mEditText.requestFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so that the focus and keyboard request runs after attachment has finished; the
        // input method may ignore a request for a view that is not yet in a window.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        mPwdChangeListener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface pwdChangeListener {
        void onChange(String pwd);

        void onNull();

        void onFinished(String pwd);
    }
}
