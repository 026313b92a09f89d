/*
 * Runs the main screen: a pager of four fragment pages switched by a bottom tab bar, plus update,
 * advertisement and push-alias setup. initializeViewData gets the shared repository and
 * subscription set, then starts the update check and the home ad request. initializeViews builds
 * the pages, tabs and listeners. A tab tap changes page only when the repository holds a user, and
 * then posts an EventMenuClick for that tab. Each request runs on the io scheduler, calls back on
 * the main thread and is added to mSubscriptions, which onDestroy unsubscribes along with the
 * EventBus and receiver registrations.
 */
package com.velvolor.possummary.module.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CheckUpdateResult;
import com.velvolor.possummary.model.HomeAdResult;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.VersionBean;
import com.velvolor.possummary.model.event.EventGoToMainTeam;
import com.velvolor.possummary.model.event.EventMenuClick;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.module.main.college.CollegeFragment;
import com.velvolor.possummary.module.main.data.DataFragment;
import com.velvolor.possummary.module.main.home.HomePageFragment;
import com.velvolor.possummary.module.main.mine.MineFragment;
import com.velvolor.possummary.module.main.team.TeamFragment;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.update.UpdateService;
import com.velvolor.possummary.utils.JPushUtils;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.BottomTabView;
import com.velvolor.possummary.view.MyViewPager;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseActivity {

    /**
     * Taken from the application's repository component in initializeViewData. It supplies the
     * current user and every request made here, so it must be set before updateVersion or
     * getHomeAdDialog runs.
     */
    DataRepository mDataRepository;

    @Bind(R.id.viewPager)
    MyViewPager pageView;
    @Bind(R.id.bottomTabView)
    BottomTabView bottomTabView;

    /**
     * Like fragments and tabItemViews, it is created in initializeViewData and read in
     * initializeViews, so initializeViewData must have run first.
     */
    private PermissionsChecker mPermissionsChecker;
    /**
     * onActivityResult matches this code so the screen can finish when PermissionsActivity reports
     * a denial.
     */
    static final int REQUEST_CODE = 1001;
    /**
     * Storage read, storage write and camera are requested together on Android 6.0 and later
     * whenever the checker reports them lacking.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    // 首页
    HomePageFragment homePageFragment;
    // 团队
    TeamFragment teamFragment;
    // 数据
    DataFragment dataFragment;
    // 商学院
    CollegeFragment collegeFragment;
    // 我的
    MineFragment mineFragment;

    /**
     * Pages come straight from fragments, so page index and list index are the same: 0 home, 1
     * data, 2 college, 3 mine.
     */
    private FragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments;

    /**
     * Tab order must match page order. A tab's position is passed to the pager as a page index and
     * is also used to read back that tab's title.
     */
    private ArrayList<BottomTabView.TabItemView> tabItemViews;

    /**
     * Holds every request subscription so onDestroy can stop delivery of any response still
     * pending.
     */
    private CompositeSubscription mSubscriptions;
    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mPermissionsChecker = new PermissionsChecker(this);
        // Unregistered in onDestroy. The two @Subscribe methods receive events only between these
        // calls.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        tabItemViews = new ArrayList<>();

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // Must exist before the two requests below, because each adds its subscription to it.
        mSubscriptions = new CompositeSubscription();
        updateVersion();
        getHomeAdDialog();
    }

    @Override
    protected void initializeViews() {
        // From API 21 the layout extends under a transparent status bar. LAYOUT_STABLE keeps the
        // insets steady as system bars show and hide.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23. If they are refused, onActivityResult
            // closes this activity.
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
            }
        }

        // Each page is created and appended only while its field is null, so the order of these
        // blocks fixes the page order.
        if (homePageFragment == null) {
            homePageFragment = HomePageFragment.getInstance();
            fragments.add(homePageFragment);
        }
        if (dataFragment == null) {
            dataFragment = DataFragment.getInstance();
            fragments.add(dataFragment);
        }

        if (collegeFragment == null) {
            collegeFragment = CollegeFragment.getInstance();
            fragments.add(collegeFragment);
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.getInstance();
            fragments.add(mineFragment);
        }

        // FragmentPagerAdapter calls getItem only when the manager has no fragment for a position
        // yet. The adapter then hands back the pre-built instance from the list.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // These titles are matched literally in the select listener's switch. A title changed here
        // must be changed there too, or that tab posts no menu type of its own.
        tabItemViews.add(new BottomTabView.TabItemView(this,"首页",R.color.gray,R.color.theme_color,R.mipmap.main_home_unselect,R.mipmap.main_home_selected));
        tabItemViews.add(new BottomTabView.TabItemView(this,"数据",R.color.gray,R.color.theme_color,R.mipmap.main_team_unselect,R.mipmap.main_team_selected));
        tabItemViews.add(new BottomTabView.TabItemView(this,"商学院",R.color.gray,R.color.theme_color,R.mipmap.main_college_unselect,R.mipmap.main_college_selected));
        tabItemViews.add(new BottomTabView.TabItemView(this,"我的",R.color.gray,R.color.theme_color,R.mipmap.main_mine_unselect,R.mipmap.main_mine_selected));

        bottomTabView.setTabItemViews(tabItemViews);

        pageView.setAdapter(adapter);
        // A limit equal to the page count (4) keeps every page alive off screen, so switching tabs
        // does not tear pages down.
        pageView.setOffscreenPageLimit(fragments.size());
        // false switches without the scroll animation. Every tab-driven change here does the same.
        pageView.setCurrentItem(0,false);

        bottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                UserResult userResult = mDataRepository.getUser();
                // With no stored user, any tab but 0 puts the bar back on tab 0 and opens login,
                // and the pager does not move. Example: tapping position 2 while logged out gives
                // updatePosition(0) and the login screen, with page 0 still shown.
                if (userResult == null){
                    if ( position > 0){
                        bottomTabView.updatePosition(0);
                        IntentStart.getInstance().startLoginActivity();
                    }
                }else {
                    // When logged in, the pager follows the tab, then the tab's title picks the
                    // menu type. Example: position 3 shows page 3, reads title 我的 and posts
                    // MenuType.mine.
                    pageView.setCurrentItem(position,false);

                    // Position indexes tabItemViews, which holds one entry per page, so it stays
                    // in range.
                    BottomTabView.TabItemView tabItemView = tabItemViews.get(position);
                    if (tabItemView != null && StringUtils.isNotEmpty(tabItemView.title)){
                        // The 数据 tab maps to MenuType.team. menuType is a field, so a title
                        // matching no case keeps the previous value. The null check below only
                        // stops posting until some title has matched.
                        switch (tabItemView.title){
                            case "首页":
                                menuType = Constant.MenuType.homePage;
                                break;
                            case "数据":
                                menuType = Constant.MenuType.team;
                                break;
                            case "商学院":
                                menuType = Constant.MenuType.college;
                                break;
                            case "我的":
                                menuType = Constant.MenuType.mine;
                                break;
                        }
                        if (menuType != null){
                            postMessage(menuType);
                        }

                    }
                }
            }
        });


        // The push alias is set 5000 ms after setup on the main thread. It is set again whenever
        // registerJPushReceiver fires or a RefreshToMain refresh arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                JPushUtils.getInstance(getApplicationContext()).setJPushAlias();
            }
        }, 5000);

        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(registerJPushReceiver, new IntentFilter("com.jiguang.demo.message"));
    }

    /**
     * Last menu type chosen from a tab title, kept across taps.
     */
    private Constant.MenuType menuType;
    /**
     * Wraps the type in an EventMenuClick and posts it on the default EventBus to any registered
     * subscriber.
     */
    private void  postMessage(Constant.MenuType menuType){
        EventMenuClick menuClick = new EventMenuClick();
        menuClick.setMenuType(menuType);
        EventBus.getDefault().post(menuClick);
    }

    /**
     * For the action registered in initializeViews, logs the rid extra when it is non-empty and
     * resets the push alias in every case.
     */
    private final BroadcastReceiver registerJPushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {

            if (!TextUtils.isEmpty(intent.getStringExtra("rid"))){
                Log.d("", "@@@+++ Register JPush, registerId ==>" + intent.getStringExtra("rid"));
            }
            JPushUtils.getInstance(getApplicationContext()).setJPushAlias();

        }
    };

    /**
     * Runs on the main thread because it touches views. It moves both the tab bar and the pager to
     * position 1, the data page, setting each separately so they stay in step. No login check is
     * made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(EventGoToMainTeam mainTeam){
        if(mainTeam != null && mainTeam.isGoToMainTeam()){
            bottomTabView.updatePosition(1);
            pageView.setCurrentItem(1, false);
        }
    }

    /**
     * Reapplies the push alias only when the event's refresh flag is set. Other events of this
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(RefreshToMain refreshToMain){
        if(refreshToMain != null && refreshToMain.isRefresh()){
            JPushUtils.getInstance(getApplicationContext()).setJPushAlias();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes, in one place, the EventBus registration, the receiver registration and every
        // request kept in mSubscriptions.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(registerJPushReceiver);
        mSubscriptions.unsubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a denial from PermissionsActivity closes the screen. Any other result keeps it
        // open.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    /**
     * 升级
     */
    private void updateVersion() {
        // Sends the installed version name. map and onErrorResumeNext pass replies through
        // ServerResponseFunc and errors through HttpResponseFunc before the subscriber sees them.
        Subscription subscription = mDataRepository.checkUpdates(MyApplication.getInstance().getVersionName())
                .map(new ServerResponseFunc<CheckUpdateResult>())
                .onErrorResumeNext(new HttpResponseFunc<CheckUpdateResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CheckUpdateResult>() {
                    @Override
                    public void onNext(final CheckUpdateResult result) {
                        super.onNext(result);
                        if(result != null){
                            // Nothing is shown unless isNewVersion is the string "1". Then "1" in
                            // isStrongUpdate chooses the forced dialog, and any other value
                            // chooses the optional one.
                            if("1".equals(result.getIsNewVersion())){
                                if("1".equals(result.getIsStrongUpdate())){
                                    View onlyMsgDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.only_msg_dialog, null);
                                    TextView txt_msg = (TextView) onlyMsgDialogView.findViewById(R.id.txt_msg);
                                    final TextView txt_confirm = (TextView) onlyMsgDialogView.findViewById(R.id.txt_confirm);
                                    txt_msg.setText(result.getAppVersionDesc());
                                    txt_confirm.setText("立即更新");
                                    ViewGroup parent = (ViewGroup) onlyMsgDialogView.getParent();
                                    if (parent != null) {
                                        parent.removeAllViews();
                                    }
                                    final Dialog menuDialog = new Dialog(MainActivity.this, R.style.AlertDialogStyle);
                                    menuDialog.setContentView(onlyMsgDialogView);
                                    Window dialogWindow = menuDialog.getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    // The dialog is four fifths of the screen width by one third
                                    // of its height. For example, a width of 1080 gives 864, and a
                                    // height of 1920 gives 640.
                                    lp.width = DensityUtil.getScreenW(MainActivity.this) * 4 / 5;
                                    lp.height = DensityUtil.getScreenH(MainActivity.this) * 1 / 3;
                                    dialogWindow.setGravity(Gravity.CENTER);// 位置
                                    dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
                                    // Outside touches are ignored, Back is consumed below, and the
                                    // only button starts the update, so the forced dialog offers
                                    // no way to dismiss it.
                                    menuDialog.setCanceledOnTouchOutside(false);
                                    menuDialog.show();
                                    menuDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                                        @Override
                                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                            // A first Back press (repeat count 0) is consumed so
                                            // it cannot close the dialog. Other keys get default
                                            // handling.
                                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                                return true;
                                            } else {
                                                return false; // 默认返回 false
                                            }
                                        }
                                    });

                                    txt_confirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The label changes and getVersionUrl starts, but the
                                            // dialog stays on screen.
                                            txt_confirm.setText("更新安装中...");
                                            getVersionUrl();
                                        }
                                    });
                                }else{
                                    View tipConfirmView = LayoutInflater.from(MainActivity.this).inflate(R.layout.tip_confirm_dialog, null);
                                    TextView txt_title = (TextView) tipConfirmView.findViewById(R.id.txt_title);
                                    TextView txt_msg = (TextView) tipConfirmView.findViewById(R.id.txt_msg);
                                    TextView txt_left = (TextView) tipConfirmView.findViewById(R.id.txt_left);
                                    final TextView txt_right = (TextView) tipConfirmView.findViewById(R.id.txt_right);
                                    txt_title.setText("");
                                    txt_msg.setText(result.getAppVersionDesc());
                                    txt_left.setText("暂时放弃");
                                    txt_right.setText("去更新");
                                    ViewGroup parent = (ViewGroup) tipConfirmView.getParent();
                                    if (parent != null) {
                                        parent.removeAllViews();
                                    }
                                    final Dialog menuDialog = new Dialog(MainActivity.this, R.style.AlertDialogStyle);
                                    menuDialog.setContentView(tipConfirmView);
                                    Window dialogWindow = menuDialog.getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    lp.width = DensityUtil.getScreenW(MainActivity.this) * 4 / 5;
                                    lp.height = DensityUtil.getScreenH(MainActivity.this) * 1 / 3;
                                    dialogWindow.setGravity(Gravity.CENTER);// 位置
                                    dialogWindow.setWindowAnimations(R.style.MenuDialogAnimation);
                                    // Unlike the forced dialog, this one closes on an outside
                                    // touch or on the left button.
                                    menuDialog.setCanceledOnTouchOutside(true);
                                    menuDialog.show();

                                    txt_left.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(menuDialog != null && menuDialog.isShowing()){
                                                menuDialog.dismiss();
                                            }
                                        }
                                    });

                                    // As in the forced path, this starts the download without
                                    // dismissing the dialog.
                                    txt_right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            txt_right.setText("更新安装中...");
                                            getVersionUrl();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        ToastShowUtils.showToastMsg(MainActivity.this,e.message);
                    }
                });
        // Kept so onDestroy can unsubscribe it.
        mSubscriptions.add(subscription);
    }


    /**
     * 获取升级URL
     */
    private void getVersionUrl() {
        // Sends the two fixed arguments as they stand. The first entry of the returned data list
        // supplies the APK address.
        Subscription subscription = mDataRepository.getVersionUrl("ANDRIOD_DOWLOAD","10")
                .map(new ServerResponseFunc<VersionBean>())
                .onErrorResumeNext(new HttpResponseFunc<VersionBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<VersionBean>() {
                    @Override
                    public void onNext(VersionBean bean) {
                        super.onNext(bean);
                        // A missing or empty list, or a null first entry, ends here with no
                        // download and no message.
                        if(bean.getData() != null && bean.getData().size() > 0){
                            VersionBean.DataBean dataBean = bean.getData().get(0);
                            if(dataBean != null){
                                Intent intent = new Intent(MainActivity.this,UpdateService.class);
                                // Passed under the APKURL key, which the service must read under
                                // the same name.
                                intent.putExtra("APKURL",dataBean.getConfigValue());
                                startService(intent);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        ToastShowUtils.showToastMsg(MainActivity.this,e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 获取首页广告
     */
    private void getHomeAdDialog() {
        // Only the first banner is used. Its path goes to the ad dialog, and its link is the page
        // opened on confirm.
        Subscription subscription = mDataRepository.getHomeAdPageUrl()
                .map(new ServerResponseFunc<HomeAdResult>())
                .onErrorResumeNext(new HttpResponseFunc<HomeAdResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HomeAdResult>() {
                    @Override
                    public void onNext(final HomeAdResult result) {
                        super.onNext(result);
                        // A missing or empty banner list shows nothing.
                        if(result.getBannerlist() != null && result.getBannerlist().size() > 0){
                            MyDialogUtils.showHomeAdDialog(MainActivity.this, result.getBannerlist().get(0).getPath(), new MyDialogUtils.TipConfirmListener() {
                                @Override
                                public void confirm() {
                                    // result is read again at confirm time, which its final
                                    // declaration allows.
                                    IntentStart.getInstance().startWebViewActivity(MainActivity.this,result.getBannerlist().get(0).getLink());
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors from each of the three requests are shown the same way, as a
                        // toast with the exception's message.
                        super.onError(e);
                        ToastShowUtils.showToastMsg(MainActivity.this,e.message);
                    }
                });
        // Added like the others so onDestroy cancels it.
        mSubscriptions.add(subscription);
    }
}
