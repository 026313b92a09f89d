/*
 * Lets a user bind a POS device by entering a merchant name and a device code, or shows an
 * existing binding returned through the presenter. After the presenter is created in
 * initializeData, the fragment queries the current binding. The result either fills and locks both
 * fields and hides the bind button, or unlocks the fields and shows the button. While the user
 * edits, the button is enabled only when both fields hold non-blank text, and a click sends the
 * trimmed code and name to the presenter.
 */
package com.velvolor.possummary.module.material.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.BinPosResult;
import com.velvolor.possummary.model.FindBinPosResult;
import com.velvolor.possummary.model.TransferPersonNew;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.List;

/**
 * 划拨中的拦截
 */
public class MaterialBindFragment extends BaseFragment implements MaterialBindContract.View {

    private MaterialBindContract.Presenter mPresenter;

    @Bind(R.id.tv_is_bind)
    TextView tvIsBind;
    @Bind(R.id.et_machine_user)
    EditText etMachineUser;
    @Bind(R.id.et_machine_code)
    EditText etMachineCode;
    @Bind(R.id.btn_bind)
    Button btnBind;

    public static MaterialBindFragment getInstance() {
        return new MaterialBindFragment();
    }


    @Override
    public void transferBookNew(List<TransferPersonNew> transferPersonList) {

    }

    @Override
    public void setPresenter(MaterialBindContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_bind;
    }

    @Override
    protected void initializeViews() {
    }

    @Override
    protected void initializeData() {
        // mPresenter is assigned only in setPresenter, so the query on the next line depends on
        // setPresenter having been called by the time this constructor returns.
        new MaterialBindPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.findBinPosByUser();
    }

    @OnTextChanged(value = {R.id.et_machine_code, R.id.et_machine_user})
    public void OnTextChanged(CharSequence s) {
        // Runs on every change in either field, so the button follows the input as it is typed;
        // for example, a field holding only spaces trims to empty and keeps the button disabled.
        if (isEnableBindBtn()) {
            btnBind.setEnabled(true);
        } else {
            btnBind.setEnabled(false);
        }
    }

    @OnClick(value = {R.id.btn_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                // The same non-blank rule is checked again before sending, so no request goes out
                // with an empty field; the code field becomes barCode and the user field becomes
                // posNo, matching the presenter's parameter order.
                if (isEnableBindBtn()) {
                    String barCode = etMachineCode.getText().toString().trim();
                    String posNo = etMachineUser.getText().toString().trim();
                    mPresenter.binPosByUser(barCode, posNo);
                }
                break;
        }
    }

    private boolean isEnableBindBtn() {
        // posCode is read from the user field and barCode from the code field; both are trimmed,
        // so leading or trailing spaces never count as input.
        String posCode = etMachineUser.getText().toString().trim();
        String barCode = etMachineCode.getText().toString().trim();
        if (!TextUtils.isEmpty(posCode) && !TextUtils.isEmpty(barCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询拦截按钮
     *
     * @param findBinPosResult
     */
    @Override
    public void findBinPosResult(FindBinPosResult findBinPosResult) {
        // A non-null result means a binding already exists: its merchant name and device code are
        // shown read-only, the bound notice appears and the bind button is hidden. Setting the
        // text also fires OnTextChanged through the watchers. A null result hides the notice,
        // reopens both fields and shows the button, whose enabled state still follows the text
        // rule.
        if (findBinPosResult != null) {
            etMachineUser.setText(findBinPosResult.getMerchantName());
            etMachineCode.setText(findBinPosResult.getDeviceCode());
            tvIsBind.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.GONE);
            etMachineUser.setEnabled(false);
            etMachineCode.setEnabled(false);
        } else {
            tvIsBind.setVisibility(View.GONE);
            btnBind.setVisibility(View.VISIBLE);
            etMachineUser.setEnabled(true);
            etMachineCode.setEnabled(true);
        }
    }

    @Override
    public void binPosByUserResult(BinPosResult binPosResult) {
        // The toast is shown without reading any field of the result, so every call here is
        // reported as a success.
        ToastShowUtils.showToastMsg(getActivity(), "绑定成功");
    }

    @Override
    public void showProgressDialog() {
        String loadMessage = getResources().getString(R.string.loading);
        MyDialogUtils.showLoadingDialog(getActivity(),loadMessage);
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are skipped instead of being shown as empty toasts; the error variant
        // below follows the same rule.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        if (error != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), error);
        }
    }
}
