/*
 * Shows a dialog saying the gateway version is too low and offers to open a companion app or
 * download it. versionUpdate builds a CommonHintDialog from the given context and stores it in a
 * field so both button listeners can dismiss it. It then shows the dialog and widens its window.
 * The download button launches the companion app when the package manager returns a launch intent
 * for it; otherwise it shows a toast and opens a download link in a viewer.
 */
package com.talvator.smart2.single;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.kdlc.lczx.R;

/**
 * @desc 单利模式-网关版本升级提示
 */

public class GatewayVersionUptate {
    private static GatewayVersionUptate instance = null;
	/**
	 * Holds the dialog most recently built by versionUpdate. The listeners read it at click time,
	 * after create has assigned it.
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

	/*
	 * @desc 网关版本过低时提示打开或下载APP
	 */
	public void versionUpdate(Context context) {

		String msg2 = context.getResources().getString(R.string.Gateway_version_is_too_low);

		CommonHintDialog.Builder mBuilder2 = new CommonHintDialog.Builder(context).setContent(msg2).setContentGravity(Gravity.LEFT).setLayoutId(R.layout.custom_dialog_right_ok);

		mBuilder2.setNegativeButton(context.getResources().getString(R.string.go_to_download), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCommonHintDialog != null) {
					mCommonHintDialog.dismiss();
				}

				// com.fbee.huiguanjia_p
				Intent intent = MyApplication.applicationContext.getPackageManager().getLaunchIntentForPackage("com.fbee.huiguanjia_p");
				// A null launch intent means the package is not installed or has no launcher
				// activity, so the download path runs instead.
				if (intent != null) {
					MyApplication.applicationContext.startActivity(intent);
				} else {
					//您没有安装那个APP，请点击确定下载安装
					Toast.makeText(FacebookSdk.getApplicationContext(), "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
					Intent intent1 = new Intent();
					intent1.setData(Uri.parse("https://downloads.example/gateway_app.apk"));
					intent1.setAction("android.intent.action.VIEW");
					// NEW_TASK is needed because the activity is started from the application
					// context rather than from an activity.
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.applicationContext.startActivity(intent1);
				}

			}
		});
		mBuilder2.setPositiveButton(context.getResources().getString(R.string.cancel), new OnNoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				if (mCommonHintDialog != null) {
					mCommonHintDialog.dismiss();
				}

			}
		});
		mCommonHintDialog = mBuilder2.create();
		mCommonHintDialog.show();

		// Window changes are made after show(). With 20 dp side padding on the decor view and
		// MATCH_PARENT width, the dialog spans the screen less 20 dp on each side.
		Window dialogWindow = mCommonHintDialog.getWindow();
		dialogWindow.getDecorView().setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满，无视XML中的设置
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}

}
