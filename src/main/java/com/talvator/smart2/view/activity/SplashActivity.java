/*
 * Routes the app at launch once permissions are granted: a logged-in user's info is fetched
 * through the presenter, and anyone else goes straight to the login screen. When the presenter
 * reports success, the user's home list picks the destination. If some home has permission 0, the
 * first bound device of the stored current home chooses between two main screens; otherwise login
 * opens. A presenter failure shows a toast and opens login. The presenter calls back into this
 * activity through the SplashViewIF methods.
 */
package com.talvator.smart2.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.base.BaseCheckPermissionsActivity;
import com.talvator.smart.presenter.SplashPresenter;
import com.talvator.smart.presenter.presenter_interface.SplashPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.MainActivity;
import com.talvator.smart.view.activity.login_register.LoginActivity;
import com.talvator.smart.view.view_interface.SplashViewIF;
import com.kdlc.lczx.R;

import java.util.List;

public class SplashActivity extends BaseCheckPermissionsActivity implements SplashViewIF {
    private static final String TAG = "SplashActivity";

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Built when the field is initialised, with this activity as its view, so the presenter's
     * results come back through getUserInfoSuccess, getHomeInfoListSuccess and onFailure.
     */
    SplashPresenterIF splashPresenterIF = new SplashPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initBase() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 权限已经全部开启
     */
    @Override
    public void permissionsSucceed() {
        Log.e(TAG, "permissionsSucceed: ");
        // Only a logged-in user triggers the presenter request; its outcome arrives later in
        // getUserInfoSuccess or onFailure rather than being handled here.
        if ( TalvaTorSdk.getUserInstance().isLogin()) {
            splashPresenterIF.getUserInfo();
        } else {
            Log.e(TAG, "getUserInfoSuccess: 打开登录5");
            startActivity(LoginActivity.class, true);
        }
    }


    @Override
    public void onSuccess(String successMsg) {

    }

    @Override
    public void getHomeInfoListSuccess() {
        // Uses the same routing as getUserInfoSuccess, but there is no try/catch here, so a null
        // user or null home list throws to the caller instead of falling back to login.
        List<User.HomeInfo> familyInfos = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
        boolean isHave = false;
        // Linear scan that stops at the first home with permission 0, e.g. permissions [1, 0, 2]
        // stop at index 1; an empty list leaves isHave false and leads to login.
        for (int i = 0; i < familyInfos.size(); i++) {
            if (familyInfos.get(i).getPermission() == 0) {
                isHave = true;
                break;
            }
        }
        if (isHave) {
            User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
            // Only the first bound device is looked at; a missing current home or a null or empty
            // bind list still opens MainActivity, not login.
            if (currentHomeInfo != null&& currentHomeInfo.getBind() != null && currentHomeInfo.getBind().size()>0){
                String model = currentHomeInfo.getBind().get(0).getModel();

                // Calling equals on the literal keeps this null-safe: a null model takes the
                // MainActivity branch.
                if ("FGC80MT".equals(model)){
                    startActivity(MainActivity2.class, true);
                }else {
                    startActivity(MainActivity.class, true);
                }
            }else {
                startActivity(MainActivity.class, true);
            }
        } else {
            Log.e(TAG, "getUserInfoSuccess: 打开登录4");
            startActivity(LoginActivity.class, true);
        }
        LogUtils.e(TAG, "getHomeInfoListSuccess1: ");

    }

    @Override
    public void getUserInfoSuccess() {
        // Wraps the whole routing decision so that any exception, for example from a null user or
        // home list, ends on the login screen.
        try {
            List<User.HomeInfo> familyInfos = TalvaTorSdk.getUserInstance().getUser().getHomeInfo();
            boolean isHave = false;
            for (int i = 0; i < familyInfos.size(); i++) {
                if (familyInfos.get(i).getPermission() == 0) {
                    isHave = true;
                    break;
                }
            }
            if (isHave) {
                User.HomeInfo currentHomeInfo = FbSPUtils.getInstance().getCurrentHomeInfo();
                if (currentHomeInfo != null&& currentHomeInfo.getBind() != null && currentHomeInfo.getBind().size()>0){
                    String model = currentHomeInfo.getBind().get(0).getModel();

                    if ("FGC80MT".equals(model)){
                        startActivity(MainActivity2.class, true);
                    }else {
                        startActivity(MainActivity.class, true);
                    }
                }else{
                    startActivity(MainActivity.class, true);
                }
            } else {
                Log.e(TAG, "getUserInfoSuccess: 打开登录1");
                startActivity(LoginActivity.class, true);
            }
        } catch (Exception e) {
            Log.e(TAG, "getUserInfoSuccess: 打开登录2");
            startActivity(LoginActivity.class, true);
            finish();
            e.printStackTrace();
            LogUtils.e(TAG, "getFamilyInfo: " + e.getMessage());
        }
        LogUtils.e(TAG, "getUserInfoSuccess: ");
    }

    @Override
    public void onFailure(String failCode, String failMsg) {
        // Any failure code is treated the same way: a toast, then login, with the splash finished
        // so it is not left on the back stack.
        showToast(getResources().getString(R.string.toast_Failed_to_get_family_information));
        Log.e(TAG, "getUserInfoSuccess: 打开登录3");
        startActivity(LoginActivity.class, true);
        finish();
        LogUtils.e(TAG, "getHomeInfoListFailure: ");

    }
}
