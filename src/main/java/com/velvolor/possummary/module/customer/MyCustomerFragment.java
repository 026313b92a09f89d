/*
 * Lists the user's customers and filters them by a keyword. The search-field action and the search
 * icon both call the same loader. The loader sends the trimmed keyword, or null when it is blank,
 * to the data repository, then applies the result on the main thread. Results replace the contents
 * of the single list the adapter reads, and the no-data image shows or hides to match. Requests
 * are collected in a CompositeSubscription and cancelled when the view is destroyed.
 */
package com.velvolor.possummary.module.customer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.CustomerData;
import com.velvolor.possummary.utils.EditTextUtil;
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
 * 我的客户
 */
public class MyCustomerFragment extends BaseFragment {
    @Bind(R.id.edt_value)
    EditText mEdtValue;
    @Bind(R.id.recycle_view_customer)
    RecyclerView recycleViewCustomer;
    @Bind(R.id.img_no_data)
    ImageView img_no_data;

    private DataRepository mDataRepository;
    CustomerAdapter mCustomerAdapter;
    private CompositeSubscription mSubscriptions;

    /**
     * The same list object is handed to the adapter, so it is refilled in place and never
     * reassigned.
     */
    private List<CustomerData> mListData = new ArrayList<>();

    public static MyCustomerFragment getInstance() {
        return new MyCustomerFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_customer;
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
        // The adapter keeps a reference to mListData, so clearing it, refilling it and calling
        // notifyDataSetChanged redraws the rows.
        mCustomerAdapter = new CustomerAdapter(getActivity(), mListData);
        recycleViewCustomer.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewCustomer.setAdapter(mCustomerAdapter);
        // On first display the field is empty, so this request carries a null keyword.
        getMyCustomerInfo();

        EditTextUtil.searchEditText(mEdtValue, new EditTextUtil.EditTextSearchListener() {
            @Override
            public void search(View view, String content) {
                getMyCustomerInfo();
            }
        });
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Null messages are skipped, so no empty toast appears.
     */
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
        }
    }

    /**
     * The loading dialog opened here is closed on both the success path and the error path. The
     * keyword is trimmed: "  Li " is sent as "Li", and "   " becomes null.
     */
    private void getMyCustomerInfo() {
        showProgressDialog();
        String strParam;
        if (StringUtils.isNotEmpty(mEdtValue.getText().toString().trim())) {
            strParam = mEdtValue.getText().toString().trim();
        } else {
            strParam = null;
        }
        // The request and the response mapping run on the IO scheduler. Callbacks run on the main
        // thread, so they can safely update the views and the list.
        Subscription subscription = mDataRepository.getMyCustomerInfo(strParam)
                .map(new ServerResponseFunc<List<CustomerData>>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<CustomerData>>() {
                    @Override
                    public void onNext(List<CustomerData> list) {
                        super.onNext(list);
                        hideProgressDialog();
                        // A null list leaves the current rows and the no-data image as they were.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // Marks records whose info list is non-empty so their row can show
                                // the nested entries. Records with null or empty info keep
                                // whatever flag they already had.
                                if (list.get(i).getInfo() != null && list.get(i).getInfo().size() > 0) {
                                    list.get(i).setShowList(true);
                                }
                            }
                            mListData.clear();
                            mListData.addAll(list);
                            mCustomerAdapter.notifyDataSetChanged();
                            // For example, zero customers leaves the list empty and shows the
                            // no-data image.
                            if (list.size() > 0) {
                                img_no_data.setVisibility(View.GONE);
                            } else {
                                img_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        showErrorMessage(ex.message);
                        // After a failure the no-data image is shown, but rows from an earlier
                        // load stay in the list.
                        img_no_data.setVisibility(View.VISIBLE);
                    }
                });
        // Tracked so that onDestroyView can cancel it if it is still running.
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes every pending request before the views go away, so no callback
        // touches a released view. The composite stays usable for a later view.
        mSubscriptions.clear();
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.img_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                getMyCustomerInfo();
                break;
        }
    }
}
