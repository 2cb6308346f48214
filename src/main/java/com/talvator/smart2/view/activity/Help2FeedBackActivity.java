/*
 * Help-and-feedback screen whose toolbar has a back button and a right-hand button that opens
 * FeedBackActivity without closing this screen.
 */
package com.talvator.smart2.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.StatusBarColor;
import com.kdlc.lczx.R;

/**
 * 帮助与反馈界面
 */

public class Help2FeedBackActivity extends BaseToolBarActivity {
    private static final String TAG = "Help2FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        // Light status bar over a white background, so the status bar icons stay visible.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.about2feedback));
        // The left button behaves like the system back key.
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setTopRightButton(getString(R.string.feedback), new OnClickListener() {
            @Override
            public void onClick() {
                // Passing false keeps this screen on the back stack underneath the feedback
                // screen.
                startActivity(FeedBackActivity.class, false);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help2_feed_back;
    }

}
