/*
 * Shows the home screen: a pull-to-refresh layout with an image banner, four balance and rebate
 * figures, a scrolling notice line and a four-column grid of feature tiles. It is the view side of
 * HomePageContract. A HomePagePresenter built in initializeData registers itself through
 * setPresenter and later pushes data in through updateBannerVIew, updateNotice and
 * updateModuleView. A reload is requested with prepareInitData on setup, on pull-down, on every
 * resume and on two EventBus events. Most tile and button taps first check getUser() and send a
 * logged-out user to the login screen instead.
 */
package com.velvolor.possummary.module.main.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragmentV4;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.IconLinkResult;
import com.velvolor.possummary.model.NoticeListData;
import com.velvolor.possummary.model.NoticeResult;
import com.velvolor.possummary.model.OperationList;
import com.velvolor.possummary.model.OperationListResult;
import com.velvolor.possummary.model.event.EventMenuClick;
import com.velvolor.possummary.model.event.RefreshToMain;
import com.velvolor.possummary.module.card.activate.ActivateCardActivity;
import com.velvolor.possummary.module.certification.CertificationActivity;
import com.velvolor.possummary.module.customer.CustomerEquityActivity;
import com.velvolor.possummary.module.data.DataSumActivity;
import com.velvolor.possummary.module.direct.DirectMerchantActivity;
import com.velvolor.possummary.module.earnings.MyEarningsActivity;
import com.velvolor.possummary.module.earnings.MyTeamActivity;
import com.velvolor.possummary.module.honor.MyHonorActivity;
import com.velvolor.possummary.module.invite.InviteActivity;
import com.velvolor.possummary.module.main.adapter.ModuleAdapter;
import com.velvolor.possummary.module.mall.MallActivity;
import com.velvolor.possummary.module.match.MatchListActivity;
import com.velvolor.possummary.module.material.bind.MaterialBindActivity;
import com.velvolor.possummary.module.material.manage.MaterialManageActivity;
import com.velvolor.possummary.module.message.MessageActivity;
import com.velvolor.possummary.module.particular.ParticularActivity;
import com.velvolor.possummary.module.rank.RankActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.image.GlideImageLoader;
import com.velvolor.possummary.utils.wechart.WXShare;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragmentV4 implements HomePageContract.View{

    /**
     * Bound fields are null before binding and after unbind. updateBannerVIew checks jdly_pull_up
     * and mBanner for null at its start, while the other views are used without a check.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.banner)
    Banner mBanner;

    @Bind(R.id.txt_pointbalance)
    TextView txt_pointbalance;
    @Bind(R.id.txt_walletbalance)
    TextView txt_walletbalance;
    @Bind(R.id.tv_month_rebate)
    TextView tv_month_rebate;
    @Bind(R.id.tv_day_rebate)
    TextView tv_day_rebate;

    @Bind(R.id.txt_notice)
    TextBannerView txt_notice;

    @Bind(R.id.recycler_view_module)
    RecyclerView mRecyclerViewModule;

    /**
     * Replaced by a fresh adapter on each updateModuleView call that carries a list. Null until
     * the first such call.
     */
    ModuleAdapter mModuleAdapter;

    /**
     * Assigned only in setPresenter. Every other method dereferences it without a null check, so
     * it has to be set before data is requested or any tap or event arrives.
     */
    private HomePageContract.Presenter mPresenter;


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home_page;
    }

    /**
     * Creates a new fragment on each call. No arguments bundle is attached.
     */
    public static HomePageFragment getInstance() {
        return new HomePageFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // Balanced by unregister in onDestroy. The two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
        // The presenter is not stored here. mPresenter is filled only through setPresenter, so the
        // next line depends on the presenter's constructor having called it on this view.
        new HomePagePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.prepareInitData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Pulling down asks for a full reload. The spinner is stopped in updateBannerVIew through
        // refreshComplete, not here.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData();
            }
        });

    }

    /**
     * Shows a tip dialog whose confirm button opens CertificationActivity. The cancel button only
     * closes it.
     */
    private void goAuthentication(){
        MyDialogUtils.showTipDialog(getActivity(),
                getString(R.string.tip),
                getString(R.string.authentication_msg),
                getString(R.string.cancel),
                getString(R.string.go_authentication),
                new MyDialogUtils.TipConfirmListener() {
                    @Override
                    public void confirm() {
                        IntentStart.getInstance().startActivity(getActivity(),CertificationActivity.class);
                    }
                });

    }

    @Override
    public void showProgressDialog() {
        // Opens a loading dialog tied to the current activity. hideProgressDialog closes it
        // through the same utility class.
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is dropped without a toast. An empty string is passed on unchanged.
     */
    @Override
    public void showMessage(String message) {
        if (message != null){
            ToastShowUtils.showToastMsg(getActivity(),message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),message);
        }
    }


    @Override
    public void updateBannerVIew(final IconLinkResult bannerDataList) {
        // The refresh spinner is ended before any early return, so an empty banner response still
        // stops it.
        if (jdly_pull_up != null){
            jdly_pull_up.refreshComplete();
        }
        // With no result, no list or an empty list, the banner is hidden and the method returns.
        // The four balance texts, the earlier images and the earlier click handler stay as they
        // were.
        if (bannerDataList == null || bannerDataList.getBannerlist() == null || bannerDataList.getBannerlist().size() == 0){
            if (mBanner != null){
                mBanner.setVisibility(View.GONE);
            }
            return;
        }

        mBanner.setVisibility(View.VISIBLE);
        // A null figure is written as an empty string, which clears any value shown before.
        txt_pointbalance.setText(bannerDataList.getPointbalance() == null ? "" : bannerDataList.getPointbalance());
        txt_walletbalance.setText(bannerDataList.getWalletbalance() == null ? "" : bannerDataList.getWalletbalance());
        tv_month_rebate.setText(bannerDataList.getMonthRebate() == null ? "" : bannerDataList.getMonthRebate());
        tv_day_rebate.setText(bannerDataList.getTodayRebate() == null ? "" : bannerDataList.getTodayRebate());
        // Banner height is 52% of the screen width from DensityUtil.getScreenW, cut to an int. For
        // a width of 1080 that is 1080 * 0.52 = 561.6, so 561.
        int supposeHeigv = (int) (DensityUtil.getScreenW(getActivity()) * 0.52);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, supposeHeigv);
        mBanner.setLayoutParams(params);

        mBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置是否允许自动轮播，默认为true
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);

        // Only each entry's path reaches the banner. An image's position therefore equals its
        // index in getBannerlist(), which the click handler uses to find the link.
        List<String> imgList = new ArrayList<>();
        if (mBanner != null){
            for (IconLinkResult.BannerlistBean bean:bannerDataList.getBannerlist()){
                imgList.add(bean.getPath());
            }
        }
        mBanner.setImages(imgList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The link opens in a web view only when it is non-null and isclick is exactly
                // "1". Writing "1".equals keeps a null isclick from throwing.
                if ((bannerDataList.getBannerlist().get(position).getLink() != null) && "1".equals(bannerDataList.getBannerlist().get(position).getIsclick())){
                    IntentStart.getInstance().startWebViewActivity(getActivity(), bannerDataList.getBannerlist().get(position).getLink());
                }
            }
        });
        mBanner.start();
    }

    @Override
    public void updateNotice(NoticeResult result) {
        // Only non-empty titles are kept, in list order. A null or empty result yields an empty
        // list, which is still handed to setDatas, so the notice view always gets the latest list.
        List<String> list = new ArrayList<>();
        if(result != null && result.getNoticelist()!= null && result.getNoticelist().size() > 0 ){
            for (NoticeListData obj : result.getNoticelist()){
                if(StringUtils.isNotEmpty(obj.getTitle())){
                    list.add(obj.getTitle());
                }
            }
        }
        txt_notice.setDatas(list);
    }


    /**
     * Rebuilds the tile grid from the new list and wires each tile's tap to a web link or to a
     * screen chosen by the tile id.
     */
    @Override
    public void updateModuleView(final OperationListResult operationListResult) {
        // A null result or list returns early and leaves the previous grid in place. An empty list
        // still builds an empty grid.
        if (operationListResult == null || operationListResult.getOperationlist() == null){
            return;
        }
        mModuleAdapter = new ModuleAdapter(getActivity(), operationListResult.getOperationlist());
        // Four tiles per row. A new GridLayoutManager and adapter are set on every call.
        mRecyclerViewModule.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerViewModule.setAdapter(mModuleAdapter);

        mModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is looked up in the list captured by this call, the same list given to
                // the adapter, so the indexes match.
                OperationList operationList = operationListResult.getOperationlist().get(position);
                if (operationList != null && operationList.getId() != null) {
                    //跳转链接选项开关
                    if (operationList.getIshref() == 1 && StringUtils.isNotEmpty(operationList.getLink())) {
                        IntentStart.getInstance().startWebViewActivity(getActivity(), operationList.getLink());
                        return;
                    }
                    // Ids are compared as strings. An id with no case here does nothing. Every
                    // case first sends a user whose getUser() is null to the login screen and
                    // returns.
                    switch (operationList.getId()) {
                        //邀请好友
                        case "11":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(),InviteActivity.class);
                            break;
                        //我的团队
                        case "12":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(),MyTeamActivity.class);
                            break;
                        //商城
                        case "13":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(),MallActivity.class);
                            break;
                        //库存管理
                        case "14":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), MaterialManageActivity.class);
                            break;
                        //直营商家
                        case "17":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(),DirectMerchantActivity.class);
                            break;
                        case "19":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            // Case "19" hands off to WXShare.startMiNiProject instead of opening a
                            // screen in this app.
                            WXShare wxShare = new WXShare(getActivity());
                            wxShare.startMiNiProject();
                            break;
                        case "97":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), DataSumActivity.class);
                            break;
                        case "98":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), RankActivity.class);
                            break;
                        //领取物料
                        case "1319":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), MaterialBindActivity.class);
                            break;
                        //激活设备
                        case "1320":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), ActivateCardActivity.class);
                            break;
                        //积分明细
                        case "1336":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            // Cases "1336" and "1337" open the same ParticularActivity. They
                            // differ only in the Particular_Type extra, which holds a localized
                            // string from resources.
                            Intent intent1 = new Intent(getActivity(), ParticularActivity.class);
                            intent1.putExtra("Particular_Type", getActivity().getString(R.string.str_particular_jf));
                            getActivity().startActivity(intent1);
                            break;
                        //累计分润
                        case "1337":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            Intent intent2 = new Intent(getActivity(), ParticularActivity.class);
                            intent2.putExtra("Particular_Type", getActivity().getString(R.string.str_particular_fr));
                            getActivity().startActivity(intent2);
                            break;
                        //参加比赛
                        case "1339":
                            if (mPresenter.getUser() == null) {
                                IntentStart.getInstance().startLoginActivity();
                                return;
                            }
                            IntentStart.getInstance().startActivity(getActivity(), MatchListActivity.class);
                            break;
                    }
                }
            }
        });



    }

    /**
     * 底部点击
     */
    @OnClick({R.id.txt_more, R.id.layout_home_earnings,R.id.layout_customer_equity,R.id.layout_home_honor})
    @Override
    public void onClick(android.view.View v) {
        // txt_more opens MessageActivity with no login check. The other three views need a
        // non-null getUser() and otherwise go to the login screen.
        switch (v.getId()) {
            //我的收益
            case R.id.layout_home_earnings:
                if (mPresenter.getUser() == null) {
                    IntentStart.getInstance().startLoginActivity();
                    return;
                }
                IntentStart.getInstance().startActivity(getActivity(),MyEarningsActivity.class);
                break;
            case R.id.txt_more:
                IntentStart.getInstance().startActivity(getActivity(), MessageActivity.class);
                break;
            case R.id.layout_customer_equity:
                if (mPresenter.getUser() == null) {
                    IntentStart.getInstance().startLoginActivity();
                    return;
                }
                IntentStart.getInstance().startActivity(getActivity(), CustomerEquityActivity.class);

                break;
            case R.id.layout_home_honor:
                if (mPresenter.getUser() == null) {
                    IntentStart.getInstance().startLoginActivity();
                    return;
                }
                IntentStart.getInstance().startActivity(getActivity(),MyHonorActivity.class);
                break;
        }
    }

    @Override
    public void setPresenter(HomePageContract.Presenter presenter) {
        // Called by the presenter to hand itself over. It must run before initializeData calls
        // prepareInitData.
        this.mPresenter = presenter;
    }

    /**
     * 主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMenuClick eventMenuClick) {
        // A null event or a null menu type is ignored. Only the homePage menu type triggers a
        // reload.
        if (eventMenuClick == null) {
            return;
        }
        if (eventMenuClick.getMenuType() == null) {
            return;
        }
        if (eventMenuClick.getMenuType().equals(Constant.MenuType.homePage)) {
            mPresenter.prepareInitData();
        }
    }

    /**
     * 主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToMainTeam(RefreshToMain refreshToMain) {
        // Reloads only when the event is present and its isRefresh() returns true.
        if (refreshToMain != null && refreshToMain.isRefresh()){
            mPresenter.prepareInitData();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Requests a full reload on every resume. This is in addition to the calls from setup,
        // pull-down and the two events.
        mPresenter.prepareInitData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery first. unsubscribe then lets the presenter release what it
        // subscribed to.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }
}
