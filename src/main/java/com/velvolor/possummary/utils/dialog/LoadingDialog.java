/*
 * A ReDialog in the LOADING button style that shows a loading image and an optional message. init
 * looks up the message view and image in mDialogView and sets the loading drawable. show makes the
 * image visible before showing, and onClose hides it before closing. The back key either dismisses
 * at once or defers to ReDialog, depending on the flag passed to the constructor.
 */
package com.velvolor.possummary.utils.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvolor.possummary.R;

import java.lang.ref.SoftReference;

public class LoadingDialog extends ReDialog {

    ImageView imageView;
    TextView messageTextView;
    /**
     * Read only in onBackPressed to choose between a direct dismiss and ReDialog's back handling.
     */
    private boolean mIsMonitorBackKey = true;

    public LoadingDialog(Activity activity, int themeId, String message, View view, boolean isMonitorBackKey) {
        super(activity, themeId, null, view, DialogButtonsStyle.LOADING);
        mIsMonitorBackKey = isMonitorBackKey;
        if (!TextUtils.isEmpty(message)) {
            // A lone "." is turned into an empty message, which clears the text.
            setMessage(".".equals(message) ? "" : message);
        }
    }

    @Override
    protected int getDialogId() {
        return 0;
    }

    @Override
    protected void closeDialog() {
        // With an owner activity, closing calls ReDialog's onBackPressed directly, bypassing this
        // class's override and its mIsMonitorBackKey check.
        if (getOwnerActivity() != null) {
            super.onBackPressed();
        } else {
            dismiss();
        }
    }

    @Override
    public void onClose() {
        imageView.setVisibility(View.GONE);
        closeDialog();
    }


    public String getMessage() {
        return messageTextView.getText().toString();
    }

    public void setHideMessage() {
        messageTextView.setVisibility(View.GONE);
    }

    /**
     * Null or empty input clears the text, so getMessage then returns an empty string.
     */
    public void setMessage(String message) {
        if (message != null && !"".equals(message)) {
            messageTextView.setText(message);
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText("");
            messageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed rather than passed to the caller.
        try {
            imageView.setVisibility(View.VISIBLE);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init(Activity activity, DialogButtonsStyle style) {
        super.init(activity, style);
        getWindow().setGravity(Gravity.CENTER);
        messageTextView = (TextView) mDialogView.findViewById(R.id.about_text);
        messageTextView.setVisibility(View.GONE);
        // Both views must exist in mDialogView's layout; show and onClose use imageView without a
        // null check.
        imageView = (ImageView) mDialogView.findViewById(R.id.imageView);
        ImageView imageView1 = new SoftReference<ImageView>(imageView).get();
        imageView1.setImageResource(R.drawable.refresh_loading);
    }

    @Override
    public void onBackPressed() {
        // With monitoring on, back dismisses directly.
        if (mIsMonitorBackKey) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
