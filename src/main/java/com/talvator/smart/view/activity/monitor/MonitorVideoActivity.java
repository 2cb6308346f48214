/*
 * Each change on this screen goes to the camera through ITHKDeviceManager for the bean's sid, is
 * written back into the same bean, and the bean is then posted. Quality rows behave as a radio
 * group built from three checkboxes, and opening the screen sends the camera the quality it
 * displays. initBase must load the bean before initData reads it and creates the manager used by
 * onClick.
 */
package com.talvator.smart.view.activity.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Recording settings screen. It changes the local storage state and quality of the camera passed
 * under "com.talvator.minotor_attribute", then posts the bean with tag 3 for other screens.
 */
public class MonitorVideoActivity extends BaseToolBarActivity implements View.OnClickListener {

    @BindView(R.id.stb_monitor_video_status)
    SwitchButton stbMonitorVideoStatus;
    @BindView(R.id.cb_camera_video_smooth)
    CheckBox cbCameraVideoSmooth;
    @BindView(R.id.ly_camera_video_smooth)
    LinearLayout lyCameraVideoSmooth;
    @BindView(R.id.cb_camera_video_standard)
    CheckBox cbCameraVideoStandard;
    @BindView(R.id.ly_camera_video_standard)
    LinearLayout lyCameraVideoStandard;
    @BindView(R.id.cb_camera_video_hd)
    CheckBox cbCameraVideoHd;
    @BindView(R.id.ly_camera_video_hd)
    LinearLayout lyCameraVideoHd;
    /**
     * Camera state from the launching screen; changed in place by each click and posted
     * afterwards.
     */
    MonitorNewDeviceBean.DeviceListBean bean;
    private ITHKDeviceManager ithkDeviceManager;

    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void initBase() {
        // The same key MonitorSettingActivity uses when it opens this screen.
        bean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("com.talvator.minotor_attribute");
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getString(R.string.str_monitor_setting_video));

    }

    @Override
    protected void initListener() {
        // One onClick handles all four views and dispatches on the view id.
        stbMonitorVideoStatus.setOnClickListener(this);
        lyCameraVideoSmooth.setOnClickListener(this);
        lyCameraVideoStandard.setOnClickListener(this);
        lyCameraVideoHd.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        ithkDeviceManager = new ITHKDeviceManager(this);
        // Only "1" counts as storage on; any other value leaves the switch off.
        if (bean.getStoreStatus().equals("1")) {
            stbMonitorVideoStatus.setChecked(true);
        } else {
            stbMonitorVideoStatus.setChecked(false);
        }

        // Clears all three boxes so exactly one ends up checked below.
        initClickStatus();

        // "1" is smooth, "2" standard and anything else HD; the quality command below uses the
        // same mapping, so a definition of "5" shows HD and sends 3.
        if (bean.getDefinition().equals("1")) {
            cbCameraVideoSmooth.setChecked(true);
        } else if (bean.getDefinition().equals("2")) {
            cbCameraVideoStandard.setChecked(true);
        } else {
            cbCameraVideoHd.setChecked(true);
        }

        // Opening the screen sends the camera the quality that matches the definition shown
        // above.
        ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(),
                bean.getDefinition().equals("1") ? 1 : bean.getDefinition().equals("2") ? 2 : 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Each quality row clears all boxes, checks its own, sends 1 (smooth), 2 (standard) or 3
        // (HD), and stores the same digit as the definition.
        switch (view.getId()) {
            case R.id.ly_camera_video_hd:
                initClickStatus();
                cbCameraVideoHd.setChecked(true);

                ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(), 3);

                bean.setDefinition("3");

                break;
            case R.id.ly_camera_video_smooth:
                initClickStatus();
                cbCameraVideoSmooth.setChecked(true);

                ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(), 1);

                bean.setDefinition("1");

                break;
            case R.id.ly_camera_video_standard:
                initClickStatus();
                cbCameraVideoStandard.setChecked(true);

                ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(), 2);
                bean.setDefinition("2");

                break;
            case R.id.stb_monitor_video_status:
                // Reads the switch at click time: checked sends "on" and stores "1", unchecked
                // sends "off" and stores "0".
                if (stbMonitorVideoStatus.isChecked()) {
                    ithkDeviceManager.changeDeivceLocalStoreStatusForSid(bean.getSid(), "on");
                    bean.setStoreStatus("1");
                } else {
                    ithkDeviceManager.changeDeivceLocalStoreStatusForSid(bean.getSid(), "off");
                    bean.setStoreStatus("0");
                }
                break;
        }

        // Runs after every case, so each click posts the bean with tag 3; the settings screen's
        // subscriber replaces its copy with it and resets the tag to 0.
        bean.setTag(3);
        EventBus.getDefault().post(bean);
    }

    /**
     * Unchecks all three quality boxes; callers then check one, which gives radio-button behavior.
     */
    private void initClickStatus() {
        cbCameraVideoSmooth.setChecked(false);
        cbCameraVideoStandard.setChecked(false);
        cbCameraVideoHd.setChecked(false);
    }
}
