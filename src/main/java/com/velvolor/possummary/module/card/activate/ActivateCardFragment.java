/*
 * Shows bank cards in two grids, a hot list and a full list, which are filled from a single server
 * response. initializeData gets the repository, creates the subscription holder and starts the
 * request. initializeViews builds two three-column grids, each with its own adapter and an
 * item-click handler that opens the card detail screen. The response handler writes into the
 * labels and adapters that initializeViews sets up, so those must exist before it runs.
 * onDestroyView drops the pending request.
 */
package com.velvolor.possummary.module.card.activate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CardBean;
import com.velvolor.possummary.model.CardData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ActivateCardFragment extends BaseFragment {

    @Bind(R.id.txt_hot)
    TextView mTvHot;

    @Bind(R.id.list_hot)
    RecyclerView recyclerHotList;

    @Bind(R.id.txt_all)
    TextView mTvAll;

    @Bind(R.id.list_all)
    RecyclerView recyclerAllList;
    @Bind(R.id.tv_apply_order)
    TextView tvApplyOrder;

    /**
     * Both grids use the same row layout; getBankData's onNext fills the hot adapter from getUpWay
     * and the full adapter from getDownWay.
     */
    private BankCardAdapter mHotCardAdapter;
    private BankCardAdapter mAllCardAdapter;

    private DataRepository mDataRepository;

    /**
     * Holds the request subscription so onDestroyView can unsubscribe it; it stays null until
     * initializeData runs, which is why onDestroyView checks for null.
     */
    private CompositeSubscription mSubscriptions;

    public static ActivateCardFragment getInstance() {
        return new ActivateCardFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();

        mSubscriptions = new CompositeSubscription();

        getBankData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        // Three cards per row, so for example seven cards fill three rows and the last row holds
        // one card.
        recyclerHotList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mHotCardAdapter = new BankCardAdapter();
        recyclerHotList.setAdapter(mHotCardAdapter);
        mHotCardAdapter.setOnItemClickListener((adapter,view,position) -> {
            // position indexes the adapter's current list, which each response replaces through
            // replaceData.
            CardBean cardBean = mHotCardAdapter.getItem(position);
            IntentStart.getInstance().startCardDetailActivity(getActivity(),cardBean);
        });

        recyclerAllList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mAllCardAdapter = new BankCardAdapter();
        recyclerAllList.setAdapter(mAllCardAdapter);
        mAllCardAdapter.setOnItemClickListener((adapter,view,position) -> {
            CardBean cardBean = mAllCardAdapter.getItem(position);
            IntentStart.getInstance().startCardDetailActivity(getActivity(),cardBean);
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_apply_order})
    public void onClick(View view) {
        // Ids other than the two bound ones fall through and nothing happens.
        switch (view.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
            case R.id.tv_apply_order:
                IntentStart.getInstance().startActivity(getActivity(), ApplyCardOrderActivity.class);
                break;
        }
    }

    private void getBankData(){
        // The dialog stays open until onCompleted or onError closes it.
        showProgressDialog();
        // Fetches on the io scheduler and delivers on the main thread, so onNext can touch views.
        // ServerResponseFunc maps the reply to CardData, and onErrorResumeNext passes any error to
        // HttpResponseFunc to supply the replacement stream.
        Subscription subscription = mDataRepository.findBankWay()
                .map(new ServerResponseFunc<CardData>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CardData>() {
                    @Override
                    public void onNext(CardData cardData) {
                        super.onNext(cardData);
                        // The section labels become visible only once data arrives, and each
                        // replaceData discards any earlier list.
                        mTvHot.setVisibility(View.VISIBLE);
                        mHotCardAdapter.replaceData(cardData.getUpWay());
                        mTvAll.setVisibility(View.VISIBLE);
                        mAllCardAdapter.replaceData(cardData.getDownWay());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        // A null message shows no toast, because showErrorMessage skips null.
                        showErrorMessage(e.message);
                    }

                    @Override
                    public void onCompleted() {
                        // The loading dialog is closed here, on completion; the onError override
                        // also closes it, since onCompleted is not called after an error.
                        hideProgressDialog();
                    }
                });
        // Adding the subscription lets onDestroyView unsubscribe it if the view goes away before
        // the response arrives.
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        if (mSubscriptions != null) {
            // clear unsubscribes every held subscription but leaves the composite usable, so a
            // later getBankData can still add to it.
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // A null message is skipped, so no toast appears.
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_activate_card;
    }

    /**
     * Being static, the adapter holds no reference to the fragment, and it loads images through
     * the application instance.
     */
    private static class BankCardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

        public BankCardAdapter() {
            super(R.layout.item_bank_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardBean item) {
            ImageView imgLogo = helper.getView(R.id.iv_bank);
            // The placeholder and error image are the same, so a row shows that image both while
            // loading and when the logo fails to load.
            Glide.with(MyApplication.getInstance())
                    .load(item.getBankLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_module_team_extend)
                            .error(R.mipmap.img_module_team_extend))
                    .into(imgLogo);
            // Null or empty text is shown as an empty string.
            helper.setText(R.id.tv_bank_name, TextUtils.isEmpty(item.getMerCardName()) ? "" : item.getMerCardName());
            helper.setText(R.id.tv_bank_desc, TextUtils.isEmpty(item.getSettlementRules()) ? "" : item.getSettlementRules());
            // An audit type of "2" shows getComAmountPrice and any other value shows
            // getMayComAmountPrice; for example, "2" with a price of 30 displays "￥ 30".
            if(item.getAuditType().equals("2")){
                helper.setText(R.id.tv_order_price,"￥ " + item.getComAmountPrice());
            }else{
                helper.setText(R.id.tv_order_price,"￥ " + item.getMayComAmountPrice());
            }
        }
    }
}
