/*
 * Activity base that implements BaseViewIF with the same creation order as BaseActivity: layout,
 * portrait lock, ButterKnife binding, then initBase, initView, initListener and initData. Its
 * toasts post to the UI thread through mActivity, so worker threads can call them once onCreate
 * has set that field. The loading-dialog methods and result hooks are empty, and it applies no
 * transitions and does no EventBus cleanup.
 */
package com.talvator.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talvator.smart.view.view_interface.BaseViewIF;

/**
 * 所有Activity基类
 */
public abstract class BaseFragmentActivity extends AppCompatActivity implements BaseViewIF {

    public String TAG = getClass().getName();
    /**
     * Set to this in onCreate; both showToast methods dereference it inside their Runnable.
     */
    public Activity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, after which the window features are fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        mActivity = this;
        initBase();
        initView();
        initListener();
        initData();
    }


    /**
     * 布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    public abstract void initBase();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 跳转
     *
     * @param _class      跳转的Activity
     * @param isAnimation 是否结束当前Activity
     */
    @Override
    public void startActivity(Class _class, boolean isAnimation) {
        // true also finishes this activity; no custom transitions are played either way.
        startActivity(new Intent(this, _class));
        if (isAnimation) {
            finish();
        }
    }


    /**
     * No-op result hooks required by BaseViewIF; subclasses override them as needed.
     */
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(String errorNo, String strMsg) {

    }

    /**
     * 显示消息Toast
     *
     * @param text
     */
    @Override
    public void showToast(String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showToast(int stringId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * No-op, so no dialog appears unless a subclass overrides this and its dismiss counterparts.
     */
    @Override
    public void showAwaitDialog(int resId) {


    }

    @Override
    public void dismissAwaitDialog() {

    }

    @Override
    public void dismissImmediatelyAwaitDialog() {

    }

    /**
     * 获取当前Context
     *
     * @return
     */
    @Override
    public Context getContext() {
        return this;
    }

}
