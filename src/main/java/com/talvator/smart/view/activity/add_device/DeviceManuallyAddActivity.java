/*
 * Shows device categories as a grid of icons and labels and routes each tap to a category-specific
 * add screen, a generic add screen, a web page or a not-yet-available toast. deviceImages and
 * textDevice are parallel arrays of fifteen entries, and a grid position indexes both. Five text
 * views each open WebActivity with a different page code from AppUtils.getAppWeb. The batch button
 * opens DeviceSearchActivity, and the scan button starts ScanActivity for a result.
 */
package com.talvator.smart.view.activity.add_device;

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

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.DeviceManuallyAddPresenter;
import com.talvator.smart.presenter.presenter_interface.DeviceManuallyAddPresenterIF;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.view.view_interface.DeviceManuallyAddViewIF;
import com.talvator.smart.widget.MyGridView;

public class DeviceManuallyAddActivity extends BaseToolBarActivity implements DeviceManuallyAddViewIF {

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
     * Request code sent with the scan launch so its returned result can be matched.
     */
    public static final int REQUEST_CODE = 111;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manually_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Created at construction with this activity as its view, before any views are bound.
     */
    DeviceManuallyAddPresenterIF deviceManuallyAddPresenterIF = new DeviceManuallyAddPresenter(this);

    /**
     * Entry i must describe the same category as textDevice[i], and both arrays must keep fifteen
     * entries in the order the click switch expects.
     */
    int[] deviceImages = new int[]{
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
     * Label resources in grid order; the click handler reads textDevice[position] to pass the
     * category name on, so the array's length bounds the valid positions.
     */
    int[] textDevice = new int[]{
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

    @Override
    public void initView() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        setTopTitle(getResources().getString(R.string.device_add));

        // The adapter receives both arrays, and the click handler treats each grid position as an
        // index into them.
        gvDevice.setAdapter(new RoomAdapter(this, deviceImages, textDevice));
    }

    @Override
    public void initListener() {
        // Each text view opens WebActivity; only the code passed to AppUtils.getAppWeb differs (4,
        // 5, 7, 6 and 10, in this order), and the result goes under the extra key
        // com.talvator.WEB_TYPE.
        tvLynxElf.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(4));
                startActivity(intent);
            }
        });
        tvGoogleHome.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(5));
                startActivity(intent);
            }
        });
        tvXb.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(7));
                startActivity(intent);
            }
        });
        tvAmazon.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(6));
                startActivity(intent);
            }
        });
        tvXiaoAi.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(10));
                startActivity(intent);
            }
        });
        // This OnClickListener is the toolbar's own type with a no-argument onClick, not
        // View.OnClickListener; the left button just closes the screen.
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        gvDevice.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("BaseToolBarActivity", "onItemClick: " + position);
                Class toClass = null;
                // Positions without a case (0, 4, 5, 6, 7, 10, 11 and 12) use
                // DeviceStartAddActivity; 1, 2, 3, 8 and 9 have their own series screens; 14 opens
                // a web page directly; 13 leaves toClass null.
                switch (position) {
                    default:
                        toClass = DeviceStartAddActivity.class;
                        break;
                    case 1:
                        toClass = SwitchSeriesActivity.class;
                        break;
                    case 2:
                        toClass = SocketSeriesActivity.class;
                        break;
                    case 3:
                        toClass = SensorSeriesActivity.class;
                        break;
                    case 8:
                        toClass = IntelligentLightingSeriesActivity.class;
                        break;
                    case 9:
                        toClass = SmartMeteringSeriesActivity.class;
                        break;
                    case 14:
                        // Opens the page here and leaves toClass null, so neither the generic
                        // launch nor the toast below runs.
                        Intent intent = new Intent(DeviceManuallyAddActivity.this, WebActivity.class);
                        intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(11));
                        startActivity(intent);
                        break;
                    case 13:
                        // not available yet, falls through to the toast below
                        break;

                }

                // Example: tapping position 5 opens DeviceStartAddActivity with type 5 and the
                // name from R.string.device_air; tapping 13 shows the Not_open_yet toast.
                if (toClass != null) {
                    Intent intent = new Intent(mActivity, toClass);
                    // The target screen gets the raw grid position as type, so reordering the
                    // arrays changes what each screen receives.
                    intent.putExtra("type", position);
                    intent.putExtra("com.talvator.add_device_name", getResources().getString(textDevice[position]));
                    startActivity(intent);
                } else {
                    // Position 14 has already opened its page, so only 13 reaches the toast.
                    if (position != 14) {
                        showToast(getResources().getString(R.string.Not_open_yet));
                    }
                }
            }
        });
        btnAddBatches.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManuallyAddActivity.this, DeviceSearchActivity.class);
                startActivity(intent);
            }
        });
        btnAddScan.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The intent is built with the application as its context, but the launch, and any
                // result, still go through this activity.
                Intent intent = new Intent(getApplication(), ScanActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });
    }

    @Override
    public void initData() {
        // Scrolls the ScrollView smoothly to a vertical offset of 1 pixel.
        svScrollview.smoothScrollTo(0, 1);
    }

    @Override
    public void initBase() {

    }
}
