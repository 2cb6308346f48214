/*
 * Lets the user set up one device action for a smart scene. The scene bean comes in through the
 * intent, and a chain of bottom-sheet pickers fills it in: first a child unit, then a control
 * type, then the value for that control. Confirm posts the edited bean on EventBus and closes the
 * screen. initBase sorts the device into type 1, 2 or 3, and that type later decides the picker
 * contents, the code mappings and the dialog height. Each row's click handler builds an option
 * list and calls showSelectDialog with an option number, and that method's listener writes the
 * chosen code into the shared bean and reveals the next row.
 */
package com.talvator.smart2.view.activity.smart;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.CentralAirSceneEvent;
import com.talvator.smart.presenter.SmartParamSetting2Presenter;
import com.talvator.smart.presenter.presenter_interface.SmartParamSetting2PresenterIF;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.view_interface.SmartParamSetting2ViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view side of SmartParamSetting2ViewIF; the presenter built in initBase is given
 * this instance.
 */
public class SmartParamSettingActivityForVRV extends BaseToolBarActivity implements SmartParamSetting2ViewIF {
    /**
     * There are seven rows: row 0 picks the child unit and row 1 the control type, while rows 2 to
     * 6 hold the value for power, temperature, mode, wind speed and floor; once a control type is
     * picked, exactly one of rows 2 to 6 is visible.
     */
    @BindView(R.id.iv_param_0)
    ItemView ivParam0;
    @BindView(R.id.iv_param_1)
    ItemView ivParam1;
    @BindView(R.id.iv_param_2)
    ItemView ivParam2;
    @BindView(R.id.iv_param_3)
    ItemView ivParam3;
    @BindView(R.id.iv_param_4)
    ItemView ivParam4;
    @BindView(R.id.iv_param_5)
    ItemView ivParam5;
    @BindView(R.id.iv_param_6)
    ItemView ivParam6;
    /**
     * 1.户型机
     * 2.地暖
     * 3.面板
     */
    int type = 1;
    /**
     * Passed with type to getDeviceList when no cached name list exists; it stays null when the
     * device id is neither 800 nor 832, or when an 832 device resolves to a subtype other than 52
     * to 54.
     */
    String defaultName;
    /**
     * Scene item taken from the intent extras; every picker writes into this one object, and
     * Confirm posts it as it stands.
     */
    SmartScenesItemBean smartScenesItemBean;
    /**
     * Holds the most recently built picker; it is replaced each time showSelectDialog runs.
     */
    BottomSelectDialog bottomSelectDialog;
    /**
     * Created once in initBase; row 0 uses it to request the child-unit name list when none is
     * cached.
     */
    SmartParamSetting2PresenterIF mSmartParamSetting2PresenterIF;

    @Override
    protected void initBase() {
        // Expects a Serializable stored under the key data in the extras.
        Bundle bundle = getIntent().getExtras();
        smartScenesItemBean = (SmartScenesItemBean) bundle.getSerializable("data");
        // The presenter receives this activity as its view.
        mSmartParamSetting2PresenterIF = new SmartParamSetting2Presenter(this);
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        // Device 800 is always treated as type 1, while 832 is split by the subtype FbDeviceUtils
        // reports.
        switch (smartScenesItemBean.getDeviceId()) {
            case 800:
                type = 1;
                defaultName = getResources().getString(R.string.device_air);
                break;
            case 832:
                // Subtype 52 gives type 1, 53 gives type 2 and 54 gives type 3; any other subtype
                // leaves type at 1 and defaultName null.
                switch (FbDeviceUtils.getDeviceType(
                        smartScenesItemBean.getDeviceId(),
                        smartScenesItemBean.getZoneType(),
                        smartScenesItemBean.getSnid(),
                        smartScenesItemBean.getUuid()).getType()) {
                    case 52://户型机
                        type = 1;
                        defaultName = getResources().getString(R.string.device_air);
                        break;
                    case 53://地暖
                        type = 2;
                        defaultName = getResources().getString(R.string.device_floor_heating);
                        break;
                    case 54://面板
                        type = 3;
                        defaultName = getResources().getString(R.string.device_air_panel);
                        break;
                }
                break;
        }
        // The back arrow closes without posting any event.
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Confirm acts only for device ids 800 and 832; for any other id the tap does nothing.
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {
                switch (smartScenesItemBean.getDeviceId()) {
                    case 800:
                    case 832:
                        // Both a child unit and a control type must be chosen, and at least one of
                        // status, temperature, mode and wind mode must be set; otherwise the hint
                        // toast shows and the page stays open. Values written under an earlier
                        // control-type choice stay on the bean and also pass this check.
                        if (smartScenesItemBean.getCentralairConditionChildren() == null || smartScenesItemBean.getCentralairConditionControlType() == null) {
                            showToast(R.string.controlling_hint);
                        } else if (smartScenesItemBean.getStatus() != null ||
                                smartScenesItemBean.getTemperature() != null ||
                                smartScenesItemBean.getCentralairConditionMode() != null ||
                                smartScenesItemBean.getCentralairConditionWindMode() != null) {
                            // Hands the edited bean to CentralAirSceneEvent subscribers before the
                            // screen closes.
                            EventBus.getDefault().post(new CentralAirSceneEvent().setSmartScenesItemBean(smartScenesItemBean));
                            finish();
                        } else {
                            showToast(R.string.controlling_hint);
                        }
                        break;
                }
            }
        });
        // The title is the stored device name when that is non-empty; otherwise it is the default
        // name for the device's resolved type.
        setTopTitle(TextUtils.isEmpty(smartScenesItemBean.getDeviceName()) ? FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                smartScenesItemBean.getZoneType(),
                smartScenesItemBean.getSnid(),
                (smartScenesItemBean.getUuid())).getDefaultName() : smartScenesItemBean.getDeviceName());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Row 0 first looks for a cached name list for this device's uuid. On a hit it opens the
        // picker at once; otherwise it shows a wait dialog and asks the presenter, and
        // showDeviceList opens the picker when the list arrives.
        ivParam0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isShowDialog = false;
                // The loop stops at the first entry whose uuid matches, so only the first cached
                // list for a uuid is ever used.
                for (CentralAirNameBean centralAirNameBean : MyApplication.centralAirNameList) {
                    if (centralAirNameBean.getUuid().equals(smartScenesItemBean.getUuid())) {
                        showSelectDialog(0, centralAirNameBean.getNameList());
                        isShowDialog = true;
                        break;
                    }
                }
                if (!isShowDialog) {
                    showAwaitDialog(R.string.requesting);
                    mSmartParamSetting2PresenterIF.getDeviceList(type, defaultName);
                }
            }
        });
        ivParam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of these entries matters. Picker option 1 maps each position to fixed
                // rows further down: 0 opens the on/off row, 1 the temperature row, 2 the mode
                // row, 3 the wind-speed row. For the panel list (54) positions 1 and 2 are shifted
                // so that they open the mode and wind-speed rows, matching the labels there.
                List<String> nameList = new ArrayList<>();
                switch (smartScenesItemBean.getDeviceId()) {
                    case 800:
                        nameList.add(getResources().getString(R.string.type_switch));//开关
                        nameList.add(getResources().getString(R.string.Temperature));//设置温度
                        nameList.add(getResources().getString(R.string.remote_air_mode));//设置风机模式
                        nameList.add(getResources().getString(R.string.remote_air_Wind_speed));//设置风机速度
                        break;
                    case 832:
                        switch (FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                                smartScenesItemBean.getZoneType(),
                                smartScenesItemBean.getSnid(),
                                smartScenesItemBean.getUuid()).getType()) {
                            case 52://户型机
                                nameList.add(getResources().getString(R.string.type_switch));//开关
                                nameList.add(getResources().getString(R.string.Temperature));//设置温度
                                nameList.add(getResources().getString(R.string.remote_air_mode));//设置风机模式
                                nameList.add(getResources().getString(R.string.remote_air_Wind_speed));//设置风机速度
                                break;
                            case 53://地暖
                                nameList.add(getResources().getString(R.string.type_switch));//开关
                                nameList.add(getResources().getString(R.string.Temperature));//设置温度
                                nameList.add(getResources().getString(R.string.remote_control_floor));//设置模式
                                break;
                            case 54://面板
                                nameList.add(getResources().getString(R.string.type_switch));//开关
                                nameList.add(getResources().getString(R.string.remote_air_mode));//设置风机模式
                                nameList.add(getResources().getString(R.string.remote_air_Wind_speed));//设置风机速度
                                break;
                        }
                        break;
                }
                // Device ids other than 800 and 832, and 832 subtypes other than 52 to 54, get an
                // empty list here.
                showSelectDialog(1, nameList);
            }
        });
        ivParam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameList = new ArrayList<>();
                nameList.add(getResources().getString(R.string.open));//开
                nameList.add(getResources().getString(R.string.close));//关
                showSelectDialog(2, nameList);
            }
        });
        ivParam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameList = new ArrayList<>();
                // Gives fifteen choices, 16 to 30 inclusive; position p means 16 + p degrees, so
                // position 4 is 20.
                for (int i = 16; i <= 30; i++) {
                    nameList.add(i + "");
                }
                showSelectDialog(3, nameList);
            }
        });
        ivParam4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameList = new ArrayList<>();
                // Type 2 gets an empty list; the control-type picker never maps floor heating to
                // control type 2, so it never shows this row for that type.
                switch (type) {
                    case 1://户型机
                        nameList.add(getResources().getString(R.string.Air_mode1));
                        nameList.add(getResources().getString(R.string.Air_mode3));
                        nameList.add(getResources().getString(R.string.Air_mode5));
                        nameList.add(getResources().getString(R.string.Air_mode4));
                        break;
                    case 3://面板
                        nameList.add(getResources().getString(R.string.Air_Speeds1));
                        nameList.add(getResources().getString(R.string.change_of_air));
                        nameList.add(getResources().getString(R.string.exhaust_air));
                        nameList.add(getResources().getString(R.string.capacity));
                        nameList.add(getResources().getString(R.string.powerful));
                        nameList.add(getResources().getString(R.string.power_saving));
                        break;
                }
                showSelectDialog(4, nameList);
            }
        });
        // The order of this list must match the wind-mode codes in option 5 of showSelectDialog.
        ivParam5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameList = new ArrayList<>();
                nameList.add(getResources().getString(R.string.Air_Speeds4));
                nameList.add(getResources().getString(R.string.Air_Speeds3));
                nameList.add(getResources().getString(R.string.Air_Speeds2));
                nameList.add(getResources().getString(R.string.Air_Speeds1));
                nameList.add(getResources().getString(R.string.middle_high_speed));
                nameList.add(getResources().getString(R.string.low_middle_speed));
                showSelectDialog(5, nameList);
            }
        });
        // Row 6 reuses option 2, so a pick here sets the bean's status the same way the power row
        // does and updates row 2's label.
        ivParam6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameList = new ArrayList<>();
                nameList.add(getResources().getString(R.string.open));//开
                nameList.add(getResources().getString(R.string.close));//关
                showSelectDialog(2, nameList);
            }
        });
    }

    /**
     * Clears the wait dialog and caches the list and its default name under this device's uuid, so
     * later taps on row 0 skip the request; then it opens the picker. The entry is appended
     * without checking whether one already exists.
     */
    @Override
    public void showDeviceList(List<String> nameList, String defaultName) {
        dismissImmediatelyAwaitDialog();
        MyApplication.centralAirNameList.add(new CentralAirNameBean()
                .setUuid(smartScenesItemBean.getUuid())
                .setNameList(nameList)
                .setDefaultName(defaultName)
        );
        showSelectDialog(0, nameList);
    }

    /**
     * Returns the same bean instance that the pickers edit.
     */
    @Override
    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    /**
     * 显示选择二级窗口
     */
    private void showSelectDialog(int option, List<String> data) {
        // option says which row the tapped position belongs to, and data is the exact list shown,
        // so position indexes into it; the code mappings below depend on each list's order.
        BottomSelectDialog.SelectDialogListener itemClickListener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (option) {
                    // Stores the position as the child index and its label as the child name; the
                    // control-type row is made visible once a child is chosen.
                    case 0:
                        ivParam0.setRightText((String) data.get(position));
                        ivParam1.setVisibility(View.VISIBLE);
                        smartScenesItemBean.setCentralairConditionChildren(position);
                        smartScenesItemBean.setChildrenName((String) data.get(position));
                        break;
                    case 1:
                        // Control types: 0 power, 1 temperature, 2 mode, 3 wind speed, 4 floor. The
                        // panel's list has no temperature row, and floor heating's third row is the floor.
                        int controlType = (type == 3 && position >= 1) ? position + 1 : (type == 2 && position == 2) ? 4 : position;
                        smartScenesItemBean.setCentralairConditionControlType(controlType);
                        ivParam1.setRightText((String) data.get(position));
                        // Each control type shows exactly one of rows 2 to 6 and hides the rest;
                        // values already written to the bean are not cleared.
                        switch (controlType) {
                            case 0:
                                ivParam2.setVisibility(View.VISIBLE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.VISIBLE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            case 2:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.VISIBLE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            case 3:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.VISIBLE);
                                ivParam6.setVisibility(View.GONE);
                                break;
                            case 4:
                                ivParam2.setVisibility(View.GONE);
                                ivParam3.setVisibility(View.GONE);
                                ivParam4.setVisibility(View.GONE);
                                ivParam5.setVisibility(View.GONE);
                                ivParam6.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    case 2:
                        // Open at position 0 becomes status 1, and close at position 1 becomes
                        // status 0.
                        smartScenesItemBean.setStatus(position == 0 ? 1 : 0);
                        ivParam2.setRightText((String) data.get(position));
                        break;
                    case 3:
                        // Each label is a plain integer string from the row 3 list, so parseInt
                        // succeeds; the row displays it with a degree suffix.
                        smartScenesItemBean.setTemperature(Integer.parseInt((String) data.get(position)));
                        ivParam3.setRightText(data.get(position) + "°C");
                        break;
                    case 4:
                        ivParam4.setRightText((String) data.get(position));
                        switch (type) {
                            case 1://户型机
                                // For type 1, positions 0 to 3 map to mode codes 3, 4, 10 and 11,
                                // following the order of the row 4 list.
                                switch (position) {
                                    case 0:
                                        smartScenesItemBean.setCentralairConditionMode(3);
                                        break;
                                    case 1:
                                        smartScenesItemBean.setCentralairConditionMode(4);
                                        break;
                                    case 2:
                                        smartScenesItemBean.setCentralairConditionMode(10);
                                        break;
                                    case 3:
                                        smartScenesItemBean.setCentralairConditionMode(11);
                                        break;
                                }
                                break;
                            case 3://面板
                                // For a panel, positions 0 to 5 map to mode codes 1, 2, 12, 13, 14
                                // and 15.
                                switch (position) {
                                    case 0:
                                        smartScenesItemBean.setCentralairConditionMode(1);
                                        break;
                                    case 1:
                                        smartScenesItemBean.setCentralairConditionMode(2);
                                        break;
                                    case 2:
                                        smartScenesItemBean.setCentralairConditionMode(12);
                                        break;
                                    case 3:
                                        smartScenesItemBean.setCentralairConditionMode(13);
                                        break;
                                    case 4:
                                        smartScenesItemBean.setCentralairConditionMode(14);
                                        break;
                                    case 5:
                                        smartScenesItemBean.setCentralairConditionMode(15);
                                        break;
                                }
                                break;
                        }
                        break;
                    case 5:
                        // The wind codes are not contiguous: positions 0 to 5 give 1, 2, 3, 5, 7
                        // and 8.
                        switch (position) {
                            case 0:
                                smartScenesItemBean.setCentralairConditionWindMode(1);
                                break;
                            case 1:
                                smartScenesItemBean.setCentralairConditionWindMode(2);
                                break;
                            case 2:
                                smartScenesItemBean.setCentralairConditionWindMode(3);
                                break;
                            case 3:
                                smartScenesItemBean.setCentralairConditionWindMode(5);
                                break;
                            case 4:
                                smartScenesItemBean.setCentralairConditionWindMode(7);
                                break;
                            case 5:
                                smartScenesItemBean.setCentralairConditionWindMode(8);
                                break;
                        }
                        ivParam5.setRightText((String) data.get(position));
                        break;
                }
            }
        };
        // A new dialog is built on every call with this call's listener, so the captured option
        // and data decide what a pick does.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, itemClickListener, data, getResources().getString(R.string.bottomDialog_select));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // The dialog is not shown once the activity is finishing.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            Window window = bottomSelectDialog.getWindow();
            // Zero decor padding together with a MATCH_PARENT width lets the sheet span the full
            // screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Type 1 uses a fixed height of 300 dp; other types use -2, the value of WRAP_CONTENT,
            // so the sheet sizes itself to its rows.
            if (type == 1)
                lp.height = DensityUtils.dp2px(300);
            else
                lp.height = -2;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the seven iv_param ids that are bound to the row fields.
        return R.layout.activity_smart_param_setting2;
    }
}
