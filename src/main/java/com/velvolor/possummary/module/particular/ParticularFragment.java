/*
 * Shows two paged lists in one screen, switched by tabs. Tab 0 loads records from
 * findUserBalanceChange into the JfenListAdapter list, and tab 1 loads records from getMessageList
 * into the MessageListAdapter list. The type argument picks the starting tab. The first load, tab
 * selection and pull-to-refresh call getJFList or getFRList with mode false to restart at page 1.
 * The adapters' load-more callback calls them with mode true to append the next page. Both loaders
 * share the page counter and the subscription set, which is cleared when the view is destroyed.
 */
package com.velvolor.possummary.module.particular;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.velvolor.possummary.module.message.JfenListAdapter;
import com.velvolor.possummary.module.message.MessageListAdapter;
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
 * 收支明细列表
 */

public class ParticularFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Bundle key for the type. Its value equals ParticularActivity's extra key, but the two
     * constants are declared separately.
     */
    public static  final String PARTICULAR_TYPE = "Particular_Type";
    @Bind(R.id.recycle_view_message)
    RecyclerView recycle_view_message;
    @Bind(R.id.recycle_view_jfen)
    RecyclerView recycle_view_jfen;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.xtl_title)
    XTabLayout xtlTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * One page counter serves both tabs. Each loader resets it to 1 on a fresh load, so switching
     * tabs never continues the other tab's paging.
     */
    private int page=1;
    private CompositeSubscription mSubscriptions;
    /**
     * 0 selects the 积分明细 list and 1 the 分润明细 list. The default 0 applies when no type argument is
     * given.
     */
    private int slectedTab ;
    private DataRepository mDataRepository;

    /**
     * Stores the type in the arguments bundle so initializeData can read it back. A null type is
     * stored as null and leaves the screen on tab 0.
     */
    public static ParticularFragment getInstance(String particularType) {
        ParticularFragment mParticularFragment = new ParticularFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(PARTICULAR_TYPE, particularType);
        mParticularFragment.setArguments(mBundle);
        return mParticularFragment;
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        String  mParticularType = getArguments().getString(PARTICULAR_TYPE);
        if (mParticularType != null) {    //设置选中项
            // Only an exact match with str_particular_jf selects tab 0. Any other non-null text
            // selects tab 1 and also becomes the title.
            slectedTab = mParticularType.equals(getString(R.string.str_particular_jf)) ? 0 : 1;
            mTvTitle.setText(mParticularType);
        }
        // The third argument marks the tab selected. The listener is attached only afterwards, so
        // this initial selection does not start a load by itself.
        xtlTitle.addTab(xtlTitle.newTab().setText("积分明细"),0,slectedTab == 0);
        xtlTitle.addTab(xtlTitle.newTab().setText("分润明细"),1,slectedTab == 1);
        xtlTitle.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // page is reset here and again inside the loader with mode false, so the newly
                // chosen tab starts from its first page.
                page = 1;
               slectedTab = tab.getPosition();
                if (slectedTab == 0) {
                    getJFList(false);
                } else {
                    getFRList(false);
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

        // Both adapters are built once over the fragment's own lists, which the loaders fill in
        // place before calling notifyDataSetChanged. Load-more is wired to this fragment for both
        // lists, so onLoadMoreRequested has to dispatch by slectedTab.
        mJfenListAdapter = new JfenListAdapter(getActivity(), mJiFenList);
        recycle_view_jfen.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_jfen.setAdapter(mJfenListAdapter);
        mJfenListAdapter.openLoadAnimation(5);
        mJfenListAdapter.setOnLoadMoreListener(this, recycle_view_jfen);
        mJfenListAdapter.setEnableLoadMore(true);


        mMessageListAdapter = new MessageListAdapter(getActivity(), mMessageLists);
        recycle_view_message.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recycle_view_message.setAdapter(mMessageListAdapter);
        mMessageListAdapter.openLoadAnimation(5);
        mMessageListAdapter.setOnLoadMoreListener(this, recycle_view_message);
        mMessageListAdapter.setEnableLoadMore(true);

        // First load, for the tab chosen from the type argument.
        if (slectedTab == 0) {
            getJFList(false);
        } else {
            getFRList(false);
        }
        RecyclerView.OnScrollListener pullScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the list is within 10 px of its top, so
                // scrolling up inside a long list is not taken as a refresh gesture. The same
                // listener instance serves both lists.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        };
        recycle_view_message.addOnScrollListener(pullScrollListener);
        recycle_view_jfen.addOnScrollListener(pullScrollListener);

        // A refresh reloads page 1 of the current tab. Each loader calls refreshComplete on both
        // success and failure, which ends the refresh state.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (slectedTab == 0) {
                    getJFList(false);
                } else {
                    getFRList(false);
                }
            }
        });
    }

    @Override
    @OnClick(R.id.ll_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_particular;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are unsubscribed before the views are released, so their callbacks
        // cannot run against unbound views.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    List<MessageList> mMessageLists = new ArrayList<>();
    List<JiFenResult.DataResult> mJiFenList = new ArrayList<>();
    MessageListAdapter mMessageListAdapter;
    JfenListAdapter mJfenListAdapter;

    /**
     * Called by whichever adapter reached its end. slectedTab routes the call to the loader for
     * the current tab, with mode true so the next page is appended.
     */
    @Override
    public void onLoadMoreRequested() {
        if (slectedTab == 0) {
            getJFList(true);
        } else {
            getFRList(true);
        }
    }

    /**
     * 查询分润信息列表
     */
    private void getFRList(boolean mode) {
        // mode true advances page for a load-more, and false restarts at page 1. Example: three
        // load-mores after a fresh load request pages 2, 3 and 4.
        showProgressDialog();
        if (mode) {
            page++;
        } else page = 1;

        // Requests 15 records per page on the io scheduler and delivers them on the main thread.
        // The response passes through ServerResponseFunc and errors through HttpResponseFunc
        // before they reach the subscriber, whose onError receives an ApiException.
        Subscription subscribe = mDataRepository.getMessageList(page, 15)
                .map(new ServerResponseFunc<MessageResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new RxSubscriber<MessageResult>() {
                    @Override
                    public void onNext(MessageResult d) {
                        super.onNext(d);
                        hideProgressDialog();
                        // Whichever loader's response arrives shows its own list and hides the
                        // other.
                        recycle_view_message.setVisibility(View.VISIBLE);
                        recycle_view_jfen.setVisibility(View.GONE);

                        if (mode) {

                            // On load-more, a missing page ends paging without adding rows, and
                            // page keeps its incremented value.
                            if (d == null || d.getMessagelist() == null) {
                                mMessageListAdapter.loadMoreEnd();  // 完成
                            } else {
                                // A short page marks the end. With 32 records, pages 1 and 2
                                // return 15 each and call loadMoreComplete, while page 3 returns 2
                                // and calls loadMoreEnd. A last page of exactly 15 calls
                                // loadMoreComplete, so ending takes one more request that returns
                                // fewer rows.
                                if (d.getMessagelist().size() < 15) {
                                    mMessageListAdapter.loadMoreEnd();  // 完成
                                } else mMessageListAdapter.loadMoreComplete();
                                mMessageLists.addAll(d.getMessagelist());
                            }
                        } else {
                            // A fresh load replaces the list even when nothing comes back, so an
                            // empty or null result clears the old rows.
                            mMessageLists.clear();
                            if (d != null && d.getMessagelist() != null)
                                mMessageLists.addAll(d.getMessagelist());
                            if (d == null || d.getMessagelist() == null || d.getMessagelist().size() < 15) mMessageListAdapter.loadMoreEnd();
                            else mMessageListAdapter.loadMoreComplete();
                        }
                        mMessageListAdapter.notifyDataSetChanged();

                        if (jdly_pull_up != null) jdly_pull_up.refreshComplete();
                        // The empty-state image follows the adapter's data after the update: it is
                        // hidden when there is at least one row and shown otherwise.
                        if (mMessageListAdapter.getData() != null && mMessageListAdapter.getData().size() > 0)
                            img_no_data.setVisibility(View.GONE);
                        else img_no_data.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        // On a failed load-more, page is stepped back so the next request asks for
                        // the same page again, and loadMoreFail puts the adapter's footer in its
                        // failed state. A failed fresh load leaves the list as it was.
                        if (mode) {
                            page--;
                            mMessageListAdapter.loadMoreFail();
                        }
                        if (jdly_pull_up != null) jdly_pull_up.refreshComplete();
                        // showErrorMessage ignores a null message, so no toast appears in that
                        // case.
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * Uses the same paging, end-of-list and error handling as getFRList, but for
     * findUserBalanceChange results held in mJiFenList. It shows recycle_view_jfen and hides the
     * message list.
     */
    private void getJFList(boolean mode) {
        showProgressDialog();
        if (mode) {
            page++;
        } else page = 1;

        Subscription subscribe = mDataRepository.findUserBalanceChange(page, 15)
                .map(new ServerResponseFunc<JiFenResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new RxSubscriber<JiFenResult>() {
                    @Override
                    public void onNext(JiFenResult d) {
                        super.onNext(d);
                        hideProgressDialog();
                        recycle_view_message.setVisibility(View.GONE);
                        recycle_view_jfen.setVisibility(View.VISIBLE);
                        if (mode) {

                            if (d == null || d.getData() == null) {
                                mJfenListAdapter.loadMoreEnd();  // 完成
                            } else {
                                if (d.getData().size() < 15) {
                                    mJfenListAdapter.loadMoreEnd();  // 完成
                                } else mJfenListAdapter.loadMoreComplete();
                                mJiFenList.addAll(d.getData());
                            }
                        } else {
                            mJiFenList.clear();
                            if (d != null && d.getData() != null)
                                mJiFenList.addAll(d.getData());
                            if (d == null || d.getData() == null || d.getData().size() < 15) mJfenListAdapter.loadMoreEnd();
                            else mJfenListAdapter.loadMoreComplete();
                        }
                        mJfenListAdapter.notifyDataSetChanged();
                        if (jdly_pull_up != null) jdly_pull_up.refreshComplete();
                        if (mJfenListAdapter.getData() != null && mJfenListAdapter.getData().size() > 0)
                         img_no_data.setVisibility(View.GONE);
                        else img_no_data.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        if (mode) {
                            // Stepping back keeps the retry on the page that failed. Example: a
                            // failed request for page 3 leaves page at 2, so the next load-more
                            // asks for 3 again.
                            page--;
                            mJfenListAdapter.loadMoreFail();
                        }
                        if (jdly_pull_up != null) jdly_pull_up.refreshComplete();
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscribe);
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        // Shown at the start of every request, including load-more, and closed in both the success
        // and the error callback.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * 显示信息
     */
    public void showMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    /**
     * 显示错误信息
     */
    public void showErrorMessage(String message) {
        // A null message is skipped, so callers may pass an error's message without checking it
        // first.
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }


}
