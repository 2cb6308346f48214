/*
 * Shows a web page inside the app. The caller passes a URL string in the intent, and initBase
 * reads it and picks a toolbar title by comparing it with entries from AppUtils.getAppWeb.
 * initView then configures the WebView and loads that URL, so initBase must run first because
 * typeUrl is the only state the two share. A loading dialog opened in initBase is closed as
 * loading starts.
 */
package com.talvator.smart2.view.activity.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.view.activity.FeedBackActivity;
import com.kdlc.lczx.R;

public class WebActivity extends BaseToolBarActivity {

    @BindView(R.id.web_content)
    WebView webContent;

    /**
     * Intent extra key under which the caller puts the URL to show.
     */
    public static final String WEB_TYPE = "com.talvator.WEB_TYPE";
    String typeUrl ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initBase() {
        showAwaitDialog(R.string.dialog_loading);
        // Each branch compares the URL with one getAppWeb entry; a URL matching none keeps
        // whatever title the toolbar already has.
        typeUrl = getIntent().getStringExtra(WEB_TYPE);
        // 根据传入的网页地址设置标题
        if (typeUrl.equals(AppUtils.getAppWeb(4))) {
            setTopTitle(getResources().getString(R.string.tmall_genie));
        }else if (typeUrl.equals(AppUtils.getAppWeb(5))) {
            setTopTitle(getResources().getString(R.string.google_home1));
        } else if (typeUrl.equals(AppUtils.getAppWeb(7))) {
            setTopTitle(getResources().getString(R.string.go_wild));
        } else if (typeUrl.equals(AppUtils.getAppWeb(6))) {
            setTopTitle(getResources().getString(R.string.amazon_aleaxa1));
        }else if (typeUrl.equals(AppUtils.getAppWeb(10))) {
            setTopTitle(getResources().getString(R.string.xiaoAi));
        }else if (typeUrl.equals(AppUtils.getAppWeb(8))) {
            setTopTitle(getResources().getString(R.string.register_User_Agreement1));
        }else if (typeUrl.equals(AppUtils.getAppWeb(2))) {
            setTopTitle(getResources().getString(R.string.register_Privacy_Policy1));
        }  else if (typeUrl.equals(AppUtils.getAppWeb(3))) {
            setTopTitle(getResources().getString(R.string.my_help2feedback));
            // Only the page matched by entry 3 gets a right-hand toolbar button, and it opens
            // FeedBackActivity.
            setTopRightButton(getString(R.string.feedback), () -> {
                startActivity(FeedBackActivity.class, false);
            });
        } else if(typeUrl.equals(AppUtils.getAppWeb(11))) {
            setTopTitle(getResources().getString(R.string.Background_music));
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        setTopLeftButton(R.mipmap.icon_return, () -> {
            finish();
        });

        WebSettings webSettings = webContent.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 设置支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置网络图片可见
        webSettings.setBlockNetworkImage(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wide viewport plus overview mode lays the page out at its full width and zooms out so it
        // fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置显示字体大小
        webSettings.setTextZoom(DensityUtils.dp2px(30));
        // 设置支持缩放
        // 支持网页手动缩放
        webSettings.setBuiltInZoomControls(true);

        // 设置Web视图
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "url: " + url);
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of passing the URL to another app.
                view.loadUrl(url);
                dismissAwaitDialog();
                return true;
            }
        });
        // The dialog closes before the load starts, not when the page finishes, since no
        // page-finished callback is overridden.
        dismissAwaitDialog();
        webContent.loadUrl(typeUrl);

    }


    @Override
    protected void initListener() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        if (webContent != null) {
            // Loading an empty page first stops the current content before the history is cleared
            // and the view destroyed, all ahead of super.onDestroy.
            webContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webContent.setTag(null);
            webContent.clearHistory();
            webContent.destroy();
        }
        super.onDestroy();
    }

    private static final String TAG = "WebActivity";

}
