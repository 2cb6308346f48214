/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday, and phone, email, WeChat
 * and Facebook bindings), lets the user edit it, and logs the user out. Each time the screen
 * resumes it shows a waiting dialog and asks PersonalDataPresenter for the user's info. The
 * presenter answers through onSuccess, onFailure or onUpdateUserInfoSuccess, which read the user
 * held by TalvaTorSdk and fill the rows. Edits go out through updateUserInfo with one non-null
 * argument: nickname, gender code, birthday or avatar path. WeChat binding takes two steps: the
 * presenter's weChatLogin, then a WeChatEvent that stores the WeChat profile and calls bindWeChat.
 */
package com.talvator.smart2.view.activity.my;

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
import com.kdlc.lczx.R;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type Personal info activity.
 * 个人信息
 */
public class PersonalInfoActivity extends BasePhotoActivity implements PersonalDataViewIF {

    /**
     * The constant PAGE_TYPE.
     */
    public static final String PAGE_TYPE = "PAGE_TYPE";
    /**
     * The constant TYPE_BINDING_PHONE.
     */
    public static final String TYPE_BINDING_PHONE = "BINDING_PHONE";
    /**
     * The constant TYPE_BINDING_EMAIL.
     */
    public static final String TYPE_BINDING_EMAIL = "BINDING_EMAIL";
    /**
     * The Exit flag.
     */
    public static final String Exit_Flag = "LatOut";

    /**
     * The CHANGE PASSWORD  .
     */
    public static int CHANGE_PASSWORD = 2;

    /**
     * The constant TAG.
     */
    private static final String TAG = "PersonalInfoActivity";

    /**
     * The Btn exit.
     */
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * The Mv birthday.
     */
    @BindView(R.id.mv_personal_data_birthday)
    ItemView mvBirthday;

    /**
     * The Mv name.
     */
    @BindView(R.id.mv_personal_data_name)
    ItemView mvName;

    /**
     * The Mv changepassword.
     */
    @BindView(R.id.mv_personal_data_changepassword)
    ItemView mvChangepassword;

    /**
     * The Mv sex.
     */
    @BindView(R.id.mv_personal_data_sex)
    ItemView mvSex;


    /**
     * The Iv headimg.
     */
    @BindView(R.id.iv_personal_data_headimg)
    ImageView ivHeadimg;

    /**
     * The R layout.
     */
    @BindView(R.id.rl_personal_data_headimg)
    RelativeLayout rLayout;

    /**
     * The Ly personal data phone number.
     */
    @BindView(R.id.ly_personal_data_phone_number)
    LinearLayout lyPersonalDataPhoneNumber;

    /**
     * The Ly personal data email.
     */
    @BindView(R.id.ly_personal_data_email)
    LinearLayout lyPersonalDataEmail;

    /**
     * The Ly personal data wechat.
     */
    @BindView(R.id.ly_personal_data_wechat)
    LinearLayout lyPersonalDataWechat;

    /**
     * The Ly personal data facebook.
     */
    @BindView(R.id.ly_personal_data_facebook)
    LinearLayout lyPersonalDataFacebook;

    /**
     * The Tv phone number.
     */
    @BindView(R.id.tv_personal_data_phone_number)
    TextView tvPhoneNumber;

    /**
     * The Tv phone number state.
     */
    @BindView(R.id.tv_personal_data_phone_number_state)
    TextView tvPhoneNumberState;

    /**
     * The Tv email.
     */
    @BindView(R.id.tv_personal_data_email)
    TextView tvEmail;

    /**
     * The Tv email state.
     */
    @BindView(R.id.tv_personal_data_email_state)
    TextView tvEmailState;

    /**
     * The Tv wechat.
     */
    @BindView(R.id.tv_personal_data_wechat)
    TextView tvWechat;

    /**
     * The Tv wechat state.
     */
    @BindView(R.id.tv_personal_data_wechat_state)
    TextView tvWechatState;

    /**
     * The Tv facebook.
     */
    @BindView(R.id.tv_personal_data_facebook)
    TextView tvFacebook;

    /**
     * The Tv facebook state.
     */
    @BindView(R.id.tv_personal_data_facebook_state)
    TextView tvFacebookState;
    /**
     * The Personal data presenter if.
     */
    PersonalDataPresenterIF personalDataPresenterIF = new PersonalDataPresenter(this);

    /**
     * 阿里推送服务
     **/
    private CloudPushService mPushService;

    /**
     * 裁剪后的头像地址
     */
    Uri picUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initBase() {
        // The push service is kept in a field for turnOffPush, which switches the push channel off
        // through it.
        mPushService = PushServiceFactory.getCloudPushService();
        // Light status bar mode paired with a white colour, so the status bar icons are drawn dark
        // enough to read.
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getString(R.string.presonal_data));
        // The toolbar's left button takes the same path as the system back key.
        setTopLeftButton(R.mipmap.icon_smart_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // The three editable rows share a right-hand text size of 16, the same size the gender
        // dialog uses for its items.
        mvName.setRightTextSize(16);
        mvSex.setRightTextSize(16);
        mvBirthday.setRightTextSize(16);
    }

    @Override
    public void initListener() {
    /*设置头像*/
        rLayout.setOnClickListener(new OnNoDoubleClickListener() {
            // Opens the photo source chooser. handleCrop below takes a crop result and uploads the
            // cropped file's path.
            @Override
            public void onNoDoubleClick(View view) {
                //弹出相机选择框
                showCameraDialog();
            }
        });

    /*退出账号*/
        btnExit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Logs out immediately, with no confirmation step.
                exit();
            }
        });
    /*姓名*/
        mvName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //输入框
                showInputDialog(mvName);

            }
        });

        /*性别*/
        mvSex.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showSelectSexDialog();
            }
        });

        /*生日*/
        mvBirthday.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showTimerDialog();
            }
        });

        /*手机号码*/
        lyPersonalDataPhoneNumber.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The binding state is read back from the label text, which onSuccess and
                // onFailure set to either the isbinding or the unbinding string. A bound phone
                // opens the change or unbind screen, and an unbound one opens the bind screen. If
                // the label matches neither string, the click does nothing.
                if (tvPhoneNumberState.getText().equals(getString(R.string.isbinding))) {//如果已绑定 进入解除或者改绑页面
                    Intent intent = new Intent(PersonalInfoActivity.this, ChangeBindAccountActivity.class);
                    // PAGE_TYPE tells the opened screen which kind of account it is handling, here
                    // the phone number.
                    intent.putExtra(PAGE_TYPE, PersonalInfoActivity.TYPE_BINDING_PHONE);
                    startActivity(intent);
                } else if (tvPhoneNumberState.getText().equals(getString(R.string.unbinding))) {//如果未绑定 进入绑定页面
                    Intent intent = new Intent(PersonalInfoActivity.this, BindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, PersonalInfoActivity.TYPE_BINDING_PHONE);
                    startActivity(intent);
                }
            }
        });
      /*邮箱*/
        lyPersonalDataEmail.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Same routing as the phone row, with TYPE_BINDING_EMAIL passed as the page type.
                if (tvEmailState.getText().toString().equals(getResources().getString(R.string.isbinding))) {//如果已绑定 进入解除或者改绑页面
                    Intent intent = new Intent(PersonalInfoActivity.this, ChangeBindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, PersonalInfoActivity.TYPE_BINDING_EMAIL);
                    startActivity(intent);
                } else if (tvEmailState.getText().toString().equals(getResources().getString(R.string.unbinding))) {//如果未绑定 进入绑定页面
                    Intent intent = new Intent(PersonalInfoActivity.this, BindAccountActivity.class);
                    intent.putExtra(PAGE_TYPE, PersonalInfoActivity.TYPE_BINDING_EMAIL);
                    startActivity(intent);
                }
            }
        });
     /*微信*/
        lyPersonalDataWechat.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // WeChat counts as unbound when the stored weixin value is empty or the label
                // shows the unbinding string. In that case the presenter starts a WeChat login,
                // but only if WeChat is installed. Its result comes back as a WeChatEvent, handled
                // in event().
                if (TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin().length() == 0 || tvWechatState.getText().toString().equals(getResources().getString(R.string.unbinding))) {
                    //判断微信是否安装
                    if (WeixinAvilible.getInstance().isWeixinAvilible(PersonalInfoActivity.this)) {
                        personalDataPresenterIF.weChatLogin();
                    } else {
                        showToast(getResources().getString(R.string.uninstall_wechat));
                    }
                } else {
                    // A bound account asks for confirmation first. On confirm the dialog is
                    // closed, a waiting dialog is shown and the unbind request is sent. The
                    // outcome arrives as the unbindwechat_success key in onSuccess or as a failure
                    // message in onFailure.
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
     /*Facebook*/
        lyPersonalDataFacebook.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The Facebook row only shows a toast and neither binds nor unbinds anything.
                showToast(getResources().getString(R.string.was_developing));
            }
        });
       /*修改密码*/
        mvChangepassword.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Started with request code CHANGE_PASSWORD (2), so onActivityResult can log the
                // user out when that screen reports a changed password.
                Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
                startActivityForResult(intent, CHANGE_PASSWORD);
            }
        });
    }

    /**
     * Nothing is loaded here, because onResume fetches the user info every time the screen comes
     * to the front.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout. Until this runs, those fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected void handleCrop(int resultCode, Intent intent) {

        // On RESULT_OK the cropped image's Uri is kept in picUri. Its file path goes out as the
        // fourth argument of updateUserInfo, with the other three left null. A successful upload
        // returns as key "pic" in onUpdateUserInfoSuccess.
        if (resultCode == RESULT_OK) {
            LogUtils.e(TAG, "handleCrop: " + Crop.getOutput(intent));
            picUri = Crop.getOutput(intent);
            personalDataPresenterIF.updateUserInfo(null, null, null, Crop.getOutput(intent).getPath());
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(intent).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /*显示输入框*/
    InputDialog mInputDialog;

    /**
     * Show input dialog.
     *
     * @param view the view
     */
    public void showInputDialog(final ItemView view) {
        // A new dialog is built on each call. Its title is the row's left label and its input
        // starts with the row's current value.
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(view.getLeftText())
                .setEditStr(view.getRightText());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // Blank or whitespace-only input keeps the dialog open and shows a toast, because
            // dismiss is called only on this branch.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                mInputDialog.dismiss();
                // An unchanged value sends no request. For example, if the row shows "Tom" and the
                // user confirms " Tom ", trimming gives "Tom", which matches, so the method
                // returns.
                if (view.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    return;
                }
                // An update is sent only when the dialog title is the nickname label. A row with a
                // different left label closes the dialog without saving.
                if (mInputDialog.getTitleTextView().getText().toString().trim().equals(getResources().getString(R.string.personal_data_nickname))) {
                    // Keeps the last nickname submitted, and the presenter call gets only that
                    // value, with the gender, birthday and avatar arguments left null.
                    updateNickname = mInputDialog.getEditText().getText().toString().trim();
                    personalDataPresenterIF.updateUserInfo(updateNickname, null, null, null);
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        // Cancel simply closes the dialog, and no request is sent.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mInputDialog.dismiss();
            }
        });
        // The button callbacks read mInputDialog only when clicked, after this assignment, so they
        // always act on the dialog being shown.
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    /**
     * The Update nickname.
     */
    String updateNickname = "";
    /**
     * The Sex dialog.
     */
    BottomSelectDialog sexDialog;

    private void showSelectSexDialog() {
        // The dialog is built once and reused for later taps.
        if (sexDialog == null) {
            List<String> strings = new ArrayList<>();
            strings.add(getResources().getString(R.string.man));
            strings.add(getResources().getString(R.string.woman));
            sexDialog = new BottomSelectDialog(this, R.style.SelectDialog, (parent, itemView, position, id) -> {
                // Item 0 (man) sends gender code 2 and item 1 (woman) sends gender code 1. This
                // matches onSuccess, which shows woman only for code 1.
                switch (position) {
                    case 0:
                        personalDataPresenterIF.updateUserInfo(null, 2, null, null);
                        break;
                    case 1:
                        personalDataPresenterIF.updateUserInfo(null, 1, null, null);
                        break;
                }
            }, strings);
        }
        // Item colours and sizes are applied again before every show, including when the dialog is
        // reused.
        sexDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33), getResources().getColor(R.color.color_black_33), 16, 16);
        // Showing a dialog from an activity that is finishing fails on Android because its window
        // is going away, so the show is skipped then.
        if (!isFinishing()) {
            sexDialog.show();
        }
    }

    /**
     * 生日时间选择
     */
    TimeSelector timeSelector;

    private void showTimerDialog() {
        // The selector and its handler are built once, and later taps reuse the same instance.
        if (timeSelector == null) {
            timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    LogUtils.e(TAG, "handle: " + time);
                    // The picked date is moved to 23:59:59 of that day and compared with the
                    // current timestamp. Both are parsed as Integer, so both helpers must return
                    // decimal integer strings in the same unit. For example, picking today gives
                    // an end-of-day stamp later than now, which is rejected, while yesterday's
                    // date passes.
                    if (Integer.valueOf(DateUtils.date2TimeStamp(time + " 23:59:59", "yyyy-MM-dd HH:mm:ss")) > Integer.valueOf(DateUtils.timeStamp())) {
                        showToast(getResources().getString(R.string.my_Birthday_cannot_be_greater_than_current_date));
                    } else {
                        personalDataPresenterIF.updateUserInfo(null, null, time, null);
                    }
                }
            });
            // Shows year, month and day wheels only, which matches the "yyyy-MM-dd" part of the
            // parse pattern above. setIsLoop lets the wheels wrap around.
            timeSelector.setMode(TimeSelector.MODE.YMD);
            timeSelector.setIsLoop(true);
        }
        // "0000-00-00" is treated as no birthday, so the selector opens without a preset date. Any
        // other stored value is preselected.
        if (TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday().equals("0000-00-00")) {
            timeSelector.show();
        } else {
            timeSelector.show(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday());
        }
    }

    /**
     * The Options.
     */
    RequestOptions options = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.mipmap.icon_defaultavatar);

    /**
     * On success.
     *
     * @param key the key
     */
    @Override
    public void onSuccess(String key) {
        // The waiting dialog is dismissed first, whatever the key.
        dismissAwaitDialog();
        // A full fetch fills every row from the user cached in TalvaTorSdk, not from values passed
        // into this method.
        if (key.equals("com.talvator.get_user_info_success")) {
            // The avatar options below skip both the disk and the memory cache, so a new picture
            // at an unchanged URL is fetched again. A failed load shows the default avatar.
            Glide.with(this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic())
                    .apply(options)
                    .into(ivHeadimg);

            mvName.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
            // Code 1 shows woman and any other value shows man, including codes 2 and 0.
            mvSex.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getGender() == 1 ?
                    getResources().getString(R.string.woman) :
                    getResources().getString(R.string.man));
            mvBirthday.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getBirthday());

            // The phone row is marked as bound exactly when StringUtils.isNotBlank returns true, and
            // the stored bind flag follows the same test, so the label, the SharedPreferences flag
            // and the click routing all change together if this test changes.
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
            // The WeChat row shows the WeChat nickname from the user's wx data, while onFailure
            // shows the raw weixin value instead.
            if (StringUtils.isNotBlank(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin())) {
                tvWechat.setText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWx().getWx_nickname());
                tvWechatState.setText(R.string.isbinding);
            } else {
                tvWechatState.setText(R.string.unbinding);
            }
        } else if ("com.talvator.bindwechat_success".equals(key)) {
            // The nickname comes from the bean stored by the last WeChatEvent. If no event has
            // arrived, only the state label changes.
            dismissAwaitDialog();
            tvWechatState.setText(getResources().getString(R.string.isbinding));
            if (bean != null) {
                tvWechat.setText(bean.getNickname());
            }
        }
        // The keys are distinct strings, so at most one of these branches runs for a given key,
        // even though this is a separate if.
        if ("com.talvator.unbindwechat_success".equals(key)) {
            dismissAwaitDialog();
            tvWechatState.setText(getResources().getString(R.string.unbinding));
            // After unbinding, the WeChat text becomes the prompt to bind again.
            tvWechat.setText(getResources().getString(R.string.binding_click));
        }
    }

    /**
     * On failure.
     *
     * @param key the key
     * @param msg the msg
     */
    @Override
    public void onFailure(String key, String msg) {
        // The WeChat bind and unbind failures, and the user-info fetch failure, are matched on
        // msg. Profile edit failures are matched on key.
        dismissAwaitDialog();
        if (msg.equals("com.talvator.bindwechat_failure")) {
            showToast(getResources().getString(R.string.Binding_WeChat_failed));
        } else if (msg.equals("com.talvator.unbindwechat_failure")) {
            showToast(getResources().getString(R.string.WeChat_untie_failed));
        }

        //修改个人信息出错时只提示修改失败
        if (key.equals("niceName") || key.equals("gender") || key.equals("birthday") || key.equals("pic")) {
            showToast(getResources().getString(R.string.toast_fail_to_edit));
            return;
        }
        if (msg.equals("com.talvator.get_user_info_failure")) {
            showToast(getResources().getString(R.string.my_Failed_to_get_information));
        } else if (msg.equals("niceName")) {
            showToast(getResources().getString(R.string.change_failure));
        }
        //如果 Activity 被销毁了 则停止继续执行
        if (this.isDestroyed()) {
            return;
        }
        //显示已有的数据信息
        Glide.with(this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic())
                .apply(options)
                .into(ivHeadimg);

        mvName.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getUsername());
        mvSex.setRightText(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getGender() == 1 ?
                getResources().getString(R.string.woman) :
                getResources().getString(R.string.man));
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
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 logs out whatever the result code. The password screen logs out only when
        // it returns CHANGE_PASSWORD_RESULT, so a cancelled password change keeps the session.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            exit();
        } else if (requestCode == PersonalInfoActivity.CHANGE_PASSWORD) {
            if (resultCode == com.talvator.smart.view.activity.my.ChangePasswordActivity.CHANGE_PASSWORD_RESULT) {
                exit();
            }
        }
    }

    /**
     * The Bean.
     */
    WeChatUserInfoBean bean;


    /**
     * Event.只有当有获取到微信登录的回调信息时才有实例化
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(WeChatEvent event) {
        // The bean is kept so that onSuccess can show its nickname once binding succeeds. The
        // waiting dialog stays up until onSuccess or onFailure dismisses it.
        if (event != null) {
            bean = event.getBean();
            showAwaitDialog(R.string.Binding);
            // Forwards the WeChat unionid, openid, nickname and avatar URL from the login callback
            // to the bind request.
            personalDataPresenterIF.bindWeChat(bean.getUnionid(), bean.getOpenid(), bean.getNickname(), bean.getHeadimgurl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs. No state is cleared here.
        Log.e(TAG, "onDestroy: 当前活动被销毁" );
    }

    /**
     * Exit.
     */
    @Override
    public void exit() {//退出
        // Order matters here: the SDK user is removed and the saved user and password are blanked
        // first. commit writes them before the next step runs.
        TalvaTorSdk.getUserInstance().removeUser();
        TalvaTorSPUtils.getSP().edit().putString("user", "").commit();
        TalvaTorSPUtils.getSP().edit().putString("password", "").commit();
        //退出登录 通知其他页面结束
        EventBus.getDefault().post(new MessageFinishEvent(Exit_Flag));
        //跳转登录
        startActivity(LoginActivity.class, true);
    }

    //解绑推送
    private void turnOffPush() {
        // Only a successful switch-off saves the notification state as off. A failure is logged
        // and leaves the saved state unchanged.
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
     * On update user info success.
     *
     * @param key   the key
     * @param value the value
     */
    @Override
    public void onUpdateUserInfoSuccess(String key, String value) {
        // The keys are the same four that onFailure treats as edit failures. An unknown key only
        // closes the waiting dialog.
        dismissAwaitDialog();
        if (key.equals("niceName")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvName.setRightText(value);
            // Nickname and avatar changes notify other screens through MyPersonalEvent. Gender and
            // birthday changes post no event.
            EventBus.getDefault().post(new MyPersonalEvent("com.talvator.update_personal_info"));
        } else if (key.equals("gender")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvSex.setRightText(value);
        } else if (key.equals("birthday")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            mvBirthday.setRightText(value);
        } else if (key.equals("pic")) {
            showToast(getResources().getString(R.string.toast_Successfully_modified));
            // The avatar is reloaded from the SDK user's pic, not from value. The cache-skipping
            // options make the new image show even if the URL is the same.
            Glide.with(this).load(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getPic())
                    .apply(options)
                    .into(ivHeadimg);
            EventBus.getDefault().post(new MyPersonalEvent("com.talvator.update_personal_info"));
        }
    }

    /**
     * Unionid string.
     *
     * @return the string
     */
    @Override
    public String unionid() {
        // Returns the stored weixin value, the same value the WeChat row checks to decide whether
        // it is bound.
        return TalvaTorSdk.getUserInstance().getUser().getUserInfo().getWeixin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the bind or change-password screens
        // close. The dialog shown here is closed by onSuccess or onFailure.
        showAwaitDialog(R.string.dialog_loading);
        //请求个人信息
        personalDataPresenterIF.getUserInfo();
    }


}
