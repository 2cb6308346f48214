/*
 * Collects the Wi-Fi name and password that a camera or gateway will join, checks them, and hands
 * them in Intent extras to the next setup screen. Each onResume refills the name from the phone's
 * current Wi-Fi through getWifiName. When no name is found, it opens a prompt that leads to the
 * system Wi-Fi settings; the prompt is kept in commonHintDialog so later resumes and its own
 * buttons can dismiss it. The type extra, read once in initBase, chooses between the camera path
 * to AddMonitorActivity and the gateway path to GatewayConfigInternetActivity. A MessageGateway
 * event carrying the configuration-finished text closes the screen, and onDestroy drops the
 * EventBus subscription if one is registered.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageGateway;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.monitor.AddMonitorActivity;
import com.talvator.smart.view.view_interface.ConnectionWIFIViewIF;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.CommonHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectionWIFIActivity extends BaseToolBarActivity implements ConnectionWIFIViewIF {
    public static final String WIFI_PASSWORD = "com.talvator.wifi_password";
    public static final String NO_WIFI_PASSWORD = "com.talvator.no_wifi_password";
    public static final String CONNECTION_TYPE = "com.talvator.connection_type";
    public static final String WIFI_SSID = "com.talvator.wifi_ssid";
    public static final String GATEWAY_TYPE = "com.talvator.gateway_type";
    /**
     * Holds the same string as CONNECTION_TYPE, so the extra read in initBase and the one written
     * for GatewayConfigInternetActivity share one name.
     */
    public static final String WIFI_CONNECTION_TYPE = "com.talvator.connection_type";
    /**
     * When the incoming type equals this value, the confirm button follows the camera path; any
     * other value, including a missing one, follows the gateway path.
     */
    public static final String MONITOR_TYPE = "com.talvator.monitor_type";
    private static final String TAG = "ConnectionWIFIActivity";
    @BindView(R.id.et_snid)
     EditText etSnid;

    @BindView(R.id.et_input_password)
     EditText etInputPassword;
    @BindView(R.id.btn_sure)
     Button btnSure;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    /**
     * Filled from the input fields on each confirm tap and read later by the selection dialog's
     * handler.
     */
    String ssid = "";
    String password = "";
    String type = "";
    /**
     * Device model from the "model" extra; it may be null, which the gateway check tolerates
     * because it calls equals on the constant strings.
     */
    String model = "";
    BottomSelectDialog mBottomSelectDialog;
    /**
     * Static field holding the application context, not the activity itself.
     */
    static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_wifi;
    }

    @Override
    protected void initBase() {
        mContext = getApplicationContext();
        // A missing extra is replaced by the empty string below, so the later type.equals call in
        // the click handler cannot throw.
        type = getIntent().getStringExtra(WIFI_CONNECTION_TYPE);
        model = getIntent().getStringExtra("model");
        Log.e(TAG, "initBase: "+model );
        if(type==null){
            type="";
        }
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.Connect_to_WIFI));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        btnSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The SSID is taken as typed, without trimming, while the password is trimmed, so
                // spaces around the password are dropped before the length check.
                ssid = etSnid.getText().toString();
                password = etInputPassword.getText().toString().trim();
                // Both branches reject an empty SSID; a camera takes an empty password (an open
                // network) or one of at least 8 characters, a gateway only the latter.
                if(type.equals(MONITOR_TYPE)){
                    if (ssid.isEmpty()) {
                        showToast(R.string.wifi_name_not_empty);
                    } else if (password.length() > 0 && password.length() < 8) {
                        showToast(R.string.wifi_password_less_8);
                    } else {
                        // An empty password tells the monitor screen NO_WIFI_PASSWORD 1.
                        if(password.length()==0){
                            Intent intent = new Intent(ConnectionWIFIActivity.this, AddMonitorActivity.class);
                            intent.putExtra(WIFI_SSID, ssid);
                            intent.putExtra(NO_WIFI_PASSWORD, 1);
                            intent.putExtra(WIFI_PASSWORD, "");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(ConnectionWIFIActivity.this, AddMonitorActivity.class);
                            intent.putExtra(WIFI_SSID, ssid);
                            intent.putExtra(NO_WIFI_PASSWORD, 0);
                            intent.putExtra(WIFI_PASSWORD, password);
                            startActivity(intent);
                        }
                    }
                }else{
                    if (ssid.isEmpty()) {
                        showToast(R.string.wifi_name_not_empty);
                    } else if (password.length() < 8) {
                        showToast(R.string.wifi_password_less_8);
                    } else {
                        // CONNECTION_TYPE 1 is sent only when a home is stored, it has at least
                        // one bound entry, and the model is one of the two listed. For example, a
                        // home with two bindings and model FGC80M4 gives 1, while the same home
                        // with any other model, or a null one, gives 0.
                        User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                        if (currentHomeInfo != null &&currentHomeInfo.getBind()!=null &&currentHomeInfo.getBind().size()>0&&("FGC80M4".equals(model)||"FGC80MT".equals(model))) {
                            Intent intent = new Intent(ConnectionWIFIActivity.this, GatewayConfigInternetActivity.class);
                            intent.putExtra(WIFI_SSID, ssid);
                            intent.putExtra(WIFI_PASSWORD, password);
                            intent.putExtra(NO_WIFI_PASSWORD, 0);
                            intent.putExtra(CONNECTION_TYPE, 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ConnectionWIFIActivity.this, GatewayConfigInternetActivity.class);
                            intent.putExtra(WIFI_SSID, ssid);
                            intent.putExtra(WIFI_PASSWORD, password);
                            intent.putExtra(NO_WIFI_PASSWORD, 0);
                            intent.putExtra(CONNECTION_TYPE, 0);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFailure(String returnCode, String msg) {

    }

    /**
     * Runs on the main thread, so finish can be called directly; payloads other than the
     * configuration-finished text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageGateway event) {
        if ("com.talvator.config_finish".equals(event.getObj())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered keeps the call valid whether or not a subscription
        // was made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    CommonHintDialog commonHintDialog;

    @Override
    public void noWifiDialog(String hint) {
        if (commonHintDialog != null) {
            commonHintDialog.show();
        }
        // A new dialog is built on every call and replaces the field, so the button handlers below
        // dismiss whichever dialog the field holds when they run.
        CommonHintDialog.Builder builder = new CommonHintDialog.Builder(this).setContent(hint);
        builder.setContent(hint);
        builder.setPositiveButton(getResources().getString(R.string.Go_to_connect_to_WIFI),
                view -> {
                    // Opens the system Wi-Fi settings by their action string; returning from there
                    // triggers onResume, which reads the network name again.
                    Intent it = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(it);
                    // The field can already be cleared while an older prompt is still showing, so
                    // it is checked first.
                    if (commonHintDialog != null) {
                        commonHintDialog.dismiss();
                        commonHintDialog = null;
                    }
                }
        );
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (commonHintDialog != null) {
                            commonHintDialog.dismiss();
                            commonHintDialog = null;
                        }
                    }
                });
        // Stored before showing so that onResume and both buttons can dismiss this dialog and
        // clear the field.
        commonHintDialog = builder.create();
        commonHintDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a network joined in the settings screen shows up at once.
        etSnid.setText(getWifiName());
        ll_password.setVisibility(View.VISIBLE);
        // A blank name means no Wi-Fi was detected, so the prompt is shown. Otherwise any open
        // prompt is closed and the field is cleared, so a later resume builds a fresh one.
        if (TextUtils.isEmpty(etSnid.getText().toString().trim())) {
            noWifiDialog(getResources().getString(R.string.dialog_Need_to_connect_your_phone_to_WIFI));
        } else {
            if (commonHintDialog != null) {
                commonHintDialog.dismiss();
                commonHintDialog = null;
            }
        }
    }

    // Falls back to the configured networks and the network info when the SSID is not reported
    private String getWifiName() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String wifiId = info.getSSID();
        Log.e(TAG, "getWifiName: "+wifiId );
        // The reported SSID can be empty or the placeholder <unknown ssid>; in those cases the
        // configured network with the same network id supplies the name, if one matches.
        if (TextUtils.isEmpty(wifiId) || "<unknown ssid>".equals(wifiId)) {
            int netWorkId = info.getNetworkId();
            List<WifiConfiguration> netWorkLists = wifiManager.getConfiguredNetworks();
            if (netWorkLists != null) {
                for (WifiConfiguration iter : netWorkLists) {
                    if (iter.networkId == netWorkId) {
                        wifiId = iter.SSID;
                        Log.e(TAG, "getWifiName: "+wifiId );
                        break;
                    }
                }
            }
        }

        // This second fallback tests the original SSID for emptiness but the possibly updated
        // wifiId for the placeholder. It then takes the extra info of the Wi-Fi network entry, or
        // null when there is none.
        if (TextUtils.isEmpty(info.getSSID()) || "<unknown ssid>".equals(wifiId)) {
            NetworkInfo activeNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiId = activeNetInfo != null ? activeNetInfo.getExtraInfo() : null;
        }

        // Surrounding quotes are stripped one side at a time, so "MyNet" in quotes becomes MyNet
        // and an unquoted name passes unchanged; the result may also be null.
        if (!TextUtils.isEmpty(wifiId)) {
            if (wifiId.startsWith("\"")) {
                wifiId = wifiId.substring(1, wifiId.length());
            }
            if (wifiId.endsWith("\"")) {
                wifiId = wifiId.substring(0, wifiId.length() - 1);
            }
        }

        return wifiId;
    }

    // 网络配置连接
    private void showSelectDialog() {
        // Built once and then reused, so the two option labels and the click handler are set up
        // only on the first call.
        if (mBottomSelectDialog == null) {
            List<String> dataList = new ArrayList<>();
            dataList.add(getResources().getString(R.string.connection_type_acoustic_wave));
            dataList.add(getResources().getString(R.string.connection_type_airkiss));
            mBottomSelectDialog = new BottomSelectDialog(this, R.style.SelectDialog, (parent, view, position, id) -> {
                Intent intent = new Intent(ConnectionWIFIActivity.this, GatewayConfigInternetActivity.class);
                intent.putExtra(WIFI_SSID, ssid);
                intent.putExtra(WIFI_PASSWORD, password);
                intent.putExtra(NO_WIFI_PASSWORD, 0);
                // The first option sends CONNECTION_TYPE 1 and the second sends 0. The handler
                // reads the ssid and password fields when the option is tapped, so it sends the
                // last values taken from the inputs.
                intent.putExtra(CONNECTION_TYPE, position == 0 ? 1 : 0);
                startActivity(intent);
            }, dataList);
        }
        mBottomSelectDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33), getResources().getColor(R.color.color_black_33), 16, 16);
        // Showing is skipped once the activity is finishing.
        if (!isFinishing()) {
            mBottomSelectDialog.show();
        }
    }
}
