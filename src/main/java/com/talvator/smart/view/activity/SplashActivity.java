/*
 * Decides where the app goes after launch once permissions succeed. A logged-in user first has
 * their user info loaded through the presenter, while anyone else waits one second on a worker
 * thread; both paths end in getHomeInfoListSuccess. That method reads the user's home list from
 * the SDK and sends the user to login when no home has permission 0. Otherwise it looks at the
 * saved current home: a home with at least one bind triggers a gateway lookup whose reported model
 * picks between MainActivity2 and MainActivity, and a home without binds goes straight to
 * MainActivity.
 */
package com.talvator.smart.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseCheckPermissionsActivity;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.SplashPresenter;
import com.talvator.smart.presenter.presenter_interface.SplashPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.view_interface.SplashViewIF;
import com.talvator.smart2.view.activity.MainActivity2;

import java.util.List;

public class SplashActivity extends BaseCheckPermissionsActivity implements SplashViewIF {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private final static String TAG = "SplashActivity";
    /**
     * Built during construction, before onCreate, with this activity as its view.
     */
    SplashPresenterIF splashPresenterIF = new SplashPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so views such as ivBg can be found in the window.
        ButterKnife.bind(this);

    }


    @Override
    public void permissionsSucceed() {
        Log.e(TAG, "permissionsSucceed: " );
        // When logged in, the presenter loads user info and getUserInfoSuccess continues the
        // routing; otherwise routing still runs, but only after the delay below.
        if (TalvaTorSdk.getUserInstance().isLogin()) {//是否登陆
            splashPresenterIF.getUserInfo();
        } else {
            Log.e(TAG, "getUserInfoSuccess: 打开登录5" );
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        // The pause runs on a worker thread so the UI thread stays free; an
                        // interrupt only shortens the wait, and routing still happens.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Routing goes back to the UI thread because it starts activities and may show
                    // toasts.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getHomeInfoListSuccess();
                        }
                    });

                }
            }.start();

        }
    }

    @Override
    public void getUserInfoSuccess() {

        getHomeInfoListSuccess();
    }

    @Override
    public void onSuccess(String obj) {

    }

    @Override
    public void onFailure(String code, String errMsg) {
        // A failed load always ends on the login screen, and finish() closes this splash screen.
        showToast(getResources().getString(R.string.toast_Failed_to_get_family_information));
        Log.e(TAG, "getUserInfoSuccess: 打开登录3" );

        startActivity(LoginActivity.class, true);
        finish();
        LogUtils.e(TAG, "getHomeInfoListFailure: ");
    }

    @Override
    public void getHomeInfoListSuccess() {
            try {
                // Any exception here, such as a null user or home list, falls to the catch block
                // and opens login.
                List<User.HomeInfo> homeInfoList = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
                int count=0;
                // Only zero versus non-zero matters. Example: permissions [2, 0, 1] give count 1
                // and continue; [2, 1] give 0 and go to login.
                for (int i = 0; i < homeInfoList.size(); i++) {
                    if (homeInfoList.get(i).getPermission() == 0) {
                        count++;
                    }
                }
                if (count==0) {
                    Log.e(TAG, "getUserInfoSuccess: 打开登录4" );
                    startActivity(LoginActivity.class, true);
                }else{
                    // The current home comes from FbSPUtils, not from the list just scanned; null
                    // or an empty bind list routes to MainActivity.
                    final User.HomeInfo homeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                    if (homeInfo!=null && homeInfo.getBind()!=null && homeInfo.getBind().size()>0) {
                        // Only the first bind entry's id and string are sent; any further binds
                        // are ignored.
                        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam()
                                        .setAccessId("YOUR_ACCESS_ID")
                                        .setKey("YOUR_KEY")
                                        .setBindid(homeInfo.getBind().get(0).getBindid())
                                        .setBindstr(homeInfo.getBind().get(0).getBindstr()),
                                new OnDeviceResultCallback() {
                                    @Override
                                    public void onSuccess(String... results) {
                                        // The callback's results are not read; the gateway data is
                                        // fetched from the device instance instead.
                                        GatewayResponse response = TalvaTorSdk.getDeviceInstance().getGatewayData();

                                        // Only the exact model FGC80MT opens MainActivity2; other
                                        // models, missing params or an empty model all open
                                        // MainActivity.
                                        if (response.getParams()!=null&&!TextUtils.isEmpty(response.getParams().getModel())) {
                                            if ("FGC80MT".equals(response.getParams().getModel())) {
                                                startActivity(MainActivity2.class, true);
                                            } else {
                                                startActivity(MainActivity.class, true);
                                            }
                                        }else{
                                            startActivity(MainActivity.class, true);
                                        }


                                    }

                                    @Override
                                    public void onError(String errorCode, String errMsg) {
                                        // A gateway error shows the SDK's message and falls back
                                        // to login rather than to a main screen.
                                        showToast(errMsg);
                                            startActivity(LoginActivity.class, true);
                                    }
                                });
                    } else {
                        startActivity(MainActivity.class, true);
                    }
                }
            } catch (Exception e) {
                // Exceptions inside the gateway callbacks reach this catch only if the SDK invokes
                // them before getGatewayInfo returns.
                startActivity(LoginActivity.class, true);
                e.printStackTrace();
                LogUtils.e(TAG, "getFamilyInfo: " + e.getMessage());
            }
        LogUtils.e(TAG, "getHomeInfoListSuccess: ");
    }


    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initBase() {
    }
}
