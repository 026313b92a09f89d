/*
 * Displays either a web address or a passed HTML string in a WebView, with a title bar and a back
 * button. initializeViewData reads the address, the HTML and an optional title from the intent.
 * initializeViews configures the WebView, loads the address if one is given and the HTML
 * otherwise, and then sets the title. A title from the intent takes priority, and the page's own
 * title fills the bar only when none was passed.
 */
package com.velvolor.possummary.module.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.gomore.gomorelibrary.utils.StringUtils;

public class WebViewActivity extends BaseActivity {
    private String mWebUrl = "";
    private String mHtmlstr = "";
    private String mWebTitle = "";

    public static final String WEB_URL = "webUrl";
    public static final String WEB_HTML = "webHtml";
    public static final String WEB_TITLE = "webTitle";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.web_view)
    WebView web_view;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();

        // getStringExtra returns null for a missing extra, so these fields may be null;
        // TextUtils.isEmpty below treats null and empty alike.
        if (getIntent() != null) {
            mWebUrl = getIntent().getStringExtra(WEB_URL);
            mHtmlstr = getIntent().getStringExtra(WEB_HTML);
            mWebTitle = getIntent().getStringExtra(WEB_TITLE);
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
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
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
            // MIXED_CONTENT_NEVER_ALLOW：不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
            // MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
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
        // The address takes priority: when both extras are set, the HTML is ignored, and when
        // neither is set, nothing is loaded.
        if (!TextUtils.isEmpty(mWebUrl)) {
            web_view.loadUrl(mWebUrl);
        } else if (!TextUtils.isEmpty(mHtmlstr)) {
            String html = mHtmlstr;
            // For example, "<p><img src=a.png></p>" becomes "<p><img width=100% height=auto
            // src=a.png></p>". The contains check matches any text holding img, but replaceAll
            // changes only opening img tags, so other matches leave the HTML as it was.
            if (mHtmlstr.contains("img")) {
                // 让图片宽度适应屏幕
                html = mHtmlstr.replaceAll("<img", "<img width=100%" + " height=auto");
            }
            // With a null base URL the page gets about:blank as its base, so relative links and
            // image paths in the HTML have no site to resolve against.
            web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        }
        web_view.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        web_view.setWebViewClient(new WebViewClient() {
            //主要解决WebView加载的页面中，点击页面内的链接时，不是用手机浏览器打开，而是还用该WebView加载，这样在返回时也能方便一些。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps clicked links inside this
                // WebView.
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
            tvTitle.setText(mWebTitle);
        }

        //没有传入标题时使用网页标题
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    // This checks the intent title, not the bar's text, so a passed title is never
                    // replaced. With no title passed, each newly received page title replaces the
                    // last one.
                    if (StringUtils.isEmpty(mWebTitle)) {
                        tvTitle.setText(title);
                    }
                }
            }
        });
    }

    /**
     * Only the back area is bound, and clicking it closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy keeps a second call from touching a destroyed view.
        if (web_view != null) {
            web_view.destroy();
            web_view = null;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_web_view;
    }
}
