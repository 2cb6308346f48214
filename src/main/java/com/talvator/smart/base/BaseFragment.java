/*
 * Abstract fragment base: onAttach stores the host context, onCreateView inflates getLayoutId,
 * binds ButterKnife and runs initView and then initListener, and onActivityCreated later runs
 * initData. It adds toasts posted to the host's UI thread, a lazily built loading dialog and
 * helpers for launching activities. onDestroyView unbinds the views and onDestroy unregisters from
 * EventBus. isInitFragmentFinish becomes true at the first onResume and is never reset here.
 */
package com.talvator.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 日志标签
     */
    public String TAG = getClass().getSimpleName();
    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 视图
     */
    public View view;
    /**
     * 黄油刀
     */
    Unbinder unbinder;
    /**
     * Built from getActivity on the first showAwaitDialog call.
     */
    PromptDialog promptDialog;
    /**
     * False until onResume first runs; this class never sets it back to false.
     */
    public boolean isInitFragmentFinish = false;

    /**
     * 保存宿主的Context
     *
     * @param context 宿主Activity的Context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The showToast methods cast this to Activity, so they expect the host to be an activity.
        this.mContext = context;
    }

    /**
     * 初始化布局view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initListener();
        return view;
    }

    /**
     * Activity创建的时候加载数据，该方法会在onCreateView完成后执行
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can rely on the views and listeners set up there.
        initData();
    }

    /**
     * 布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     *
     * @param view 整个Fragment视图
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();

    /**
     * 当前Fragment拦截返回按钮点击
     *
     * @return true:拦截， false:不拦截
     */
    public abstract boolean onBack();


    public void finish() {
        //有Activity托管的Fragment完成后要结束activity，需要手动重写
    }

    /**
     * 开始跳转到其他Activity
     *
     * @param mClass
     */
    public void startActivity(Class mClass) {
        // Skipped when the fragment is not added, since Fragment.startActivity throws if the
        // fragment is not attached to a host.
        if (isAdded()) {
            Intent intent = new Intent(mContext, mClass);
            startActivity(intent);
        }
    }

    /**
     * 显示消息Toast
     *
     * @param stringId
     */
    public void showToast(final int stringId) {
        // Posts to the UI thread so background callbacks can show a toast; the isAdded check
        // happens only at posting time, and the toast uses the captured mContext.
        if (mContext != null && this.isAdded()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, stringId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示消息Toast
     *
     * @param text 文本内容
     */
    public void showToast(final String text) {
        if (mContext != null && this.isAdded()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 解除绑定黄油刀
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, because the fragment instance can outlive its view.
        unbinder.unbind();
    }

    public void onSuccess(String result) {

    }

    public void onFailure(String errorNo, String strMsg) {

    }

    public void showAwaitDialog(int resId) {
        if (promptDialog == null)
            promptDialog = new PromptDialog(getActivity());
        // Shows only while added, because getResources throws on a fragment that is not attached.
        if (this.isAdded()) {
            promptDialog.showLoading(getResources().getString(resId), false);
        }
    }

    public void dismissAwaitDialog() {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    public void startActivity(Class _class, boolean isAnimation) {
        startActivity(new Intent(getActivity(), _class));
        // true also finishes the host activity; unlike BaseActivity, no transition is applied
        // here.
        if (isAnimation) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void dismissImmediatelyAwaitDialog() {
        if (promptDialog != null) {
            promptDialog.dismissImmediately();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so it means the fragment has been resumed at least once.
        isInitFragmentFinish = true;
    }
}
