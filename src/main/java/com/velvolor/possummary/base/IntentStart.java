/*
 * Centralises screen navigation. Each method builds an explicit Intent for one target screen,
 * packs its arguments into named extras and starts that screen. Login and the single-login dialog
 * start from the application context; every other method starts from the caller's Activity. The
 * extra keys written here ("webUrl", "formId", "ORDER_OBJ" and so on) are the contract the target
 * screens read back, so renaming one here without changing the reader silently loses the value.
 * Most Activity-based methods follow the start with AnimationUtils.showActivityExitAnim on the
 * same activity. The class holds no navigation state; callers reach it through the lazily created
 * shared instance.
 */
package com.velvolor.possummary.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.model.CardBean;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.PaymentResult;
import com.velvolor.possummary.model.SecondWithdrawResult;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.module.card.activate.CardDetailActivity;
import com.velvolor.possummary.module.card.activate.SaveCardToPhotoActivity;
import com.velvolor.possummary.module.certification.InputCertificationActivity;
import com.velvolor.possummary.module.customer.MyTransactionRecordActivity;
import com.velvolor.possummary.module.earnings.TradingRecordActivity;
import com.velvolor.possummary.module.login.LoginActivity;
import com.velvolor.possummary.module.main.MainActivity;
import com.velvolor.possummary.module.main.mine.coupon.DiscountCouponActivity;
import com.velvolor.possummary.module.main.mine.myorder.OrderDetailActivity;
import com.velvolor.possummary.module.main.mine.sendorder.SendOrderActivity;
import com.velvolor.possummary.module.match.InvitationActivity;
import com.velvolor.possummary.module.material.ordertransfer.OrderTransfersActivity;
import com.velvolor.possummary.module.notice.NoticeDetailActivity;
import com.velvolor.possummary.module.pay.PayActivity;
import com.velvolor.possummary.module.pay.PaySuccessActivity;
import com.velvolor.possummary.module.system.SingleLoginDialogActivity;
import com.velvolor.possummary.module.webview.WebSignUpActivity;
import com.velvolor.possummary.module.webview.WebViewActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalActivity;
import com.velvolor.possummary.module.withdrawal.WithdrawalSuccessActivity;
import com.velvolor.possummary.utils.AnimationUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 封装 intent 跳转
 *
 */
public class IntentStart {

    /**
     * Private, so the only way to get an object is getInstance(); the object carries no fields of
     * its own.
     */
    private IntentStart() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards;
     * because the class keeps no per-instance state, every caller gets identical behaviour.
     */
    public static IntentStart getInstance() {
        if (instance == null) {
            instance = new IntentStart();
        }
        return instance;
    }

    private static IntentStart instance;

    /**
     * 启动登录页
     */
    public void startLoginActivity() {
        // Uses the application context instead of an Activity, so the caller does not have to pass
        // in a screen.
        Intent mainIntent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context; without it startActivity throws.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(mainIntent);
    }

    /**
     * 启动 singleLoginDialog
     *
     * @param msg
     */
    public void startSingleLoginDialogActivity(String msg) {
        //如果主界面已启动，才能启动dialog
        if (MyApplication.getInstance().isHasMainActivity()) {
            Intent showDialogIntent = new Intent(MyApplication.getInstance(),
                    SingleLoginDialogActivity.class);
            // The dialog screen reads the text back under the key "msg"; a null msg is stored as a
            // null extra.
            showDialogIntent.putExtra("msg", msg);
            showDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(showDialogIntent);
        } else {
            // When the main screen is not up yet, this checks once more after 5000 ms. If the main
            // screen is still absent then, the dialog is dropped with no further retry. The
            // no-argument Handler binds to the calling thread's Looper, so this branch must run on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the flag when the delay ends instead of relying on the earlier
                    // check, because the main screen may have started during the wait.
                    if (MyApplication.getInstance().isHasMainActivity()) {
                        Intent showDialogIntent = new Intent(MyApplication.getInstance(),
                                SingleLoginDialogActivity.class);
                        showDialogIntent.putExtra("msg", msg);
                        showDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(showDialogIntent);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Plain start with no extras and no exit animation, unlike the screen-specific methods below.
     */
    public void startActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    /**
     * Starts a caller-built Intent as is; its flags and extras are the caller's concern, and no
     * exit animation is run.
     */
    public void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 跳转到主界面
     *
     * @param activity
     */
    public void startMainActivity(Activity activity) {
        // The RefreshToMain event goes out before the start call, so it reaches only subscribers
        // registered at that moment.
        EventBus.getDefault().post(new RefreshToMain(true));
        startActivity(activity, MainActivity.class);
    }

    /**
     * 跳转到WebViewActivity
     *
     * @param activity
     * @param webUrl
     */
    public void startWebViewActivity(Activity activity, String webUrl) {
        // Delegates with a null title, so the web screen receives "webTitle" as null.
        startWebViewActivity(activity, webUrl, null);
    }

    /**
     * 跳转到WebViewActivity
     *
     * @param activity
     * @param webUrl
     * @param webTitle
     */
    public void startWebViewActivity(Activity activity, String webUrl, String webTitle) {
        // Only "webUrl" is set here; the HTML variant below targets the same activity with
        // "webHtml" instead, so this Intent carries no "webHtml" extra.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("webTitle", webTitle);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 根据前一个界面传进来的信息确定是跳转到webView还是webViewWithHtml
     *
     * @param activity
     * @param webUrl
     * @param webHtml
     * @param webTitle
     */
    public void startWebViewActivityMayContainHtml(Activity activity, String webUrl, String
            webHtml, String webTitle) {
        // TextUtils.isEmpty treats null and "" alike, and either falls back to HTML. Both
        // branches pass webTitle on.
        if (!TextUtils.isEmpty(webUrl)) {
            startWebViewActivity(activity, webUrl, webTitle);
        } else {
            startWebViewActivityWithHtml(activity, webHtml, webTitle);
        }
    }

    /**
     * 使用 html 加载界面，与 start WebViewActivity 对外表现一样
     *
     * @param activity
     * @param webHtml
     * @param webTitle
     */
    public void startWebViewActivityWithHtml(Activity activity, String webHtml, String webTitle) {
        // Same target and title key as startWebViewActivity, but the page content travels inline
        // under "webHtml" and no "webUrl" is set.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webHtml", webHtml);
        intent.putExtra("webTitle", webTitle);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 启动 WebSignUpActivity 进行注册
     *
     * @param activity
     * @param webUrl
     * @param webTitle
     * @param params
     */
    public void startWebSignUpActivity(Activity activity, String webUrl, String webTitle, String
            params) {
        // Sends the same url and title keys that the web view screen gets, plus the "webParams"
        // string, to a separate sign-up screen.
        Intent intent = new Intent(activity, WebSignUpActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("webTitle", webTitle);
        intent.putExtra("webParams", params);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param phone
     */
    public void startCallPhone(Activity activity, String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // press call. The number is appended unchanged after "tel:".
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starts the dialer in a new task instead of on top of this app's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app handling ACTION_DIAL, is only logged; the caller gets no
            // signal that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * 实名认证
     *
     * @param activity
     * @param username
     * @param IdCardNum
     */
    public void startInputCertificationActivity(Activity activity, String username, String
            IdCardNum) {
        // The certification screen receives the name and ID number under "name" and "idCard".
        Intent intent = new Intent(activity, InputCertificationActivity.class);
        intent.putExtra("name", username);
        intent.putExtra("idCard", IdCardNum);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转公告页面
     *
     * @param activity
     * @param id
     */
    public void startNoticeDetailActivity(Activity activity, String id) {
        // Only the notice id is passed, under "noticeId"; the notice content itself is not.
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("noticeId", id);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转支付界面
     *
     * @param activity
     * @param formId         用于获取订单的信息 formId
     * @param payAmount
     * @param payAmountScore
     * @param posId
     */
    public void startPayActivity(Activity activity, String formId, String payAmount, String
            payAmountScore, String posId) {
        // The ids and amounts are passed as strings without parsing or checks; null arguments
        // become null extras.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("formId", formId);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("payAmountScore", payAmountScore);
        intent.putExtra("posId", posId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转交易记录
     *
     * @param activity
     * @param userId
     * @param cuserId
     * @param type
     * @param title
     */
    public void startTradingRecordActivity(Activity activity, String userId, String cuserId,
                                           String type, String title) {
        // Both userId and cuserId are passed along, and the type and title strings are handed on
        // unchanged without any choice being made here.
        Intent intent = new Intent(activity, TradingRecordActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("cuserId", cuserId);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转到我的订单详情
     *
     * @param activity
     * @param formId
     * @param fromOther
     * @param findType
     */
    public void startMyOrderDetailActivity(Activity activity, String formId, int fromOther, int
            findType) {
        // fromOther and findType are stored as int extras under "from_other" and "find_type", so
        // the detail screen must read them as ints; reading them with getStringExtra would give
        // null.
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("formId", formId);
        intent.putExtra("from_other", fromOther);
        intent.putExtra("find_type", findType);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转转单
     *
     * @param activity
     * @param orderList
     */
    public void startOrderTransferActivity(Activity activity, OrderList orderList) {
        // The whole OrderList object goes under "ORDER_OBJ"; the send-order method below uses the
        // same key for a different screen.
        Intent intent = new Intent(activity, OrderTransfersActivity.class);
        intent.putExtra("ORDER_OBJ", orderList);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转发单
     *
     * @param activity
     * @param orderList
     */
    public void startSendOrderActivity(Activity activity, OrderList orderList) {
        Intent intent = new Intent(activity, SendOrderActivity.class);
        intent.putExtra("ORDER_OBJ", orderList);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 支付成功界面
     *
     * @param activity
     * @param paySuccessResult
     */
    public void startPaySuccessActivity(Activity activity, PaymentResult paySuccessResult) {
        // The payment result object is passed whole under "paySuccessResult".
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("paySuccessResult", paySuccessResult);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 二次提现
     *
     * @param activity
     * @param nameValue
     */
    public void startWithdrawalActivity(Activity activity, NameValue nameValue) {
        // The withdrawal screen must read the object back under the exact key "NameValue".
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra("NameValue", nameValue);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 提现成功
     *
     * @param activity
     * @param withdrawResult
     */
    public void startWithdrawalSuccessActivity(Activity activity, SecondWithdrawResult
            withdrawResult) {
        // The withdrawal result object is passed whole under "WithdrawalSuccessResult".
        Intent intent = new Intent(activity, WithdrawalSuccessActivity.class);
        intent.putExtra("WithdrawalSuccessResult", withdrawResult);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转交易记录
     *
     * @param activity
     * @param titleName
     * @param snNo
     */
    public void startMyTransactionRecordActivity(Activity activity, String titleName, String
            snNo) {
        // The keys mix spellings, the capitalised "TitleName" next to "snNo", and the reader must
        // match each spelling exactly.
        Intent intent = new Intent(activity, MyTransactionRecordActivity.class);
        intent.putExtra("TitleName", titleName);
        intent.putExtra("snNo", snNo);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转卡片详情
     *
     * @param activity
     * @param cardBean
     */
    public void startCardDetailActivity(Activity activity, CardBean cardBean) {
        Intent intent = new Intent(activity, CardDetailActivity.class);
        intent.putExtra("CARD_OBJ", cardBean);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转保存卡片到相册
     *
     * @param activity
     * @param cardBean
     */
    public void startSavePhotoActivity(Activity activity, CardBean cardBean) {
        // Both card screens take the CardBean under the shared key "CARD_OBJ".
        Intent intent = new Intent(activity, SaveCardToPhotoActivity.class);
        intent.putExtra("CARD_OBJ", cardBean);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转邀请页面
     *
     * @param activity
     * @param url
     */
    public void startInvitationActivity(Activity activity, String url) {
        // The invitation screen receives the link under "Invite_Url".
        Intent intent = new Intent(activity, InvitationActivity.class);
        intent.putExtra("Invite_Url", url);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转优惠券
     *
     * @param activity
     * @param isFrom
     */
    public void startCouponActivity(Activity activity, boolean isFrom) {
        Intent intent = new Intent(activity, DiscountCouponActivity.class);
        // isFrom is stored as a boolean under "from_tag"; a reader that finds no value there gets
        // its own default.
        intent.putExtra("from_tag", isFrom);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }
}
