/*
 * Lets the user type or scan a device code, look up the products that can be applied to it, pick
 * one and submit the pair. A query fills statusList and preselects its first entry's
 * activityTypeNo, the picker reads that same list, and confirm sends the code with the chosen
 * activityTypeNo, closing the screen on success. Scanning goes through a camera permission check
 * and then the scan screen, whose result comes back as an EventScanCode event on the main thread
 * and fills the code field. Requests run on io threads, report on the main thread, and are kept in
 * mSubscriptions so onDestroy can cancel them.
 */
package com.velvolor.possummary.module.material.deposit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.UsePosRateBean;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.DialogHelper;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.dialog.listener.OnOperItemClickL;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*
 * 押金页
 */

public class DepositActivity extends BaseActivity {
    @Bind(R.id.et_merchan_code)
    EditText etMerchanCode;
    @Bind(R.id.tv_yajin_content)
    TextView tvYajinContent;
    @Bind(R.id.fl_scan)
    FrameLayout flScan;

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Passed to PermissionsActivity and matched in onActivityResult to pick out the permission
     * result from any other result.
     */
    static final int REQUEST_CODE = 1002; // 请求码

    /**
     * Only the camera permission is checked before the scanner opens.
     */
    static final String[] PERMISSIONS = new String[]{ // 所需的全部权限
            Manifest.permission.CAMERA // 权限列表
    };

    /**
     * Product number sent by confirm; it stays null until a query returns at least one item or the
     * user picks one, and confirm refuses to submit while it is empty.
     */
    private String activityTypeNo;
    /**
     * Holds the last query result in the same order as the picker's names array, so a picked
     * position indexes straight back into it.
     */
    private final List<UsePosRateBean> statusList = new ArrayList<>(); // 可选产品列表数据


    private DataRepository mDataRepository; // 数据仓库
    /**
     * Collects every request subscription so they can all be cancelled together.
     */
    private CompositeSubscription mSubscriptions; // 订阅管理器

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // Registers for scan results; onDestroy unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);

        mPermissionsChecker = new PermissionsChecker(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository(); // 数据仓库 实例化
        // findUsePosRate, updatePosRate and onDestroy dereference mDataRepository and
        // mSubscriptions, so this method has to run before any of them.
        mSubscriptions = new CompositeSubscription(); // 订阅管理器 实例化
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 权限未获取时提示授权失败
        super.onActivityResult(requestCode, resultCode, data);

        // Only a denial of this screen's request shows the failure message; on a grant this method
        // does nothing more, so the scanner opens on the next tap of the scan view.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            showMessage(getString(R.string.authorization_failure));
        }
    }

    /**
     * 获取扫描条码成功的消息的订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCodeSuccess(EventScanCode eventScanCode) {
        // A missing or empty code is ignored so an empty scan does not wipe what was typed.
        if (eventScanCode != null && StringUtils.isNotEmpty(eventScanCode.getScanCode())) { // 获取扫描成功后的条码
            etMerchanCode.setText(eventScanCode.getScanCode()); // 向编号编辑框里放置
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so their callbacks do not touch views after the screen is
        // gone.
        EventBus.getDefault().unregister(this); // 注销事件监听
        mSubscriptions.clear(); // 取消未完成的请求
        hideProgressDialog();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deposit;
    }

    @OnClick({R.id.tv_query, R.id.tv_ok, R.id.tv_yajin_content, R.id.fl_scan})
    public void onClick(View view) {
        // The trimmed code is read once for all four buttons, so input made only of spaces counts
        // as empty.
        String snCode = etMerchanCode.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_query:
                if (StringUtils.isEmpty(snCode)) {
                    ToastShowUtils.showToastMsg(DepositActivity.this, "请输入机具码");
                    return;
                }
                findUsePosRate(snCode);
                break;

            case R.id.tv_ok:
                if (StringUtils.isEmpty(snCode)) {
                    ToastShowUtils.showToastMsg(DepositActivity.this, "请输入机具码");
                    return;
                }
                // activityTypeNo is set only by a query with results or a pick from the list, so
                // confirm needs one of those first.
                if (StringUtils.isEmpty(activityTypeNo)) {
                    ToastShowUtils.showToastMsg(DepositActivity.this, "请选择产品");
                    return;
                }
                updatePosRate(snCode, activityTypeNo);
                break;

            case R.id.tv_yajin_content:
                if (StringUtils.isEmpty(snCode)) {
                    ToastShowUtils.showToastMsg(DepositActivity.this, "请先输入机具码进行查询");
                    return;
                }

                // For example, a query that returned two items gives a two-name array; with none,
                // names stays empty and the toast shows instead of the dialog.
                String[] names = new String[]{};
                if (statusList.size() > 0) {
                    names = new String[statusList.size()];
                    for (int i = 0; i < statusList.size(); i++) {
                        names[i] = statusList.get(i).getActivityTypeName();
                    }
                }

                if (names.length > 0) {
                    DialogHelper.NormalListDialogCustomAttr(DepositActivity.this, "请选择产品", names, new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes statusList directly because names was built from it
                            // in the same order.
                            activityTypeNo = statusList.get(position).getActivityTypeNo();
                            String statusStr = statusList.get(position).getActivityTypeName();
                            tvYajinContent.setText(statusStr);

                            showTipDialog();
                        }
                    });
                } else {
                    ToastShowUtils.showToastMsg(DepositActivity.this, "暂无产品");
                }
                break;

            case R.id.fl_scan: // 扫描
                // Runtime permission checks apply from Android 6.0 (API 23); below that the
                // scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 如果当前版本 大于等于 6.0
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) { // 权限没有通过
                        // The outcome comes back through onActivityResult with REQUEST_CODE.
                        PermissionsActivity.startActivityForResult(DepositActivity.this, REQUEST_CODE, PERMISSIONS);
                    } else { // 权限已通过
                        IntentStart.getInstance().startActivity(DepositActivity.this, CaptureActivity.class);
                    }
                } else { // SDK低于6.0 运行时权限规则
                    IntentStart.getInstance().startActivity(DepositActivity.this, CaptureActivity.class);
                }
                break;
        }
    }

    // 弹出提示 dialog
    private void showTipDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout textEntryView = (LinearLayout) inflater.inflate(R.layout.dialog_tip_view, null);
        TextView tvOk = (TextView) textEntryView.findViewById(R.id.tv_ok);
        Dialog dialog = DialogHelper.getAlertDialog(DepositActivity.this, textEntryView);
        tvOk.setOnClickListener(v -> dialog.dismiss());
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            if (p != null) {
                // The dialog takes 70% of the display width and 50% of its height; a 1080 by 1920
                // display gives 756 by 960, with the fractions cut off by the int cast.
                p.width = (int) (d.getWidth() * 0.7);
                p.height = (int) (d.getHeight() * 0.5);
                p.gravity = Gravity.CENTER;
            }
            // Applies the changed attributes to the window so the new size and gravity take
            // effect.
            dialog.onWindowAttributesChanged(p);
        }
        // With both flags off, the dialog closes only through its ok view.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void findUsePosRate(String snCode) {
        // The loading dialog is closed in onError or onCompleted, whichever ends the stream.
        showProgressDialog();
        // Errors reach the subscriber's onError as an ApiException, whose message is shown to the
        // user.
        Subscription subscription = mDataRepository.findUsePosRate(snCode)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<UsePosRateBean>>() {
                    @Override
                    public void onNext(List<UsePosRateBean> entity) {
                        super.onNext(entity);
                        // Clearing before adding makes the list mirror only the latest response; a
                        // null or empty response leaves it empty, and the picker then shows its
                        // empty toast.
                        statusList.clear();
                        if (entity != null && entity.size() > 0) {
                            statusList.addAll(entity);
                            // The first item is preselected so confirm works without opening the
                            // picker.
                            activityTypeNo = entity.get(0).getActivityTypeNo();
                            tvYajinContent.setText(entity.get(0).getActivityTypeName());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The dialog is hidden here as well, because an Rx stream ends with either
                        // onError or onCompleted, not both.
                        hideProgressDialog();
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void updatePosRate(String snCode, String activityNo) {
        // Same chain as the query, but a successful result closes the screen.
        showProgressDialog();
        Subscription subscription = mDataRepository.updatePosRate(snCode, activityNo)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String entity) {
                        super.onNext(entity);
                        ToastShowUtils.showToastMsg(DepositActivity.this, "成功");
                        // Closes the screen once the server accepts the update.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    public void showProgressDialog() {
        // Shows the shared loading dialog with the loading text resource.
        MyDialogUtils.showLoadingDialog(DepositActivity.this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // Null messages are skipped, so callers can pass ex.message without checking it.
        if (message != null) {
            ToastShowUtils.showToastMsg(DepositActivity.this, message);
        }
    }

    public void showErrorMessage(String message) {
        // Same null guard as showMessage, but it uses the error style of toast.
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(DepositActivity.this, message);
        }
    }
}
