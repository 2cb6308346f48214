/*
 * Lets the user build one scene action for a central air device. The scene item arrives in the
 * intent, each tap on a row opens a bottom select dialog, and the chosen position is written back
 * into that same bean. initBase derives a type (1, 2 or 3) from the device id and the device-type
 * lookup. That type then decides which option lists appear, how list positions map to control
 * types and mode codes, and how tall the dialog is. Rows unfold in order: choosing a child on row
 * 0 reveals row 1, and choosing a control type there shows exactly one of rows 2 to 6, after which
 * confirm checks the bean and posts it on EventBus.
 */
package com.talvator.smart.view.activity.smart;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.BindView;

import com.talvator.smart.R;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmartParamSettingActivityForVRV extends BaseToolBarActivity implements SmartParamSetting2ViewIF {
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
     * Created in initBase with this activity as its view; it fetches the child name list and
     * answers through showDeviceList.
     */
    SmartParamSetting2PresenterIF mSmartParamSetting2PresenterIF;
    /**
     * The scene item being edited, read from the "data" extra in initBase; every dialog choice
     * writes into this object and confirm posts it as is.
     */
    SmartScenesItemBean smartScenesItemBean;

    /**
     * Holds only the latest dialog; each showSelectDialog call builds a new one and replaces the
     * reference.
     */
    BottomSelectDialog bottomSelectDialog;
    /**
     * Set to 1, 2 or 3 in initBase; it keeps its default 1 when the device id is neither 800 nor
     * 832, or when the looked-up type is not 52, 53 or 54.
     */
    int type = 1;
    /**
     * Passed to the presenter with the device-list request and stored in the cached name entry; it
     * stays null in the same cases where type keeps its default.
     */
    String defaultName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_param_setting2;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initBase() {
        // Extras must be present and must carry a Serializable SmartScenesItemBean under "data",
        // or this line throws before anything else is set up.
        smartScenesItemBean = (SmartScenesItemBean) getIntent().getExtras().getSerializable("data");
        mSmartParamSetting2PresenterIF = new SmartParamSetting2Presenter(this);

        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));


        // Device id 800 always uses type 1 with the air name; for 832 the type code from
        // FbDeviceUtils.getDeviceType picks the type and name.
        switch (smartScenesItemBean.getDeviceId()) {
            case 800:
                type = 1;
                defaultName = getResources().getString(R.string.device_air);
                break;
            case 832:
                switch (FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(), smartScenesItemBean.getZoneType(), smartScenesItemBean.getSnid(), smartScenesItemBean.getUuid()).getType()) {
                    case 52:
                        type = 1;
                        defaultName = getResources().getString(R.string.device_air);
                        break;
                    case 53:
                        type = 2;
                        defaultName = getResources().getString(R.string.device_floor_heating);

                        break;
                    case 54:
                        type = 3;
                        defaultName = getResources().getString(R.string.device_air_panel);
                        break;
                }

                break;
        }


        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {
                // For any other device id, confirm does nothing. A child and a control type must
                // be chosen first, and then at least one value field must be set; otherwise a hint
                // toast shows and the screen stays open.
                if (smartScenesItemBean.getDeviceId() == 800 || smartScenesItemBean.getDeviceId() == 832) {
                    if (smartScenesItemBean.getCentralairConditionChildren() == null || smartScenesItemBean.getCentralairConditionControlType() == null) {
                        showToast(R.string.controlling_hint);
                        return;
                    }

                    if (smartScenesItemBean.getStatus() != null ||
                            smartScenesItemBean.getTemperature() != null ||
                            smartScenesItemBean.getCentralairConditionMode() != null ||
                            smartScenesItemBean.getCentralairConditionWindMode() != null) {
                        // Posts the same bean instance the dialogs edited, so the subscriber
                        // receives every field set on this screen.
                        EventBus.getDefault().post(new CentralAirSceneEvent().setSmartScenesItemBean(smartScenesItemBean));
                        SmartParamSettingActivityForVRV.this.finish();
                    } else {
                        showToast(R.string.controlling_hint);
                    }
                }

            }
        });
        // Uses the device's own name when it is non-empty; otherwise it falls back to the default
        // name from the device-type lookup.
        setTopTitle(TextUtils.isEmpty(smartScenesItemBean.getDeviceName()) ?
                FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(),
                        smartScenesItemBean.getZoneType(),
                        smartScenesItemBean.getSnid(),
                        smartScenesItemBean.getUuid())
                        .getDefaultName() : smartScenesItemBean.getDeviceName());


    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initListener() {
        ivParam0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Child names are fetched once per uuid. A cached list in
                // MyApplication.centralAirNameList opens the dialog at once; otherwise a waiting
                // dialog shows and showDeviceList opens the selection later.
                for (CentralAirNameBean mCentralAirNameBean : MyApplication.centralAirNameList) {
                    if (mCentralAirNameBean.getUuid().equals(smartScenesItemBean.getUuid())) {
                        showSelectDialog(0, mCentralAirNameBean.getNameList());
                        return;
                    }
                }
                showAwaitDialog(R.string.requesting);
                mSmartParamSetting2PresenterIF.getDeviceList(type, defaultName);
            }
        });

        ivParam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row order matters, because showSelectDialog turns the chosen position into a
                // control type; entries added here must stay in step with that mapping. For device
                // 832 with a type outside 52 to 54, the list stays empty.
                List<String> list = new ArrayList<>();
                switch (smartScenesItemBean.getDeviceId()) {
                    case 800:
                        list.add(getResources().getString(R.string.type_switch));
                        list.add(getResources().getString(R.string.Temperature));
                        list.add(getResources().getString(R.string.remote_air_mode));
                        list.add(getResources().getString(R.string.remote_air_Wind_speed));
                        break;
                    case 832:
                        switch (FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(), smartScenesItemBean.getZoneType(), smartScenesItemBean.getSnid(), smartScenesItemBean.getUuid()).getType()) {
                            case 52:
                                list.add(getResources().getString(R.string.type_switch));
                                list.add(getResources().getString(R.string.Temperature));
                                list.add(getResources().getString(R.string.remote_air_mode));
                                list.add(getResources().getString(R.string.remote_air_Wind_speed));

                                break;
                            case 53:
                                list.add(getResources().getString(R.string.type_switch));
                                list.add(getResources().getString(R.string.Temperature));
                                list.add(getResources().getString(R.string.remote_control_floor));
                                break;
                            case 54:
                                list.add(getResources().getString(R.string.type_switch));
                                list.add(getResources().getString(R.string.remote_air_mode));
                                list.add(getResources().getString(R.string.remote_air_Wind_speed));
                                break;
                        }
                        break;
                }


                showSelectDialog(1, list);
            }
        });

        ivParam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.open));
                list.add(getResources().getString(R.string.close));
                showSelectDialog(2, list);
            }
        });


        ivParam3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                // Fifteen entries, "16" through "30"; option 3 parses the chosen string back to an
                // int.
                for (int i = 16; i <= 30; i++) {
                    list.add(i + "");
                }
                showSelectDialog(3, list);
            }
        });

        ivParam4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                // Only types 1 and 3 have mode lists, so type 2 gets an empty list. Positions here
                // pair with the mode codes assigned under option 4 in showSelectDialog.
                switch (type) {
                    case 1:
                        list.add(getResources().getString(R.string.Air_mode1));
                        list.add(getResources().getString(R.string.Air_mode3));
                        list.add(getResources().getString(R.string.Air_mode5));
                        list.add(getResources().getString(R.string.Air_mode4));
                        break;
                    case 3:
                        list.add(getResources().getString(R.string.Air_Speeds1));
                        list.add(getResources().getString(R.string.change_of_air));
                        list.add(getResources().getString(R.string.exhaust_air));
                        list.add(getResources().getString(R.string.capacity));
                        list.add(getResources().getString(R.string.powerful));
                        list.add(getResources().getString(R.string.power_saving));
                        break;

                }

                showSelectDialog(4, list);
            }
        });

        ivParam5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                // Six speed entries; option 5 maps positions 0 to 5 to wind codes 1, 2, 3, 5, 7
                // and 8.
                list.add(getResources().getString(R.string.Air_Speeds4));
                list.add(getResources().getString(R.string.Air_Speeds3));
                list.add(getResources().getString(R.string.Air_Speeds2));
                list.add(getResources().getString(R.string.Air_Speeds1));
                list.add(getResources().getString(R.string.middle_high_speed));
                list.add(getResources().getString(R.string.low_middle_speed));
                showSelectDialog(5, list);
            }
        });

        ivParam6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.open));
                list.add(getResources().getString(R.string.close));
                // Passes option 2, so a choice here sets the bean status (first entry 1, second 0)
                // and writes the chosen text to ivParam2's right text.
                showSelectDialog(2, list);

            }
        });


    }

    @Override
    public void showDeviceList(List<String> list, String defaultName) {
        // Presenter callback for the row 0 request. The list is cached under this uuid before the
        // dialog opens, so the next tap on row 0 finds it and skips the request.
        dismissImmediatelyAwaitDialog();
        MyApplication.centralAirNameList.add(new CentralAirNameBean().setUuid(smartScenesItemBean.getUuid()).setNameList(list).setDefaultName(defaultName));
        showSelectDialog(0, list);
    }

    @Override
    public SmartScenesItemBean getSmartScenesItemBean() {
        return smartScenesItemBean;
    }

    /**
     * option says which row the choice belongs to (0 to 5; row 6 passes 2). data is the same list
     * the dialog shows, so the clicked position indexes straight into it for both the stored value
     * and the row text.
     */
    private void showSelectDialog(final int option, final List<String> data) {
        BottomSelectDialog.SelectDialogListener selectDialogListener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (option) {
                    case 0:
                        // The child index stored is simply the list position, so it depends on the
                        // order of the names the presenter returned.
                        smartScenesItemBean.setCentralairConditionChildren(position);
                        smartScenesItemBean.setChildrenName(data.get(position));
                        ivParam0.setRightText(data.get(position));
                        ivParam1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Control types: 0 power, 1 temperature, 2 mode, 3 wind speed, 4 floor. The
                        // panel's list has no temperature row, and floor heating's third row is the floor.
                        int controlType = (type == 3 && position >= 1) ? position + 1 : (type == 2 && position == 2) ? 4 : position;
                        // For example, a panel (type 3) choosing position 2, the wind speed row,
                        // stores 3; floor heating (type 2) choosing position 2 stores 4; type 1
                        // keeps the position unchanged.
                        smartScenesItemBean.setCentralairConditionControlType(controlType);
                        ivParam1.setRightText(data.get(position));
                        // Each control type leaves exactly one of rows 2 to 6 visible. Values
                        // already written to the bean from other rows are not cleared here, so
                        // confirm still sees them.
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
                        // Position 0 is the first entry (open) and becomes status 1; the other
                        // entry becomes 0.
                        smartScenesItemBean.setStatus(position == 0 ? 1 : 0);
                        ivParam2.setRightText(data.get(position));
                        break;
                    case 3:
                        // The list holds only "16" to "30", so parseInt gets a number; position 4,
                        // for example, gives 20 and shows "20°C".
                        smartScenesItemBean.setTemperature(Integer.parseInt(data.get(position)));
                        ivParam3.setRightText(data.get(position) + "°C");
                        break;
                    case 4:
                        ivParam4.setRightText(data.get(position));
                        // Type 1 positions 0 to 3 become mode codes 3, 4, 10 and 11; type 3
                        // positions 0 to 5 become 1, 2, 12, 13, 14 and 15. For type 2 only the row
                        // text changes and no mode is stored.
                        switch (type) {
                            case 1:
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
                            case 3:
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
                        ivParam5.setRightText(data.get(position));
                        break;


                }


            }
        };
        // The listener above is bound to this option and data, so each dialog writes to the row
        // that opened it.
        bottomSelectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, selectDialogListener, data, getResources().getString(R.string.bottomDialog_select));
        bottomSelectDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);

        // The dialog is not shown if the activity is finishing. Otherwise the window is adjusted
        // right after show(): its decor padding is removed and it spans the full width.
        if (!mActivity.isFinishing()) {
            bottomSelectDialog.show();
            Window window = bottomSelectDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Type 1 gets a fixed 300dp height, converted by DensityUtils.dp2px; other types wrap
            // their content.
            if (this.type == 1) {
                attr.height = DensityUtils.dp2px(300);
            } else {
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(attr);
        }
    }

}
