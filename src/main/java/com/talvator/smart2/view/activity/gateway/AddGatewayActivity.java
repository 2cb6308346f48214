/*
 * Shows the gateway screen whose add button starts gateway binding, but only for a permitted user
 * in the current home. A click reads the stored current home and refuses permission level 1 at
 * once. Otherwise it scans the SDK user's home list for an entry with level 0 or 6 whose id
 * matches the current home, and only a match opens ScanActivity in manual-add mode. The presenter
 * reads the home id back through homeId(), and bind failures arrive in error() as numeric code
 * strings that are mapped to toasts. A "finish" MessageFinishEvent closes the screen.
 */
package com.talvator.smart2.view.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageFinishEvent;
import com.talvator.smart.presenter.AddGatewayPresenter;
import com.talvator.smart.presenter.presenter_interface.AddGatewayPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.ScanActivity;
import com.talvator.smart.view.view_interface.BingGatewayViewIF;
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGatewayActivity extends BaseToolBarActivity implements BingGatewayViewIF {

    private static final String TAG = "AddGatewayActivity";
    private static final int REQUEST_CODE = 1;
    /**
     * Value of the "Add" extra put on the ScanActivity intent when binding is allowed.
     */
    public static final String ADD_MANULLY = "com.talvator.add_manully";

    /**
     * Created during field initialisation with this activity as its view, so it exists before any
     * lifecycle callback runs.
     */
    AddGatewayPresenterIF addGatewayPresenterIF = new AddGatewayPresenter(this);

    /**
     * Cleared before each click scans the home list, so only the current home can grant
     * permission.
     */
    public boolean deviceOperationPermission = false;
    /**
     * Id of the home that was current at the last click; it stays null until a click gets past the
     * level-1 check, and homeId() hands it to the presenter.
     */
    public String currentHomeId;

    @BindView(R.id.iv_add_gateway)
    ImageView ivAddGateway;
    @BindView(R.id.rl_gateway_no_exits)
    RelativeLayout rlGatewayNoExits;

    @Override
    protected void initBase() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
        setTopTitle(getResources().getString(R.string.GatewayDevice));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ivAddGateway.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Level 1 in the stored current home is refused before the home list is read; for
                // example, permission 1 shows the no-permission toast and returns.
                int permission = FbSPUtils.getInstance().getCurrentHomeInfo().getPermission();
                if (permission == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }

                List<User.HomeInfo> homeInfos = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
                currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                LogUtils.e(TAG, "currentHomeId: " + currentHomeId);
                deviceOperationPermission = false;

                // Every home is checked rather than stopping at the first match; for example,
                // homes A (level 6) and B (level 0) with current home B set the flag to true
                // through B.
                for (int i = 0; i < homeInfos.size(); i++) {

                    int homePermission = homeInfos.get(i).getPermission();
                    if (homePermission == 0 || homePermission == 6) {

                        try {
                            String homeId = homeInfos.get(i).getHomeid();
                            Log.e(TAG, "homeId: " + homeId);
                            if (homeId.equals(currentHomeId)) {

                                deviceOperationPermission = true;
                            }
                        } catch (Exception e) {
                            deviceOperationPermission = false;
                            e.printStackTrace();
                        }
                    }

                }

                if (deviceOperationPermission) {
                    //只有当有权限,才可以绑定网关设备
                    Intent intent = new Intent(getApplication(), ScanActivity.class);
                    intent.putExtra("Add", ADD_MANULLY);
                    startActivity(intent);
                } else {
                    showToast(getResources().getString(R.string.Gateway_Cannot_bind_gateway_device));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gateway;
    }

    @Override
    public String homeId() {
        return currentHomeId;
    }

    @Override
    public void error(String code) {
        // code must be a decimal integer string, because a null or non-numeric value makes
        // Integer.valueOf throw before any toast; any number other than the four listed gets the
        // generic exception toast.
        switch (Integer.valueOf(code)) {

            case 16: //绑定失败:gateway_password_error
                showToast(getResources().getString(R.string.toast_Gateway_password_error));
                break;
            case 17://绑定失败:gateway_has_been_bound
                showToast(getResources().getString(R.string.toast_gateway_has_been_bound));
                break;
            case 102://绑定失败:绑定超时
                showToast(getResources().getString(R.string.toast_Request_timed_out));
                break;
            case -1: //网关操作失败
                showToast(getResources().getString(R.string.gateway_failure));
                break;
            default:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent message) {
        if ("finish".equals(message.getMessage())) { //关闭界面
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that destroying an instance that was never registered doesn't call unregister
        // on it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
