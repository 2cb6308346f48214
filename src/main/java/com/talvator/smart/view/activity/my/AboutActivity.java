package com.talvator.smart.view.activity.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.AboutPresenter;
import com.talvator.smart.presenter.presenter_interface.AboutPresenterIF;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.AboutViewIF;
import com.talvator.smart.widget.ItemView;

/**
 * About screen: shows the installed version and checks the server for a newer one; when there is
 * one, the user is asked whether to download it.
 */
public class AboutActivity extends BaseToolBarActivity implements AboutViewIF {
    private static final String TAG = "AboutActivity";

    /**
     * The app name the server keeps the release under, the same one the main screen checks.
     */
    private static final String APP_NAME = "com.kdlc.lczx";

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.mv_about_update)
    ItemView mvAboutUpdate;

    AboutPresenterIF aboutPresenterIF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initBase() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.about));
        // The back arrow behaves like the system back key.
        setTopLeftButton(R.mipmap.icon_smart_return, this::onBackPressed);
        aboutPresenterIF = new AboutPresenter(this);
    }

    @Override
    protected void initView() {
        // Prefixes a "v", e.g. version name 1.2.0 shows as v1.2.0.
        tvAboutVersion.setText("v" + AppUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mvAboutUpdate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The server is asked on every tap; nothing here keeps an earlier answer.
                aboutPresenterIF.getAppInfo(APP_NAME);
            }
        });
    }

    /**
     * A newer release is on the server: the title is its version, the content its description.
     */
    @Override
    public void showAppInfoDialog(String title, String version) {
        // The dialog shows two lines, e.g. the version on the first line and its description on
        // the second.
        showDownloadDialog(title + "\n" + version);
    }

    @Override
    public void showTestAppInfoDialog(String msg, String url) {
        // This uses the same dialog as a release: msg on the first line, url on the second.
        // Confirming also starts the download.
        showDownloadDialog(msg + "\n" + url);
    }

    private void showDownloadDialog(String content) {
        showCommonHintDialog(content, new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The download starts only from this confirm click, before the dialog is closed.
                aboutPresenterIF.downloadApp();
                dismissCommonHintDialog();
            }
        });
    }
}
