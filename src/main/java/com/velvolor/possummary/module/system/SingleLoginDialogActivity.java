/*
 * Shows a blocking notice with an optional message and, on confirm, signs the user out by closing
 * every activity, clearing the stored login data and opening the login screen.
 */
package com.velvolor.possummary.module.system;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.gomore.gomorelibrary.utils.StringUtils;

public class SingleLoginDialogActivity extends BaseActivity {

    /**
     * Intent extra key for the message text; when the extra is absent or empty, the layout's own
     * text stays.
     */
    public static final String MSG = "msg";

    @Bind(R.id.txt_msg)
    TextView txt_msg;

    private String mMsg;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_single_login_dialog;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViews() {
        if (getIntent() != null) {
            mMsg = getIntent().getStringExtra(MSG);
        }
        if (StringUtils.isNotEmpty(mMsg)) {
            txt_msg.setText(mMsg);
        }
    }

    @OnClick(R.id.txt_confirm)
    void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_confirm) {
            removeALLActivity();
            DataRepository dataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
            // Clears the saved user and password through the repository before the login screen is
            // started.
            dataRepository.saveUser(null);
            dataRepository.savePassWord("");
            dataRepository.savePassWord("");
            IntentStart.getInstance().startLoginActivity();
        }
    }

    /**
     * Returning true marks every key as handled, the back key included, so the back key cannot
     * close this dialog and only the confirm button moves on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return true;
    }
}
