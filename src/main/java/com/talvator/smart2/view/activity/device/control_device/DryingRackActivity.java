/*
 * Shows and controls an electric clothes airer. A presenter built with this activity does the
 * device work, while the activity turns button presses into commands and device reports into icons
 * and text. The three lift buttons store a code in switchValue and the four function buttons store
 * a type in mDryType before calling the presenter; the view methods setDeviceSwitchStatus() and
 * dryType() expose those values. Status callbacks set four on/off flags and button icons, and
 * remaining-time callbacks show or hide three text views. The device listener is registered in
 * initBase() and removed in onDestroy().
 */
package com.talvator.smart2.view.activity.device.control_device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.presenter.DryingRackPresenter;
import com.talvator.smart.presenter.presenter_interface.DryingRackPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.DryingRackViewIF;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class DryingRackActivity extends BaseAllDeviceActivity implements View.OnClickListener, DryingRackViewIF {
    private static final String TAG = "DryingRackActivity";
    @BindView(R.id.iv_point_status)
    ImageView ivPointStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remaining_drying)
    TextView tvRemainingDrying;
    @BindView(R.id.tv_remaining_disinfection)
    TextView tvRemainingDisinfection;
    @BindView(R.id.tv_remaining_air_dried)
    TextView tvRemainingAirDried;
    @BindView(R.id.iv_switch_status)
    ImageView ivSwitchStatus;
    @BindView(R.id.ib_dry_rise)
    ImageButton ibDryRise;
    @BindView(R.id.ib_dry_stop)
    ImageButton ibDryStop;
    @BindView(R.id.ib_dry_decline)
    ImageButton ibDryDecline;
    @BindView(R.id.ib_dry_drying)
    ImageButton ibDryDrying;
    @BindView(R.id.ib_dry_Air_dried)
    ImageButton ibDryAirDried;
    @BindView(R.id.ib_dry_disinfection)
    ImageButton ibDryDisinfection;
    @BindView(R.id.ib_dry_illumination)
    ImageButton ibDryIllumination;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.iv_point)
    ImageView ivPoint;

    /**
     * Created during field initialization with this as its view, so it already exists when
     * onCreate() and the init methods run.
     */
    DryingRackPresenterIF dryingRackPresenterIF = new DryingRackPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drying_rack;
    }

    /**
     * Last lift command chosen: "1" rise (the default), "2" stop, "0" lower.
     * setDeviceSwitchStatus() reads it. mDryType holds the code of the last function button
     * pressed, 0 until one is pressed. The four m*Status fields hold 1 when their button shows the
     * pressed icon and 0 otherwise. Only the show*StatusButton methods write them.
     */
    String switchValue = "1";
    /**
     * 类型
     */
    int mDryType = 0;
    /**
     * 照明状态
     */
    int mLightingStatus = 0;
    /**
     * 烘干状态
     */
    int mDryingStatus = 0;
    /**
     * 风干状态
     */
    int mAirDriedStatus = 0;
    /**
     * 消毒状态
     */
    int mDisinfectionStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDevListener() in initBase(), so registration and removal bracket the
        // activity's life.
        dryingRackPresenterIF.unRegisterDevListener();
    }

    @Override
    protected void initBase() {
        super.initBase();
        dryingRackPresenterIF.registerDevListener();
    }

    @Override
    protected void initView() {
        super.initView();
        // An online value of 0 shows the offline grey dot and text; any other value, not just 1,
        // counts as online. online(int) repeats this rule for later changes.
        if (deviceBean.getOnline() == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All seven command buttons route to onClick(View) below, which tells them apart by view
        // id.
        ibDryRise.setOnClickListener(this);
        ibDryStop.setOnClickListener(this);
        ibDryDecline.setOnClickListener(this);
        ibDryDrying.setOnClickListener(this);
        ibDryAirDried.setOnClickListener(this);
        ibDryDisinfection.setOnClickListener(this);
        ibDryIllumination.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests both the full function status and the lift switch state from the presenter once
        // the base data setup has run.
        dryingRackPresenterIF.getAllStatus();
        dryingRackPresenterIF.getDeviceSwitchStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Lift buttons only change switchValue before the request, because the value is not passed
        // as an argument. Function buttons pass mDryType directly and also keep it for dryType().
        switch (v.getId()) {
            case R.id.ib_dry_rise://上升
                switchValue = "1";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;
            case R.id.ib_dry_stop://暂停
                switchValue = "2";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;
            case R.id.ib_dry_decline://下降
                switchValue = "0";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;
            case R.id.ib_dry_drying://烘干
                // Function type codes used here: disinfection 1, drying 2, air drying 3, lighting
                // 4. A press sends the code whether the function is currently on or off.
                mDryType = 2;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;
            case R.id.ib_dry_Air_dried://风干
                mDryType = 3;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;
            case R.id.ib_dry_disinfection://消毒
                mDryType = 1;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;
            case R.id.ib_dry_illumination://照明
                mDryType = 4;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;
        }
    }

    @Override
    public void onSuccess(String operate) {
        // Result and error handling fall to the base activity; the airer adds nothing of its own.
        super.onSuccess(operate);
    }

    @Override
    public void onFailure(String operate, String info) {
        super.onFailure(operate, info);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public List<DeviceInfo> getDeviceInfoList() {
        // A one-element list carrying only this device's uuid, with no switch value.
        List<DeviceInfo> infoList = new ArrayList<>();
        infoList.add(new DeviceInfo(deviceBean.getUuid()));
        return infoList;
    }

    @Override
    public DeviceInfo setDeviceSwitchStatus() {
        // Packs the current switchValue with the uuid and copies the device name onto the
        // DeviceInfo. Right after a rise press this carries "1", after stop "2", after lower "0".
        return new DeviceInfo(deviceBean.getUuid(), switchValue).setName(deviceBean.getName());
    }

    @Override
    public void getDeviceRunStatus(int workStatus) {
        // Only logs; tvStatus is set solely by workStatusNotification().
        Log.e(TAG, "getDeviceRunStatus: " + workStatus);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getRunningTimeRemaining(int workStatus, int lightingStatus, int disinfectionStatus, int dryingStatus, int unusedStatus, int airDriedStatus, int disinfectionTime, int dryingTime, int airDriedTime) {
        // Lighting is always applied, so a lightingStatus of -1 turns its flag to 0. Each of the
        // other three functions is skipped when its status is -1, leaving its icon and
        // remaining-time text unchanged. workStatus and unusedStatus are not used. Example:
        // dryingStatus 0 with dryingTime 20 sets mDryingStatus to 1 and shows the drying text with
        // 20; airDriedStatus -1 leaves air drying untouched.
        showLightingStatusButton(lightingStatus);
        if (disinfectionStatus != -1) {
            showDisinfectionStatusButton(disinfectionStatus);
            showDisinfectionTimeTextView(disinfectionTime);
        }
        if (dryingStatus != -1) {
            showDryingStatusButton(dryingStatus);
            showDryingTimeTextView(dryingTime);
        }
        if (airDriedStatus != -1) {
            showAirDriedStatusButton(airDriedStatus);
            showAirDriedTimeTextView(airDriedTime);
        }
    }

    @Override
    public int dryType() {
        return mDryType;
    }

    /**
     * This and the next three getters return the stored 1/0 flags, not the raw device status: a
     * reported status of 0 is returned as 1.
     */
    @Override
    public int disinfectionSwitch() {
        return mDisinfectionStatus;
    }

    @Override
    public int dryingSwitch() {
        return mDryingStatus;
    }

    @Override
    public int airDriedSwitch() {
        return mAirDriedStatus;
    }

    @Override
    public int illuminationSwitch() {
        return mLightingStatus;
    }


    @Override
    public void updateName(String newName) {
        // Keeps deviceBean and the screen title in step after a rename.
        deviceBean.setName(newName);
        setTopTitle(newName);
    }

    @Override
    public void online(int status) {
        // Same rule as initView(): 0 is offline, anything else online.
        if (status == 0) {
            ivPoint.setImageResource(R.drawable.oval_99_16);
            tvLineStatus.setText(R.string.device_off_line);
        } else {
            ivPoint.setImageResource(R.drawable.oval_green);
            tvLineStatus.setText(R.string.device_on_line);
        }
    }

    @Override
    public void workStatusNotification(int workStatus) {
        Log.e(TAG, "workStatusNotification: " + workStatus);
        // 0 is normal, 1 is upper limit reached, 2 is lower limit reached. Any other value leaves
        // tvStatus showing its previous text.
        if (workStatus == 0) {
            tvStatus.setText(getResources().getString(R.string.normal));
        } else if (workStatus == 1) {
            tvStatus.setText(getResources().getString(R.string.Reach_the_upper_limit));
        } else if (workStatus == 2) {
            tvStatus.setText(getResources().getString(R.string.Reach_the_lower_limit));
        }
    }

    @Override
    public void lightingStatusNotification(int status) {
        // Each pushed status notification reuses the same show*StatusButton method as the
        // full-status reply, so pushed and queried changes update flags and icons identically.
        Log.e(TAG, "lightingStatusNotification: " + status);
        showLightingStatusButton(status);
    }

    @Override
    public void dryingStatusNotification(int status) {
        Log.e(TAG, "dryingStatusNotification: " + status);
        showDryingStatusButton(status);
    }

    @Override
    public void airDriedStatusNotification(int status) {
        Log.e(TAG, "airDriedStatusNotification: " + status);
        showAirDriedStatusButton(status);
    }

    @Override
    public void disinfectionStatusNotification(int status) {
        Log.e(TAG, "disinfectionStatusNotification: " + status);
        showDisinfectionStatusButton(status);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void dryingStateRemainingTime(int time) {
        // Single-function time pushes use the same formatting as getRunningTimeRemaining() but
        // have no -1 guard; a time of -1 or 0 simply hides the text.
        showDryingTimeTextView(time);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void airDriedStateRemainingTime(int time) {
        showAirDriedTimeTextView(time);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void disinfectionStateRemainingTime(int time) {
        showDisinfectionTimeTextView(time);
    }

    @Override
    public void showLightingStatusButton(int status) {
        // A reported 0 counts as on: the flag becomes 1 and the pressed icon shows. Any other
        // value, including -1, sets the flag to 0 and shows the plain icon.
        if (status == 0) {//照明开启
            mLightingStatus = 1;
            ibDryIllumination.setImageResource(R.mipmap.icon_lighting_pre);
        } else {
            mLightingStatus = 0;
            ibDryIllumination.setImageResource(R.mipmap.icon_lighting);
        }
    }

    @Override
    public void showDryingStatusButton(int status) {
        // Same inversion as the lighting button: status 0 gives mDryingStatus 1.
        if (status == 0) {//烘干键开启
            mDryingStatus = 1;
            ibDryDrying.setImageResource(R.mipmap.icon_drying_pre);
        } else {
            mDryingStatus = 0;
            ibDryDrying.setImageResource(R.mipmap.icon_drying);
        }
    }

    @Override
    public void showAirDriedStatusButton(int status) {
        // Same inversion: status 0 gives mAirDriedStatus 1.
        if (status == 0) {//风干键开启
            mAirDriedStatus = 1;
            ibDryAirDried.setImageResource(R.mipmap.icon_airdry_pre);
        } else {
            mAirDriedStatus = 0;
            ibDryAirDried.setImageResource(R.mipmap.icon_airdry);
        }
    }

    @Override
    public void showDisinfectionStatusButton(int status) {
        // Same inversion: status 0 gives mDisinfectionStatus 1.
        if (status == 0) {//消毒开启
            mDisinfectionStatus = 1;
            ibDryDisinfection.setImageResource(R.mipmap.icon_disinfection_pre);
        } else {
            mDisinfectionStatus = 0;
            ibDryDisinfection.setImageResource(R.mipmap.icon_disinfection);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDisinfectionTimeTextView(int disinfectionTime) {
        // Only a positive count shows text. Zero or a negative count hides it with INVISIBLE, so
        // the view keeps its space in the layout. Example: 12 shows the disinfection prefix
        // string, then 12, then the minutes string.
        if (disinfectionTime > 0) {
            tvRemainingDisinfection.setVisibility(View.VISIBLE);
            tvRemainingDisinfection.setText(getResources().getString(R.string.Disinfecting_the_remaining) + disinfectionTime + getResources().getString(R.string.minutes));
        } else {
            tvRemainingDisinfection.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDryingTimeTextView(int dryingTime) {
        // Same show-or-hide rule; the text ends with R.string.minute rather than R.string.minutes.
        if (dryingTime > 0) {
            tvRemainingDrying.setVisibility(View.VISIBLE);
            tvRemainingDrying.setText(getResources().getString(R.string.Drying_remaining) + dryingTime + getResources().getString(R.string.minute));
        } else {
            tvRemainingDrying.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAirDriedTimeTextView(int airDriedTime) {
        // Same rule for air drying, also ending with R.string.minute.
        if (airDriedTime > 0) {
            tvRemainingAirDried.setVisibility(View.VISIBLE);
            tvRemainingAirDried.setText(getResources().getString(R.string.Is_drying_out_the_remaining) + airDriedTime + getResources().getString(R.string.minute));
        } else {
            tvRemainingAirDried.setVisibility(View.INVISIBLE);
        }
    }
}
