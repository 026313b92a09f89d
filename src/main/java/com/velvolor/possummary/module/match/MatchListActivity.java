/*
 * Shows a paged list of matches with pull-to-refresh and load-more. getMatchListData is the one
 * loader: onResume and a pull reload page 1, and the adapter's load-more callback asks for the
 * next page of 15. Each request runs on the IO scheduler and is delivered on the main thread, and
 * its subscription is kept in mSubscriptions so onDestroy can cancel it. Tapping a row opens
 * either the sign-up web page or the match detail screen, depending on the row's status, and the
 * header buttons open the rank, score and team screens.
 */
package com.velvolor.possummary.module.match;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MatchBean;
import com.velvolor.possummary.model.MatchListData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MatchListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycle_view_match)
    RecyclerView recycler_list;
    @Bind(R.id.refresh_pull_up)
    JdRefreshLayout refresh_pull_up;
    @Bind(R.id.iv_no_data)
    ImageView img_no_data;

    private MatchListAdapter mMatchListAdapter;
    /**
     * Shared with the adapter by reference: the loader clears and refills this list rather than
     * replacing it, so the adapter shows the new rows after notifyDataSetChanged.
     */
    List<MatchBean> mMatchList = new ArrayList<>();

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_match_list;
    }

    @Override
    protected void initializeViews() {
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mMatchListAdapter = new MatchListAdapter(this, mMatchList);
        recycler_list.setAdapter(mMatchListAdapter);
        mMatchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "10" rows, which the adapter labels as the sign-up stage, open the
                // sign-up web page with the row's content and id; any other status passes the
                // whole MatchBean as the cycle_data extra to MatchInfoActivity.
                if (mMatchList.get(position).getCycleStatus().equals("10")) {
                    //报名阶段，进入报名页面
                    IntentStart.getInstance().startWebSignUpActivity(MatchListActivity.this, mMatchList.get(position).getContent(), "", mMatchList.get(position).getId());
                } else {
                    startActivity(new Intent(MatchListActivity.this, MatchInfoActivity.class)
                            .putExtra("cycle_data", mMatchList.get(position)));
                }
            }
        });

        //加载更多
        mMatchListAdapter.setOnLoadMoreListener(this, recycler_list);
        // With this on, the adapter calls onLoadMoreRequested as the list nears its end; the
        // loader answers with loadMoreComplete, loadMoreEnd or loadMoreFail to set the footer
        // state.
        mMatchListAdapter.setEnableLoadMore(true);
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the scroll offset is at most 10, that is
                // at or near the top, so a downward drag in mid-list scrolls the list instead of
                // starting a refresh.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset <= 10) {
                    refresh_pull_up.setEnabled(true);
                } else {
                    refresh_pull_up.setEnabled(false);
                }
            }
        });
        //下拉刷新
        refresh_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                //下拉刷新时加载第一页数据
                getMatchListData(false);
            }
        });
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so coming back from a detail or
        // sign-up page reloads page 1 and replaces the list.
        getMatchListData(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still in flight so no callback touches the views after the
        // activity is gone; any subscription added to the composite afterwards is unsubscribed at
        // once.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * One handler for the four header views, wired by the binder: ll_back closes the screen and
     * each other id opens its own screen.
     */
    @OnClick({R.id.ll_back, R.id.tv_rank, R.id.tv_score, R.id.tv_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_rank:
                IntentStart.getInstance().startActivity(this, RankActivity.class);
                break;
            case R.id.tv_score:
                IntentStart.getInstance().startActivity(this, ScoreRecordActivity.class);
                break;
            case R.id.tv_team:
                IntentStart.getInstance().startActivity(this, TeamInfoActivity.class);
                break;
        }
    }

    /**
     * 1-based index of the last page requested. Refresh resets it to 1 and each load-more adds
     * one, which a failed load-more takes back.
     */
    private int page = 1;

    @Override
    public void onLoadMoreRequested() {
        getMatchListData(true);
    }

    /**
     * isLoadMore chooses between appending the next page and replacing the list with page 1; both
     * callbacks read the same flag again.
     */
    private void getMatchListData(boolean isLoadMore) {
        showProgressDialog();
        if (isLoadMore) {
            // page moves before the request is built. For example, a load-more after page 2 asks
            // for page 3, and onError below steps it back to 2 if that request fails.
            page++;
        } else {
            page = 1;
        }
        // The same 15 is the threshold onNext uses to decide whether another page may follow.
        Subscription subscription = mDataRepository.getMatchData(page, 15)
                .map(new ServerResponseFunc<MatchListData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MatchListData>() {
                    @Override
                    public void onNext(MatchListData data) {
                        super.onNext(data);
                        hideProgressDialog();
                        if (isLoadMore) {
                            //加载更多
                            if (data != null) {
                                // A page shorter than 15 is the last one. 12 rows ends load-more,
                                // while exactly 15 keeps it open, so one more request is made and
                                // an empty page then ends it.
                                if (data.getList().size() < 15) {
                                    mMatchListAdapter.loadMoreEnd();
                                } else {
                                    mMatchListAdapter.loadMoreComplete();
                                }
                                mMatchList.addAll(data.getList());
                            } else {
                                mMatchListAdapter.loadMoreEnd();
                            }
                        } else {
                            //刷新第一页
                            mMatchList.clear();
                            if (data != null) {
                                mMatchList.addAll(data.getList());
                            }
                            if (data == null || data.getList().size() < 15) {
                                mMatchListAdapter.loadMoreEnd();
                            } else {
                                mMatchListAdapter.loadMoreComplete();
                            }
                        }
                        mMatchListAdapter.notifyDataSetChanged();
                        // The view fields are null after unbind, so these checks skip UI updates
                        // for a response that arrives then.
                        if (refresh_pull_up != null)
                            refresh_pull_up.refreshComplete();
                        // The unbraced outer if governs the whole if/else below: the empty-state
                        // image changes only while the field is still bound, and it is shown only
                        // when the adapter holds no rows.
                        if (img_no_data != null)
                        if (mMatchListAdapter.getData() != null && mMatchListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                        } else {
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (isLoadMore) {
                            // Undoes the increment so the next load-more asks for the same page
                            // again, and loadMoreFail shows the failed state in the footer; a
                            // failed refresh keeps the old rows.
                            page--;
                            mMatchListAdapter.loadMoreFail();
                        }
                        if (refresh_pull_up != null)
                            refresh_pull_up.refreshComplete();
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 适配器
     */
    private static class MatchListAdapter extends BaseQuickAdapter<MatchBean, BaseViewHolder> {

        public MatchListAdapter(Activity context, List<MatchBean> data) {
            super(R.layout.item_match, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MatchBean bean) {
            holder.setText(R.id.tv_match_name, bean.getCycleName());
            // Statuses "10" and "30" show the creation time; any other status shows the begin and
            // end times joined as begin/end.
            if (bean.getCycleStatus().equals("10") || bean.getCycleStatus().equals("30")) {
                holder.setText(R.id.tv_match_time, "创建时间：" + bean.getCreateTime());
            } else {
                holder.setText(R.id.tv_match_time, "开始/结束时间：" + bean.getCycleBeginTime().concat("/").concat(bean.getCycleEndTime()));
            }
            // Host name and prize pool share one line, separated by two spaces.
            holder.setText(R.id.tv_host, "举办方：" + bean.getCreator().concat("  ") + "奖金池：" + bean.getMoneyHas());
            holder.setText(R.id.tv_num_persons, "人数要求：每小组" + bean.getCycleNum() + "人");

            // Statuses "10" and "20" get their own label and background; every other value, "30"
            // included, falls into the ended branch.
            if (bean.getCycleStatus().equals("10")) {
                //报名
                holder.setText(R.id.tv_match_process, "报名阶段");
                holder.setBackgroundRes(R.id.tv_match_process, R.drawable.bg_round_blue);
            } else if (bean.getCycleStatus().equals("20")) {
                //开始
                holder.setText(R.id.tv_match_process, "赛事开始");
                holder.setBackgroundRes(R.id.tv_match_process, R.drawable.bg_round_green);
            } else {
                holder.setText(R.id.tv_match_process, "赛事结束");
                holder.setBackgroundRes(R.id.tv_match_process, R.drawable.bg_round_red);
            }
        }
    }

    /**
     * Each request shows this shared loading dialog and hides it again in both of its callbacks.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastMsg(this, message);
    }

    /**
     * Null messages are ignored, so an ApiException without a message shows no toast.
     */
    public void showErrorMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastErrorMsg(this, message);
    }
}
