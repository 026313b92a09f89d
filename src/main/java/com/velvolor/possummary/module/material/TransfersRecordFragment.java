/*
 * Shows pages of transfer history records, filtered by a typed name and by a material type picked
 * from a panel that the toolbar's right icon opens. queryTransferHistory is the single loading
 * path. It sets the page, sends classify, mStatus and the trimmed name, then on the main thread
 * either replaces or extends the current tab's list. It finishes through loadMoreComplete and
 * refreshComplete, which update the adapter, the pull-to-refresh header and the empty-state
 * images. The record adapters are created by VpAdapter and share the history lists by reference.
 * Every request joins one CompositeSubscription, which onDestroyView clears.
 */
package com.velvolor.possummary.module.material;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.model.TransferHistoryData;
import com.velvolor.possummary.model.TransferHistoryResult;
import com.velvolor.possummary.module.material.adapter.TransferRecordTypeAdapter;
import com.velvolor.possummary.module.material.adapter.TransfersRecordAdapter;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;
import com.gomore.gomorelibrary.utils.StringUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 机具调拨
 */

public class TransfersRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.tab_layout)
    TabLayout mTab;
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;
    @Bind(R.id.img_no_data_record_transfer)
    ImageView img_no_data_record_transfer;
    @Bind(R.id.img_no_data_record_callback)
    ImageView img_no_data_record_callback;
    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.layout_type_screen)
    LinearLayout mLayoutTypeScreen;
    @Bind(R.id.recycle_view_type_screen)
    RecyclerView mRecycleViewTypeScreen;

    private DataRepository mDataRepository;

    /**
     * getCount and getPageTitle both read this array, so its length sets the number of pages. With
     * one entry, the pager creates only page 0.
     */
    public static final String[] TAB_NAME = {"机具划拨"};
    /**
     * Each adapter is assigned in VpAdapter.instantiateItem and is null until that page exists.
     * The query callbacks dereference the adapter for the current tab.
     */
    TransfersRecordAdapter mRecordAdapter0;
    TransfersRecordAdapter mRecordAdapter1;

    private CompositeSubscription mSubscriptions;

    List<MaterialTypeList.TypelistBean> mMaterialTypeList = new ArrayList<>();
    TransferRecordTypeAdapter mTransferRecordTypeAdapter;

    /**
     * Each list is handed to its record adapter by reference, so clearing or adding here followed
     * by notifyDataSetChanged changes what that tab displays.
     */
    List<TransferHistoryData> mTransferHistoryList0 = new ArrayList<>();
    List<TransferHistoryData> mTransferHistoryList1 = new ArrayList<>();

    /**
     * Material-type filter sent with every history query. It starts at -1 and is replaced by the
     * classify value of the item tapped in the type panel.
     */
    long classify = -1;

    int mStatus = 0;//当前页签：0 或 1
    /**
     * Set to 1 by every non-load-more query and incremented before each load-more. It is rolled
     * back when a load-more fails.
     */
    int page = 1;//当前页码

    public static TransfersRecordFragment getInstance(){
        return new TransfersRecordFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes pending requests so their callbacks cannot touch views after
        // unbinding, while leaving the composite usable for a later view.
        mSubscriptions.clear();
        hideProgressDialog();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_transfers_record;
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        mTab.addTab(mTab.newTab().setText(TAB_NAME[0]));
        mTab.setupWithViewPager(mViewPager);

        TransfersRecordFragment.VpAdapter adapter = new VpAdapter(getActivity());
        mViewPager.setAdapter(adapter);

        mTransferRecordTypeAdapter = new TransferRecordTypeAdapter(getActivity(), mMaterialTypeList);
        mRecycleViewTypeScreen.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleViewTypeScreen.setAdapter(mTransferRecordTypeAdapter);
        // Picking a type hides the panel, stores the item's classify value and reloads the current
        // tab from page 1 with that filter.
        mTransferRecordTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mLayoutTypeScreen.setVisibility(View.GONE);
                classify = mMaterialTypeList.get(position).getClassify();

                queryTransferHistory(false);

            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // mStatus follows the selected page, and the other tab's empty image is hidden so
                // only one empty state can be visible.
                if (position == 0){
                    mStatus = 0;
                    img_no_data_record_callback.setVisibility(View.GONE);
                }else{
                    img_no_data_record_transfer.setVisibility(View.GONE);
                    mStatus = 1;
                }


                // Only a tab whose list is still empty is fetched, so returning to a tab that
                // already has records does not reload it.
                if (mStatus == 0 && mTransferHistoryList0.size() == 0){
                    queryTransferHistory(false);
                }else if (mStatus == 1 && mTransferHistoryList1.size() == 0){
                    queryTransferHistory(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // First load for tab 0, using classify -1 and whatever text the name field holds.
        queryTransferHistory(false);

        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts at page 1 for the current tab and filters.
                queryTransferHistory(false);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Invoked by the record adapter when the user scrolls to the end of the list.
        queryTransferHistory(true);
    }

    /**
     * 条件查询划拨记录
     * @param isLoadMore 是否加载下一页
     */
    public void queryTransferHistory(boolean isLoadMore){

        // The dialog opened here is closed in both onNext and onError, so each request shows it
        // for exactly its own duration.
        showProgressDialog();

        // Example: a refresh sets page 1, and two load-mores request pages 2 and 3. If page 3
        // fails, onError puts page back to 2, so the next load-more asks for 3 again.
        if (isLoadMore){
            page++;
        }else{
            page = 1;
        }

        String inName = edt_name.getText().toString().trim();
        // A blank or whitespace-only entry is passed as null rather than as an empty string.
        if (StringUtils.isNotEmpty(inName)){
            inName = edt_name.getText().toString().trim();
        }else{
            inName = null;
        }

        // Requests pages of 15. The call runs on the io scheduler and the callbacks run on the
        // main thread, where the lists and views are changed.
        Subscription subscription = mDataRepository.transferHistory(classify, mStatus, inName, page, 15).map(new ServerResponseFunc<TransferHistoryResult>()).onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<TransferHistoryResult>() {
            @Override
            public void onNext(TransferHistoryResult result) {
                super.onNext(result);
                hideProgressDialog();

                if (isLoadMore){

                    if (result != null && result.getHistory() != null){
                        // A page shorter than the request size of 15 ends paging. Example: 7
                        // records call loadMoreEnd, while exactly 15 keep paging open, so one more
                        // request may return an empty page. A null result or null history also
                        // ends paging, with nothing appended.
                        if (result.getHistory().size() < 15){
                            loadMoreComplete(true);
                        }else{
                            loadMoreComplete(false);
                        }

                        //增加最新的数据
                        if (mStatus == 0){
                            mTransferHistoryList0.addAll(result.getHistory());
                        }else{
                            mTransferHistoryList1.addAll(result.getHistory());
                        }

                    }else{
                        loadMoreComplete(true);
                    }

                }else{

                    // A refresh replaces the tab's list outright. A null result leaves it empty,
                    // so refreshComplete then shows that tab's empty image.
                    if (mStatus == 0){
                        mTransferHistoryList0.clear();
                        if (result != null && result.getHistory() != null){
                            mTransferHistoryList0.addAll(result.getHistory());
                        }
                    }else{
                        mTransferHistoryList1.clear();
                        if (result != null && result.getHistory() != null){
                            mTransferHistoryList1.addAll(result.getHistory());
                        }
                    }

                    // Resets the adapter's load-more state after a refresh, so a list that earlier
                    // hit its end can page again.
                    loadMoreComplete(false);
                    refreshComplete();

                }


            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideProgressDialog();
                // A failed load-more undoes the page increment and puts the adapter in its failed
                // state. A failed refresh only stops the header, keeping the records already
                // shown.
                if (isLoadMore){
                    page--;
                    if (mStatus == 0){
                        mRecordAdapter0.loadMoreFail();
                    }else{
                        mRecordAdapter1.loadMoreFail();
                    }
                }else if (jdly_pull_up != null){
                    jdly_pull_up.refreshComplete();
                }
                showErrorMessage(e.message);
            }
        });
        // Registered so onDestroyView can cancel the request if the view goes away first.
        mSubscriptions.add(subscription);

    }


    /**
     * Selects the adapter by mStatus. isEnd true marks paging finished, and false re-arms it for
     * the next request. Either way the adapter is then notified of the changed list.
     */
    public void loadMoreComplete(boolean isEnd) {

        if (mStatus == 0){
            if (isEnd) {
                mRecordAdapter0.loadMoreEnd();
            } else {
                mRecordAdapter0.loadMoreComplete();
            }
            mRecordAdapter0.notifyDataSetChanged();
        }else{
            if (isEnd) {
                mRecordAdapter1.loadMoreEnd();
            } else {
                mRecordAdapter1.loadMoreComplete();
            }
            mRecordAdapter1.notifyDataSetChanged();
        }

    }

    /**
     * The header check is needed because the bound view may already have been cleared. Example:
     * tab 0 with no records hides the tab 1 image and shows the tab 0 image. With 3 records, both
     * images are hidden.
     */
    public void refreshComplete(){
        if (jdly_pull_up != null){
            jdly_pull_up.refreshComplete();
        }

        if (mStatus == 0){
            mRecordAdapter0.notifyDataSetChanged();
            img_no_data_record_callback.setVisibility(View.GONE);
            if (mRecordAdapter0.getData() != null && mRecordAdapter0.getData().size() > 0){
                img_no_data_record_transfer.setVisibility(View.GONE);
            }else{
                img_no_data_record_transfer.setVisibility(View.VISIBLE);
            }

        }else{
            mRecordAdapter1.notifyDataSetChanged();
            img_no_data_record_transfer.setVisibility(View.GONE);
            if (mRecordAdapter1.getData() != null && mRecordAdapter1.getData().size() > 0){
                img_no_data_record_callback.setVisibility(View.GONE);
            }else{
                img_no_data_record_callback.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 获取机具类型
     */
    public void getMaterialTypeList(){

        showProgressDialog();

        Subscription subscription = mDataRepository.getMaterialTypeList().map(new ServerResponseFunc<MaterialTypeList>()).onErrorResumeNext(new HttpResponseFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<MaterialTypeList>() {
            @Override
            public void onNext(MaterialTypeList result) {
                super.onNext(result);

                hideProgressDialog();

                // The list is shared with mTransferRecordTypeAdapter, so it is refilled in place
                // before notifying rather than replaced with a new object.
                mMaterialTypeList.clear();
                if (result != null && result.getTypelist() != null){
                    mMaterialTypeList.addAll(result.getTypelist());
                }

                mTransferRecordTypeAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideProgressDialog();
                showErrorMessage(e.message);
            }
        });
        mSubscriptions.add(subscription);

    }


    /**
     * Builds each page as a RecyclerView from the main_list layout. Position 0 is wired to
     * mRecordAdapter0 and list 0, and any other position to mRecordAdapter1 and list 1. Each
     * instantiation creates a fresh adapter that replaces the field, while the history list it
     * shows is kept.
     */
    private class VpAdapter extends PagerAdapter {
        private Context mContext;

        public VpAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView view = (RecyclerView) View.inflate(mContext, R.layout.main_list, null);
            view.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (position == 0){
                mRecordAdapter0 = new TransfersRecordAdapter(getActivity(), mTransferHistoryList0);
                view.setAdapter(mRecordAdapter0);
                // Registers the fragment as the load-more listener, so reaching the end of this
                // list calls onLoadMoreRequested.
                mRecordAdapter0.setOnLoadMoreListener(TransfersRecordFragment.this, view);
                mRecordAdapter0.setEnableLoadMore(true);
            }else{
                mRecordAdapter1 = new TransfersRecordAdapter(getActivity(), mTransferHistoryList1);
                view.setAdapter(mRecordAdapter1);
                mRecordAdapter1.setOnLoadMoreListener(TransfersRecordFragment.this, view);
                mRecordAdapter1.setEnableLoadMore(true);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_NAME[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return TAB_NAME.length;
        }
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message shows no toast, so callers may pass an absent error text directly.
        if (msg != null){
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }

    }

    public void showErrorMessage(String msg) {
        if (msg != null){
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    public void onRightIconClick() {
        super.onRightIconClick();

        // The right icon toggles the type panel. The type list is fetched only when the panel
        // opens while the list is empty, so after a failed or empty fetch the next opening tries
        // again.
        if (mLayoutTypeScreen.getVisibility() == View.GONE){
            mLayoutTypeScreen.setVisibility(View.VISIBLE);

            if (mMaterialTypeList.size() == 0){
                getMaterialTypeList();
            }
        }else{
            mLayoutTypeScreen.setVisibility(View.GONE);
        }

    }
}
