/*
 * Collects the WiFi name and password that a camera or a gateway will be configured with. Every
 * resume refills the SSID field from the current WiFi connection, and a dialog sends the user to
 * WiFi settings when none is found. Confirm checks the input according to the screen type. Camera
 * mode accepts an empty password or one of 8 or more characters and opens AddMonitorActivity.
 * Gateway mode requires 8 or more characters and then offers a choice of configuration mode, which
 * opens GatewayConfigInternetActivity. A config_finish MessageGateway closes the screen.
 */
package com.talvator.smart2.view.activity.gateway;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.view.activity.monitor.AddMonitorActivity;
import com.talvator.smart.view.view_interface.ConnectionWIFIViewIF;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.view.activity.gateway.GatewayConfigInternetActivity;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionWIFIActivity extends BaseToolBarActivity implements ConnectionWIFIViewIF {

    private static final String TAG = "ConnectionWIFIActivity";

    /**
     * Same key string as CONNECTION_TYPE: this screen reads its own type string under it, and the
     * next gateway screen receives the chosen mode index under it.
     */
    public static final String WIFI_CONNECTION_TYPE = "com.talvator.connection_type";
    public static final String CONNECTION_TYPE = "com.talvator.connection_type";
    public static final String GATEWAY_TYPE = "com.talvator.gateway_type";
    public static final String MONITOR_TYPE = "com.talvator.monitor_type";
    public static final String WIFI_SSID = "com.talvator.wifi_ssid";
    public static final String WIFI_PASSWORD = "com.talvator.wifi_password";
    /**
     * Extra that holds 1 when the camera's WiFi has no password and 0 otherwise.
     */
    public static final String NO_WIFI_PASSWORD = "com.talvator.no_wifi_password";
    BottomSelectDialog mBottomSelectDialog;

    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_snid)
    EditText etSnid;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;

    String ssid = "";
    String password = "";
    static Context mContext;
    /**
     * Screen type read from CONNECTION_TYPE; after initBase it is never null, and any value other
     * than MONITOR_TYPE, including empty, takes the gateway path.
     */
    String type = "";

    @Override
    protected void initBase() {
        mContext = getApplicationContext();
        //从界面获取界面类型，是摄像头添加，还是网关添加
        type = getIntent().getStringExtra(CONNECTION_TYPE);

        // A missing extra becomes an empty string so that the later type.equals call can't hit a
        // null.
        if (type == null) {
            type = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Connect_to_WIFI));
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // The SSID is used as typed while the password is trimmed, so a password made only
                // of spaces counts as empty.
                ssid = etSnid.getText().toString();
                password = etInputPassword.getText().toString().trim();


                // Camera rules: an empty SSID is refused; a password of 1 to 7 characters is
                // refused (for example "abc", length 3); an empty password is allowed and flagged
                // as open; 8 or more characters pass.
                if (type.equals(MONITOR_TYPE)) { //摄像头添加

                    if (ssid.isEmpty()) {
                        showToast("WIFI名称不能为空");
                    } else if (password.length() > 0 && password.length() < 8) {
                        showToast("WIFI密码不能少于8位数");
                    } else if (password.length() == 0) {
                        //如果密码为空,则直接跳转添加摄像头
                        Intent intent = new Intent(ConnectionWIFIActivity.this, AddMonitorActivity.class);
                        intent.putExtra(WIFI_SSID, ssid);
                        intent.putExtra(NO_WIFI_PASSWORD, 1);
                        intent.putExtra(WIFI_PASSWORD, "");
                        startActivity(intent);
                    } else {
                        //跳转添加摄像头
                        Intent intent = new Intent(ConnectionWIFIActivity.this, AddMonitorActivity.class);
                        intent.putExtra(WIFI_SSID, ssid);
                        intent.putExtra(NO_WIFI_PASSWORD, 0);
                        intent.putExtra(WIFI_PASSWORD, password);
                        startActivity(intent);
                    }
                } else { //网关添加

                    if (ssid.isEmpty()) {
                        showToast("WIFI名称不能为空");
                    } else if (password.length() < 8) {
                        showToast("WIFI密码不能少于8位数");
                    } else {
                        //选择网关配置模式
                        showSelectDialog();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_wifi;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(String code, String message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway message) {
        if ("com.talvator.config_finish".equals(message.getObj())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    CommonHintDialog commonHintDialog;

    @Override
    public void noWifiDialog(String content) {

        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(this).setContent(content);
        builder.setContent(content);
        // Opens the system WiFi settings; when the user comes back, onResume checks the connection
        // again.
        builder.setPositiveButton(getResources().getString(R.string.Go_to_connect_to_WIFI), (View.OnClickListener) view -> {
            //去开启wifi
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            commonHintDialog.dismiss();
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (commonHintDialog != null) {
                            commonHintDialog.dismiss();
                        }
                    }
                });
        // Each call builds a new dialog and replaces the reference, so the negative button and
        // onResume dismiss the most recent one.
        commonHintDialog = builder.create();
        commonHintDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the field follows the network joined in settings; an empty name
        // shows the connect dialog, and a found name dismisses one that is open.
        etSnid.setText(getWifiName());    //获取wifiname
        ll_password.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(etSnid.getText().toString().trim())) {
            //判断是否连接了wifi

            noWifiDialog(getResources().getString(R.string.dialog_Need_to_connect_your_phone_to_WIFI));
        } else {

            if (commonHintDialog != null) {
                commonHintDialog.dismiss();
            }
        }
    }

    private String getWifiName() {

        ConnectivityManager manager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network type 1 is ConnectivityManager.TYPE_WIFI, and its extra info carries the SSID.
        NetworkInfo networkInfo = manager.getNetworkInfo(1);

        String wifiName = networkInfo.getExtraInfo();

        if (TextUtils.isEmpty(wifiName))
            return "";
        // Surrounding double quotes are removed one end at a time, so a quoted Home becomes Home
        // and an unquoted name is returned unchanged.
        if (wifiName.startsWith("\"")) {
            wifiName = wifiName.substring(1, wifiName.length());
        }
        if (wifiName.endsWith("\"")) {
            wifiName = wifiName.substring(0, wifiName.length() - 1);
        }
        return wifiName;
    }

    /**
     * 配网模式选择
     */
    private void showSelectDialog() {

        // The dialog is built once and reused, and its item listener reads the ssid and password
        // fields when an item is chosen, so values from a later confirm are the ones sent.
        if (mBottomSelectDialog == null) {
            List<String> nickNameList = new ArrayList<>();

            nickNameList.add(getResources().getString(R.string.connection_type_airkiss));//连接网络方式
            nickNameList.add(getResources().getString(R.string.connection_type_acoustic_wave));//声波连接

            mBottomSelectDialog = new BottomSelectDialog(this, R.style.SelectDialog, (parent, view, position, id) -> {
                Intent intent = new Intent(ConnectionWIFIActivity.this, GatewayConfigInternetActivity.class);
                intent.putExtra(WIFI_SSID, ssid);
                intent.putExtra(WIFI_PASSWORD, password);
                intent.putExtra(NO_WIFI_PASSWORD, 0);
                // The list position is passed on as the mode: 0 for the first entry and 1 for the
                // second.
                intent.putExtra(WIFI_CONNECTION_TYPE, position);
                startActivity(intent);
            }, nickNameList);
        }

        mBottomSelectDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33),
                getResources().getColor(R.color.color_black_33), 16, 16);

        // The dialog is not shown while the activity is finishing, since showing one on a closing
        // activity can fail.
        if (!this.isFinishing()) {
            mBottomSelectDialog.show();
        }
    }

}
