/*
 * Shows two paged lists under a two-tab header: the message list on tab 0 and the user
 * balance-change list on tab 1, each in its own RecyclerView. Tab selection, pull-to-refresh and
 * the adapters' load-more all go through getMessageList or getJFList, chosen by slectedTab, with a
 * flag telling a refresh from a load-more. Both loaders share one page counter and the fragment's
 * CompositeSubscription. A successful response shows its own list and hides the other. The first
 * load in initializeViews relies on mDataRepository and mSubscriptions set in initializeData.
 */
package com.velvolor.possummary.module.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.JiFenResult;
import com.velvolor.possummary.model.MessageList;
import com.velvolor.possummary.model.MessageResult;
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

public class MessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Filled in by MessageFragment$$ViewBinder, which fails if the inflated layout lacks any of
     * these ids.
     */
    @Bind(R.id.xtl_title)
    XTabLayout xtlTitle;
    /**
     * Pull-to-refresh wrapper shared by both lists; refreshComplete is called after every response
     * or failure.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;
    @Bind(R.id.recycle_view_message)
    RecyclerView recycle_view_message;
    @Bind(R.id.recycle_view_jfen)
    RecyclerView recycle_view_jfen;

    /**
     * The adapters wrap mMessageLists and mJiFenList directly, so the loaders change these lists
     * and then call notifyDataSetChanged.
     */
    MessageListAdapter mMessageListAdapter;
    JfenListAdapter mJfenListAdapter;

    /**
     * Page of the latest request on the active tab. Both tabs share it, and a tab switch or a
     * refresh resets it to 1.
     */
    private int page = 1;

    List<MessageList> mMessageLists = new ArrayList<>();
    List<JiFenResult.DataResult> mJiFenList =new ArrayList<>();

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    /**
     * Index of the current tab, 0 or 1; it routes refresh and load-more to the matching loader.
     */
    private int slectedTab=0;

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // The listener is attached after both tabs are added, so adding tab 0 as selected does not
        // call it; the first load is made in initializeViews.
        xtlTitle.addTab(xtlTitle.newTab().setText("分润明细"), 0, true);
        xtlTitle.addTab(xtlTitle.newTab().setText("积分明细"), 1, false);
        xtlTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Switching tabs restarts at page 1 because the counter is shared with the other
                // tab's list.
                page =1;
                slectedTab = tab.getPosition();
                // The new tab's list becomes visible only once its first page arrives; on failure
                // the previous list stays shown.
                if (tab.getPosition() == 0) {
                    getMessageList(false);
                } else {
                    getJFList(false);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();


        mJfenListAdapter = new JfenListAdapter(getActivity(), mJiFenList);
        recycle_view_jfen.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_jfen.setAdapter(mJfenListAdapter);
        mJfenListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Both adapters report load-more to this fragment; onLoadMoreRequested picks the loader by
        // slectedTab, not by which adapter asked.
        mJfenListAdapter.setOnLoadMoreListener(this, recycle_view_jfen);
        mJfenListAdapter.setEnableLoadMore(true);

        mMessageListAdapter = new MessageListAdapter(getActivity(), mMessageLists);
        recycle_view_message.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_message.setAdapter(mMessageListAdapter);
        mMessageListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        mMessageListAdapter.setOnLoadMoreListener(this, recycle_view_message);
        mMessageListAdapter.setEnableLoadMore(true);

        //第一次创建加载
        getMessageList(false);

        RecyclerView.OnScrollListener pullScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only within 10 px of the top of either list.
                // Further down, a downward drag scrolls the list instead of refreshing.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        };
        recycle_view_message.addOnScrollListener(pullScrollListener);
        recycle_view_jfen.addOnScrollListener(pullScrollListener);

        // A pull reloads page 1 of the current tab's list, replacing its rows when the response
        // arrives.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (slectedTab==0){
                    getMessageList(false);
                }else {
                    getJFList(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        // The id check leaves other clicks ignored; ll_back is the only view bound to this
        // handler.
        if (v.getId() == R.id.ll_back) {
            finishActivity();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (slectedTab==0){
            getMessageList(true);
        }else {
            getJFList(true);
        }
    }

    /**
     * Loads one page of 15 messages. A load-more increments page first and steps it back on
     * failure, so a failed page is retried next time. A refresh sets page to 1 and replaces the
     * rows.
     */
    private void getMessageList(final boolean isLoadMore) {
        showProgressDialog();
        if(isLoadMore) page++;
        else page=1;
        Subscription subscription = mDataRepository.getMessageList(page, 15)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MessageResult>() {
                    @Override
                    public void onNext(MessageResult result) {
                        super.onNext(result);
                        hideProgressDialog();
                        recycle_view_message.setVisibility(View.VISIBLE);
                        recycle_view_jfen.setVisibility(View.GONE);
                        if (isLoadMore){
                            if (result!=null && result.getMessagelist()!=null){
                                // Fewer than 15 rows marks the end of the list. For example, 7
                                // rows calls loadMoreEnd and stops further load-more, while a full
                                // 15 leaves it open.
                                if (result.getMessagelist().size() < 15) {
                                    mMessageListAdapter.loadMoreEnd();
                                } else {
                                    mMessageListAdapter.loadMoreComplete();
                                }
                                mMessageLists.addAll(result.getMessagelist());
                            }else {
                                // A load-more with no list in the response is treated as the end.
                                mMessageListAdapter.loadMoreEnd();
                            }
                        }else {
                            // A refresh clears first, so a null result or list leaves the tab
                            // empty and shows the no-data image.
                            mMessageLists.clear();
                            if (result!=null && result.getMessagelist()!=null) {
                                mMessageLists.addAll(result.getMessagelist());
                            }
                            // A refresh always calls loadMoreComplete, whatever the row count,
                            // which lets load-more run again after an earlier loadMoreEnd.
                            mMessageListAdapter.loadMoreComplete();
                        }
                        // notifyDataSetChanged is what shows rows added to or cleared from the
                        // wrapped list.
                        mMessageListAdapter.notifyDataSetChanged();
                        // Ends the pull animation for refreshes and load-mores alike.
                        if (jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                        // The no-data image follows the adapter's row count, so it shows after an
                        // empty refresh and hides once any row exists.
                        if (mMessageListAdapter.getData()!=null && mMessageListAdapter.getData().size()>0) img_no_data.setVisibility(View.GONE);
                        else img_no_data.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (isLoadMore) {
                            // Undoes the increment so the next load-more requests the same page.
                            // For example, a failed page 3 leaves page at 2.
                            page--;
                            // loadMoreFail puts the adapter's footer in its failed state.
                            mMessageListAdapter.loadMoreFail();
                        }
                        if (jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads one page of 15 balance-change rows with the same paging, visibility and empty-state
     * rules as getMessageList, applied to the points list and its adapter.
     */
    private void getJFList(final boolean isLoadMore) {

        showProgressDialog();
        if(isLoadMore) page++;
        else page=1;
        Subscription subscription = mDataRepository.findUserBalanceChange(page, 15)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<JiFenResult>() {
                    @Override
                    public void onNext(JiFenResult dataBean) {
                        super.onNext(dataBean);
                        hideProgressDialog();
                        // Shows the points list and hides the message list, the reverse of
                        // getMessageList.
                        recycle_view_message.setVisibility(View.GONE);
                        recycle_view_jfen.setVisibility(View.VISIBLE);
                        if (isLoadMore){
                            if (dataBean!=null && dataBean.getData()!=null){
                                // As with messages, a short page of, say, 4 rows ends load-more,
                                // while 15 rows keep it open.
                                if (dataBean.getData().size() < 15) {
                                    mJfenListAdapter.loadMoreEnd();
                                } else {
                                    mJfenListAdapter.loadMoreComplete();
                                }
                                mJiFenList.addAll(dataBean.getData());
                            }else {
                                mJfenListAdapter.loadMoreEnd();
                            }
                        }else {
                            mJiFenList.clear();
                            if (dataBean!=null && dataBean.getData()!=null) {
                                mJiFenList.addAll(dataBean.getData());
                            }
                            mJfenListAdapter.loadMoreComplete();
                        }
                        mJfenListAdapter.notifyDataSetChanged();
                        if (jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                        if (mJfenListAdapter.getData()!=null && mJfenListAdapter.getData().size()>0) {
                            img_no_data.setVisibility(View.GONE);
                        }else{
                            img_no_data.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // On a failed load-more the shared page counter is stepped back before the
                        // footer is marked failed; a failed refresh leaves page at 1.
                        if (isLoadMore) {
                            page--;
                            mJfenListAdapter.loadMoreFail();
                        }
                        if (jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }


    public void showProgressDialog() {
        // Every load call opens this dialog, and each response or error closes it through
        // hideProgressDialog.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null text is skipped here and in showErrorMessage, so a failure without a message shows no
     * toast.
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), errorMessage);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the views go away keeps late responses from updating them.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_message;
    }
}
