/*
 * Plays a single camera: it reads the camera bean from an extra, titles the toolbar with its name,
 * and offers a settings button that opens MonitorSettingActivity for the same camera.
 */
package com.talvator.smart.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.view.activity.monitor.bean.MonitorNewDeviceBean;

public class MonitorPlayActivity extends BaseToolBarActivity {

  MonitorNewDeviceBean.DeviceListBean bean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_monitor_play;
  }

  @Override
  protected void initBase() {
    // The bean must be present under this key, because initView reads its name right away.
    bean = (MonitorNewDeviceBean.DeviceListBean) getIntent().getSerializableExtra("com.talvator.minotor_attribute");

  }

  @Override
  protected void initView() {
    setTopLeftButton(R.mipmap.icon_return, this::finish);
    setTopTitle(bean.getName());
    // Builds a new intent on each tap, so the settings screen always receives this screen's
    // current bean.
    setTopRightButton(getResources().getString(R.string.setting), () -> {
      // The settings screen is started with the camera bean under its "cemera" extra.
      startActivity(new Intent(MonitorPlayActivity.this, MonitorSettingActivity.class).putExtra("cemera", bean));
    });
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {

  }
}
