/*
 * Shows a paged notice list filtered by read status, with pull-to-refresh, load-more, and a tap to
 * open a notice's details. Every load goes through getNoticeList, which sets page and asks the
 * repository for 15 items with the current status. A refresh replaces mNoticeList while a
 * load-more appends to it, and the adapter is notified afterwards. The radio group, the pull-down
 * handler and onResume reload from page 1, while the adapter's load-more callback asks for the
 * next page.
 */
package com.velvolor.possummary.module.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.NoticeListData;
import com.velvolor.possummary.model.NoticeResult;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.MyLinearLayoutManager;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 公告列表
 */
public class NoticeListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    @Bind(R.id.recycle_view_notice)
    RecyclerView recycle_view_notice;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    NoticeListAdapter mNoticeListAdapter;
    /**
     * The page number is 1-based. Refresh, a tab change and onResume reset it to 1; load more
     * increments it, and a failed load more takes that back.
     */
    private int page = 1;//分页

    /**
     * Sent with every request. Only the radio group listener sets it, so until a button is checked
     * it keeps its default of 0, the all filter.
     */
    private int status;//0：全部  1：已读   2：未读

    /**
     * Passed to the adapter at construction and indexed by position on item clicks, so its order
     * must match the rows shown.
     */
    List<NoticeListData> mNoticeList = new ArrayList<>();


    public static NoticeListFragment getInstance() {
        return new NoticeListFragment();
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        mNoticeListAdapter = new NoticeListAdapter(getActivity(), mNoticeList);
        recycle_view_notice.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_notice.setAdapter(mNoticeListAdapter);
        // The detail fragment closes itself when its intent has no NOTICE_ID extra, so the id
        // chosen here must reach that extra.
        mNoticeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //详情Fragment
                IntentStart.getInstance().startNoticeDetailActivity(getActivity(), mNoticeList.get(i).getId());
            }
        });

        //顶部选项
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three buttons leaves status unchanged. Any change refetches
                // page 1 with the resulting filter.
                switch (checkedId) {
                    case R.id.rb_all:
                        status = 0;
                        break;
                    case R.id.rb_read:
                        status = 1;
                        break;
                    case R.id.rb_unread:
                        status = 2;
                        break;
                }
                getNoticeList(false);
            }
        });


        mNoticeListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);//SlideInRight
        /**
         * 设置加载更多监听
         */
        mNoticeListAdapter.setOnLoadMoreListener(NoticeListFragment.this, recycle_view_notice);
        /**
         * 设置启用自动加载更多
         */
        mNoticeListAdapter.setEnableLoadMore(true);

        // Checking the all button runs the listener above, which sets status to 0 and starts a
        // page-1 load when the checked state actually changes.
        rb_all.setChecked(true);

        recycle_view_notice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is allowed only near the top, at a scroll offset of 10 pixels or
                // less. At an offset of 240 it is disabled, so a downward drag scrolls the list
                // instead of starting a refresh.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                getNoticeList(false);
            }
        });

    }

    /**
     * 设置数据
     *
     * @param isLoadMore
     */
    private void getNoticeList(final boolean isLoadMore) {
        // The loading dialog is shown for every load, including pull-to-refresh and load-more.
        showProgressDialog();
        // page changes before the request is built so the new value is sent; for example, a
        // load-more after two loaded pages requests page 3.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        // ServerResponseFunc unwraps the server response, and HttpResponseFunc turns failures into
        // the ApiException handled in onError. The request runs on io and the callbacks on the
        // main thread.
        Subscription subscription = mDataRepository.getNoticeList(page, 15, status)
                .map(new ServerResponseFunc<NoticeResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NoticeResult>() {
                    @Override
                    public void onNext(NoticeResult noticeResult) {
                        super.onNext(noticeResult);
                        hideProgressDialog();

                        if (isLoadMore) {
                            if (noticeResult != null && noticeResult.getNoticelist() != null) {
                                // A short page is taken as the last one. With 15 per page, 7 items
                                // end load-more; exactly 15 leave it open, so the next request may
                                // come back empty.
                                if (noticeResult.getNoticelist().size() < 15) {
                                    mNoticeListAdapter.loadMoreEnd();
                                } else {
                                    mNoticeListAdapter.loadMoreComplete();
                                }
                                mNoticeList.addAll(noticeResult.getNoticelist());
                            } else {
                                // A null result or a null list during load-more is treated as
                                // having no further pages.
                                mNoticeListAdapter.loadMoreEnd();
                            }
                        } else {
                            // A refresh always empties the list first, so a null result shows the
                            // empty image instead of the previous data.
                            mNoticeList.clear();
                            if (noticeResult != null && noticeResult.getNoticelist() != null) {
                                mNoticeList.addAll(noticeResult.getNoticelist());
                            }
                            mNoticeListAdapter.loadMoreComplete();
                        }

                        mNoticeListAdapter.notifyDataSetChanged();
                        // The null check covers a callback that runs after the view fields have
                        // been cleared.
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                        // The empty image follows the adapter's data after the update: a filter
                        // with no matches shows it, and any item hides it.
                        if (mNoticeListAdapter.getData() != null && mNoticeListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                        if (jdly_pull_up != null) {
                            jdly_pull_up.refreshComplete();
                        }
                        // A failed refresh leaves page at 1 and the existing list on screen.
                        if (isLoadMore) {
                            // For example, a failed request for page 3 sets page back to 2, so the
                            // next load-more asks for page 3 again.
                            page--;
                            mNoticeListAdapter.loadMoreFail();
                        }
                    }
                });

        mSubscriptions.add(subscription);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filter each time the fragment resumes, for example on
        // returning from a notice's details.
        getNoticeList(false);
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes pending requests so their callbacks do not update views after this
        // view is destroyed.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    /**
     * 隐藏加载框
     */
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * 显示信息
     *
     * @param message
     */
    public void showMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    /**
     * 显示错误信息
     *
     * @param message
     */
    public void showErrorMessage(String message) {
        if (null != message) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list is scrolled to its end while load-more is enabled;
        // it fetches the next page and appends it.
        getNoticeList(true);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_notice;
    }


}
