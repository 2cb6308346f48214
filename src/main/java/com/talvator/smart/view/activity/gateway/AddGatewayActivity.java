/*
 * Screen for starting to bind a gateway device to the current home. Tapping the add image first
 * reads the current home from FbSPUtils, and a permission of 1 is refused with a toast. Otherwise
 * the handler walks the user's home list from TalvaTorSdk and allows binding only when the entry
 * with the current home id has permission 0 or 6. When allowed it opens ScanActivity, and when not
 * it shows a toast. The class also acts as the presenter's view: homeId() returns the id stored by
 * the last tap, and error() turns a numeric code string into a toast. A "finish"
 * MessageFinishEvent closes the screen, and onDestroy unsubscribes from EventBus.
 */
package com.talvator.smart.view.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvator.smart.R;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGatewayActivity extends BaseToolBarActivity implements BingGatewayViewIF {
    private static final String TAG = "AddGatewayActivity";

    private static final int REQUEST_CODE = 1;
    @BindView(R.id.iv_add_gateway)
    ImageView ivAddGateway;
    @BindView(R.id.rl_gateway_no_exits)
    RelativeLayout rlGatewayNoExits;
    /**
     * Built along with the activity instance, with this activity passed as the presenter's view.
     */
    AddGatewayPresenterIF addGatewayPresenterIF = new AddGatewayPresenter(this);
    /**
     * Set only inside the add-click handler, so it stays null until the first tap that passes the
     * permission-1 check. homeId() returns whatever is here at that moment.
     */
    public String currentHomeId;


    //权限
    public boolean deviceOperationPermission = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gateway;
    }

    @Override
    protected void initBase() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopTitle(getResources().getString(R.string.GatewayDevice));
    }

    @Override
    protected void initListener() {
        ivAddGateway.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //权限
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                } else {
                    // An empty list skips the loop, leaves the flag false, and ends in the
                    // cannot-bind toast.
                    List<User.HomeInfo> homeInfo = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
                    //获取当前家庭id
                    currentHomeId = FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid();
                    LogUtils.e(TAG, "currentHomeId: " + currentHomeId);
                    // deviceOperationPermission is reset before this loop, so only the current
                    // home can grant it.
                    deviceOperationPermission = false;
                    for (int i = 0; i < homeInfo.size(); i++) {
                        int permission = homeInfo.get(i).getPermission();
                        String homeId;
                        // Entries with any other permission are never compared. For example, if
                        // the current home "A" is listed with permission 2, the flag stays false
                        // and the cannot-bind toast is shown.
                        if (permission == 0 || permission == 6) {
                            try {
                                //获取列表的家庭id
                                homeId = homeInfo.get(i).getHomeid();
                                Log.e(TAG, "homeId: " + homeId);
                                //当前家庭Id和列表的家庭id是否相等
                                if (homeId.equals(currentHomeId)) {
                                    deviceOperationPermission = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                deviceOperationPermission = false;
                            }

                        }
                    }
                    if (deviceOperationPermission) {
                        Intent intent = new Intent(getApplication(), ScanActivity.class);
                        // The extra is keyed "Add" and carries the ADD_MANULLY constant as its
                        // value.
                        intent.putExtra("Add", ADD_MANULLY);
                        startActivity(intent);
                    } else {
                        showToast(getResources().getString(R.string.Gateway_Cannot_bind_gateway_device));
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Used only as the value of the "Add" extra sent to ScanActivity.
     */
    public static final String ADD_MANULLY = "com.talvator.add_manully";

    @Override
    public String homeId() {
        return currentHomeId;
    }

    @Override
    public void error(String code) {

        // Integer.valueOf throws NumberFormatException when code is null or not numeric. For
        // example, "16" shows the password-error toast, while "5" falls to the default
        // other-exception toast.
        switch (Integer.valueOf(code)) {
            case -1:
                showToast(getResources().getString(R.string.gateway_failure));
                break;
            case 16:
                showToast(getResources().getString(R.string.toast_Gateway_password_error));
                break;
            case 17:
                showToast(getResources().getString(R.string.toast_gateway_has_been_bound));
                break;
            case 102:
                showToast(getResources().getString(R.string.toast_Request_timed_out));
                break;
            default:
                showToast(getResources().getString(R.string.toast_Other_exception));
                break;
        }
    }


    /**
     * 收到 "finish" 消息时关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageFinishEvent event) {
        // Putting the constant first means a null message does not throw. Such a message simply
        // leaves the screen open.
        if ("finish".equals(event.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only when this instance is actually
        // subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
