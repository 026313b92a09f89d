/*
 * Shows the article list for one college category and opens an article when it is tapped.
 * getInstance stores the category bean in the arguments, and initializeData reads it back, sizes
 * and loads the poster, and sends the first request. initializeViews sets the title, the
 * pull-to-refresh handler and the adapter. The request callbacks and the adapter share
 * mArticleList, which is refilled in place. Every subscription is collected so that onDestroyView
 * can clear it. The title is set only if initializeData has already filled mSmallIconBean when
 * initializeViews runs.
 */
package com.velvolor.possummary.module.college;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncC;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CollegeContentBean;
import com.velvolor.possummary.model.CollegeSmallIconBean;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.DensityUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * desc   : 创业学堂->创业学业 具体详情内容页面
 */

public class CollegeArticleFragment extends BaseFragment {
    /**************************************************************************************
     *                                 View                                               *
     **************************************************************************************/
    @Bind(R.id.image_poster)
    ImageView mImagePoster;//海报
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;//刷新控件
    @Bind(R.id.recycler_list)
    RecyclerView mRecyclerList;//内容容器

    @Bind(R.id.iv_no_data)
    View img_no_data;//暂无数据背景图

    /**************************************************************************************
     *                                  Constance                                          *
     **************************************************************************************/
    public static final String KEY = "CollegeSmallIconBeanKey";
    /**************************************************************************************
     *                                 Var                                               *
     **************************************************************************************/
    private CompositeSubscription mSubscriptions;
    /**
     * This is the category chosen by the caller. When it is null, no poster, title or request is
     * made, and a pull refresh finishes at once.
     */
    private CollegeSmallIconBean mSmallIconBean;
    private DataRepository mDataRepository;
    private ArticleAdapter mArticleAdapter;
    /**
     * The same list object is handed to ArticleAdapter and read by the click listener. It is
     * cleared and refilled rather than replaced, so both always see the current rows.
     */
    List<CollegeContentBean> mArticleList = new ArrayList<CollegeContentBean>();

    /**
     * Puts the bean under KEY in the fragment's arguments, and initializeData reads it back from
     * there.
     */
    public static CollegeArticleFragment getInstance(CollegeSmallIconBean bean) {
        CollegeArticleFragment fragment = new CollegeArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY, bean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        this.mSubscriptions = new CompositeSubscription();

        // 获取父页面传入的数据
        mSmallIconBean = (CollegeSmallIconBean) getArguments().getSerializable(KEY);

        // 获取数据成功,填充海报图片
        if (mSmallIconBean != null) {
            // The height is the screen width times a fixed factor, so the poster keeps one aspect
            // ratio on every screen; a 1080 px wide screen gives (int) 607.43, which is 607 px.
            int imageHeight = (int) (DensityUtil.getScreenW(getActivity()) * 0.5624375624375625);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
            mImagePoster.setLayoutParams(params);
            // Glide is given the application context, so this load follows the application's
            // lifecycle rather than the fragment's.
            Glide.with(MyApplication.getInstance()).load(mSmallIconBean.getImageUrl()).apply(new RequestOptions()).into(mImagePoster);

            // 请求数据
            getCollegeArticleData(mSmallIconBean.getTypeFrom(), mSmallIconBean.getId());
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // 标题
        if (mSmallIconBean != null) {
            mActionBarTitle.setTitle(mSmallIconBean.getTitle());
        }

        // 下拉刷新回调
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a bean there is nothing to request, so the refresh indicator is stopped
                // at once instead of being left spinning.
                if (mSmallIconBean == null) {
                    frame.refreshComplete();
                    return;
                }
                // A pull repeats the same first-page request; its onCompleted or onError ends the
                // refresh.
                getCollegeArticleData(mSmallIconBean.getTypeFrom(), mSmallIconBean.getId());
            }
        });

        // 设置 recycler
        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets mArticleList itself, so rows added in onNext appear after
        // notifyDataSetChanged.
        mArticleAdapter = new ArticleAdapter(mArticleList);
        mRecyclerList.setAdapter(mArticleAdapter);

        // item 点击回调(内容页面就是直接WebView加载url了)
        mArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入WebView页面
                IntentStart.getInstance().startWebViewActivityMayContainHtml(getActivity(),
                        mArticleList.get(position).getVideoUrl(),
                        mArticleList.get(position).getContent(),
                        mArticleList.get(position).getTitle());
            }
        });
    }


    /**************************************************************************************
     *                                  Retrofit                                            *
     **************************************************************************************/
    /**
     * 请求创业学业列表
     *
     * @param typeFrom
     * @param id
     */
    private void getCollegeArticleData(int typeFrom, int id) {
        // The loading dialog is shown on every request, including a pull refresh. onCompleted or
        // onError hides it.
        showProgressDialog();
        // Always asks for page 1 with a size of 15. ServerResponseFuncC unwraps the response, and
        // HttpResponseFunc routes failures to onError as an ApiException. Work runs on the io
        // scheduler and results arrive on the main thread.
        Subscription subscription = mDataRepository.getSchoolContentR(typeFrom, id, 1, 15)
                .map(new ServerResponseFuncC<List<CollegeContentBean>>()).onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CollegeContentBean>>() {

                    @Override
                    public void onNext(List<CollegeContentBean> list) {
                        super.onNext(list);
                        // Clearing before adding makes a refresh replace rows rather than append
                        // them. A null or empty result leaves the list empty.
                        mArticleList.clear();
                        if (list != null && list.size() > 0) {
                            mArticleList.addAll(list);
                        }
                        mArticleAdapter.notifyDataSetChanged();

                        // 没有数据的时候显示暂无数据
                        if (mArticleAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the dialog and the refresh indicator are both stopped here,
                        // because onCompleted does not follow onError in RxJava.
                        hideProgressDialog();
                        jdly_pull_up.refreshComplete();
                        showErrorMessage(e.message);
                    }

                    @Override
                    public void onCompleted() {
                        // 隐藏加载框
                        hideProgressDialog();
                        jdly_pull_up.refreshComplete();
                    }
                });
        // Tracked so that onDestroyView can drop the callback before the views it touches are
        // released.
        mSubscriptions.add(subscription);
    }


    /**************************************************************************************
     *                               public Function                                       *
     **************************************************************************************/
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message is ignored instead of being toasted.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    /**
     * Has the same null guard as showMessage but uses the error-styled toast; onError passes the
     * ApiException message here.
     */
    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    /**************************************************************************************
     *                                   Override                                          *
     **************************************************************************************/
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_article;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes pending requests but keeps the composite usable, so a recreated view
        // can add new ones. The null check covers a view destroyed before initializeData ran.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }


    /**************************************************************************************
     *                                    Inner Classes                                    *
     **************************************************************************************/
    /**
     * 列表适配器
     */
    private static class ArticleAdapter extends BaseQuickAdapter<CollegeContentBean, BaseViewHolder> {


        public ArticleAdapter(List<CollegeContentBean> data) {
            super(R.layout.item_college_article, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CollegeContentBean item) {
            // A null or empty title is bound as an empty string.
            helper.setText(R.id.tv_article_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
    }
}
