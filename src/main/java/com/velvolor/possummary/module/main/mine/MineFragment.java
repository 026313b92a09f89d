/*
 * Runs the account page. It shows the user's name, invite code, avatar and verification text from
 * the presenter's user, fills point and wallet balances and the level through presenter calls, and
 * turns taps on its rows into screen launches, dialogs, logout or an update check. initializeData
 * registers with EventBus, builds the presenter and creates the subscription set. initializeViews
 * then calls updateView, which reads mPresenter, so the presenter must already be set through
 * setPresenter by then. Balances and level reload on every resume, on pull-to-refresh and on the
 * mine menu event. The version check and download-URL requests go straight to the repository, and
 * onDestroy cancels them and unregisters from EventBus.
 */
package com.velvolor.possummary.module.main.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragmentV4;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CheckUpdateResult;
import com.velvolor.possummary.model.RealtimeBalanceResult;
import com.velvolor.possummary.model.VersionBean;
import com.velvolor.possummary.model.event.EventCertificationSuccess;
import com.velvolor.possummary.model.event.EventChangePwdSuccess;
import com.velvolor.possummary.model.event.EventMenuClick;
import com.velvolor.possummary.model.event.EventUploadUserHead;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.module.earnings.MyEarningsActivity;
import com.velvolor.possummary.module.honor.MyHonorActivity;
import com.velvolor.possummary.module.main.mine.changephone.ChangePhoneActivity;
import com.velvolor.possummary.module.main.mine.changepwd.ChangePwdActivity;
import com.velvolor.possummary.module.main.mine.changewithdrawalpwd.ChangeWithdrawalActivity;
import com.velvolor.possummary.module.main.mine.feedback.FeedBackActivity;
import com.velvolor.possummary.module.main.mine.mybill.MyBillActivity;
import com.velvolor.possummary.module.main.mine.myorder.MyOrderActivity;
import com.velvolor.possummary.module.main.mine.personinfo.PersonInfoActivity;
import com.velvolor.possummary.module.main.mine.shippingaddress.ShippingAddressActivity;
import com.velvolor.possummary.module.main.mine.teamorder.TeamOrderActivity;
import com.velvolor.possummary.module.verified.VerifiedActivity;
import com.velvolor.possummary.update.UpdateService;
import com.velvolor.possummary.utils.FastClickUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.wechart.WXShare;
import com.velvolor.possummary.view.CircleImageView;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @describe 我的
 */
public class MineFragment extends BaseFragmentV4 implements MineContract.View {

    //大头像
    @Bind(R.id.mine_big_avatar)
    CircleImageView mBigAvatar;
    //用户名
    @Bind(R.id.mine_name)
    TextView mName;
    //用户邀请码
    @Bind(R.id.mine_number)
    TextView inviteCode;
    //等级背景
    @Bind(R.id.mLevelBg)
    FrameLayout mLevelBg;
    //等级
    @Bind(R.id.mine_level)
    TextView mLevel;
    //等级规则
    @Bind(R.id.mine_level_rules)
    FrameLayout mLevelRules;
    //积分余额
    @Bind(R.id.mine_point_balance)
    TextView mPointBalance;
    //钱包余额
    @Bind(R.id.mine_wallet_balance)
    TextView mWalletBalance;
    @Bind(R.id.mine_modify_sc_go)
    ImageView mModifyScGo;
    //修改（邀请码）
    @Bind(R.id.mine_modify_number_go)
    ImageView mModifyNumberGo;
    //去认证
    @Bind(R.id.mine_verified_go)
    ImageView mVerifiedGo;
    //认证提示文字
    @Bind(R.id.mine_no_verified)
    TextView mNoVerified;
    //隐私政策
    @Bind(R.id.mine_privice_go)
    ImageView mPrivacyGo;
    //反馈
    @Bind(R.id.mine_feedback_go)
    ImageView mFeedBackGo;
    //客服电话+号码
    @Bind(R.id.mine_call_go)
    ImageView mCallGo;
    /**
     * The text shown here doubles as data: the call dialog displays it and the confirm action
     * dials it.
     */
    @Bind(R.id.mine_call)
    TextView mCall;
    //更新版本
    @Bind(R.id.mine_update_go)
    ImageView mUpdateGo;
    /**
     * Filled on every onResume from the application's version name.
     */
    @Bind(R.id.mine_current_version)
    TextView mCurrentVersion;
    /**
     * Pull-to-refresh container; its indicator is ended only in updateRealtimeBalance.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    /**
     * Assigned only in setPresenter; the methods below dereference it without a null check.
     */
    private MineContract.Presenter mPresenter;

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns a plain new instance with no arguments bundle set.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mine;
    }

    /**
     * Used directly for the update check and the download URL, outside the presenter.
     */
    DataRepository mDataRepository;
    /**
     * Holds the in-flight update requests so onDestroy can cancel them. It must exist before
     * updateVersion or getVersionUrl add to it.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    protected void initializeData() {
        super.initializeData();
        // Paired with unregister in onDestroy; the @Subscribe methods below receive nothing until
        // this line has run.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here; mPresenter is set only when setPresenter is
        // called.
        new MinePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Fills the profile text once views are bound; balances and level are left to onResume.
        updateView();
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.realtimeBalance();
                mPresenter.getMyLever();
            }

        });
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
        // A null message is dropped instead of shown; an empty one is still passed to the toast.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        if (error != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefixes the application's version name with the label and a V, refreshed on each
        // resume.
        mCurrentVersion.setText("当前版本：V" + MyApplication.getInstance().getVersionName());
        // Resume reloads balances and level every time, including on return from any screen opened
        // below. Changes made there show up without a manual pull.
        mPresenter.realtimeBalance();
        mPresenter.getMyLever();
    }

    @Override
    public void updateRealtimeBalance(RealtimeBalanceResult result) {
        // refreshComplete runs for every balance result, whether the request came from
        // pull-to-refresh, onResume or the menu event. The null check skips it when the field is
        // not bound.
        if (jdly_pull_up != null)
            jdly_pull_up.refreshComplete();
        // Null balances display as empty text rather than the word null; other values are shown as
        // the server's strings without formatting.
        mPointBalance.setText(result.getPointbalance() == null ? "" : result.getPointbalance());
        mWalletBalance.setText(result.getWalletbalance() == null ? "" : result.getWalletbalance());
    }

    @Override
    public void updateMyLever(String level) {
        // A non-empty level shows the badge with its text. Otherwise the badge is set INVISIBLE,
        // which keeps its layout space so neighbouring views don't shift, and the text is cleared.
        if (StringUtils.isNotEmpty(level)) {
            mLevelBg.setVisibility(View.VISIBLE);
            mLevel.setText(level);
        } else {
            mLevelBg.setVisibility(View.INVISIBLE);
            mLevel.setText("");
        }
    }

    /**
     * Refreshes the profile section from the presenter. The verification text always updates,
     * while name, invite code and avatar update only when a user object exists and otherwise keep
     * their previous content.
     */
    public void updateView() {
        if (mPresenter.isRealName()) {
            mNoVerified.setText(getString(R.string.already_real_name));
        } else {
            mNoVerified.setText(getString(R.string.no_real_name));
        }
        if (mPresenter.getUser() != null) {
            mName.setText(mPresenter.getUser().getUsername() == null ? "" : mPresenter.getUser().getUsername());
            // An invite code ABC123 shows as ID：ABC123; a null code leaves the field empty rather
            // than showing the bare prefix.
            inviteCode.setText(mPresenter.getUser().getInvitecode() == null ? "" : "ID：" + mPresenter.getUser().getInvitecode());
            // Placeholder and error both use the default avatar, so a missing or failing head path
            // still shows an image.
            Glide.with(this).load(mPresenter.getUser().getHeadpath()).apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar)).into(mBigAvatar);
        }
    }

    @Override
    @OnClick({R.id.mine_big_avatar, R.id.mine_name, R.id.mine_number
            , R.id.layout_id_card, R.id.layout_authentication, R.id.layout_modify_binding_phone, R.id.layout_change_pwd, R.id.layout_change_withdrawal_pwd, R.id.layout_discount_coupon, R.id.fl_sz
            , R.id.mine_level_rules, R.id.layout_my_honor, R.id.layout_my_earning, R.id.mine_order_layout, R.id.layout_safety_exit, R.id.layout_we_chart_kf, R.id.mine_address_layout, R.id.mine_bill_layout, R.id.layout_privacy_policy,
            R.id.layout_mine_feedback_go, R.id.layout_mine_call, R.id.ll_update_version, R.id.mine_team_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_team_layout:
                IntentStart.getInstance().startActivity(getActivity(), TeamOrderActivity.class);
                break;
            // Four ids fall through to the same profile screen.
            case R.id.fl_sz:
            case R.id.mine_big_avatar:
            case R.id.mine_name:
            case R.id.mine_number:
                IntentStart.getInstance().startActivity(getActivity(), PersonInfoActivity.class);
                break;
            case R.id.layout_id_card:
                // The FromBuLu extra set to true is the only difference from goAuthentication,
                // which starts the same activity without it.
                Intent intent = new Intent(getActivity(), VerifiedActivity.class);
                intent.putExtra("FromBuLu", true);
                IntentStart.getInstance().startActivity(getActivity(), intent);
                break;
            case R.id.layout_my_honor:
                IntentStart.getInstance().startActivity(getActivity(), MyHonorActivity.class);
                break;
            case R.id.layout_my_earning:
                IntentStart.getInstance().startActivity(getActivity(), MyEarningsActivity.class);
                break;
            case R.id.layout_discount_coupon:
                IntentStart.getInstance().startCouponActivity(getActivity(),false);
                break;
            case R.id.layout_authentication:
                // Verification opens only while the user is not yet real-name verified; for a
                // verified user the tap does nothing.
                if (!mPresenter.isRealName()) {
                    goAuthentication();
                }
                break;
            case R.id.layout_modify_binding_phone:
                IntentStart.getInstance().startActivity(getActivity(), ChangePhoneActivity.class);
                break;
            case R.id.layout_change_pwd:
                IntentStart.getInstance().startActivity(getActivity(), ChangePwdActivity.class);
                break;
            case R.id.layout_change_withdrawal_pwd:
                IntentStart.getInstance().startActivity(getActivity(), ChangeWithdrawalActivity.class);
                break;
            case R.id.mine_level_rules:
                // Opens the level rules page in the app's web view.
                IntentStart.getInstance().startWebViewActivity(getActivity(),
                        "https://app.example/app/webapp/WEB-INF/views/modules/h5/grade_rules.html");
                break;
            case R.id.mine_order_layout:
                // 我的订单
                IntentStart.getInstance().startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.mine_bill_layout:
                // 我的账单
                IntentStart.getInstance().startActivity(getActivity(), MyBillActivity.class);
                break;
            case R.id.mine_address_layout:
                // 收货地址
                IntentStart.getInstance().startActivity(getActivity(), ShippingAddressActivity.class);
                break;
            case R.id.layout_safety_exit:
                // Logout runs only from the dialog's confirm callback; dismissing the dialog does
                // nothing.
                MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip), getString(R.string.logout_msg),
                        new MyDialogUtils.TipConfirmListener() {
                            @Override
                            public void confirm() {
                                exitLogin();
                            }
                        });
                break;
            case R.id.layout_we_chart_kf:
                new WXShare(getActivity()).startCustomerService();
                break;
            case R.id.layout_privacy_policy://隐私政策
                IntentStart.getInstance().startWebViewActivity(getActivity(), "https://www.buick.com.cn/privacy.html");
                break;
            case R.id.layout_mine_feedback_go://意见反馈
                IntentStart.getInstance().startActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.layout_mine_call://拨打客服
                // The dialog opens only when FastClickUtil.isFastClick returns true; otherwise the
                // tap is ignored.
                if (FastClickUtil.isFastClick()) {
                    MyDialogUtils.showTipDialog(getActivity(), getString(R.string.is_confirm_call_phone), mCall.getText().toString(), new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            // The number is read again at confirm time, so what gets dialed is
                            // whatever mCall shows when the user confirms.
                            IntentStart.getInstance().startCallPhone(getActivity(), mCall.getText().toString());
                        }
                    });
                }
                break;
            case R.id.ll_update_version://更新版本
                // Starts a network check instead of opening a screen.
                updateVersion();
                break;
            default:
                break;

        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // The steps run in this order: close the activities the application tracks, let the
        // presenter run its exit, reset the push alias, open login, then finish the host activity.
        // This also runs from the password-change event, and finish is called on getActivity, so
        // the fragment must still be attached then.
        MyApplication.getInstance().removeALLActivity();
        mPresenter.safetyExit();
        removeJPush();
        IntentStart.getInstance().startLoginActivity();
        getActivity().finish();
    }

    /**
     * 移除别名
     */
    private void removeJPush() {
        // Sets the JPush alias to a fixed string. The sequence argument is a random int taken from
        // a UUID's hashCode, so each call uses an arbitrary sequence value.
        JPushInterface.setAlias(MyApplication.getInstance(), UUID.randomUUID().hashCode(),"111");
    }

    //去认证
    private void goAuthentication() {
        // Starts verification without extras, unlike the layout_id_card path.
        IntentStart.getInstance().startActivity(getActivity(), VerifiedActivity.class);
    }

    /**
     * Every subscriber here runs on the main thread, since each one updates views or starts
     * activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCertificationSuccess(EventCertificationSuccess event) {
        if (event != null && event.isSuccess()) {
            // Only a successful certification reruns updateView.
            updateView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadUserHead(EventUploadUserHead event) {
        // The avatar is reloaded from the presenter's current user, so that user must already
        // carry the new head path when this event arrives.
        if (event != null && event.isUploadHead()) {
            if (mPresenter.getUser() != null) {
                Glide.with(this).load(mPresenter.getUser().getHeadpath()).apply(new RequestOptions().placeholder(R.mipmap.mine_big_avatar).error(R.mipmap.mine_big_avatar)).into(mBigAvatar);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangePwdSuccess(EventChangePwdSuccess event) {
        // A changed password forces the same logout as the exit dialog, without asking.
        if (event != null && event.isChange()) {
            exitLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMenuClick event) {
        // Both null checks come before equals, which would throw on a null menu type.
        if (event == null)
            return;
        if (event.getMenuType() == null)
            return;
        // Only the mine menu triggers a reload; other menu types are ignored.
        if (event.getMenuType().equals(Constant.MenuType.mine)) {
            mPresenter.realtimeBalance();
            mPresenter.getMyLever();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(RefreshToMain refreshToMain) {
        if (refreshToMain != null && refreshToMain.isRefresh()) {
            // A refresh request only reruns updateView; balances and level are not reloaded.
            updateView();
        }
    }

    /*******************************************
     * 版本更新
     */
    private void updateVersion() {
        // Sends the current version name. ServerResponseFunc maps the reply to a
        // CheckUpdateResult, and HttpResponseFunc takes over the error path, so failures reach
        // onError as an ApiException.
        Subscription subscription = mDataRepository.checkUpdates(MyApplication.getInstance().getVersionName())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckUpdateResult>() {
                    @Override
                    public void onNext(CheckUpdateResult bean) {
                        super.onNext(bean);
                        // Both flags are compared with the string 1, so any other value, including
                        // null, means no dialog. A new version that isn't forced gets the
                        // dismissible dialog in the else branch.
                        if (bean != null && "1".equals(bean.getIsNewVersion())) {
                            if ("1".equals(bean.getIsStrongUpdate())) {
                                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.only_msg_dialog, null);
                                TextView txt_msg = contentView.findViewById(R.id.txt_msg);
                                TextView txt_confirm = contentView.findViewById(R.id.txt_confirm);
                                txt_msg.setText(bean.getAppVersionDesc());
                                txt_confirm.setText("立即更新");
                                ViewGroup parent = (ViewGroup) contentView.getParent();
                                if (parent != null) {
                                    parent.removeAllViews();
                                }
                                final Dialog menuDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
                                menuDialog.setContentView(contentView);
                                Window dialogWindow = menuDialog.getWindow();
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                int widths = DensityUtil.getScreenW(getActivity());
                                // Integer arithmetic with the multiplication first: a screen 1080
                                // px wide and 1920 px high gives 1080*4/5 = 864 and 1920*1/3 =
                                // 640.
                                p.width = widths * 4 / 5; // 宽度
                                p.height = DensityUtil.getScreenH(getActivity()) * 1 / 3; // 高度
                                dialogWindow.setGravity(Gravity.CENTER);
                                dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
                                // For a forced update, outside taps don't close the dialog and the
                                // key listener eats the back key, so the confirm button is the
                                // only action left.
                                menuDialog.setCanceledOnTouchOutside(false);
                                menuDialog.show();
                                menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Consumes the first back key event (repeat count 0);
                                        // repeated events return false and go to default handling.
                                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                txt_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The button only changes its label and asks for the
                                        // download URL; the dialog stays open.
                                        txt_confirm.setText("更新安装中...");
                                        getVersionUrl();
                                    }
                                });
                            } else {
                                // Optional update: a dismissible dialog with give-up and update
                                // buttons, whose title is set to empty text.
                                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.tip_confirm_dialog, null);
                                TextView txt_title = contentView.findViewById(R.id.txt_title);
                                TextView txt_msg = contentView.findViewById(R.id.txt_msg);
                                final TextView txt_left = contentView.findViewById(R.id.txt_left);
                                final TextView txt_right = contentView.findViewById(R.id.txt_right);
                                txt_title.setText("");
                                txt_msg.setText(bean.getAppVersionDesc());
                                txt_left.setText("暂时放弃");
                                txt_right.setText("去更新");
                                ViewGroup parent = (ViewGroup) contentView.getParent();
                                if (parent != null) {
                                    parent.removeAllViews();
                                }
                                final Dialog menuDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
                                menuDialog.setContentView(contentView);
                                Window dialogWindow = menuDialog.getWindow();
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                int widths = DensityUtil.getScreenW(getActivity());
                                p.width = widths * 4 / 5; // 宽度
                                p.height = DensityUtil.getScreenH(getActivity()) * 1 / 3; // 高度
                                dialogWindow.setGravity(Gravity.CENTER);
                                dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
                                // Unlike the forced dialog, an outside tap closes this one, and no
                                // key listener intercepts back.
                                menuDialog.setCanceledOnTouchOutside(true);
                                menuDialog.show();
                                txt_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The left button just closes the dialog. Nothing records
                                        // the decline, so the next tap on the update row checks
                                        // and asks again.
                                        if (menuDialog != null && menuDialog.isShowing())
                                            menuDialog.dismiss();
                                    }
                                });
                                txt_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The right button keeps the dialog open while the
                                        // download URL is fetched.
                                        txt_right.setText("更新安装中...");
                                        getVersionUrl();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Shows the ApiException's message as a toast after the base handling.
                        ToastShowUtils.showToastMsg(getActivity(), ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取下载地址
    private void getVersionUrl() {
        // Both arguments are fixed, and the reply and errors are handled the same way as in
        // updateVersion.
        Subscription subscription = mDataRepository.getVersionUrl("ANDRIOD_DOWLOAD", "10")
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<VersionBean>() {
                    @Override
                    public void onNext(VersionBean bean) {
                        super.onNext(bean);
                        // An empty list does nothing. Only the first entry is used, and its config
                        // value becomes the APK URL.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            VersionBean.DataBean dataBean = bean.getData().get(0);
                            if (dataBean != null) {
                                Intent intent = new Intent(getActivity(), UpdateService.class);
                                // The URL goes to UpdateService under the APKURL key.
                                intent.putExtra("APKURL", dataBean.getConfigValue());
                                getActivity().startService(intent);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ToastShowUtils.showToastMsg(getActivity(), ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        // Unregistering ends event delivery. clear unsubscribes pending requests so their
        // callbacks no longer reach this fragment, and it leaves the set itself usable.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSubscriptions.clear();
    }

}
