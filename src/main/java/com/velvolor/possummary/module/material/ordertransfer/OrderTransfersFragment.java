/*
 * Shows one order's details and lets the user type or scan a start code and an end code. It then
 * computes how many units the inclusive range between them covers and submits the transfer through
 * the presenter. setData must be called before initializeData, which reads the order, creates the
 * presenter and registers for scan events. A scan click records in type which field it targets;
 * the result arrives as an EventScanCode and is written into that field, and the text watchers
 * then recompute tvNum and the tip. Confirm reads tvNum, and a successful request ends in
 * onRefreshView, which finishes the activity.
 */
package com.velvolor.possummary.module.material.ordertransfer;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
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
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.OrderList;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.BigDecimalUtils;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单划拨页面
 */
public class OrderTransfersFragment extends BaseFragment implements OrderTransfersContract.View {

    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.tv_user_message)
    TextView tvUserMessage;
    @Bind(R.id.tv_pos_num)
    TextView tvPosNum;
    @Bind(R.id.et_transfers_start)
    EditText etTransfersStart;
    @Bind(R.id.et_transfers_end)
    EditText etTransferEnd;
    @Bind(R.id.tv_num)
    TextView tvNum;//划拨数量
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Set by setData and dereferenced without a null check in initializeData and on confirm.
     */
    private OrderList mOrderItem;
    private OrderTransfersContract.Presenter mPresenter;
    /**
     * Scratch state written by both text watchers. Each watcher first stores its own field's
     * trimmed text here, then replaces both values with the compared serial suffixes once a common
     * prefix is found.
     */
    private String mOp = "", mEd = "";
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Matched in onActivityResult to recognise the result coming back from the permission screen.
     */
    static final int REQUEST_CODE = 1002; // 请求码
    static final String[] PERMISSIONS = new String[]{ // 所需的全部权限
            Manifest.permission.CAMERA};

    public static OrderTransfersFragment getInstance() {
        return new OrderTransfersFragment();
    }

    public void setData(OrderList orderList) {
        this.mOrderItem = orderList;
    }

    @Override
    protected void initializeData() {
        // The presenter hands itself back through setPresenter, so mPresenter is already set when
        // this line returns, even though the new instance is not kept here.
        new OrderTransfersPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // Registered here and unregistered in onDestroy. Scan results reach scanCodeSuccess only
        // while this registration is active.
        EventBus.getDefault().register(this);
        this.mPermissionsChecker = new PermissionsChecker(getActivity());
        // The header comes entirely from the order. The address line joins area and detail with no
        // separator.
        tvUserName.setText(mOrderItem.getName());
        tvOrderCode.setText(mOrderItem.getOrderno());
        tvPosNum.setText(String.format("%s台", mOrderItem.getPosnum()));
        tvUserMessage.setText(String.format("%s%s", mOrderItem.getAdressarea(), mOrderItem.getAdressmsg()));
    }

    @Override
    public void setPresenter(OrderTransfersContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_transfers;
    }

    @Override
    protected void initializeViews() {
    }

    /**
     * Recomputes the transfer count whenever the start code changes. Only the count is reset to 0
     * unless the end field is non-empty and both codes are longer than six characters.
     */
    @OnTextChanged(value = R.id.et_transfers_start,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable editable) {
        mOp = editable.toString().trim();
        String op = etTransferEnd.getText().toString().trim();
        if (TextUtils.isEmpty(op) || mOp.length() <= 6 || op.length() <= 6) {
            tvNum.setText("0");
            return;
        }
        // When both codes are wrapped as four zeros, a body and two zeros, and both are at least
        // 10 characters long, the wrapper is cut off before comparing. For example, 000012345600
        // becomes 123456.
        if (mOp.startsWith("0000") && op.startsWith("0000") && mOp.endsWith("00") && op.endsWith("00")
                && mOp.length() >= 10 && op.length() >= 10) {
            mOp = mOp.substring(4, mOp.length() - 2);
            op = op.substring(4, op.length() - 2);
        }
        // Each code is treated as a shared prefix plus a numeric serial, trying a 4-character
        // serial first. For example, ABC1230001 and ABC1230010 share ABC123 and leave the serials
        // 0001 and 0010.
        if (mOp.substring(0, mOp.length() - 4).equals(op.substring(0, op.length() - 4))) {
            mOp = mOp.substring(mOp.length() - 4);
            mEd = op.substring(op.length() - 4);
            if (mOp.matches("[0-9]+") && mEd.matches("[0-9]+")) {
                // When compare(mEd, mOp) holds, the count is end minus start plus one, because
                // both ends of the range are included: 0010 and 0001 give 10 - 1 + 1 = 10,
                // computed at scale 0.
                if (BigDecimalUtils.compare(mEd, mOp)) {
                    String num = BigDecimalUtils.sub(mEd, mOp, 0);
                    tvNum.setText(BigDecimalUtils.add(num, "1", 0));
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvNum.setText("0");
                    tvTip.setText("结束机具号应该大于开始机具号");
                    tvTip.setVisibility(View.VISIBLE);
                }
            } else {
                tvNum.setText("0");
                tvTip.setText("机具号格式不正确");
                tvTip.setVisibility(View.VISIBLE);
            }
        } else if (mOp.length() > 4 && op.length() > 4 && mOp.substring(0, mOp.length() - 5).equals(op.substring(0, op.length() - 5))) {
            mOp = mOp.substring(mOp.length() - 5);
            mEd = op.substring(op.length() - 5);
            if (mOp.matches("[0-9]+") && mEd.matches("[0-9]+")) {
                if (BigDecimalUtils.compare(mEd, mOp)) {
                    String num = BigDecimalUtils.sub(mEd, mOp, 0);
                    tvNum.setText(BigDecimalUtils.add(num, "1", 0));
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvNum.setText("0");
                    tvTip.setText("结束机具号应该大于开始机具号");
                    tvTip.setVisibility(View.VISIBLE);
                }
            } else {
                tvNum.setText("0");
                tvTip.setText("机具号格式不正确");
                tvTip.setVisibility(View.VISIBLE);
            }
        } else {
            // Neither split gives a common prefix, so the count is reset and the tip is updated.
            tvNum.setText("0");
            tvTip.setText("机具号前段不一致");
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R.id.et_transfers_end,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanges(Editable editable) {
        // Mirrors onAfterTextChange with the edited field swapped. Here the end field's text is
        // the new one and the start field is read from the view, so editing either field yields
        // the same count for the same pair of codes.
        mEd = editable.toString().trim();
        String op = etTransfersStart.getText().toString().trim();
        if (TextUtils.isEmpty(op) || mEd.length() <= 6 || op.length() <= 6) {
            tvNum.setText("0");
            return;
        }
        if (mEd.startsWith("0000") && op.startsWith("0000") && mEd.endsWith("00") && op.endsWith("00")
                && mEd.length() >= 10 && op.length() >= 10) {
            mEd = mEd.substring(4, mEd.length() - 2);
            op = op.substring(4, op.length() - 2);
        }
        // Uses the same 4-then-5-character serial split as the start watcher. mOp and mEd still
        // end up holding the start and end serials, so compare and sub keep the end-minus-start
        // order.
        if (mEd.substring(0, mEd.length() - 4).equals(op.substring(0, op.length() - 4))) {
            mOp = op.substring(op.length() - 4);
            mEd = mEd.substring(mEd.length() - 4);
            if (mOp.matches("[0-9]+") && mEd.matches("[0-9]+")) {
                if (BigDecimalUtils.compare(mEd, mOp)) {
                    String num = BigDecimalUtils.sub(mEd, mOp, 0);
                    tvNum.setText(BigDecimalUtils.add(num, "1", 0));
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvNum.setText("0");
                    tvTip.setText("结束机具号应该大于开始机具号");
                    tvTip.setVisibility(View.VISIBLE);
                }
            } else {
                tvNum.setText("0");
                tvTip.setText("机具号格式不正确");
                tvTip.setVisibility(View.VISIBLE);
            }
        } else if (mEd.length() > 4 && op.length() > 4 && mEd.substring(0, mEd.length() - 5).equals(op.substring(0, op.length() - 5))) {
            mOp = op.substring(op.length() - 5);
            mEd = mEd.substring(mEd.length() - 5);
            if (mOp.matches("[0-9]+") && mEd.matches("[0-9]+")) {
                if (BigDecimalUtils.compare(mEd, mOp)) {
                    String num = BigDecimalUtils.sub(mEd, mOp, 0);
                    tvNum.setText(BigDecimalUtils.add(num, "1", 0));
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvNum.setText("0");
                    tvTip.setText("结束机具号应该大于开始机具号");
                    tvTip.setVisibility(View.VISIBLE);
                }
            } else {
                tvNum.setText("0");
                tvTip.setText("机具号格式不正确");
                tvTip.setVisibility(View.VISIBLE);
            }
        } else {
            tvNum.setText("0");
            tvTip.setText("机具号前段不一致");
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records which field the next scan result fills; the scan clicks set it to "start" or "end"
     * before the scanner opens. Any value other than "start" sends the result to the end field.
     */
    private String type;

    @OnClick({R.id.btn_confirm, R.id.img_scan_end, R.id.img_scan_start})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // tvNum holds 0 for every incomplete, malformed or reversed range, so this check
                // blocks confirm until a watcher has produced a positive count.
                if (Integer.parseInt(tvNum.getText().toString()) < 1) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "至少需要划拨一台");
                    return;
                }
                // The full trimmed codes are sent, not the serial suffixes kept in mOp and mEd.
                // The count, by contrast, is re-read from tvNum only when the dialog is confirmed.
                final String start = etTransfersStart.getText().toString().trim();
                final String end = etTransferEnd.getText().toString().trim();
                MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip),
                        "共" + tvNum.getText().toString() + "台可划拨",
                        () -> mPresenter.transferDownOrder(mOrderItem.getFormid(), start, end,
                                Integer.parseInt(tvNum.getText().toString())));
                break;
            case R.id.img_scan_start:
                type = "start";
                // Runtime permissions apply from API 23. Earlier versions grant the camera at
                // install, so the scanner opens directly. When the camera permission is missing,
                // the permission screen opens instead and the scanner is not launched from here.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                } else {
                    IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                }
                break;
            case R.id.img_scan_end:
                // Same permission and scanner flow as the start scan, with the result going to the
                // end field.
                type = "end";
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                } else {
                    IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a denied result from the permission screen is acted on, by showing a toast. A
        // granted result starts nothing, so the user taps scan again.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                showMessage(getString(R.string.authorization_failure));
            }
        }
    }

    /**
     * 扫码成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCodeSuccess(final EventScanCode eventScanCode) {
        // Null events and empty codes are ignored. setText fires the field's text watcher, so a
        // scan recomputes the count just as typing does.
        if (eventScanCode != null) {
            if (StringUtils.isNotEmpty(eventScanCode.getScanCode())) {
                if (type.equals("start")) {
                    etTransfersStart.setText(eventScanCode.getScanCode());
                } else {
                    etTransferEnd.setText(eventScanCode.getScanCode());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initializeData. unsubscribe then drops any pending
        // transfer request so its callbacks no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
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
        // A null message is skipped rather than shown as an empty toast. showErrorMessage follows
        // the same rule.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void onRefreshView() {
        // Called by the presenter after a successful transfer, and closes the activity hosting
        // this fragment.
        finishActivity();
    }
}
