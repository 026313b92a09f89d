/*
 * Shows the summary of a finished payment. initializeViewData reads a PaymentResult from the
 * launching intent under PAY_SUCCESS_RESULT. initializeViews copies its order number, amount, pay
 * type, name, mobile and address into the bound text views and uses an empty string for each null
 * value. Both the complete button and the back key open MyOrderActivity and close this screen.
 */
package com.velvolor.possummary.module.pay;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.PaymentResult;
import com.velvolor.possummary.module.main.mine.myorder.MyOrderActivity;

/**
 *
 * @Description:支付成功界面
 */
public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.txt_orderNo)
    TextView txt_orderNo;
    @Bind(R.id.txt_goodsMoney)
    TextView txt_goodsMoney;
    @Bind(R.id.txt_payType)
    TextView txt_payType;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_mobile)
    TextView txt_mobile;
    @Bind(R.id.txt_address)
    TextView txt_address;
    /**
     * Null when the intent has no extra under PAY_SUCCESS_RESULT; in that case initializeViews
     * skips filling the fields and the text views keep their layout content.
     */
    PaymentResult mPaymentResult;

    /**
     * Intent extra key; the sender must put a Serializable PaymentResult under it.
     */
    public static final String PAY_SUCCESS_RESULT = "paySuccessResult";


    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initializeViewData() {
        super.initializeViewData();

        mPaymentResult = (PaymentResult) getIntent().getSerializableExtra(PAY_SUCCESS_RESULT);


    }

    @Override
    protected void initializeViews() {
        // From Lollipop on, the content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        if (mPaymentResult != null) {
            txt_orderNo.setText(mPaymentResult.getOrderNo() != null ? mPaymentResult.getOrderNo() : "");
            // The unit follows the pay type: with pay type 积分 an amount of 100 shows as 100积分, and
            // with any other type it shows as 100元. A null amount shows nothing.
            if (mPaymentResult.getPayType() != null && mPaymentResult.getPayType().equals("积分") ) {
                txt_goodsMoney.setText(mPaymentResult.getGoodsMoney() != null ? mPaymentResult.getGoodsMoney() + "积分" : "");
            } else {
                txt_goodsMoney.setText(mPaymentResult.getGoodsMoney() != null ? mPaymentResult.getGoodsMoney() + "元" : "");
            }
            txt_payType.setText(mPaymentResult.getPayType() != null ? mPaymentResult.getPayType() : "");
            txt_name.setText(mPaymentResult.getName() != null ? mPaymentResult.getName() : "");
            txt_mobile.setText(mPaymentResult.getMobile() != null ? mPaymentResult.getMobile() : "");
            txt_address.setText(mPaymentResult.getAddress() != null ? mPaymentResult.getAddress() : "");
        }

    }



    @Override
    protected int getLayoutView() {
        return R.layout.activity_pay_success;
    }

    @OnClick({R.id.btn_complete})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_complete) {
            IntentStart.getInstance().startActivity(PaySuccessActivity.this, MyOrderActivity.class);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Returning true consumes the back press, so the user lands on the order list instead of
        // the previous screen. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            IntentStart.getInstance().startActivity(PaySuccessActivity.this, MyOrderActivity.class);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
