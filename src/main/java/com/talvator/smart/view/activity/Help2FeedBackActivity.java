/*
 * Displays the help and feedback screen: a fixed layout with a toolbar whose left button goes back
 * and whose right button opens FeedBackActivity.
 */
package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.StatusBarColor;

public class Help2FeedBackActivity extends BaseToolBarActivity {
    private static final String TAG = "Help2FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help2_feed_back;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initBase() {
        // Sets light status bar mode with the white colour resource, then the title and both
        // toolbar buttons.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.about2feedback));
        setTopLeftButton(R.mipmap.icon_smart_return, new OnClickListener() {
            @Override
            public void onClick() {
                // The back arrow goes through onBackPressed, so it acts exactly like the system
                // back key.
                onBackPressed();
            }
        });
        setTopRightButton(getString(R.string.feedback), new OnClickListener() {
            @Override
            public void onClick() {
                startActivity(FeedBackActivity.class, false);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
