/*
 * Shows a dialog telling the user the gateway version is too low. The dialog has a download button
 * and a cancel button. The download button dismisses the dialog, then launches the installed app
 * with a fixed package name if one exists, or otherwise opens a download URL in a viewer. Both
 * buttons dismiss through the dialog field, which each versionUpdate call sets to the newly built
 * dialog. After showing the dialog, the method widens its window to the screen width, less
 * horizontal padding.
 */
package com.talvator.smart.single;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;

/**
 * 网关版本过低提升版本
 */

public class GatewayVersionUptate {
    private static GatewayVersionUptate instance;
    /**
     * The button listeners read this field when clicked, not when created. It is assigned after
     * the listeners are attached, and it holds the dialog from the latest versionUpdate call.
     */
    CommonHintDialog mCommonHintDialog;

    private GatewayVersionUptate() {

    }

    public static GatewayVersionUptate getInstance() {
        if (instance == null) {
            synchronized (GatewayVersionUptate.class) {
                if (instance == null) {
                    instance = new GatewayVersionUptate();
                }
            }
        }
        return instance;
    }

    /**
     * 提示版本过低，需升级更高的版本
     *
     */
    public void versionUpdate(Context mContext) {
        // The dialog text comes from the passed-in context's resources, and the layout is the
        // app's custom right-aligned OK layout.
        CommonHintDialog.Builder mBuilder = new CommonHintDialog.Builder(mContext)
                .setContent(mContext.getResources().getString(R.string.Gateway_version_is_too_low))
                .setContentGravity(3)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        // The negative slot carries the download action.
        mBuilder.setNegativeButton(mContext.getResources().getString(R.string.go_to_download), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
                //打开设备上已安装的慧管家APP
                Intent intent = MyApplication.applicationContext.getPackageManager().getLaunchIntentForPackage("com.fbee.huiguanjia_p");
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launchable activity, so null leads to the download path.
                if (intent != null) {
                    // This starts the activity from the application context rather than from the
                    // dialog's context.
                    MyApplication.applicationContext.startActivity(intent);
                } else {
                    //没有安装这个APP，调起浏览器下载安装
                    Toast.makeText(FacebookSdk.getApplicationContext(), "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
                    String url = "https://downloads.example/app.apk";
                    // An ACTION_VIEW intent with an http(s) URI lets the system choose an app,
                    // typically a browser, to open the link.
                    Intent intent2 = new Intent();
                    intent2.setData(Uri.parse(url));
                    intent2.setAction("android.intent.action.VIEW");
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, which is not an Activity.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.applicationContext.startActivity(intent2);
                }
            }
        });

        // The positive slot is labelled cancel and only closes the dialog.
        mBuilder.setPositiveButton(mContext.getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mCommonHintDialog != null) {
                    mCommonHintDialog.dismiss();
                }
            }
        });
        mCommonHintDialog = mBuilder.create();
        // The window size and padding are changed after show(), on the window of the dialog now on
        // screen.
        mCommonHintDialog.show();
        Window window = mCommonHintDialog.getWindow();
        // 20 dp of padding on each side of the decor view, combined with MATCH_PARENT width, makes
        // the dialog span the screen width minus 20 dp on the left and on the right.
        window.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT lets the dialog's height follow its content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }
}
