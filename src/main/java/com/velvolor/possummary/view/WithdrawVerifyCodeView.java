/*
 * Adds nothing to VerifyCodeView: every constructor passes straight to the parent, so the boxes,
 * input rules and listener callbacks are the same, under a separate class name for use in layouts.
 */
package com.velvolor.possummary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 设置提现密码时输入短信验证码的输入框（input_withdraw_verification_code_dialog），
 * 格子和回调与 VerifyCodeView 相同。
 */
public class WithdrawVerifyCodeView extends VerifyCodeView {

    public WithdrawVerifyCodeView(Context context) {
        super(context);
    }

    public WithdrawVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithdrawVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
