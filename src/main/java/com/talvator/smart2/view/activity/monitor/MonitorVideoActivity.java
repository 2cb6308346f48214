/*
 * Lets the user turn a camera's local recording on or off and pick one of three qualities,
 * numbered 1, 2 and 3, sending each choice through a device manager. The camera bean comes from an
 * intent extra. Every click updates its storeStatus or definition, sets tag 3 and posts it on the
 * event bus, where the settings screen's subscriber adopts it as its current bean. The three check
 * boxes act as one choice: initClickStatus clears all of them before one is checked.
 */
package com.talvator.smart2.view.activity.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.kdlc.lczx.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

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

    private Unbinder unbinder;
    private ITHKDeviceManager ithkDeviceManager;
    /**
     * Edits made here reach the settings screen only through the posted event, not through this
     * reference.
     */
    MonitorNewDeviceBean.DeviceListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void initBase() {
        // Required extra "com.talvator.minotor_attribute"; a null bean fails later in initData.
        bean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("com.talvator.minotor_attribute");
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getString(R.string.str_monitor_setting_video));
    }

    @Override
    protected void initListener() {
        stbMonitorVideoStatus.setOnClickListener(this);
        lyCameraVideoSmooth.setOnClickListener(this);
        lyCameraVideoStandard.setOnClickListener(this);
        lyCameraVideoHd.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created here rather than in initBase; the click handler depends on it.
        ithkDeviceManager = new ITHKDeviceManager(this);

        // Only "1" counts as recording on.
        if (bean.getStoreStatus().equals("1")) {
            stbMonitorVideoStatus.setChecked(true);
        } else {
            stbMonitorVideoStatus.setChecked(false);
        }

        // Clears all three boxes so that exactly one is checked below.
        initClickStatus();

        // Definition "1" checks smooth, "2" checks standard, and any other value checks HD, which
        // the quality call below sends as 3.
        if (bean.getDefinition().equals("1")) {
            cbCameraVideoSmooth.setChecked(true);
        } else if (bean.getDefinition().equals("2")) {
            cbCameraVideoStandard.setChecked(true);
        } else {
            cbCameraVideoHd.setChecked(true);
        }
        // Sends the camera the quality that matches the definition shown above on every open.
        ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(),
                bean.getDefinition().equals("1") ? 1 : bean.getDefinition().equals("2") ? 2 : 3);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stb_monitor_video_status:
                if (stbMonitorVideoStatus.isChecked()) {
                    ithkDeviceManager.changeDeivceLocalStoreStatusForSid(bean.getSid(), "on");
                    bean.setStoreStatus("1");
                } else {
                    ithkDeviceManager.changeDeivceLocalStoreStatusForSid(bean.getSid(), "off");
                    bean.setStoreStatus("0");
                }
                break;
            case R.id.ly_camera_video_smooth:
                // Each quality row follows the same steps: clear all boxes, check its own, send
                // its quality number and store it as a string. For example, HD sends 3 and stores
                // "3".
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

            case R.id.ly_camera_video_hd:
                initClickStatus();
                cbCameraVideoHd.setChecked(true);
                ithkDeviceManager.changeDeivceLocalStoreQualityForSid(bean.getSid(), 3);
                bean.setDefinition("3");
                break;

        }
        // Runs after every handled click. While the settings screen is registered, its subscriber
        // adopts this bean because of tag 3 and resets the tag to 0.
        bean.setTag(3);
        EventBus.getDefault().post(bean);
    }

    /**
     * Unchecks all three quality boxes; each caller checks one right after.
     */
    private void initClickStatus() {
        cbCameraVideoSmooth.setChecked(false);
        cbCameraVideoStandard.setChecked(false);
        cbCameraVideoHd.setChecked(false);
    }
}
