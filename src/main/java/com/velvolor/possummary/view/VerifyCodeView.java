/*
 * Code entry widget made of a row of digit boxes with an invisible, cursorless numeric EditText of
 * the same height laid over it, so taps and keystrokes land in the EditText while the boxes show
 * its text. Each text change runs showCode to repaint every box and then tells the listener
 * whether the code is complete. After the view is attached, a posted step requests focus and asks
 * the input method to show the keyboard. The listener is read on every change, so it may be set or
 * replaced at any time.
 */
package com.velvolor.possummary.view;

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
 * 短信验证码输入框：一排 6 个格子，上面盖一个透明的数字 EditText。
 * 输满 6 位回调 inputComplete，否则（删改中）回调 invalidContent。
 */
public class VerifyCodeView extends RelativeLayout {

    /**
     * The box count, the input length filter and the completion check all use this value, so
     * changing it resizes the whole widget.
     */
    private static final int CODE_LENGTH = 6;

    private EditText mEditText;
    /**
     * One box per digit: box i shows character i of the input.
     */
    private TextView[] mTextViews;
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        mTextViews = new TextView[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            // Zero width with weight 1 splits the row evenly among the boxes; the 44dp height
            // matches the EditText, so both cover the same strip.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(44), 1);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            boxes.addView(textView, lp);
            mTextViews[i] = textView;
        }
        // The row is added before the EditText, so the EditText lies on top in this RelativeLayout
        // and receives the touches.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Transparent text, no background, no cursor and no long press keep the EditText out of
        // sight and keep its selection menu from opening; only the boxes show the digits.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so the completion branch below is
        // reached only at exactly six.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        addView(mEditText, editLp);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed input and for setText alike; any length below six, including
                // deleting back to empty, calls invalidContent, and reaching six calls
                // inputComplete.
                showCode(s.toString());
                if (mInputCompleteListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
        // Paints the empty state: no digits, with the first box outlined as the next one to fill.
        showCode("");
        mEditText.requestFocus();
    }

    /**
     * 把输入逐位填进格子，下一个待输入的格子用主题色描边。
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Example: with "12" entered, boxes 0 and 1 show 1 and 2, and box 2 (index equal to
            // the length) gets the theme stroke while boxes 3 to 5 get the line color. With all
            // six filled, no index equals 6, so no box is highlighted.
            mTextViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // A new drawable is made for each box on every change, because each box may need a
            // different stroke color.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(4));
            bg.setStroke(dp(1), ContextCompat.getColor(getContext(),
                    i == code.length() ? R.color.theme_color : R.color.line_color));
            mTextViews[i].setBackground(bg);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The focus and keyboard request below is posted, so it runs from the message queue after
        // attachment has finished, when the window can take focus and the input method can accept
        // the field.
        super.onAttachedToWindow();
        // 弹框出现时直接弹出数字键盘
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

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    /**
     * Converts dp to pixels with the current display density, truncating any fraction; e.g. 44dp
     * at density 2.0 is 88px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface InputCompleteListener {
        /**
         * 已输满 CODE_LENGTH 位
         */
        void inputComplete();

        /**
         * 内容变化但未输满
         */
        void invalidContent();
    }
}
