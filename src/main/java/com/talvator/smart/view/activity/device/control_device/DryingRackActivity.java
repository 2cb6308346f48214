/*
 * Drives the control screen for a clothes drying rack. Motion buttons (rise, stop, decline) and
 * mode buttons (drying, air-dried, disinfection, lighting) send commands through the presenter.
 * Status reports come back through the DryingRackViewIF methods, which redraw the online dot, the
 * limit status, the mode icons and the remaining-time labels. The presenter gets this activity at
 * construction; initBase registers its device listener, onDestroy unregisters it, and initData
 * requests the current status. Both the full status snapshot and the single notifications go
 * through the same show* helpers, so the icons and the mode flags stay in step whichever path
 * updates them.
 */
package com.talvator.smart.view.activity.device.control_device;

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

import com.talvator.smart.R;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.presenter.DryingRackPresenter;
import com.talvator.smart.presenter.presenter_interface.DryingRackPresenterIF;
import com.talvator.smart.view.activity.device.all_device_base.BaseAllDeviceActivity;
import com.talvator.smart.view.view_interface.DryingRackViewIF;

import java.util.ArrayList;
import java.util.List;

public class DryingRackActivity extends BaseAllDeviceActivity implements View.OnClickListener, DryingRackViewIF {
    private static final String TAG = "DryingRackActivity";


    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_line_status)
    TextView tvLineStatus;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;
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

    /**
     * Created with this activity as its view when the field is initialised, before onCreate runs;
     * every device request in this class goes through this one instance.
     */
    DryingRackPresenterIF dryingRackPresenterIF = new DryingRackPresenter(this);
    /**
     * Motion command: onClick sets "0" for rise, "1" for decline and "2" for stop, and
     * setDeviceSwitchStatus() reads it when building the DeviceInfo. It starts as "0".
     */
    String switchValue = "0";
    /**
     * Mode code from the last mode button: 1 disinfection, 2 drying, 3 air-dried, 4 illumination.
     * It stays 0 until a mode button is pressed.
     */
    int mDryType = 0;
    /**
     * This field and the next three hold the inverse of the last state drawn for their mode (a
     * reported 0 stores 1, any other value stores 0). The matching *Switch() getters return them.
     */
    int mLightingStatus = 0;
    int mDryingStatus = 0;
    int mAirDriedStatus = 0;
    int mDisinfectionStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drying_rack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDevListener in initBase, so registration and removal cover the same
        // activity lifetime.
        dryingRackPresenterIF.unRegisterDevListener();
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Registers the device listener; onDestroy removes it again.
        dryingRackPresenterIF.registerDevListener();
    }


    @Override
    protected void initView() {
        super.initView();
        // An online value of 0 shows the grey dot and the offline text; any other value counts as
        // online. online(int) repeats this mapping for later updates.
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
        // Requests the full mode status and the motion switch status from the presenter.
        dryingRackPresenterIF.getAllStatus();
        dryingRackPresenterIF.getDeviceSwitchStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Motion buttons assign switchValue before calling the presenter, because the view's
        // setDeviceSwitchStatus() builds its command from that field, so the assignment must come
        // first. Mode buttons store mDryType and also pass it as the argument.
        switch (v.getId()) {
            case R.id.ib_dry_rise:
                switchValue = "0";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;

            case R.id.ib_dry_stop:
                switchValue = "2";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;

            case R.id.ib_dry_decline:
                switchValue = "1";
                dryingRackPresenterIF.setDeviceSwitchStatus();
                break;

            case R.id.ib_dry_drying:
                mDryType = 2;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;

            case R.id.ib_dry_Air_dried:
                mDryType = 3;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;

            case R.id.ib_dry_disinfection:
                mDryType = 1;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;

            case R.id.ib_dry_illumination:
                mDryType = 4;
                dryingRackPresenterIF.setElectricClothesAirerStatus(mDryType);
                break;
        }
    }

    @Override
    public void onSuccess(String event) {
        super.onSuccess(event);
    }

    @Override
    public void onFailure(String event, String reson) {
        super.onFailure(event, reson);
    }

    @Override
    public String uuid() {
        return deviceBean.getUuid();
    }

    @Override
    public List<DeviceInfo> getDeviceInfoList() {
        // Returns a new one-element list holding only a DeviceInfo built from this device's uuid.
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo(deviceBean.getUuid()));
        return list;
    }

    @Override
    public DeviceInfo setDeviceSwitchStatus() {
        // Builds the motion command from the current switchValue, so it carries whichever of rise,
        // stop or decline was pressed last ("0" before any press), plus the device's current name.
        return new DeviceInfo(deviceBean.getUuid(), switchValue)
                .setName(deviceBean.getName());
    }

    @Override
    public void getDeviceRunStatus(int runStaus) {
        Log.e(TAG, "getDeviceRunStatus: " + runStaus);
    }

    /**
     * Applies a full status snapshot. Lighting is always redrawn, while disinfection, drying and
     * air-dried each refresh their icon and time label only when their status is not -1. For
     * example, dryingStatus -1 leaves both drying views as they were, even if
     * dryingStateRemainingTime is 20.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void getRunningTimeRemaining(int runStaus, int lightingStatus, int disinfectionStatus, int dryingStatus, int dryState, int airDriedStatus, int disinfectionStateRemainingTime, int dryingStateRemainingTime, int airDriedStateRemainingTime) {
        // 照明状态
        showLightingStatusButton(lightingStatus);
        // 消毒
        if (disinfectionStatus != -1) {
            // 消毒状态
            showDisinfectionStatusButton(disinfectionStatus);
            // 消毒剩余时间
            showDisinfectionTimeTextView(disinfectionStateRemainingTime);
        }
        // 烘干
        if (dryingStatus != -1) {
            // 烘干状态
            showDryingStatusButton(dryingStatus);
            // 烘干剩余时间
            showDryingTimeTextView(dryingStateRemainingTime);
        }
        // 风干
        if (airDriedStatus != -1) {
            // 风干状态
            showAirDriedStatusButton(airDriedStatus);
            // 风干剩余时间
            showAirDriedTimeTextView(airDriedStateRemainingTime);
        }
    }

    @Override
    public int dryType() {
        // Returns the mode code from the last mode button, or 0 if none has been pressed.
        return mDryType;
    }

    /**
     * This getter and the three below return the inverted flags set by the show*StatusButton
     * helpers, so each returns 1 only after its mode was last reported as 0.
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
    public void updateName(String name) {
        // Updates deviceBean as well as the title, so later commands built from deviceBean, such
        // as setDeviceSwitchStatus(), carry the new name.
        deviceBean.setName(name);
        setTopTitle(name);
    }

    @Override
    public void online(int online) {
        // Same mapping as initView: 0 is offline and anything else is online.
        if (online == 0) {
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
        // 0 is normal, 1 is upper limit reached and 2 is lower limit reached. Any other value
        // leaves the previous text in place.
        if (workStatus == 0) {
            tvStatus.setText(getResources().getString(R.string.normal));
        } else if (workStatus == 1) {
            tvStatus.setText(getResources().getString(R.string.Reach_the_upper_limit));
        } else if (workStatus == 2) {
            tvStatus.setText(getResources().getString(R.string.Reach_the_lower_limit));
        }
    }

    @Override
    public void lightingStatusNotification(int lightingStatus) {
        Log.e(TAG, "lightingStatusNotification: " + lightingStatus);
        // Uses the same helper as getRunningTimeRemaining, so a single notification and a full
        // snapshot leave the icon and mLightingStatus in the same state.
        showLightingStatusButton(lightingStatus);
    }

    @Override
    public void dryingStatusNotification(int dryingStatus) {
        Log.e(TAG, "dryingStatusNotification: " + dryingStatus);
        showDryingStatusButton(dryingStatus);
    }

    @Override
    public void airDriedStatusNotification(int airDriedStatus) {
        Log.e(TAG, "airDriedStatusNotification: " + airDriedStatus);
        // 风干状态
        showAirDriedStatusButton(airDriedStatus);
    }

    @Override
    public void disinfectionStatusNotification(int disinfectionStatus) {
        Log.e(TAG, "disinfectionStatusNotification: " + disinfectionStatus);
        // 消毒状态
        showDisinfectionStatusButton(disinfectionStatus);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void dryingStateRemainingTime(int dryingStateRemainingTime) {
        // 烘干剩余时间
        showDryingTimeTextView(dryingStateRemainingTime);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void airDriedStateRemainingTime(int airDriedStateRemainingTime) {
        // 风干剩余时间
        showAirDriedTimeTextView(airDriedStateRemainingTime);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void disinfectionStateRemainingTime(int disinfectionStateRemainingTime) {
        // 消毒剩余时间
        showDisinfectionTimeTextView(disinfectionStateRemainingTime);
    }

    @Override
    public void showLightingStatusButton(int lightingStatus) {
        // 照明状态
        if (lightingStatus == 0) {
            // A reported 0 shows the highlighted _pre icon and stores 1; any other value shows the
            // plain icon and stores 0. For example, lightingStatus 0 makes illuminationSwitch()
            // return 1.
            mLightingStatus = 1;
            ibDryIllumination.setImageResource(R.mipmap.icon_lighting_pre);
        } else {
            mLightingStatus = 0;
            ibDryIllumination.setImageResource(R.mipmap.icon_lighting);
        }
    }

    @Override
    public void showDryingStatusButton(int dryingStatus) {
        // 烘干状态
        if (dryingStatus == 0) {
            // Same inversion as the lighting helper: 0 shows icon_drying_pre and stores 1 in
            // mDryingStatus; anything else stores 0.
            mDryingStatus = 1;
            ibDryDrying.setImageResource(R.mipmap.icon_drying_pre);
        } else {
            mDryingStatus = 0;
            ibDryDrying.setImageResource(R.mipmap.icon_drying);
        }
    }

    @Override
    public void showAirDriedStatusButton(int airDriedStatus) {
        // 风干状态
        if (airDriedStatus == 0) {
            // Same inversion: 0 shows icon_airdry_pre and stores 1 in mAirDriedStatus; anything
            // else stores 0.
            mAirDriedStatus = 1;
            ibDryAirDried.setImageResource(R.mipmap.icon_airdry_pre);
        } else {
            mAirDriedStatus = 0;
            ibDryAirDried.setImageResource(R.mipmap.icon_airdry);
        }
    }

    @Override
    public void showDisinfectionStatusButton(int disinfectionStatus) {
        // 消毒状态
        if (disinfectionStatus == 0) {
            // Same inversion: 0 shows icon_disinfection_pre and stores 1 in mDisinfectionStatus;
            // anything else stores 0.
            mDisinfectionStatus = 1;
            ibDryDisinfection.setImageResource(R.mipmap.icon_disinfection_pre);
        } else {
            mDisinfectionStatus = 0;
            ibDryDisinfection.setImageResource(R.mipmap.icon_disinfection);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDisinfectionTimeTextView(int disinfectionStateRemainingTime) {
        // 消毒剩余时间
        if (disinfectionStateRemainingTime > 0) {
            // Only a positive minute count is shown, built as prefix + number + unit. For example,
            // 15 gives the Disinfecting_the_remaining text, then "15", then the minutes text. Zero
            // or a negative value hides the label with INVISIBLE, which keeps its layout space.
            tvRemainingDisinfection.setVisibility(View.VISIBLE);
            tvRemainingDisinfection.setText(getResources().getString(R.string.Disinfecting_the_remaining) + disinfectionStateRemainingTime + getResources().getString(R.string.minutes));
        } else {
            tvRemainingDisinfection.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showDryingTimeTextView(int dryingStateRemainingTime) {
        // 烘干剩余时间
        if (dryingStateRemainingTime > 0) {
            // Same rule as the disinfection label: positive minutes are shown after the
            // Drying_remaining prefix, and 0 or less hides the label but keeps its space.
            tvRemainingDrying.setVisibility(View.VISIBLE);
            tvRemainingDrying.setText(getResources().getString(R.string.Drying_remaining) + dryingStateRemainingTime + getResources().getString(R.string.minute));
        } else {
            tvRemainingDrying.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showAirDriedTimeTextView(int airDriedStateRemainingTime) {
        // 风干剩余时间
        if (airDriedStateRemainingTime > 0) {
            // Same rule again: positive minutes follow the Is_drying_out_the_remaining prefix, and
            // 0 or less hides the label but keeps its space.
            tvRemainingAirDried.setVisibility(View.VISIBLE);
            tvRemainingAirDried.setText(getResources().getString(R.string.Is_drying_out_the_remaining) + airDriedStateRemainingTime + getResources().getString(R.string.minute));
        } else {
            tvRemainingAirDried.setVisibility(View.INVISIBLE);
        }
    }

}
