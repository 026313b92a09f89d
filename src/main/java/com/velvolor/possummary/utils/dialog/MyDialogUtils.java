/*
 * Builds and shows the app's modal dialogs through static helpers. One loading dialog is shared
 * through a static field. The other dialogs (tip, message, payment, account, verification-code,
 * transfer and advertisement) each inflate a layout, size a centered window and wire up its
 * buttons. Text views mostly change only when a non-empty value is given, so otherwise the
 * layout's own texts stay. Confirming actions dismiss the dialog and then report back through
 * TipConfirmListener, or through TipConfirmMsgListener when the dialog collects text. Every call
 * touches views and the shared static dialog, so they belong on the main thread.
 */
package com.velvolor.possummary.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.utils.GlideUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.view.VerifyCodeView;
import com.velvolor.possummary.view.WithdrawVerifyCodeView;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.superluo.textbannerlibrary.utils.DisplayUtils;

public class MyDialogUtils {

    /**
     * The one loading dialog shared by every caller, or null when none is tracked. A non-null
     * value that is no longer showing is thrown away on the next show call.
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * Reuses a loading dialog that is still showing and whose context is live, so a second call
     * while one is visible does not change its text. For example, calling with "Saving" while a
     * dialog built with "Loading" is up leaves "Loading" on screen.
     */
    public static void showLoadingDialog(final Activity context, String content) {
        // Drops a tracked dialog that was dismissed or never shown, so the next block builds a
        // fresh one for the current Activity.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog = null;
        }
        // A non-null dialog reaches this check only while it is still showing. If its context has
        // been released, it is replaced rather than reused.
        if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, content, null, false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Same reuse rules as the overload above, except that a newly built dialog hides its message
     * area.
     */
    public static void showLoadingDialog(final Activity context) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog = null;
        }
        if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(context, R.layout.dialog_loading, null, null, false);
            // Only a new dialog gets its message hidden; a reused one keeps whatever message it
            // already had.
            mLoadingDialog.setHideMessage();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Dismisses and forgets the shared dialog only when it is showing. A tracked dialog that is
     * not showing stays referenced until the next show call discards it.
     */
    public static void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    /**
     * Returns false when no dialog is tracked; otherwise returns the tracked dialog's current
     * showing state.
     */
    public static boolean loadingDialogIsShow() {
        boolean state = false;
        if(mLoadingDialog != null){
            state = mLoadingDialog.isShowing();
        }
        return state;
    }

    /**
     * Shorthand with null button names, so both buttons keep the layout's texts. The Dialog that
     * showTipDialog returns is ignored here.
     */
    public static void showTipDialog(Activity context, String tip, String msg, TipConfirmListener listener) {
        showTipDialog(context, tip, msg, null, null, listener);
    }

    /**
     * Shows a two-button confirmation and returns it so the caller can dismiss it later. The left
     * button only dismisses, while the right button dismisses and then calls listener.confirm().
     * Tapping outside dismisses it with no callback.
     */
    public static Dialog showTipDialog(Activity context, String tip, String msg, String leftName, String rightName, TipConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_confirm_dialog, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_left = (TextView) view.findViewById(R.id.txt_left);
        TextView txt_right = (TextView) view.findViewById(R.id.txt_right);
        // The title is checked only for null, so any non-null tip, even an empty one, replaces the
        // layout's title. The other texts change only when StringUtils.isNotEmpty accepts them.
        if (tip != null) {
            txt_title.setText(tip);
        }
        if (StringUtils.isNotEmpty(msg)) {
            txt_msg.setText(msg);
        }
        if (StringUtils.isNotEmpty(leftName)) {
            txt_left.setText(leftName);
        }
        if (StringUtils.isNotEmpty(rightName)) {
            txt_right.setText(rightName);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the window to four fifths of the screen width and one third of its height, in
        // integer pixels; a 1080 x 2340 screen gives 864 x 780.
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                // The callback runs with this dialog already dismissed.
                listener.confirm();
            }
        });
        return menuDialog;
    }

    /**
     * Same flow and button behaviour as showTipDialog but with a theme-coloured layout. The title
     * goes through the same StringUtils.isNotEmpty check as the other texts, and no Dialog is
     * returned.
     */
    public static void showThemeColorTipDialog(Activity context, String tip, String msg, String leftName, String rightName, TipConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_confirm_theme_color_dialog, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_left = (TextView) view.findViewById(R.id.txt_left);
        TextView txt_right = (TextView) view.findViewById(R.id.txt_right);
        if (StringUtils.isNotEmpty(tip)) {
            txt_title.setText(tip);
        }
        if (StringUtils.isNotEmpty(msg)) {
            txt_msg.setText(msg);
        }
        if (StringUtils.isNotEmpty(leftName)) {
            txt_left.setText(leftName);
        }
        if (StringUtils.isNotEmpty(rightName)) {
            txt_right.setText(rightName);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                listener.confirm();
            }
        });
    }

    /**
     * Shows a single-button message. isCanceledOnTouchOutside controls outside taps, the back key
     * and the confirm button together. When it is false, the confirm button calls the listener
     * without dismissing, so the caller must dismiss the returned Dialog itself.
     */
    public static Dialog showMsgDialog(Activity context, String msg, String confirmName, final boolean isCanceledOnTouchOutside, TipConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.only_msg_dialog, null);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
        if (StringUtils.isNotEmpty(msg)) {
            txt_msg.setText(msg);
        }
        if (StringUtils.isNotEmpty(confirmName)) {
            txt_confirm.setText(confirmName);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.MenuDialogAnimation); // 添加动画
        menuDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        menuDialog.show();

        if (!isCanceledOnTouchOutside) {
            menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes BACK events whose repeat count is 0 so the dialog is not cancelled;
                    // all other key events go to the default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }


        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    // Dismisses only when the dialog is cancelable, but the listener is called
                    // either way.
                    if (isCanceledOnTouchOutside) {
                        menuDialog.dismiss();
                    }
                }
                listener.confirm();
            }
        });
        return menuDialog;
    }

    /**
     * Confirmation whose button roles are swapped compared with showTipDialog: the left button
     * dismisses and calls the listener, and the right button only dismisses. No window animation
     * is set here.
     */
    public static void showGiveUpPayDialog(Activity context, String msg, TipConfirmListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_give_up_pay_dialog, null);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        TextView txt_left = (TextView) view.findViewById(R.id.txt_left);
        TextView txt_right = (TextView) view.findViewById(R.id.txt_right);
        if (StringUtils.isNotEmpty(msg)) {
            txt_msg.setText(msg);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only if the dialog was still showing when it was tapped.
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                    listener.confirm();
                }
            }
        });
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
    }

    /**
     * Collects an account string. The field is prefilled from the stored user's account when the
     * repository, the user and the account are all non-null. The right button hands the trimmed
     * text to listener.confirm(String).
     */
    public static void showBindALiPayAccountDialog(final Activity context, final TipConfirmMsgListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_bind_ali_account_dialog, null);
        final EditText edt_alipay_account = (EditText) view.findViewById(R.id.edt_alipay_account);
        TextView txt_left = (TextView) view.findViewById(R.id.txt_left);
        TextView txt_right = (TextView) view.findViewById(R.id.txt_right);
        ViewGroup parent = (ViewGroup) view.getParent();
        DataRepository dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (dataRepository != null) {
            if (dataRepository.getUser() != null){
                if (dataRepository.getUser().getAlipayaccount() != null) {
                    edt_alipay_account.setText(dataRepository.getUser().getAlipayaccount());
                }
            }
        }
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    // Input is trimmed before the check and before being passed on, so surrounding
                    // spaces never reach the listener.
                    String account = edt_alipay_account.getText().toString().trim();
                    if (StringUtils.isNotEmpty(account)) {
                        menuDialog.dismiss();
                        listener.confirm(account);
                    } else {
                        // Rejected input keeps the dialog open and shows a toast prompt instead of
                        // calling the listener.
                        ToastShowUtils.showToastMsg(context, "请输入支付宝账号");
                    }
                }
            }
        });
    }

    /**
     * Shows a code-entry view with no buttons. The dialog closes either on an outside tap, with no
     * callback, or when VerifyCodeView reports that input is complete.
     */
    public static void showVerificationCodeDialog(final Activity context, final TipConfirmMsgListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_verification_code_dialog, null);
        final VerifyCodeView verify_code_view = view.findViewById(R.id.verify_code_view);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        verify_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                // Reads the code straight from the view after dismiss() and passes it to the
                // listener.
                String code = verify_code_view.getEditContent();
                listener.confirm(code);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * Same flow as showVerificationCodeDialog, but with the withdraw layout and
     * WithdrawVerifyCodeView.
     */
    public static void showWithdrawVerificationCodeDialog(final Activity context, final TipConfirmMsgListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_withdraw_verification_code_dialog, null);
        final WithdrawVerifyCodeView verify_code_view = view.findViewById(R.id.verify_code_view);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(context, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(context) * 4 / 5;
        lp.height = DensityUtil.getScreenH(context) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();

        verify_code_view.setInputCompleteListener(new WithdrawVerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                String code = verify_code_view.getEditContent();
                listener.confirm(code);
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * Shows a transfer confirmation whose message arrives as styled text; a null builder keeps the
     * layout's message. Cancel only dismisses, while confirm dismisses and then calls the
     * listener, and only if the dialog was still showing.
     */
    public static void showPosTransferDialog(Activity activity, SpannableStringBuilder builder, TipConfirmListener tipConfirmListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip_transfer_pos, null);
        TextView txtTransferMsg = view.findViewById(R.id.txt_tips);
        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        TextView txtConfirm = view.findViewById(R.id.txt_confirm);
        if (builder != null) {
            txtTransferMsg.setText(builder);
        }
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        final Dialog menuDialog = new Dialog(activity, R.style.AlertDialogStyle);
        menuDialog.setContentView(view);
        Window window = menuDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getScreenW(activity) * 4 / 5;
        lp.height = DensityUtil.getScreenH(activity) * 1 / 3;
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
            }
        });
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                    tipConfirmListener.confirm();
                }
            }
        });
    }

    /**
     * Shows an image ad in an AlertDialog. Tapping the image dismisses it and calls the listener,
     * while the close icon only dismisses. The back key cancels it, but an outside tap does not.
     */
    public static void showHomeAdDialog(Activity activity, String imgUrl, TipConfirmListener tipConfirmListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.dialog_home_ad, null);
        ImageView ivPageAd = view.findViewById(R.id.iv_page_ad);
        alertDialog.setCancelable(true);
        // Shows the AlertDialog before replacing its window content, because AlertDialog installs
        // its own layout on first show and would otherwise overwrite the custom view.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Makes the window background transparent so it does not frame the rounded ad image.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Loads imgUrl into the ad view through GlideUtils, passing 2 dp converted to pixels.
        GlideUtils.loadRoundImage(activity, imgUrl, 0, DisplayUtils.dip2px(activity, 2), ivPageAd);
         view.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
        ivPageAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    tipConfirmListener.confirm();
                }
            }
        });
    }

    /**
     * Callback for dialogs that collect text; it receives the trimmed account or the entered
     * verification code.
     */
    public interface TipConfirmMsgListener {
        void confirm(String msg);
    }

    /**
     * Callback for confirm actions that carry no data.
     */
    public interface TipConfirmListener {
        void confirm();
    }

}
