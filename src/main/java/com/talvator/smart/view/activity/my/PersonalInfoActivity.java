/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, phone, email
 * and WeChat bindings, password change and logout. Each time the screen resumes it asks the
 * presenter for fresh user info. The presenter answers through onSuccess, onFailure and
 * onUpdateUserInfoSuccess, and those callbacks repaint the views from the user held by
 * TalvaTorSdk. Every edit goes through updateUserInfo(nickname, gender, birthday, picPath), with
 * one argument set and the rest null. WeChat binding is two steps: presenter login, then a
 * WeChatEvent that triggers bindWeChat.
 */
package com.talvator.smart.view.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.base.BasePhotoActivity;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.WeChatUserInfoBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.massage_event.MyPersonalEvent;
import com.talvator.smart.massage_event.WeChatEvent;
import com.talvator.smart.presenter.PersonalDataPresenter;
import com.talvator.smart.presenter.presenter_interface.PersonalDataPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.single.WeixinAvilible;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.utils.DateUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.utils.StringUtils;
import com.talvator.smart.view.activity.BindAccountActivity;
import com.talvator.smart.view.activity.ChangeBindAccountActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.view_interface.PersonalDataViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.TimeSelectorView.TimeSelector;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 个人信息页面
 *
 */
public class PersonalInfoActivity extends BasePhotoActivity implements PersonalDataViewIF {

    private static final String TAG = "PersonalInfoActivity";
    /**
     * Intent extra key read by the bind and change-bind screens to learn whether they handle a
     * phone or an email account.
     */
    public static final String PAGE_TYPE = "PAGE_TYPE";

    /**
     * 绑定邮箱
     */
    public static final String TYPE_BINDING_EMAIL = "BINDING_EMAIL";
    /**
     * 绑定手机
     */
    public static final String TYPE_BINDING_PHONE = "BINDING_PHONE";

    /**
     * 彻底退出
     */
    public static final String Exit_Flag="LatOut";

    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.iv_personal_data_headimg)
    ImageView ivHeadimg;
    @BindView(R.id.mv_personal_data_name)
    ItemView mvName;
    @BindView(R.id.mv_personal_data_sex)
    ItemView mvSex;
    @BindView(R.id.mv_personal_data_birthday)
    ItemView mvBirthday;
    @BindView(R.id.rl_personal_data_headimg)
    RelativeLayout rLayout;
    @BindView(R.id.ly_personal_data_phone_number)
    LinearLayout lyPersonalDataPhoneNumber;
    @BindView(R.id.ly_personal_data_email)
    LinearLayout lyPersonalDataEmail;
    @BindView(R.id.ly_personal_data_facebook)
    LinearLayout lyPersonalDataFacebook;
    @BindView(R.id.ly_personal_data_wechat)
    LinearLayout lyPersonalDataWechat;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.mv_personal_data_changepassword)
    ItemView mvChangepassword;
    /**
     * Request code for the password screen; onActivityResult compares against it to decide whether
     * a completed change forces a logout.
     */
    public static int CHANGE_PASSWORD = 2;

    /**
     * Recreated on each showInputDialog call; the button lambdas read this field at click time,
     * when it already holds the current dialog.
     */
    InputDialog mInputDialog;
    /**
     * Uri of the last successfully cropped avatar, stored before the upload starts.
     */
    Uri picUri;
    /**
     * Created lazily on the first birthday tap and reused after that.
     */
    TimeSelector timeSelector;
    /**
     * Created lazily on the first gender tap and reused after that.
     */
    BottomSelectDialog sexDialog;
    PersonalDataPresenterIF personalDataPresenterIF;
    @BindView(R.id.tv_personal_data_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_personal_data_email)
    TextView tvEmail;
    @BindView(R.id.tv_personal_data_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_personal_data_facebook)
    TextView tvFacebook;
    @BindView(R.id.tv_personal_data_email_state)
    TextView tvEmailState;
    @BindView(R.id.tv_personal_data_facebook_state)
    TextView tvFacebookState;
    @BindView(R.id.tv_personal_data_wechat_state)
    TextView tvWechatState;
    @BindView(R.id.tv_personal_data_phone_number_state)
    TextView tvPhoneNumberState;
    /**
     * WeChat profile from the last WeChatEvent; its nickname fills the label once the bind-success
     * key arrives.
     */
    WeChatUserInfoBean bean;
    private CloudPushService mPushService;

    {
        // Runs during construction, before onCreate, so the presenter exists before any callback
        // or click can reach it.
        personalDataPresenterIF = new PersonalDataPresenter(this);
    }

    /**
     * Trimmed nickname from the last submitted nickname edit.
     */
    String updateNickname = "";

    @Override
    public void initBase() {
        // Cached so turnOffPush can close the push channel later.
        mPushService = PushServiceFactory.getCloudPushService();
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.presonal_data));
        // The toolbar back arrow behaves like the system back key.
        setTopLeftButton(R.mipmap.icon_smart_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Same 16 size on all three editable rows.
        mvName.setRightTextSize(16);
        mvSex.setRightTextSize(16);
        mvBirthday.setRightTextSize(16);
    }

    @Override
    public void initListener() {

        // Tapping the avatar row opens the dialog for choosing a new picture; the crop result
        // comes back through handleCrop.
        rLayout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //选择头像要显示的弹窗
                showCameraDialog();
            }
        });

        // The exit button runs the same logout as a finished password change.
        btnExit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                exit();
            }
        });

        mvName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInputDialog(mvName);
            }
        });

        mvSex.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSelectSexDialog();
            }
        });

        mvBirthday.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTimerDialog();
            }
        });

        // Routing depends on the label text, not on the user data. Bound goes to the change
        // screen, unbound goes to the bind screen, and a label matching neither string does
        // nothing.
        lyPersonalDataPhoneNumber.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tvPhoneNumberState.getText().equals(getString(R.string.isbinding))) {
                    Intent intent = new Intent(PersonalInfoActivity.this, ChangeBindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, TYPE_BINDING_PHONE);
                    startActivity(intent);
                } else if (tvPhoneNumberState.getText().equals(getString(R.string.unbinding))) {
                    Intent intent = new Intent(PersonalInfoActivity.this, BindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, TYPE_BINDING_PHONE);
                    startActivity(intent);
                }
            }
        });

        // Same routing as the phone row, using the email label and TYPE_BINDING_EMAIL.
        lyPersonalDataEmail.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (tvEmailState.getText().toString().equals(getResources().getString(R.string.isbinding))) {
                    Intent intent = new Intent(PersonalInfoActivity.this, ChangeBindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, TYPE_BINDING_EMAIL);
                    startActivity(intent);
                }
                else if (tvEmailState.getText().toString().equals(getResources().getString(R.string.unbinding))) {
                    Intent intent = new Intent(PersonalInfoActivity.this, BindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, TYPE_BINDING_EMAIL);
                    startActivity(intent);
                }

            }
        });

        lyPersonalDataWechat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Binding starts when the stored WeChat id is empty or the label reads unbound.
                // The presenter login result comes back later as a WeChatEvent.
                if ((TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin().length() == 0) || (tvWechatState.getText().toString().equals(getResources().getString(R.string.unbinding)))) {
                    if (WeixinAvilible.getInstance().isWeixinAvilible(PersonalInfoActivity.this)) {
                        personalDataPresenterIF.weChatLogin();
                    } else {
                        showToast(getResources().getString(R.string.uninstall_wechat));
                    }
                } else {
                    // Already bound: ask for confirmation, then show a progress dialog and request
                    // unbinding; the result arrives as the unbind success or failure key.
                    showCommonHintDialog("解除微信绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissCommonHintDialog();
                            showAwaitDialog(R.string.Unbinding);
                            personalDataPresenterIF.unBindWeChat();
                        }
                    });
                }
            }
        });


        // This row only shows a toast; no binding flow starts.
        lyPersonalDataFacebook.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showToast(getResources().getString(R.string.was_developing));
            }
        });

        mvChangepassword.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Started for a result so onActivityResult can log out once the password has
                // changed.
                startActivityForResult(new Intent(mActivity, ChangePasswordActivity.class), CHANGE_PASSWORD);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; until this runs, every bound view is null.
        ButterKnife.bind(this);

    }

    @Override
    protected void handleCrop(int resultCode, Intent result) {
        //如果成功
        if (resultCode == RESULT_OK) {

            LogUtils.e(TAG, "handleCrop: " + Crop.getOutput(result));
            picUri = Crop.getOutput(result);
            personalDataPresenterIF.updateUserInfo(null, null, null, Crop.getOutput(result).getPath());
        } else if (resultCode == Crop.RESULT_ERROR) {
            //返回错误信息
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a text dialog titled with the row's left label and pre-filled with its right value. On
     * confirm, blank input only shows a hint and leaves the dialog open. An unchanged value closes
     * it without a request. Only a dialog whose title equals the nickname label triggers an
     * update.
     */
    public void showInputDialog(ItemView view) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(view.getLeftText()).setEditStr(view.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                mInputDialog.dismiss();
                // Comparison uses trimmed input, so "Tom " against a current "Tom" counts as
                // unchanged and sends nothing.
                if (view.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    return;
                }
                if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.personal_data_nickname))) {
                    updateNickname = mInputDialog.getEditText().getText().toString().trim();
                    personalDataPresenterIF.updateUserInfo(updateNickname, null, null, null);
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInputDialog.dismiss();
            }
        });
        mInputDialog = builder.create();
        mInputDialog.show();

    }

    /**
     * Circle-crops the avatar and bypasses both Glide caches, so loading the same avatar URL after
     * an upload fetches the image again instead of showing a stale copy. Load errors fall back to
     * the default avatar.
     */
    RequestOptions options = RequestOptions
            .circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.mipmap.icon_defaultavatar);

    /**
     * Builds the two-item gender sheet once and reuses it. List position maps to the server value:
     * 0 (man) sends 2 and 1 (woman) sends 1, which matches the display rule where gender 1 reads
     * as woman and anything else as man.
     */
    private void showSelectSexDialog() {
        if (sexDialog == null) {
            List<String> data = new ArrayList<>();
            data.add(getResources().getString(R.string.man));
            data.add(getResources().getString(R.string.woman));
            sexDialog = new BottomSelectDialog(this, R.style.SelectDialog, (parent, view, position, id) -> {
                switch (position) {
                    case 0:
                        //男
                        personalDataPresenterIF.updateUserInfo(null, 2, null, null);
                        break;
                    case 1:
                        //女
                        personalDataPresenterIF.updateUserInfo(null, 1, null, null);
                        break;
                }
            }, data);
        }
        // Colors and sizes are set again on every show, not only when the sheet is created.
        sexDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33), getResources().getColor(R.color.color_black_33), 16, 16);
        // Skips showing a window while the activity is finishing.
        if (!isFinishing()) {
            sexDialog.show();
        }
    }

    /**
     * Builds a year-month-day picker once and reuses it. The stored birthday "0000-00-00" means
     * none is set, so the picker opens at its default; otherwise it opens at the stored date.
     */
    private void showTimerDialog() {
        if (timeSelector == null) {
            TimeSelector.ResultHandler resultHandler = new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    LogUtils.e(TAG, "handle: " + time);
                    // Both timestamps come from DateUtils as strings and are parsed to int before
                    // comparing.
                    int currentTime = Integer.valueOf(DateUtils.timeStamp());
                    // The chosen day is pinned to 23:59:59. Picking today gives today 23:59:59,
                    // which is later than now and is rejected. Picking yesterday gives a time
                    // already past, and it is sent.
                    int setTime = Integer.valueOf(DateUtils.date2TimeStamp(time + " " + "23:59:59", "yyyy-MM-dd HH:mm:ss"));
                    if (setTime > currentTime) {
                        showToast(getResources().getString(R.string.my_Birthday_cannot_be_greater_than_current_date));
                    } else {
                        personalDataPresenterIF.updateUserInfo(null, null, time, null);
                    }
                }
            };
            timeSelector = new TimeSelector(this, resultHandler);
            timeSelector.setMode(TimeSelector.MODE.YMD);
            timeSelector.setIsLoop(true);
        }
        if (TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday().equals("0000-00-00")) {
            timeSelector.show();
        } else {
            timeSelector.show(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday());
        }
    }

    /**
     * Every success key first closes the progress dialog.
     */
    @Override
    public void onSuccess(String key) {
        dismissAwaitDialog();
        // Full refresh: repaints every field from the SDK's cached user and stores the phone and
        // email bind flags in FbSPUtils. A non-blank WeChat id shows the WeChat nickname and the
        // bound label.
        if (key.equals("com.talvator.get_user_info_success")) {
            Glide.with(PersonalInfoActivity.this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic()).apply(options).into(ivHeadimg);
            mvName.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
            mvSex.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getGender() == 1 ? getResources().getString(R.string.woman) : getResources().getString(R.string.man));
            mvBirthday.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday());
            if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone())) {
                tvPhoneNumber.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone());
                tvPhoneNumberState.setText(R.string.isbinding);
                FbSPUtils.getInstance().saveIsBindPhone(true);
            } else {
                tvPhoneNumberState.setText(R.string.unbinding);
                FbSPUtils.getInstance().saveIsBindPhone(false);
            }
            if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail())) {
                tvEmail.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail());
                tvEmailState.setText(R.string.isbinding);
                FbSPUtils.getInstance().saveIsBindEmail(true);
            } else {
                tvEmailState.setText(R.string.unbinding);
                FbSPUtils.getInstance().saveIsBindEmail(false);
            }
            if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin())) {
                tvWechat.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWx().getWx_nickname());
                tvWechatState.setText(R.string.isbinding);
            } else {
                tvWechatState.setText(R.string.unbinding);
            }
        } else if ("com.talvator.bindwechat_success".equals(key)) {
            dismissAwaitDialog();
            tvWechatState.setText(getResources().getString(R.string.isbinding));
            if (bean != null) {
                tvWechat.setText(bean.getNickname());
            }
        }

        // Separate check from the chain above; the keys differ, so at most one of the branches
        // acts for a given key.
        if ("com.talvator.unbindwechat_success".equals(key)) {
            dismissAwaitDialog();
            tvWechatState.setText(getResources().getString(R.string.unbinding));
            tvWechat.setText(getResources().getString(R.string.binding_click));
        }

    }

    /**
     * Closes the progress dialog, then shows a toast chosen from the key and the data string.
     */
    @Override
    public void onFailure(String key, String data) {
        dismissAwaitDialog();
        if (data.equals("com.talvator.bindwechat_failure")) {
            showToast(getResources().getString(R.string.Binding_WeChat_failed));
        } else if (data.equals("com.talvator.unbindwechat_failure")) {
            showToast(getResources().getString(R.string.WeChat_untie_failed));
        }
        // A failed edit of nickname, gender, birthday or picture only shows the toast and returns,
        // so the screen keeps whatever it showed before.
        if (key.equals("niceName") || key.equals("gender") || key.equals("birthday") || key.equals("pic")) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
            return;
        } else if (data.equals("com.talvator.get_user_info_failure")) {
            showToast(getResources().getString(R.string.my_Failed_to_get_information));
        } else if (data.equals("niceName")) {
            showToast(getResources().getString(R.string.change_failure));
        }

        // Other failures repaint from the cached user. Glide refuses to load into a destroyed
        // activity, so a destroyed screen returns here.
        if (isDestroyed()) {
            return;
        }
        // Same repaint as the info-success path, except that no bind flags are written and the
        // WeChat row shows the raw WeChat id instead of the nickname.
        Glide.with(PersonalInfoActivity.this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic()).apply(options).into(ivHeadimg);
        mvName.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
        mvSex.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getGender() == 1 ? getResources().getString(R.string.woman) : getResources().getString(R.string.man));
        mvBirthday.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday());
        if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone())) {
            tvPhoneNumber.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPhone());
            tvPhoneNumberState.setText(R.string.isbinding);
        } else {
            tvPhoneNumberState.setText(R.string.unbinding);
        }
        if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail())) {
            tvEmail.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getEmail());
            tvEmailState.setText(R.string.isbinding);
        } else {
            tvEmailState.setText(R.string.unbinding);
        }
        if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin())) {
            tvWechat.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin());
            tvWechatState.setText(R.string.isbinding);
        } else {
            tvWechatState.setText(R.string.unbinding);
        }
    }

    /**
     * Request code 1 logs out whatever the result code is. The password screen logs out only when
     * it returns CHANGE_PASSWORD_RESULT, so a cancelled change keeps the session.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            exit();
        } else if (requestCode == CHANGE_PASSWORD) {
            if (resultCode == ChangePasswordActivity.CHANGE_PASSWORD_RESULT) {
                exit();
            }
        }
    }

    /**
     * 微信登录成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WeChatEvent event) {
        // Keeps the WeChat profile for the success callback, then sends its unionid, openid,
        // nickname and avatar URL to the server to bind the account.
        if (event != null) {
            bean = event.getBean();
            showAwaitDialog(R.string.Binding);
            personalDataPresenterIF.bindWeChat(bean.getUnionid(), bean.getOpenid(), bean.getNickname(), bean.getHeadimgurl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 当前活动被销毁");
    }

    /**
     * 退出登录
     */
    @Override
    public void exit() {
        TalvaTorSdk.getUserInstance().removeUser();
        TalvaTorSPUtils.getSP().edit().putString("user", "").commit();
        TalvaTorSPUtils.getSP().edit().putString("password", "").commit();
        EventBus.getDefault().post(new MessageFinishEvent(Exit_Flag));
        startActivity(LoginActivity.class, true);
    }

    /**
     * 关闭消息推送功能
     */
    private void turnOffPush() {
        mPushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "onSuccess: 关闭推送成功");
                FbSPUtils.getInstance().saveNotificationState(false);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "onSuccess: 关闭推送失败" + errorCode + "...." + errorMessage);
            }
        });
    }

    /**
     * Handles a single-field edit by key and updates only that row. Nickname and picture changes
     * also post an update event for the personal home page; gender and birthday do not.
     */
    @Override
    public void onUpdateUserInfoSuccess(String key, String value) {
        dismissAwaitDialog();
        if (key.equals("niceName")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvName.setRightText(value);
            //更新我的主页
            EventBus.getDefault().post(new MyPersonalEvent("com.talvator.update_personal_info"));
        } else if (key.equals("gender")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvSex.setRightText(value);
        } else if (key.equals("birthday")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvBirthday.setRightText(value);
        } else if (key.equals("pic")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            // The avatar reloads from the SDK's cached user picture, not from the passed value.
            Glide.with(PersonalInfoActivity.this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic()).apply(options).into(ivHeadimg);
            EventBus.getDefault().post(new MyPersonalEvent("com.talvator.update_personal_info"));
        }
    }

    @Override
    public String unionid() {
        return TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAwaitDialog(R.string.dialog_loading);
        personalDataPresenterIF.getUserInfo();
    }
}
