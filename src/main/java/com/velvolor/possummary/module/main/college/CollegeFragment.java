/*
 * Shows the college screen: a banner carousel, a four-column grid of big icons, and a list of sub
 * items for the selected icon, where each item opens an article screen. prepareInitData starts a
 * presenter chain on first load, on pull-to-refresh and on a college menu-click event. The
 * presenter calls updateBannerVIew, then updateModuleView, which requests the sub list that comes
 * back in updateRecyclerList. mSmallIconList is shared with the sub-list adapter, so it is emptied
 * and refilled in place rather than replaced.
 */
package com.velvolor.possummary.module.main.college;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragmentV4;
import com.velvolor.possummary.base.Constant;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.CollegeBannerBean;
import com.velvolor.possummary.model.CollegeBigIconBean;
import com.velvolor.possummary.model.CollegeSmallIconBean;
import com.velvolor.possummary.model.event.EventMenuClick;
import com.velvolor.possummary.module.college.CollegeArticleActivity;
import com.velvolor.possummary.module.main.adapter.CollegeModuleAdapter;
import com.velvolor.possummary.utils.GlideUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.image.CustomGlideImageLoader;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.superluo.textbannerlibrary.utils.DisplayUtils;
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

public class CollegeFragment extends BaseFragmentV4 implements CollegeContract.View {

    @Bind(R.id.jdly_pull_up) JdRefreshLayout jdly_pull_up;
    @Bind(R.id.banner) Banner mBanner;
    @Bind(R.id.recy_view_module) RecyclerView mRecyclerModule;
    @Bind(R.id.recy_sub_list) RecyclerView mRecyclerSub;
    @Bind(R.id.iv_no_data) View img_no_data;

    /**
     * The same list object is given to SublistAdapter and read by position on item clicks, so it
     * must never be reassigned.
     */
    List<CollegeSmallIconBean> mSmallIconList = new ArrayList<>();

    private SublistAdapter mSublistAdapter;
    /**
     * Replaced by a new adapter each time updateModuleView receives a non-empty list.
     */
    private CollegeModuleAdapter mModuleAdapter;
    /**
     * Filled by setPresenter, which CollegePresenter's constructor calls.
     */
    private CollegeContract.Presenter mPresenter;
    /**
     * Index of the selected big icon. It starts at 0, so the first icon's sub list loads first,
     * and it is kept across reloads unless the new list is too short for it, which resets it to 0.
     */
    private int mCurrPosition;

    public static CollegeFragment getInstance() {
        return new CollegeFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // Registered here and unregistered in onDestroy, so menu-click events reach
        // onEventMainThread while the fragment lives.
        EventBus.getDefault().register(this);
        // The constructor calls setPresenter(this), which fills mPresenter, so the new object need
        // not be stored; this must run before the next line or mPresenter would still be null.
        new CollegePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.prepareInitData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Pull-to-refresh reruns the whole load chain; updateBannerVIew calls refreshComplete to
        // end the indicator.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData();
            }
        });

        mRecyclerSub.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes mSmallIconList itself, so updateRecyclerList only has to change that
        // list and notify.
        mSublistAdapter = new SublistAdapter(mSmallIconList);
        mRecyclerSub.setAdapter(mSublistAdapter);
        mSublistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CollegeArticleActivity.class);
                // The tapped sub item is sent to the article screen under the key INTENT_DATA.
                intent.putExtra("INTENT_DATA", mSmallIconList.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 通知自己刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onEventMainThread(EventMenuClick event) {
        // A null event or a null menu type is ignored; only the college menu type triggers a
        // reload.
        if (event == null) {
            return;
        }
        if (event.getMenuType() == null) {
            return;
        }
        if (event.getMenuType().equals(Constant.MenuType.college)) {
            mPresenter.prepareInitData();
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
    public void showMessage(String message) {
        // Null messages are dropped, so no empty toast is shown.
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
    public void updateBannerVIew(final List<CollegeBannerBean> bannerList) {
        // Ends the pull-to-refresh indicator before the early return, so an empty banner result
        // still stops it.
        if (jdly_pull_up != null) {
            jdly_pull_up.refreshComplete();
        }
        // With no banners the carousel is hidden and none of the setup below runs.
        if (bannerList == null || bannerList.size() == 0) {
            if (mBanner != null) {
                mBanner.setVisibility(View.GONE);
            }
            return;
        }

        mBanner.setVisibility(View.VISIBLE);
        // Height scales with screen width: a 1080-pixel-wide screen gives (int)(1080 ×
        // 0.5624375624375625) = 607 pixels.
        int bannerHeight = (int) (DensityUtil.getScreenW(getActivity()) * 0.5624375624375625);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight);
        mBanner.setLayoutParams(bannerParams);
        //设置banner样式
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        //设置是否自动轮播（不设置则默认自动）
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置图片加载器
        mBanner.setImageLoader(new CustomGlideImageLoader());
        //设置轮播动画
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        // Only the image URLs go to the banner; a click maps its position back to bannerList to
        // read the link and status.
        List<String> imgList = new ArrayList<>();
        if (mBanner != null) {
            for (CollegeBannerBean bannerBean : bannerList) {
                imgList.add(bannerBean.getImageUrl());
            }
        }
        mBanner.setImages(imgList);
        mBanner.setOnBannerListener(
                // 轮播图的点击事件，position是多少就是第几个数据
                new OnBannerListener() {
                    @Override public void OnBannerClick(int position) {
                        // A click opens the banner's link in the web view only when its enable
                        // status is the string "1"; any other status does nothing.
                        if (bannerList.get(position) != null && "1".equals(bannerList.get(position).getEnableStatus())) {
                            IntentStart.getInstance().startWebViewActivity(getActivity(), bannerList.get(position).getImageHref());
                        }
                    }
                });

        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void updateModuleView(final List<CollegeBigIconBean> bigIconBeanList) {
        // A null or empty list leaves the previous grid and sub list in place and requests no sub
        // list.
        if (bigIconBeanList == null || bigIconBeanList.size() == 0) {
            return;
        }
        mModuleAdapter = new CollegeModuleAdapter(getActivity(), bigIconBeanList);
        // Four icons per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerModule.setLayoutManager(gridLayoutManager);
        mRecyclerModule.setAdapter(mModuleAdapter);
        mModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembering the tapped position lets a later reload select the same icon again.
                mCurrPosition = position;
                mPresenter.getSubList(bigIconBeanList.get(mCurrPosition).getId());
            }
        });
        if (mCurrPosition >= bigIconBeanList.size()) {
            mCurrPosition = 0;
        }
        // Loads the sub items of the remembered icon, which is position 0 on the first load or
        // when the new list is too short for the remembered one.
        mPresenter.getSubList(bigIconBeanList.get(mCurrPosition).getId());
    }

    @Override
    public void updateRecyclerList(List<CollegeSmallIconBean> list) {
        // Emptied and refilled in place because the adapter holds this same list; a null or empty
        // result leaves it empty.
        mSmallIconList.clear();
        if (list != null && list.size() > 0) {
            mSmallIconList.addAll(list);
        }
        mSublistAdapter.notifyDataSetChanged();
        // The no-data image shows exactly when the adapter has no rows after the refresh.
        if (mSublistAdapter.getData().size() > 0) {
            img_no_data.setVisibility(View.GONE);
        } else {
            img_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(CollegeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing the presenter's requests stop events and network results from
        // reaching a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    /**
     * Row adapter for sub items; it displays the list passed to it, so changes to that list appear
     * after notifyDataSetChanged.
     */
    private static class SublistAdapter extends BaseQuickAdapter<CollegeSmallIconBean, BaseViewHolder> {

        public SublistAdapter(List<CollegeSmallIconBean> bigIconBeanList) {
            super(R.layout.item_collage_sub_list, bigIconBeanList);
        }

        @Override
        protected void convert(BaseViewHolder holder, CollegeSmallIconBean bean) {
            // Only the first row hides its divider, so dividers fall between rows; both branches
            // are needed because row views are recycled.
            if (holder.getAdapterPosition() == 0) {
                holder.itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
            } else {
                holder.itemView.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            }
            // The 2 dp value is converted to pixels for the device's density before being passed
            // on.
            GlideUtils.loadRoundImage(holder.itemView.getContext(),
                    bean.getImageUrl(),
                    0,
                    DisplayUtils.dip2px(holder.itemView.getContext(), 2),
                    (ImageView) holder.getView(R.id.iv_poster));
            holder.setText(R.id.tv_title_name, bean.getTitle());
            holder.setText(R.id.tv_introduce, bean.getIntroduce());
            holder.setText(R.id.tv_modify_time, bean.getModifyTime());
        }
    }
}
