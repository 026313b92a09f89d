/*
 * Shows a customer's equity summary, made of three descriptions and a list of reward items, and
 * handles each item's withdraw button. initializeViews builds the adapter with a callback and
 * starts two requests back to back. One request fills the texts and the list, and the other stores
 * the default settlement card in mDefaultBankCardResult. The withdraw callback checks that field
 * together with the repository user, so the result of a tap depends on whether the card request
 * has returned. initializeViewData must run before initializeViews, because the requests use
 * mDataRepository and mSubscriptions.
 */
package com.velvolor.possummary.module.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CustomerEquityItem;
import com.velvolor.possummary.model.CustomerEquityResult;
import com.velvolor.possummary.model.DefaultBankCardResult;
import com.velvolor.possummary.model.NameValue;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.module.bankcard.SelectBankCardActivity;
import com.velvolor.possummary.utils.FastClickUtil;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * desc   :  我的客户-》用户权益
 */
public class CustomerEquityActivity extends BaseActivity {

    /**************************************************************************************
     *                                 View                                               *
     **************************************************************************************/
    @Bind(R.id.txt_headDesc)
    TextView txt_headDesc;
    @Bind(R.id.txt_cardDesc)
    TextView txt_cardDesc;
    @Bind(R.id.txt_bottomDesc)
    TextView txt_bottomDesc;
    @Bind(R.id.recycler_view_item)
    RecyclerView mRecycleViewItem;
    @Bind(R.id.img_no_data)
    View img_no_data;
    @Bind(R.id.layout_data)
    View layout_data;
    /**************************************************************************************
     *                                 Var                                               *
     **************************************************************************************/
    CustomerEquityAdapter mCustomerEquityAdapter;
    private CompositeSubscription mSubscriptions;
    /**
     * This is the backing list shared with the adapter; updateView refills it in place.
     */
    private List<CustomerEquityItem> mList = new ArrayList<>();
    private DataRepository mDataRepository;
    /**
     * The default settlement card stays null until getSettlementBankCard succeeds, and stays null
     * if that request fails.
     */
    DefaultBankCardResult mDefaultBankCardResult;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initializeViews() {
        mCustomerEquityAdapter = new CustomerEquityAdapter(this, mList, new CustomerEquityAdapter.WithdrawalCallback() {
            @Override
            public void withdrawalClick(CustomerEquityItem item) {
                // A bank card on the user or a loaded default settlement card both count as having
                // a card bound.
                UserResult userModel = mDataRepository.getUser();
                if (userModel != null && (StringUtils.isNotEmpty(userModel.getBankcard()) || mDefaultBankCardResult != null)) {
                    // An item with isWithdrawal 0 is refused with a toast even when a card exists;
                    // any other value goes on to the withdrawal screen.
                    if (item.getIsWithdrawal() == 0) {
                        showMessage("刷卡金额暂未达到奖励标准哦！");
                        return;
                    }
                    // The item's flag, tag and amount are copied into a NameValue that is passed
                    // to the withdrawal screen.
                    NameValue modeCodeName = new NameValue();
                    modeCodeName.setIssupportsecond(item.getIsWithdrawal());
                    modeCodeName.setTag(item.getTag());
                    // The currency character is removed from the amount text, so "100元" becomes
                    // "100".
                    modeCodeName.setValue(item.getMiddleMoney().replace("元",""));
                    IntentStart.getInstance().startWithdrawalActivity(CustomerEquityActivity.this, modeCodeName);
                } else if (FastClickUtil.isFastClick()) {//没有绑定结算卡
                    MyDialogUtils.showThemeColorTipDialog(CustomerEquityActivity.this, null, "您还没有绑定结算卡，点击确定按钮，去添加结算卡吧！", null, null, new MyDialogUtils.TipConfirmListener() {
                        @Override
                        public void confirm() {
                            IntentStart.getInstance().startActivity(CustomerEquityActivity.this, SelectBankCardActivity.class);
                        }
                    });
                }
            }
        });
        mRecycleViewItem.setLayoutManager(new LinearLayoutManager(this));
        mRecycleViewItem.setAdapter(mCustomerEquityAdapter);
        // With a fixed size, adapter changes do not resize the list, and with nested scrolling
        // off, the list does not take part in nested scrolling.
        mRecycleViewItem.setHasFixedSize(true);
        mRecycleViewItem.setNestedScrollingEnabled(false);
       // Each request calls showProgressDialog and hides the dialog when its own result or error
       // arrives.
       getCustomerEquity();
        //查询结算卡信息
        getSettlementBankCard();
    }

    private void getSettlementBankCard() {
        showProgressDialog();

        Subscription subscription = mDataRepository.getSettlementBankCard()
                .map(new ServerResponseFunc<DefaultBankCardResult>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<DefaultBankCardResult>() {

            @Override
            public void onNext(DefaultBankCardResult defaultBankCardResult) {
                super.onNext(defaultBankCardResult);
                hideProgressDialog();
                // The card is only stored here; the withdraw callback reads it later to decide
                // whether a card is bound.
                mDefaultBankCardResult = defaultBankCardResult;

            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                hideProgressDialog();
                // A failure uses the normal toast and leaves mDefaultBankCardResult unchanged.
                showMessage(ex.message);
            }
        });
        mSubscriptions.add(subscription);

    }
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_customer_equity;
    }

    @Override
    protected void onDestroy() {
        // unsubscribe ends pending requests so that no callback touches views after destruction.
        // The composite accepts no new subscriptions afterwards.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }


    /**************************************************************************************
     *                                  Retrofit                                            *
     **************************************************************************************/
    /**
     * 查询用户权益
     */
    private void getCustomerEquity() {
        showProgressDialog();
      // ServerResponseFunc unwraps the response, and HttpResponseFunc turns failures into an
      // ApiException. The work runs on io and the result arrives on the main thread.
      Subscription   subscription= mDataRepository.getCustomerEquity()
             .map(new ServerResponseFunc<CustomerEquityResult>())
             .onErrorResumeNext(new HttpResponseFunc())
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<CustomerEquityResult>() {
               @Override
               public void onNext(CustomerEquityResult result) {
                   super.onNext(result);
                       hideProgressDialog();
                       updateView(result);

               }

               @Override
               protected void onError(ApiException ex) {
                   super.onError(ex);
                   hideProgressDialog();
                   showErrorMessage(ex.message);
                   // On error the no-data image takes the place of the whole data layout.
                   img_no_data.setVisibility(View.VISIBLE);
                   layout_data.setVisibility(View.GONE);
               }
           });
        mSubscriptions.add(subscription);

    }
    private void updateView(CustomerEquityResult result) {
            // A null result is handled like an error, in the else branch: the no-data image is
            // shown and the data layout is hidden.
            if(result != null){
                img_no_data.setVisibility(View.GONE);
                layout_data.setVisibility(View.VISIBLE);
                // A null description is shown as empty text.
                txt_headDesc.setText(result.getHeadDesc() == null ? "" : result.getHeadDesc());
                txt_cardDesc.setText(result.getCardDesc() == null ? "" : result.getCardDesc());
                txt_bottomDesc.setText(result.getBottomDesc() == null ? "" : result.getBottomDesc());
                // A null item list keeps the previous rows; any non-null list, even an empty one,
                // replaces them.
                if(result.getItem() !=null) {
                    mList.clear();
                    mList.addAll(result.getItem());
                    mCustomerEquityAdapter.notifyDataSetChanged();
                }
            }else {
                img_no_data.setVisibility(View.VISIBLE);
                layout_data.setVisibility(View.GONE);
            }
    }
}
