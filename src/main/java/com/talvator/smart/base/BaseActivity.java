/*
 * Abstract activity base that sets the content view from getLayoutId, locks portrait, binds
 * ButterKnife views and then calls initBase, initView, initListener and initData in that order, so
 * all four hooks can use bound views. It also supplies toast helpers, a lazily created loading
 * dialog and slide transitions on start and finish. On destroy it unregisters itself from the
 * default EventBus if it is registered.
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

import com.talvator.smart.R;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String TAG = getClass().getName();
    /**
     * Same object as this, assigned only after binding; the showToast methods dereference it, so
     * they work only from initBase onward.
     */
    public Activity mActivity;
    /**
     * Created on the first showAwaitDialog call and reused after that.
     */
    PromptDialog promptDialog;
    /**
     * Kept because the init hooks take no parameter; it is null on a fresh start.
     */
    public Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        //设置横竖屏 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding after setContentView is required, since ButterKnife looks up the views in the
        // inflated layout.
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
     * 带动画的跳转
     *
     * @param _class      跳转的Activity
     * @param isAnimation 是否结束当前Activity
     */
    public void startActivity(Class _class, boolean isAnimation) {
        // true finishes this activity, and the overridden finish plays the back slide; false keeps
        // it open and plays the forward slide instead.
        startActivity(new Intent(this, _class));
        if (isAnimation) {
            finish();
        } else {
            /**
             * 进入动画
             */
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }


    /**
     * No-op defaults that subclasses may override.
     */
    public void onSuccess(String result) {
    }

    public void onFailure(String errorNo, String strMsg) {

    }

    /**
     * 显示消息Toast
     *
     * @param text
     */
    public void showToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringId) {
        Toast.makeText(mActivity, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 返回按键默认动画
     */
    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every finish, including the one inside startActivity,
        // plays the back slide.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    /**
     * 显示转圈对话框
     *
     * @param resId 显示文字ID
     */
    public void showAwaitDialog(int resId) {
        if (promptDialog == null)
            promptDialog = new PromptDialog(this);
        promptDialog.showLoading(getResources().getString(resId), false);
    }

    /**
     * 消失转圈对话框
     */
    public void dismissAwaitDialog() {
        // Does nothing if no dialog has ever been shown.
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    /**
     * 立即消失转圈对话框
     */
    public void dismissImmediatelyAwaitDialog() {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }


    /**
     * 获取当前Context
     *
     * @return
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is registered, so subclasses that never register
        // need no extra cleanup.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
