/*
 * Acts as an on-screen remote for an infrared TV or box device whose uuid, name and firmware
 * version come from the launching Intent. onClick turns each key tap into a number,
 * sendControlCommand stores it in keyValue, and then the presenter is called; controlParam builds
 * the request from those stored fields. The type extra chooses the top-right action. It is either
 * a settings screen whose result can rename or close this one, or, for type 2, a complete button
 * that posts the key last reported through onControlKey. The presenter's device listener is
 * registered in initBase and unregistered in onDestroy.
 */
package com.talvator.smart.view.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.massage_event.InfraredTreasureSceneEvent;
import com.talvator.smart.presenter.TVOrBOXRemoteControlPresenter;
import com.talvator.smart.presenter.presenter_interface.TVOrBOXRemoteControlPresenterIF;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.TVOrBOXRemoteControlViewIF;

import org.greenrobot.eventbus.EventBus;

public class TVOrBOXRemoteControlActivity extends BaseToolBarActivity implements View.OnClickListener, TVOrBOXRemoteControlViewIF {
    private static final String TAG = "TVOrBOXRemoteControlAct";
    /**
     * onActivityResult reacts only to results that carry this code.
     */
    public final static int REQUEST_CODE = 0X1;

    @BindView(R.id.ib_ch_add)
    ImageButton ibChAdd;
    @BindView(R.id.ib_ch_sub)
    ImageButton ibChSub;
    @BindView(R.id.ib_up)
    ImageButton ibUp;
    @BindView(R.id.ib_left)
    ImageButton ibLeft;
    @BindView(R.id.btn_key_ok)
    Button btnKeyOk;
    @BindView(R.id.ib_right)
    ImageButton ibRight;
    @BindView(R.id.ib_down)
    ImageButton ibDown;
    @BindView(R.id.ib_vol_add)
    ImageButton ibVolAdd;
    @BindView(R.id.ib_vol_sub)
    ImageButton ibVolSub;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.btn_9)
    Button btn9;
    @BindView(R.id.btn_mute)
    Button btnMute;
    @BindView(R.id.btn_0)
    Button btn0;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.ib_switch)
    ImageButton ibSwitch;
    @BindView(R.id.ib_tv_av)
    ImageButton ibTvAv;
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.ib_exit)
    ImageButton ibExit;

    /**
     * Last key reported by onControlKey; -1 means none has arrived yet, and the complete button
     * then refuses to finish.
     */
    int functionKey = -1;
    DeviceBean deviceBean;
    /**
     * Key of the latest tap, written by sendControlCommand and read by controlParam; -1 until the
     * first tap.
     */
    Integer keyValue = -1;
    String deviceName;
    String versionNo;
    /**
     * 电视红外遥控器的父窗
     * 1--原始界面
     * 2--组合自定场景中的区域页面
     */
    int type;

    /**
     * Defaults to 2, which is also used when the Intent lacks the device-type extra.
     */
    int deviceType = 2;
    TVOrBOXRemoteControlPresenterIF tvOrBOXRemoteControlPresenterIF = new TVOrBOXRemoteControlPresenter(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_or_box_remote_control;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBase() {
        deviceName = getIntent().getStringExtra("com.talvator.device_name");
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("com.talvator.device_bean");
        deviceType = getIntent().getIntExtra("com.talvator.device_type", 2);
        versionNo = getIntent().getStringExtra("com.talvator.firmware_version");
        // A missing extra gives 1, which leads to the settings button.
        type = getIntent().getIntExtra("type", 1);
        // Registered here and released in onDestroy, so the listener lives as long as the
        // activity.
        tvOrBOXRemoteControlPresenterIF.registerDevListener();
        LogUtils.e(TAG, "initData: " + deviceBean.getUuid() + "========" + versionNo);
    }

    @Override
    protected void initView() {
        setTopTitle(deviceName);
        setTopLeftButton(R.mipmap.icon_return, this::finish);

        // Any type other than 2, not only 1, gets the settings button.
        if (type != 2) {
            setTopRightButton(getResources().getString(R.string.setting), () -> {
                Intent intent = new Intent(TVOrBOXRemoteControlActivity.this, InfraredDeviceSettingActivity.class);
                intent.putExtra("com.talvator.device_name", deviceName);
                intent.putExtra("com.talvator.infrared_device_uuid", deviceBean.getUuid());
                intent.putExtra("com.talvator.firmware_version", versionNo);
                intent.putExtra(InfraredDeviceSettingActivity.ACTIVITY_TYPE, 2);
                // Started for a result, so a rename or delete done in settings can be applied on
                // return.
                startActivityForResult(intent, REQUEST_CODE);
            });
        }
        //2--组合自定场景中的区域页面
        else {
            setTopRightButton(getResources().getString(R.string.btn_complete), () -> {
                // functionKey changes only in onControlKey, not on local taps, so pressing
                // complete before a key is reported shows a prompt and keeps the screen open.
                if (functionKey == -1) {
                    showToast("请选择按键");
                    return;
                }
                // Hands the chosen key, device type and uuid to EventBus subscribers, then closes;
                // this path does not call the presenter.
                EventBus.getDefault().post(new InfraredTreasureSceneEvent()
                        .setInfraredDeviceType(deviceType)
                        .setFunctionKey(functionKey)
                        .setUuid(deviceBean.getUuid()));

                finish();
            });
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // All 25 bound buttons share onClick as their listener; a button left out here would send
        // nothing.
        ibChAdd.setOnClickListener(this);
        ibChSub.setOnClickListener(this);

        ibUp.setOnClickListener(this);
        ibDown.setOnClickListener(this);
        ibLeft.setOnClickListener(this);
        ibRight.setOnClickListener(this);
        btnKeyOk.setOnClickListener(this);

        ibVolAdd.setOnClickListener(this);
        ibVolSub.setOnClickListener(this);


        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnMute.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        ibSwitch.setOnClickListener(this);
        ibTvAv.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        ibExit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // infrared key code sent for the pressed button
        int keyValue1;

        // Example: tapping btn_1 gives 3 and btn_0 gives 12, so the digit keys run from 3 to 12
        // with 0 last. An unmatched id returns without sending.
        switch (id) {
            case R.id.ib_ch_add:
                keyValue1 = 24;
                break;
            case R.id.ib_ch_sub:
                keyValue1 = 25;
                break;
            case R.id.btn_key_ok:
                keyValue1 = 23;
                break;
            case R.id.ib_vol_add:
                keyValue1 = 17;
                break;
            case R.id.ib_vol_sub:
                keyValue1 = 18;
                break;
            case R.id.ib_exit:
                keyValue1 = 14;
                break;
            case R.id.ib_up:
                keyValue1 = 19;
                break;
            case R.id.ib_down:
                keyValue1 = 20;
                break;
            case R.id.ib_left:
                keyValue1 = 21;
                break;
            case R.id.ib_right:
                keyValue1 = 22;
                break;
            case R.id.ib_menu:
                keyValue1 = 16;
                break;
            case R.id.btn_mute:
                keyValue1 = 15;
                break;
            case R.id.btn_1:
                keyValue1 = 3;
                break;
            case R.id.btn_2:
                keyValue1 = 4;
                break;
            case R.id.btn_3:
                keyValue1 = 5;
                break;
            case R.id.btn_4:
                keyValue1 = 6;
                break;
            case R.id.btn_5:
                keyValue1 = 7;
                break;
            case R.id.btn_6:
                keyValue1 = 8;
                break;
            case R.id.btn_7:
                keyValue1 = 9;
                break;
            case R.id.btn_8:
                keyValue1 = 10;
                break;
            case R.id.btn_9:
                keyValue1 = 11;
                break;
            case R.id.btn_0:
                keyValue1 = 12;
                break;
            case R.id.btn_clear:
                keyValue1 = 13;
                break;
            case R.id.ib_switch:
                keyValue1 = 1;
                break;
            case R.id.ib_tv_av:
                keyValue1 = 2;
                break;
            default:
                return;
        }
        sendControlCommand(keyValue1);
    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailure(String code, String denyResult) {
        // Only code 100 shows a toast, and other failures stay silent. code must be numeric,
        // because Integer.valueOf throws otherwise.
        if (Integer.valueOf(code) == 100) {
            showToast(getResources().getString(R.string.request_failure));
        }

    }

    @Override
    public IRepeaterDeviceBean controlParam() {
        // Built anew on each call from the current fields, so it carries the key stored by the
        // latest sendControlCommand.
        IRepeaterDeviceBean repeaterDeviceBean = new IRepeaterDeviceBean();
        repeaterDeviceBean.setUuid(deviceBean.getUuid());
        repeaterDeviceBean.setFirmwareVersion(versionNo);
        repeaterDeviceBean.setInfraredDeviceType(deviceType);
        repeaterDeviceBean.setFunctionKey(keyValue);
        return repeaterDeviceBean;

    }

    @Override
    public void onControlKey(String uuid, int infraredDeviceType, int irqValue) {
        // The uuid and device-type arguments are ignored; only the key is kept, for the complete
        // button.
        functionKey = irqValue;
        LogUtils.e(TAG, "onControlKey: functionKey====" + irqValue);
    }

    @Override
    public void sendControlCommand(int keyValue) {
        // Stored first, because the presenter call takes no argument and controlParam returns this
        // field.
        this.keyValue = keyValue;
        tvOrBOXRemoteControlPresenterIF.sendControlCommand();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tvOrBOXRemoteControlPresenterIF.unRegisterDevListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // 1: device renamed, 2: device deleted
            if (resultCode == InfraredDeviceSettingActivity.RESULT_UPDATE_CODE) {
                // A null name leaves the title unchanged.
                if (data.getStringExtra("com.talvator.updateName") != null) {

                    setTopTitle(data.getStringExtra("com.talvator.updateName"));

                    Log.e(TAG, "onActivityResult: " + requestCode + "...." + resultCode + "..." + data.getStringExtra("com.talvator.updateName"));

                }
            } else if (resultCode == InfraredDeviceSettingActivity.RESULT_DELETE_CODE) {
                // Closes this remote when settings returns the delete result.
                finish();
            }
        }


    }
}
