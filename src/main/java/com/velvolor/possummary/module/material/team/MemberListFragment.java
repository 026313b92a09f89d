/*
 * Lets the user find a transfer target by registration account, user account or real name, then
 * confirm moving a device range to that person. The hosting activity stores the start code, end
 * code and quantity through setMember. initializeData creates a MemberListPresenter, which
 * registers itself through setPresenter. The OK button sends the search to the presenter. The
 * presenter hands the results back to transferBookNew, which shows a confirmation dialog.
 * Confirming calls transferDownOrder with the stored values, and success ends the activity through
 * notifyData.
 */
package com.velvolor.possummary.module.material.team;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.TransferPersonNew;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.List;

public class MemberListFragment extends BaseFragment implements MemberListContract.View
        ,BaseQuickAdapter.RequestLoadMoreListener{

    private MemberListContract.Presenter mPresenter;
    @Bind(R.id.et_register_num)
    EditText etRegisterNum;
    @Bind(R.id.et_account_num)
    EditText etAccountNum;
    @Bind(R.id.et_real_name)
    EditText etRealName;

    public static MemberListFragment getInstance() {
        return new MemberListFragment();
    }

    /**
     * These hold the device range and quantity until the user confirms a transfer.
     */
    private String mStartCode;
    private String mEndCode;
    private String mSerials;

    /**
     * Must be called before the confirm dialog is accepted, because the transfer reads these
     * fields at that point.
     */
    public void setMember(String startCode,String endCode,String serials) {
        this.mStartCode = startCode;
        this.mEndCode = endCode;
        this.mSerials = serials;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_member_list;
    }

    @Override
    protected void initializeData() {
        // The constructor calls setPresenter on this fragment, so mPresenter is set once this line
        // returns.
        new MemberListPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);

    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void loadMoreComplete(boolean isEnd) {

    }

    @OnClick(R.id.btn_ok)
    void OnClick(View view) {
        switch (view.getId() ) {
            case R.id.btn_ok:
                // The registration account is required; when it is blank after trimming, a toast
                // asks for it and no request is sent.
                if (TextUtils.isEmpty(etRegisterNum.getText().toString().trim())) {
                    ToastShowUtils.showToastMsg(getActivity(), "请输入注册账号");
                    return;
                }
                // Each box gives its trimmed text, or an empty string when it is blank, so the
                // presenter never gets surrounding spaces.
                String account = TextUtils.isEmpty(etAccountNum.getText().toString().trim())?"":etAccountNum.getText().toString().trim();
                String register = TextUtils.isEmpty(etRegisterNum.getText().toString().trim())?"":etRegisterNum.getText().toString().trim();
                String realName = TextUtils.isEmpty(etRealName.getText().toString().trim())?"":etRealName.getText().toString().trim();
                mPresenter.transferBookNew(account,register,realName);
                break;
        }
    }

    @Override
    public void transferBookNew(List<TransferPersonNew> transferPersonNew) {
        // Only the first person in the result list is used. The dialog names them by real name, or
        // by user name when the real name is empty, followed by their mobile number in brackets.
        if (transferPersonNew != null && transferPersonNew.size() > 0) {
            MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip)
                    , "是否将机具划拨给" + (TextUtils.isEmpty(transferPersonNew.get(0).getRealName()) ? transferPersonNew.get(0).getUserName() : transferPersonNew.get(0).getRealName()) + "[" + transferPersonNew.get(0).getMobile() + "]",
                    new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // The quantity extra is parsed as an int here, so the value "5" sends
                            // an allocation of 5 devices.
                            mPresenter.transferDownOrder(transferPersonNew.get(0).getUserid(), mStartCode, mEndCode, Integer.parseInt(mSerials));
                        }
                    });
        } else {
            // A null or empty result shows a no-match toast.
            ToastShowUtils.showToastMsg(getActivity(), "查无此人");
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
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void notifyData() {
        // A successful transfer closes the host activity.
        finishActivity();
    }

    @Override
    public void setPresenter(MemberListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks do not reach a destroyed view.
        mPresenter.unsubscribe();
    }
}
