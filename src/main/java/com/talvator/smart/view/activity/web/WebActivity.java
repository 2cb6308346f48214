/*
 * Shows one web page inside the app, with its URL taken from the WEB_TYPE intent extra. initBase
 * reads that URL and picks the toolbar title by comparing it with entries from AppUtils.getAppWeb.
 * initView sets up the WebView and loads the same URL, so it relies on initBase having run first.
 * A WebViewClient keeps every followed link inside this WebView. onDestroy empties and destroys
 * the WebView before the activity goes away.
 */
package com.talvator.smart.view.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.view.activity.FeedBackActivity;

public class WebActivity extends BaseToolBarActivity {

    private static final String TAG = "WebActivity";

    /**
     * Intent extra key. Its value is both the URL to load and the key that selects the title.
     */
    public static final String WEB_TYPE = "com.talvator" + ".WEB_TYPE";
    @BindView(R.id.web_content)
    WebView webContent;
    /**
     * Set in initBase from the intent and read again in initView when the page is loaded.
     */
    String typeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initBase() {
        // The loading dialog opened here is closed in initView just before the load starts, and
        // again each time the client takes over a navigation.
        showAwaitDialog(R.string.dialog_loading);
        typeUrl = getIntent().getStringExtra(WEB_TYPE);
        // Each branch compares the whole URL with AppUtils.getAppWeb(n) for one fixed n, and the
        // first match wins. A URL that matches none leaves the title unset. Only the index-3 page
        // also gets a feedback button on the right.
        if (typeUrl.equals(AppUtils.getAppWeb(4))) {
            setTopTitle(getResources().getString(R.string.tmall_genie));
        } else if (typeUrl.equals(AppUtils.getAppWeb(5))) {
            setTopTitle(getResources().getString(R.string.google_home1));
        } else if (typeUrl.equals(AppUtils.getAppWeb(7))) {
            setTopTitle(getResources().getString(R.string.go_wild));
        } else if (typeUrl.equals(AppUtils.getAppWeb(6))) {
            setTopTitle(getResources().getString(R.string.amazon_aleaxa1));
        } else if (typeUrl.equals(AppUtils.getAppWeb(10))) {
            setTopTitle(getResources().getString(R.string.xiaoAi));
        } else if (typeUrl.equals(AppUtils.getAppWeb(8))) {
            setTopTitle(getResources().getString(R.string.register_User_Agreement1));
        } else if (typeUrl.equals(AppUtils.getAppWeb(2))) {
            setTopTitle(getResources().getString(R.string.register_Privacy_Policy1));
        } else if (typeUrl.equals(AppUtils.getAppWeb(3))) {
            setTopTitle(getResources().getString(R.string.my_help2feedback));
            setTopRightButton(getString(R.string.feedback), () -> startActivity(FeedBackActivity.class, false));//帮助反馈右上角反馈按钮
        } else if (typeUrl.equals(AppUtils.getAppWeb(11))) {
            setTopTitle(getResources().getString(R.string.Background_music));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The left toolbar button closes this activity.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        WebSettings webSetting = webContent.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSetting.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        // The text zoom percentage is whatever DensityUtils.dp2px(30) returns for this device.
        webSetting.setTextZoom(DensityUtils.dp2px(30));
        webSetting.setBuiltInZoomControls(true);
        webContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "url: " + url);
                view.loadUrl(url);
                dismissAwaitDialog();
                return true;
            }
        });
        dismissAwaitDialog();
        webContent.loadUrl(typeUrl);
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared to an empty page and its history dropped, then destroyed before
        // super.onDestroy, so its resources go with the activity. The null check covers a view
        // that was never bound.
        if (webContent != null) {
            webContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContent.setTag(null);
            webContent.clearHistory();
            webContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
