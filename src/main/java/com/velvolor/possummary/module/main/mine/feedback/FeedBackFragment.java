/*
 * Collects free-text feedback and submits it through FeedBackPresenter. initializeData builds the
 * presenter, and its constructor registers itself back via setPresenter. The commit button passes
 * the text to postFeedback, after which the presenter drives the loading dialog, the error toast
 * or feedbackSuccess, which closes the screen. onDestroy asks the presenter to drop any pending
 * request.
 */
package com.velvolor.possummary.module.main.mine.feedback;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.utils.AnimationUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

/**
 * Description: 意见反馈
 */

public class FeedBackFragment extends BaseFragment implements FeedBackContract.View {

    @Bind(R.id.abr_left_icon)
    ImageView mBack;
    @Bind(R.id.abr_center_text)
    TextView mTitle;
    @Bind(R.id.feedback_commit)
    Button mFeedBackCommit;
    @Bind(R.id.feedback_message)
    EditText mFeedBackMessage;

    private FeedBackContract.Presenter mPresenter;

    public static FeedBackFragment getInstance() {
        FeedBackFragment feedBackFragment = new FeedBackFragment();

        return feedBackFragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initializeViews() {
        mBack.setImageResource(R.drawable.ic_back);
        mTitle.setText("意见反馈");

        super.initializeViews();
    }

    @Override
    protected void initializeData() {
        // The new presenter is not stored here; its constructor calls setPresenter, and that is
        // what fills mPresenter before any click.
        new FeedBackPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @OnClick({R.id.abr_left_icon, R.id.feedback_commit})
    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.abr_left_icon:
                finishActivity();
                break;
            case R.id.feedback_commit:
                String message = mFeedBackMessage.getText().toString();
                // Only an empty string is rejected; the text is not trimmed, so input made only of
                // spaces is posted as it is.
                if (message == null || message.isEmpty()) {
                    ToastShowUtils.showToastMsg(getActivity(), "请先输入反馈信息！");
                    return;
                }
                mPresenter.postFeedback(message);
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }

    /**
     * Finishes the host activity, shows the success toast and plays the exit animation, in that
     * order.
     */
    @Override
    public void feedbackSuccess() {
        finishActivity();
        showMessage("意见反馈成功");
        AnimationUtils.showActivityExitAnim(getActivity());
    }

    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Clears the presenter's subscriptions so that a late response does not update this fragment's
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

}
