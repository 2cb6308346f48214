/*
 * Wraps each subclass screen in a shared toolbar frame: onCreate sets up the frame, ButterKnife
 * and EventBus, then calls the subclass hooks in the order initBase, initView, initListener,
 * initData. The toolbar setters only store an icon, a text and listeners in fields; the menu
 * callbacks later read those fields to build one right-hand item and to route taps on it and on
 * the navigation icon. Navigation helpers, toasts, a loading dialog and several prompt dialogs are
 * also shared, and each prompt dialog is kept in a field so a matching dismiss method can close
 * it. Any live instance finishes itself when a MessageFinishEvent carrying "LatOut" is posted.
 */
package com.talvator.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.dialog.SingleCommonDialog;

import java.util.List;
import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: BaseToolbarActivity
 * Description:
 * 标题栏基类
 */
public abstract class BaseToolBarActivity extends AppCompatActivity {

    /**
     * Static constant, so every subclass logs under this same tag in startActivity and onFailure.
     */
    protected static final String TAG = "BaseToolBarActivity";

    /**
     * 设置点击事件
     */
    public interface OnClickListener {
        /**
         * Takes no arguments; onOptionsItemSelected calls it when the toolbar button it was
         * registered for is tapped.
         */
        void onClick();
    }

    /**
     * Filled in onCreate from base_toolbar, installed as the support action bar, and given its
     * navigation icon by setTopLeftButton.
     */
    protected Toolbar sToolbar;
    private TextView tvTitle;
    private FrameLayout viewContent;
    /**
     * Holds what inflate returns with viewContent as root, which Android gives back as viewContent
     * itself, with the subclass layout attached inside it.
     */
    public View view;//填充页面
    /**
     * Kept so the init hooks, which take no parameters, can still read the restored state.
     */
    protected Bundle savedInstanceState;
    /**
     * Points at this activity from onCreate on and is the context for toasts and dialogs; it is
     * null before that assignment.
     */
    public Activity mActivity;
    /**
     * Both listeners stay null until the matching setTopLeftButton or setTopRightButton call.
     */
    private OnClickListener onClickListenerTopLeft;
    private OnClickListener onClickListenerTopRight;
    protected SingleCommonDialog mSingleCommonDialog;
    protected BottomSelectDialog mBottomSelectDialog;
    /**
     * Created lazily by showAwaitDialog and reused by later show and dismiss calls.
     */
    PromptDialog promptDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before the hooks run so they see it.
        this.savedInstanceState = savedInstanceState;
        //隐藏默认标题栏，避免与自定义toolbar重叠
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes after requestWindowFeature because Android requires window features to be
        // requested before any content is set.
        setContentView(R.layout.base_toolbar);
        sToolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        viewContent = (FrameLayout) findViewById(R.id.viewContent);
        // Puts the subclass layout inside viewContent, below the toolbar; getLayoutId is called
        // here, before initBase.
        view = LayoutInflater.from(this).inflate(getLayoutId(), viewContent);
        setSupportActionBar(sToolbar);
        // Hides the toolbar's own title so only tvTitle, set through setTopTitle, shows one; the
        // action bar is non-null because setSupportActionBar ran just above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Locks every subclass screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化ButterKnife
        ButterKnife.bind(this);
        //初始化eventBus
        EventBus.getDefault().register(this);
        // EventBus registration above succeeds because this class declares a @Subscribe method,
        // onMessageFinishEvent.
        mActivity = this; //给当前的Activity赋值
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        // The hooks run in this fixed order; toolbar setters called inside them only fill fields,
        // which the menu callbacks read.
        initBase();
        initView();
        initListener();
        initData();
    }

    /**
     * 是否显示菜单项
     */
    boolean visible;

    /**
     * 获取布局Id
     *
     * @return 布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 基础配置。在初始化数据之前配置数据。
     */
    protected abstract void initBase();

    /**
     * 初始化数据，显示视图前加载数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 设置顶端标题
     *
     * @param title 标题
     */
    protected void setTopTitle(String title) {
        // Null or empty text leaves the current title unchanged.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
    }

    /**
     * 设置顶端左边按钮
     *
     * @param resId                  按钮图片
     * @param onClickListenerTopLeft 点击事件
     */
    protected void setTopLeftButton(@DrawableRes int resId, OnClickListener onClickListenerTopLeft) {
        // Taps on this icon arrive in onOptionsItemSelected with the id android.R.id.home.
        sToolbar.setNavigationIcon(resId);
        this.onClickListenerTopLeft = onClickListenerTopLeft;
    }

    /**
     * 设置顶部右边
     *
     * @param menuResId               按钮图片
     * @param onClickListenerTopRight 点击事件
     */
    protected void setTopRightButton(@DrawableRes int menuResId, OnClickListener onClickListenerTopRight) {
        // Only stores values; the menu itself is built from these fields in onCreateOptionsMenu
        // and onPrepareOptionsMenu.
        this.onClickListenerTopRight = onClickListenerTopRight;
        this.menuResId = menuResId;
    }

    /**
     * 设置顶部右边，一般是需要显示如OK或保存
     */
    protected void setTopRightButton(String menuStr, OnClickListener onClickListenerTopRight) {
        // Leaves any menuResId from an earlier call in place, so icon and text can come from
        // separate calls.
        this.onClickListenerTopRight = onClickListenerTopRight;
        this.menuStr = menuStr;
    }

    /**
     * 设置顶部右边
     */
    protected void setTopRightButton(String menuStr, @DrawableRes int menuResId, OnClickListener onClickListenerTopRight) {
        // Sets both fields, so the item gets an icon and a title.
        this.menuResId = menuResId;
        this.menuStr = menuStr;
        this.onClickListenerTopRight = onClickListenerTopRight;
    }

    /**
     * 记录menu的id
     */
    private int menuResId;
    private String menuStr;
    /**
     * Assigned only in onPrepareOptionsMenu when menuStr is non-empty, so with an icon-only button
     * it stays null and setMenuItemVisible does nothing.
     */
    MenuItem menuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Example: setTopRightButton("Save", l) makes menuStr non-empty, so
        // menu_activity_base_top_bar is inflated; with neither field set nothing is inflated and
        // menu_1 does not exist.
        if (menuResId != 0 || !TextUtils.isEmpty(menuStr))
            getMenuInflater().inflate(R.menu.menu_activity_base_top_bar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses the same test as the inflate in onCreateOptionsMenu, so menu_1 is present whenever
        // this branch runs.
        if (menuResId != 0)
            menu.findItem(R.id.menu_1).setIcon(menuResId);

        if (!TextUtils.isEmpty(menuStr)) {
            // setTitle returns the item itself, so menuItem ends up pointing at menu_1.
            menuItem = menu.findItem(R.id.menu_1).setTitle(menuStr);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 设置顶部按钮是否可见
     *
     * @param visible true 可见
     */
    protected void setMenuItemVisible(boolean visible) {
        // The flag is stored even when no item exists yet.
        this.visible = visible;
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the navigation icon and menu_1 the right button; returning true
        // marks every selection as handled, other ids included.
        if (item.getItemId() == android.R.id.home) {//左边按钮
            onClickListenerTopLeft.onClick();
        } else if (item.getItemId() == R.id.menu_1) {//右边按钮
            onClickListenerTopRight.onClick();
        }
        return true;
    }

    /**
     * 跳转activity
     *
     * @param clas 目标Activity
     * @param isOF 是否关闭当前页面
     */
    public void startActivity(Class clas, boolean isOF) {
        // The activity is started first and only then is the current one finished when isOF is
        // true.
        startActivity(new Intent(this, clas));
        if (isOF) {
            finish();
        }
    }

    /**
     * 跳转activity ，跳转后有动画
     *
     * @param clas      目标Activity
     * @param isOF      是否关闭当前页面
     * @param direction 动画方向
     */
    public void startActivity(Class clas, boolean isOF, int direction) {
        startActivity(new Intent(this, clas));
        if (isOF) {
            finish();
        }
        // Example: direction -1 plays left-in/right-out; any other value, such as 0 or 1, plays
        // right-in/left-out.
        if (direction == -1) {
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        } else {
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    /**
     * 跳转activity
     *
     * @param clas       目标Activity
     * @param isOF       是否关闭当前页面
     * @param isClearTop 是否关闭所有页面
     */
    public void startActivity(Class clas, boolean isOF, boolean isClearTop) {
        Intent intent = new Intent(this, clas);
        // With isClearTop, CLEAR_TOP removes the activities above an existing instance of the
        // target and NEW_TASK is added alongside it; without it the intent has no flags.
        if (isClearTop) {
            //isClearTop=true可以清除之前的所有activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogUtils.e(TAG, "startActivity: 所有活动出栈");
        }
        startActivity(intent);
        if (isOF) {
            finish();
        }
    }

    /**
     * Text toasts use the long duration, while the resource-id overload below uses the short one.
     */
    public void showToast(String str) {
        try {
            Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Toast needs a Looper; on a thread without one, the toast is shown on the UI thread.
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show());
        }

    }


    /**
     * id is a string resource id, resolved by Toast itself.
     */
    public void showToast(int id) {
        try {
            Toast.makeText(mActivity, id, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, id, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * MAIN delivery runs finish on the main thread whatever thread posted, and every registered
     * instance receives it, so one post closes all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageFinishEvent(MessageFinishEvent message) {
        // Comparing from the constant means a null message simply does not match.
        if ("LatOut".equals(message.getMessage())) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns the activity itself as its Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * 等待对话框
     */
    public void showAwaitDialog(int messageId) {
        // Nothing is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity);
        }
        // Closes any loading that is already up first, so a second call replaces its text instead
        // of stacking.
        promptDialog.dismissImmediately();
        promptDialog.showLoading(getResources().getString(messageId), false);
    }

    /**
     * 默认文字的等待对话框
     */
    public void showAwaitDialog() {
        if (isFinishing()) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mActivity);
        }
        promptDialog.dismissImmediately();

        // The default text comes from R.string.open.
        promptDialog.showLoading(getResources().getString(R.string.open), false);
    }

    /**
     * 单按钮提示对话框
     */
    protected void showSingleCommonDialog(String contentStr, String confirm, View.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        // While a dialog shows, later calls keep its content and listener; once it is dismissed
        // (by its button or Back) the next call makes it again.
        if (mSingleCommonDialog == null) {
            // Built only when no dialog is held, so content and listener come from the first call
            // of each showing.
            SingleCommonDialog.Builder builder = new SingleCommonDialog.Builder(mActivity)
                    .setContent(contentStr);
            builder.setPositiveButton(confirm, onClickListener);
            mSingleCommonDialog = builder.create();
            // Clearing the field on dismiss is what lets the next call build a fresh dialog.
            mSingleCommonDialog.setOnDismissListener(dialog -> mSingleCommonDialog = null);
            // Shown before its window is sized; the 20dp side padding with MATCH_PARENT width
            // leaves a 20dp margin on each side, so a 360dp-wide screen gets about 320dp of
            // content.
            mSingleCommonDialog.show();
            Window window = mSingleCommonDialog.getWindow();
            window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗口
            window.setAttributes(lp);
        }
    }

    /**
     * 普通提示对话框  取消/确定
     */
    protected void showCommonHintDialog(String contentStr, View.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        // Builds a new dialog on every call and overwrites mCommonHintDialog, so the cancel button
        // and dismissCommonHintDialog act on the latest one.
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setContent(contentStr);
        builder.setPositiveButton(getResources().getString(R.string.confirm), onClickListener);
        // The cancel handler reads the field when it is tapped, not when it is created.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    /**
     * 普通提示对话框  取消/确定
     */
    protected void showCommonHintDialog(String contentStr, boolean cancelVisibleOrNot, View.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setContent(contentStr);
        builder.setPositiveButton(getResources().getString(R.string.confirm), onClickListener);
        String cancel = getResources().getString(R.string.cancel);
        // Passing false swaps the cancel text for null before it goes to the builder.
        if (!cancelVisibleOrNot) {
            cancel = null;
        }
        builder.setNegativeButton(cancel, new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = builder.create();
        mCommonHintDialog.show();
        Window window = mCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    /**
     * Each field holds the most recent dialog of its kind: mCommonHintDialog from
     * showCommonHintDialog, rCommonHintDialog from showRightOkDialog, so each dismiss method
     * closes only its own kind.
     */
    protected CommonHintDialog mCommonHintDialog;
    protected CommonHintDialog rCommonHintDialog;


    /**
     * 普通提示对话框  取消/确定
     */
    protected void showRightOkDialog(String contentStr, View.OnClickListener onClickListener) {
        if (isFinishing()) {
            return;
        }
        // Uses custom_dialog_right_ok, and the button roles are swapped: the confirm text goes on
        // the negative button with the caller's listener, and the cancel text goes on the positive
        // button, which only dismisses.
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(mActivity)
                .setContent(contentStr)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        builder.setNegativeButton(getResources().getString(R.string.confirm), onClickListener);
        builder.setPositiveButton(getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                if (rCommonHintDialog != null) {
                    rCommonHintDialog.dismiss();
                }
            }
        });
        rCommonHintDialog = builder.create();
        rCommonHintDialog.show();
        Window window = rCommonHintDialog.getWindow();
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    /**
     * Closes only the dialog from the last showRightOkDialog call.
     */
    public void dismissRightOkDialog() {
        if (rCommonHintDialog != null) {
            rCommonHintDialog.dismiss();
        }
    }

    /**
     * 关掉普通提示对话框
     */
    public void dismissCommonHintDialog() {
        if (mCommonHintDialog != null) {
            mCommonHintDialog.dismiss();
        }
    }

    /**
     * 关掉等待对话框
     */
    public void dismissAwaitDialog() {
        // A background thread waits one second and then posts the dismissal to the UI thread, so
        // the loading closes about a second after this call.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //避免强制弹出对话框太过难看，设置一个缓冲
                    sleep(1000);
                    // mActivity and promptDialog are read when the second has passed, and the
                    // dialog is touched only on the UI thread.
                    if (mActivity != null)
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (promptDialog != null)
                                    promptDialog.dismissImmediately();
                            }
                        });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the stack trace is printed and the dialog stays
                    // open.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * 立即关掉等待对话框
     */
    public void dismissImmediatelyAwaitDialog() {
        // runOnUiThread runs at once when already on the UI thread and otherwise posts, so this
        // may be called from any thread; nothing happens if no loading was ever created.
        if (promptDialog != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    promptDialog.dismissImmediately();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Undoes the registration made in onCreate, so a destroyed activity stops receiving finish
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    public void onFailure(String errorCode, String errorMessage) {
        // Uses the delayed dismissal, so the loading closes about a second after the toast
        // appears.
        dismissAwaitDialog();
        LogUtils.e(TAG, "onFailure: " + errorCode + "==========" + errorMessage);
        // errorCode must be decimal integer text, since Integer.valueOf throws otherwise; "102"
        // shows the timeout string, and any other code shows errorMessage as given.
        if (Integer.valueOf(errorCode) == 102) {
            showToast(getResources().getString(R.string.toast_Request_timed_out));

        } else
            showToast(errorMessage);
    }

    /**
     * Empty by default; subclasses override it to handle results.
     */
    public void onSuccess(String str) {
    }

    public void showSelectListDialog(String title, List<String> contentList, BottomSelectDialog.SelectDialogListener listener) {
        // Returns early while one is showing, so repeated taps don't stack dialogs.
        if (mBottomSelectDialog != null && mBottomSelectDialog.isShowing()) {
            return;
        }
        mBottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, contentList, title);
        mBottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // A tap outside the sheet does not close it; a choice or the listener has to.
        mBottomSelectDialog.setCanceledOnTouchOutside(false);

        // Checked after the dialog is built, so a finishing activity creates the dialog but never
        // shows it.
        if (!mActivity.isFinishing()) {
            mBottomSelectDialog.show();
            Window window = mBottomSelectDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: 7 items get a fixed 350dp height, while 6 or fewer wrap their content.
            if (contentList.size() > 6) {
                lp.height = DensityUtils.dp2px(350);
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(lp);
        }
    }


}
