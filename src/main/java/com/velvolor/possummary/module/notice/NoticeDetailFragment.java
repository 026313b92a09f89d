/*
 * Loads one notice from the data repository and shows its title, read count, release time and HTML
 * body. initializeData takes the notice id from the hosting activity's intent. initializeViews
 * then either closes the screen when no id came or starts getNoticeInfo, whose result is drawn by
 * updateView, which hands the HTML body to setWebView. The request is kept in mSubscriptions so
 * onDestroyView can cancel it if it is still pending.
 */
package com.velvolor.possummary.module.notice;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.event.NoticeDetail;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 公告详情
 */
public class NoticeDetailFragment extends BaseFragment {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_read_num)
    TextView txt_read_num;
    @Bind(R.id.txt_release_time)
    TextView txt_release_time;
    @Bind(R.id.webView)
    WebView webView;

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;

    /**
     * Null until initializeData runs, and still null when the intent carries no NOTICE_ID extra,
     * because getStringExtra then returns null.
     */
    String mNoticeId;

    public static NoticeDetailFragment getInstance() {
        return new NoticeDetailFragment();
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initializeData() {
        super.initializeData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
        if (null != getActivity().getIntent()) {
            mNoticeId = getActivity().getIntent().getStringExtra(NoticeDetailActivity.NOTICE_ID);
        }
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();

        // Depends on initializeData having already set mNoticeId; with no id there is nothing to
        // request, so the hosting activity is closed instead.
        if (mNoticeId == null) {
            finishActivity();
        } else {
            getNoticeInfo();
        }
    }

    /**
     * 获取详情
     */
    private void getNoticeInfo() {
        showProgressDialog();
        // ServerResponseFunc unwraps the server response into a NoticeDetail, and HttpResponseFunc
        // turns failures into the ApiException delivered to onError. The request runs on the io
        // scheduler and the callbacks on the main thread, where the views may be touched.
        Subscription subscription = mDataRepository.getNoticeInfo(mNoticeId)
                .map(new ServerResponseFunc<NoticeDetail>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<NoticeDetail>() {
                    @Override
                    public void onNext(NoticeDetail noticeDetail) {
                        super.onNext(noticeDetail);
                        hideProgressDialog();
                        // A null detail still closes the loading dialog above but leaves the views
                        // as they were.
                        if (null != noticeDetail) {
                            updateView(noticeDetail);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideProgressDialog();
                        // showErrorMessage skips a null message, so such a failure only closes the
                        // dialog.
                        showErrorMessage(e.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void updateView(NoticeDetail noticeDetail) {
        // Null fields are replaced so the labels still show: a read count of 12 gives "已读人数：12",
        // and a null count gives just "已读人数：".
        txt_title.setText(noticeDetail.getTitle() == null ? "" : noticeDetail.getTitle());
        txt_read_num.setText(noticeDetail.getReadnum() == null ? "已读人数：" : "已读人数：" + noticeDetail.getReadnum());
        txt_release_time.setText(noticeDetail.getReleasetime() == null ? "发布时间：" : "发布时间：" + noticeDetail.getReleasetime());

        // A null or empty body hides the WebView with GONE rather than loading a blank page, so it
        // takes no space.
        if (StringUtils.isNotEmpty(noticeDetail.getNodeText())){
            webView.setVisibility(View.VISIBLE);
            setWebView(noticeDetail.getNodeText());
        }else {
            webView.setVisibility(View.GONE);
        }

    }

    //设置WebView支持网页内容
    private void setWebView(String content){
        WebSettings settings = webView.getSettings();

        //设置JavaScript支持（为一些滑动效果、弹出对话框效果等）
        settings.setJavaScriptEnabled(true);
        //设置是否自动加载图片
        settings.setBlockNetworkImage(false);
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        //设置默认字体大小
        settings.setDefaultFontSize(30);

        // setMixedContentMode is only available from API level 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载 解决部分图片无法加载显示问题
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //禁止WebView滑动
        webView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch before the WebView handles it, so taps on links
            // inside the content have no effect either.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //设置 true 禁止滑动
                return true;
            }
        });
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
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

    @Override
    public void onDestroyView() {
        // mSubscriptions is created in initializeData, so it can still be null here. clear
        // unsubscribes a pending request so its callbacks do not update views after this view is
        // destroyed.
        if (null != mSubscriptions) {
            mSubscriptions.clear();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_notice_detail;
    }
}
