/*
 * Offers the entry points for adding a device: a grid of categories, five text links, a
 * gateway-based batch add and a code scan. A grid tap is routed by position. Positions 1, 2, 3, 8
 * and 9 open their own series screens, 13 shows a "not open" toast and 14 opens a web page. Every
 * other position opens a generic start screen, passing the position and the category name. The
 * text links open WebActivity with a numeric page type. The batch button builds a gateway list
 * from the current home and the SDK gateway data, then opens device search for the chosen id.
 */
package com.talvator.smart2.view.activity.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.DeviceManuallyAddPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceManuallyAddPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.view.view_interface.DeviceManuallyAddViewIF;
import com.talvator.smart.widget.MyGridView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceManagementActivity extends BaseToolBarActivity implements DeviceManuallyAddViewIF {

    @BindView(R.id.gv_device)
    MyGridView gvDevice;
    @BindView(R.id.btn_add_batches)
    Button btnAddBatches;
    @BindView(R.id.btn_add_scan)
    Button btnAddScan;
    @BindView(R.id.tv_Lynx_Elf)
    TextView tvLynxElf;
    @BindView(R.id.tv_google_home)
    TextView tvGoogleHome;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.tv_amazon)
    TextView tvAmazon;
    @BindView(R.id.tv_XiaoAi)
    TextView tvXiaoAi;
    @BindView(R.id.sv_scrollview)
    ScrollView svScrollview;
    /**
     * Created with this activity as its view, so presenter results come back through the
     * DeviceManuallyAddViewIF methods.
     */
    DeviceManuallyAddPresenterIF deviceManuallyAddPresenterIF = new DeviceManuallyAddPresenter(this);
    /**
     * Parallel to textDevice, with 15 entries each: a grid position indexes both arrays, and the
     * switch in initListener depends on this order, so entries must be added or moved in both
     * arrays and the switch together.
     */
    int[] deviceImages = {
            R.mipmap.icon_home_homelock_pre,
            R.mipmap.icon_home_bedroomswitch_pre,
            R.mipmap.icon_home_fiveholplug_pre,
            R.mipmap.icon_sensor,
            R.mipmap.icon_home_infraredtreasure_pre,
            R.mipmap.icon_air_conditioningcontroller,
            R.mipmap.icon_curtainmotor,
            R.mipmap.icon_watervalve,
            R.mipmap.icon_intelligentlighting,
            R.mipmap.icon_smartmetering,
            R.mipmap.icon_clotheshorse,
            R.mipmap.icon_pushthewindowcleaner,
            R.mipmap.icon_thermostat,
            R.mipmap.icon_securitycontroller,
            R.mipmap.icon_backgroundmusic,
    };
    /**
     * Also read at tap time: textDevice[position] is resolved to the name sent as an extra, so a
     * shorter array would overflow on the last positions.
     */
    int[] textDevice = {
            R.string.device_smart_lock,
            R.string.device_Smart_switch,
            R.string.device_socket,

            R.string.device_sensor,

            R.string.device_infrared,
            R.string.device_air,
            R.string.device_curtain,
            R.string.device_Valve_manipulator,
            R.string.Intelligent_lighting,
            R.string.Smart_metering,

            R.string.Drying_rack,
            R.string.Window_pusher,
            R.string.thermostat,
            R.string.Security_controller,
            R.string.Background_music,
    };
    /**
     * Request code used when the scan activity is launched for a result from the scan button.
     */
    public static final int REQUEST_CODE = 111;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manually_add;
    }

    @Override
    public void initBase() {

    }

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.device_add));
        // The adapter receives both arrays, so the grid cell at position n shows deviceImages[n]
        // with textDevice[n].
        gvDevice.setAdapter(new RoomAdapter(this, deviceImages, textDevice));
    }

    @Override
    public void initData() {
        svScrollview.smoothScrollTo(0, 1);
    }

    @Override
    public void initListener() {
        // Each link uses the no-double-click listener and sends AppUtils.getAppWeb with its own
        // number under the "com.talvator.WEB_TYPE" extra; only that number differs between the
        // five links.
        tvLynxElf.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent webIntent = new Intent(mActivity, WebActivity.class);
                webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(4));
                startActivity(webIntent);
            }
        });
        tvGoogleHome.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                Intent webIntent = new Intent(mActivity, WebActivity.class);
                webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(5));
                startActivity(webIntent);
            }
        });
        tvXb.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                Intent webIntent = new Intent(mActivity, WebActivity.class);
                webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(7));
                startActivity(webIntent);
            }
        });
        tvAmazon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent webIntent = new Intent(mActivity, WebActivity.class);
                webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(6));
                startActivity(webIntent);
            }
        });
        tvXiaoAi.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent webIntent = new Intent(mActivity, WebActivity.class);
                webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(10));
                startActivity(webIntent);
            }
        });


        // The toolbar back icon simply finishes this screen.
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        gvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("BaseToolBarActivity", "onItemClick: " + position);
                Class activityClass = null;
                // Chooses the screen from the grid position; e.g. a tap at position 5 hits
                // default, opening DeviceStartAddActivity2 with type 5 and the name from
                // textDevice[5].
                switch (position) {
                    case 1:
                        activityClass = SwitchSeriesActivity2.class;
                        break;
                    case 2:
                        activityClass = SocketSeriesActivity2.class;
                        break;
                    case 3:
                        activityClass = SensorSeriesActivity2.class;
                        break;
                    case 8:
                        activityClass = IntelligentLightingSeriesActivity2.class;
                        break;
                    case 9:
                        activityClass = SmartMeteringSeriesActivity2.class;
                        break;
                    case 13:
                        // Leaving the class null routes this position to the toast branch below.
                        activityClass = null;
                        break;
                    case 14:
                        // Position 14 starts its web page here and keeps activityClass null, which
                        // is why the toast below skips position 14.
                        Intent webIntent = new Intent(mActivity, WebActivity.class);
                        webIntent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(11));
                        startActivity(webIntent);
                        break;
                    default:
                        activityClass = DeviceStartAddActivity2.class;
                        break;
                }

                if (activityClass != null) {
                    Intent intent = new Intent(mActivity, activityClass);
                    // The receiving screen gets the raw grid position as "type" plus the localized
                    // category name.
                    intent.putExtra("type", position);
                    intent.putExtra("com.talvator.add_device_name", getResources().getString(textDevice[position]));
                    startActivity(intent);
                } else {
                    if (position != 14)
                        showToast(getResources().getString(R.string.Not_open_yet));
                }
            }
        });
        btnAddBatches.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Batch add goes through gateway selection first instead of opening a screen
                // directly.
                showGatewayList();
            }
        });

        btnAddScan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Launched for a result so the scanned value returns to this activity under
                // REQUEST_CODE.
                Intent intent = new Intent(getApplication(), ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * 显示网关列表
     */
    private void showGatewayList() {
        // A missing current home or bind list just returns without a dialog.
        final User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
        if (currentHomeInfo == null || currentHomeInfo.getBind() == null || currentHomeInfo.getBind().size() == 0) {
            return;
        }
        if (currentHomeInfo.getBind().size() > 0) {
            final List<String> gatewayIds = new ArrayList<>();
            // Ids are collected only when the SDK's main gateway id matches the bind id of the
            // current home's first bind entry; otherwise the dialog still opens, but with an empty
            // list.
            GatewayResponse gatewayResponse = TalvaTorSdk.getDeviceInstance().getGatewayData();
            if (gatewayResponse.getParams().getGatewayId().equals(currentHomeInfo.getBind().get(0).getBindid())) {
                // The main gateway comes first, then child gateways that differ from it, so
                // the same id is never listed twice. With a null child list only the main
                // gateway is added.
                gatewayIds.add(gatewayResponse.getParams().getGatewayId());
                if (gatewayResponse.getParams().getChildGateways() != null) {
                    for (GatewayResponse.GatewayBean2.ChildGatewayBean childGatewayBean : gatewayResponse.getParams().getChildGateways()) {
                        if (!gatewayResponse.getParams().getGatewayId().equals(childGatewayBean.getChildGatewayId())) {
                            gatewayIds.add(childGatewayBean.getChildGatewayId());
                        }
                    }
                }
            }

            showSelectListDialog(getResources().getString(R.string.select_the_gateway), gatewayIds, new BottomSelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is dismissed and the shared reference cleared before moving on,
                    // so the next showSelectListDialog call starts from a fresh dialog.
                    if (mBottomSelectDialog != null) {
                        mBottomSelectDialog.dismiss();
                        mBottomSelectDialog = null;
                    }
                    //打开添加设备的页面
                    Intent intent = new Intent(mActivity, DeviceSearchActivity2.class);
                    // The tapped position indexes the same final list the dialog was built from,
                    // and that gateway id is passed as the "result" extra.
                    intent.putExtra("result", gatewayIds.get(position));
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields that initView and initListener use, so it must run
        // after super.onCreate.
        ButterKnife.bind(this);

    }
}
