/*
 * Shows the user's total points and a list of points earned per match cycle. initializeViews hands
 * the shared mScoreList to the list adapter, and initializeViewData fetches the repository and
 * creates the subscription container. Each onResume calls getScoreList. getScoreList shows a
 * loading dialog, fetches the record off the main thread, refills mScoreList, and switches between
 * the list and a no-data image. onPause cancels the request and closes the dialog. getScoreList
 * uses mDataRepository, mSubscriptions and the adapter, so those must exist before the first
 * onResume.
 */
package com.velvolor.possummary.module.match;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.ScoreRecordBean;
import com.velvolor.possummary.model.ScoreRecordData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 赛期 积分  历史记录
 */

public class ScoreRecordActivity extends BaseActivity {
    @Bind(R.id.tv_my_score)
    TextView tv_myScore;

    @Bind(R.id.recycle_view_score)
    RecyclerView recycler_list;

    @Bind(R.id.iv_no_data)
    ImageView img_no_data;

    private ScoreListAdapter mScoreListAdapter;
    /**
     * The adapter is built on this same list object, so getScoreList clears and refills it in
     * place and then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    List<ScoreRecordBean> mScoreList = new ArrayList<>();
    private DataRepository mDataRepository;
    /**
     * Holds the in-flight request. onPause empties it with clear(), which keeps the container
     * usable for the next onResume; unsubscribe() would leave it unable to take new requests.
     */
    private CompositeSubscription mSubscriptions;


    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_score_record;
    }

    @Override
    protected void initializeViews() {
        // A LinearLayoutManager with no orientation argument stacks the records vertically.
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        mScoreListAdapter = new ScoreListAdapter(mScoreList);
        recycler_list.setAdapter(mScoreListAdapter);
        mScoreListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // The repository comes from the application-wide component rather than being created per
        // screen.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front. onPause clears the subscription
        // this adds to mSubscriptions.
        getScoreList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the running request; onResume starts a new one.
        mSubscriptions.clear();
        // A request cancelled by clear() never reaches onNext or onError, so the dialog opened in
        // getScoreList has to be closed here or it would stay on screen.
        hideProgressDialog();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: {
                finish();
            }
            break;

        }
    }

    /**
     * 获取 积分记录列表
     */
    private void getScoreList() {
        // The dialog is closed by onNext, by onError, or by onPause if the screen leaves first.
        showProgressDialog();
        // The network call runs on the io scheduler and its results arrive on the main thread,
        // which is what lets the callbacks below change views directly.
        Subscription subscription = mDataRepository.getScoreRecord()
                .map(new ServerResponseFunc<ScoreRecordData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ScoreRecordData>() {
                    @Override
                    public void onNext(ScoreRecordData data) {
                        super.onNext(data);
                        hideProgressDialog();
                        // The list is cleared before the null check, so a null response leaves an
                        // empty list and falls into the no-data branch.
                        mScoreList.clear();
                        if (data != null) {
                            tv_myScore.setText("我的总积分：" + data.getCoin());
                            mScoreList.addAll(data.getList());
                        }
                        mScoreListAdapter.notifyDataSetChanged();
                        // getData is the adapter's list, which is mScoreList. For example, a
                        // response whose list is empty gives size 0, so the total score is hidden
                        // along with the list even though its text was just set.
                        if (mScoreListAdapter.getData().size() > 0) {
                            img_no_data.setVisibility(View.GONE);
                            tv_myScore.setVisibility(View.VISIBLE);
                            recycler_list.setVisibility(View.VISIBLE);
                        } else {//没有数据显示
                            tv_myScore.setVisibility(View.GONE);
                            recycler_list.setVisibility(View.GONE);
                            img_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the list, the total and their visibility keep whatever the
                        // last successful load left.
                        super.onError(e);
                        hideProgressDialog();
                        showErrorMessage(e.message);
                    }
                });
        // Registering the subscription is what lets onPause cancel it.
        mSubscriptions.add(subscription);

    }


    public void showProgressDialog() {
        // The loading text comes from the string resource rather than a literal.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message shows no toast at all.
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }


    /**
     * Static, so the adapter holds no reference to the activity. Each ScoreRecordBean fills one
     * item_score_record row through convert.
     */
    private static class ScoreListAdapter extends BaseQuickAdapter<ScoreRecordBean, BaseViewHolder> {

        public ScoreListAdapter(List<ScoreRecordBean> list) {
            super(R.layout.item_score_record, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScoreRecordBean item) {
            // Each value is shown behind a fixed label for the cycle day, the points, and the
            // remark.
            helper.setText(R.id.tv_match_time, "赛期：" + item.getCycleDay());
            helper.setText(R.id.tv_score, "积分：" + item.getCoin());
            helper.setText(R.id.tv_remark, "备注：" + item.getRemark());
        }
    }


}
