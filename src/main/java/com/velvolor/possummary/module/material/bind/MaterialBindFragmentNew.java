/*
 * Screen for binding a device number to another user's account. The user types or scans a device
 * number and types an account; looking the account up through the presenter leads to a
 * confirmation dialog and, on confirm, a bind request. The presenter is created in initializeData
 * and hands itself back through setPresenter, and all replies arrive as View callbacks on the main
 * thread. Scan results arrive over EventBus rather than as activity results, so the fragment
 * registers on the default bus in initializeData and unregisters in onDestroy.
 */
package com.velvolor.possummary.module.material.bind;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.BinPosResult;
import com.velvolor.possummary.model.FindBinPosResult;
import com.velvolor.possummary.model.TransferPersonNew;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.module.material.merchant.MerchantActivity;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialBindFragmentNew extends BaseFragment implements MaterialBindContract.View {
    /**
     * Set only by MaterialBindPresenter's constructor calling setPresenter; null until
     * initializeData has run.
     */
    private MaterialBindContract.Presenter mPresenter;
    @Bind(R.id.tv_my_merchant)
    TextView tvMyMerchant;
    @Bind(R.id.edt_device_num)
    EditText etMachineNum;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.edt_account)
    EditText etAccount;
    @Bind(R.id.btn_bind)
    Button btnBind;
    private PermissionsChecker mPermissionsChecker;
    static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    /**
     * Passed to PermissionsActivity and matched in onActivityResult to recognise the
     * camera-permission outcome.
     */
    static final int REQUEST_CODE = 291;

    public static MaterialBindFragmentNew getInstance() {
        return new MaterialBindFragmentNew();
    }

    @Override
    public void setPresenter(MaterialBindContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void initializeData() {
        // The instance isn't kept here: its constructor calls setPresenter(this), which is what
        // fills mPresenter.
        new MaterialBindPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPermissionsChecker = new PermissionsChecker(getActivity());
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_bind_new;
    }

    @OnClick({R.id.tv_my_merchant, R.id.iv_scan, R.id.ll_back, R.id.btn_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.tv_my_merchant:
                startActivity(new Intent(getActivity(), MerchantActivity.class));
                break;
            case R.id.iv_scan:
                //判断系统版本是否大于6.0，如果大于，判断权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // When the camera permission is missing the scanner is not opened, and only a
                    // denial is handled in onActivityResult, so after granting, the user taps the
                    // scan icon again to open CaptureActivity.
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                } else {
                    IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                }
                break;
            case R.id.btn_bind:
                // Both the device number and the account must be filled, although only the account
                // is sent now; the device number is read again when the dialog is confirmed.
                if (isEnableInput()) {
                    String account = etAccount.getText().toString().trim();
                    // Only looks the account up; the reply comes back through
                    // transferBookNew(List) below.
                    mPresenter.transferBookNew("", account, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 1: camera permission was denied
        if (requestCode == REQUEST_CODE
                && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCodeSuccess(EventScanCode eventScanCode) {
        // Null events and empty codes are ignored so a blank scan doesn't wipe a typed number; the
        // cursor is then moved to the end of the new text.
        if (eventScanCode != null && StringUtils.isNotEmpty(eventScanCode.getScanCode())) {
            etMachineNum.setText(eventScanCode.getScanCode());
            etMachineNum.setSelection(etMachineNum.getText().length());
        }
    }

    /**
     * Checks the device number first, then the account, and shows the hint for the first empty one
     * only; whitespace-only input counts as empty.
     */
    private boolean isEnableInput() {
        if (TextUtils.isEmpty(etMachineNum.getText().toString().trim())) {
            showMessage(getString(R.string.hint_input_machine_code));
            return false;
        }
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            showMessage(getString(R.string.hint_input_account_phone));
            return false;
        }
        return true;
    }

    @Override
    public void binPosByUserResult(BinPosResult binPosResult) {
        ToastShowUtils.showToastMsg(getActivity(), "绑定成功");
    }

    @Override
    public void findBinPosResult(FindBinPosResult findBinPosResult) {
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
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    @Override
    public void transferBookNew(final List<TransferPersonNew> transferPersonNewList) {
        // Only the first match is used; a null or empty list shows the not-found toast instead of
        // a dialog.
        if (transferPersonNewList != null && transferPersonNewList.size() > 0) {
            // Prefers the real name and falls back to the user name, e.g. realName "" and userName
            // "amy" puts "amy" in the prompt next to the mobile number.
            String nickName = TextUtils.isEmpty(transferPersonNewList.get(0).getRealName()) ?
                    transferPersonNewList.get(0).getUserName() :
                    transferPersonNewList.get(0).getRealName() ;
            MyDialogUtils.showTipDialog(getActivity(),
                    getString(R.string.tip),
                    "是否将商户绑定给" + nickName + "["
                            + transferPersonNewList.get(0).getMobile()
                            + "]",
                    new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // The device number is read at confirm time, so edits made while the
                            // dialog is open are what gets bound, without revalidation; the
                            // outcome arrives in binPosByUserResult.
                            mPresenter.bindMachineByUserId(etMachineNum.getText().toString().trim(), transferPersonNewList.get(0).getUserid());
                        }
                    });
        } else {
            ToastShowUtils.showToastMsg(getActivity(), "查无此人");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering leaves the bus with no reference to the destroyed fragment, and clearing
        // the presenter's requests stops callbacks from reaching its views afterwards.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }
}
