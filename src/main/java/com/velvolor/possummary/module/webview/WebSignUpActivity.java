/*
 * Shows a page in a WebView and sends join or exit requests for the current user.
 * initializeViewData reads the page content, title and request parameters from the launching
 * intent, gets the shared data repository, and asks the server for the user's team right away.
 * That answer decides whether the sign-up button is visible. Clicks on the sign-up and exit views
 * send the intent's parameter string to the join or exit endpoint and close the screen on success.
 * Each request is held in one CompositeSubscription and shows a loading dialog until its callback
 * hides it; onDestroy cancels pending requests and destroys the web view.
 */
package com.velvolor.possummary.module.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFuncT;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.TeamData;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WebSignUpActivity extends BaseActivity {
    /**
     * These start as empty strings, but getStringExtra returns null for a missing extra, so after
     * initializeViewData each can be null.
     */
    private String mWebUrl = "";
    private String mWebTitle = "";
    private String mWebParams = "";

    /**
     * Intent extra keys a caller uses when starting this screen; the WEB_PARAMS value is sent
     * unchanged to the join and exit requests.
     */
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "webTitle";
    public static final String WEB_PARAMS = "webParams";

    private DataRepository mDataRepository;
    /**
     * Collects every request subscription so onDestroy can cancel them all with one call.
     */
    private CompositeSubscription mSubscriptions;

    @Bind(R.id.tv_title)
    TextView tvtitle;
    @Bind(R.id.web_view)
    WebView web_view;
    @Bind(R.id.tv_sign_up)
    TextView tvSignUp;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();

        if (getIntent() != null) {
            mWebUrl = getIntent().getStringExtra(WEB_URL);
            mWebTitle = getIntent().getStringExtra(WEB_TITLE);
            mWebParams = getIntent().getStringExtra(WEB_PARAMS);
        }

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // The team lookup starts here, after the repository and the subscription holder exist,
        // because it uses both.
        getTeamData();
    }

    @Override
    protected void initializeViews() {
        WebSettings webSettings = web_view.getSettings();
        //显示缩放工具
        webSettings.setBuiltInZoomControls(true);
        //启用JS
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//可否用JS开窗
        webSettings.setAllowFileAccess(true);  //允许访问本地文件
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
            // MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
            // MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With caching off, each load of the page goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
            // MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
            // MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 移除系统注入的JS接口
        web_view.removeJavascriptInterface("searchBoxJavaBredge_");
        // loadData treats its first argument as page content, so the string passed under WEB_URL
        // is rendered here as HTML markup rather than fetched as an address.
        web_view.loadData(mWebUrl, "text/html", "utf-8");
        // Exposes this activity to page scripts under the name android.
        web_view.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        web_view.setWebViewClient(new WebViewClient() {
            //主要解决WebView加载的页面中，点击页面内的链接时，不是用手机浏览器打开，而是还用该WebView加载，这样在返回时也能方便一些。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);//判断url,如果是需要自己处理的,进行自己的处理,不需要的话,loadurl即可
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        if (StringUtils.isNotEmpty(mWebTitle)) {
        }


        //接收网页标题
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title != null) {

                    if (StringUtils.isEmpty(mWebTitle)) {
                    }
                }
            }
        });
    }

    /**
     * One handler serves the three bound views and tells them apart by id; any other id does
     * nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_sign_up, R.id.tv_exit_match})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sign_up:
                joinMatch();
                break;
            case R.id.tv_exit_match:
                exitMatch();
                break;
        }
    }

    // 获取我的队伍
    private void getTeamData() {
        showProgressDialog();

        // Fetches the logged-in user's team. The request runs on the io scheduler and results
        // arrive on the main thread, which both callbacks need because they change view
        // visibility.
        Subscription subscription = mDataRepository.getMyTeam(mDataRepository.getUser().getUserid())
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TeamData>() {
                    @Override
                    public void onNext(TeamData entity) {
                        super.onNext(entity);
                        hideProgressDialog();

                        if (entity != null) {
                            // Only team type "10" shows the sign-up button. Any other type hides
                            // it, and a null entity leaves its visibility unchanged.
                            if (entity.getType().equals("10")) {
                                tvSignUp.setVisibility(View.VISIBLE);
                            } else {
                                tvSignUp.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();

                        // A 500 error carrying exactly the server's no-team message only hides the
                        // button. Any other failure is shown to the user as an error toast.
                        if (ex.code == 500 && ex.message.equals("您未创建或者加入队伍")) {
                            tvSignUp.setVisibility(View.GONE);
                        } else {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 报名
    private void joinMatch() {
        showProgressDialog();

        // The mapped result is a WrapperResponseEntity, whose message is shown when the request
        // succeeds.
        Subscription subscription = mDataRepository.joinMatch(mWebParams)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity entity) {
                        super.onNext(entity);
                        hideProgressDialog();

                        // On success the server's message is shown and the screen closes; on
                        // failure the screen stays open so the user can try again.
                        showMessage(entity.getMsg());
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();

                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    // 取消报名
    private void exitMatch() {
        showProgressDialog();

        // Same request chain as joinMatch, but against the exit endpoint; success likewise shows
        // the message and closes the screen.
        Subscription subscription = mDataRepository.exitMatch(mWebParams)
                .map(new ServerResponseFuncT<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity>() {
                    @Override
                    public void onNext(WrapperResponseEntity entity) {
                        super.onNext(entity);
                        hideProgressDialog();

                        showMessage(entity.getMsg());
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();

                        showErrorMessage(ex.message);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Each request method calls this before subscribing and calls hideProgressDialog in both
     * onNext and onError, so the dialog closes whether the call succeeds or fails.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is skipped rather than toasted; showErrorMessage follows the same rule.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending request callbacks from running against views after the
        // activity is gone.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        if (web_view != null) {
            // The field is nulled after destroy, so the null check lets this block run only once.
            web_view.destroy();
            web_view = null;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_sign_up;
    }
}
