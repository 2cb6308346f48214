/*
 * Turns numeric error codes, received as decimal strings, into short toast messages shown through
 * the application context. One table covers user-account errors and another covers smart-device
 * cloud errors. Both methods log the raw code, parse it with Integer.valueOf and switch on the
 * value: each listed code picks a string resource, a few codes are deliberately silent, and any
 * unlisted code falls back to a generic other-error toast. The same number can mean different
 * things in the two tables, so each code has to go to the method for the service that produced it.
 * No state is kept between calls.
 */
package com.talvator.smart2.error;

import android.util.Log;
import android.widget.Toast;

import com.talvator.smart.application.MyApplication;
import com.kdlc.lczx.R;

public class PublicErrorCode {
    /**
     * Log tag shared by both methods, so every entry from this class can be filtered under one
     * name.
     */
    private  static final String TAG = "PublicErrorCode";
    /**
     * 用户系统错误处理
     */
    public static void userSystemError(String code) {
        // Logging happens before parsing, so even a code that then fails to parse leaves its raw
        // text in the error log.
        Log.e(TAG, "userSystemError: " + code);
        // Integer.valueOf accepts only a decimal integer string such as "-1" or "1100"; null,
        // blank or non-numeric text throws NumberFormatException to the caller and no toast
        // appears.
        switch (Integer.valueOf(code)) {
            // Minus one is dropped without any message; in deviceCloudError the same value does
            // show a toast.
            case -1:
                //数据异常，不提示
                break;
            // HTTP-style codes 500, 101, 400 and 401 sit beside small application codes in one
            // switch; case order has no effect because Java selects the branch by value.
            case 500:
                //服务器异常
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Server_exception), Toast.LENGTH_SHORT).show();
                break;
            // In this table 101 means a network problem, while deviceCloudError treats 101 as a
            // failed gateway connection.
            case 101:
                //网络异常
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_network_anomaly), Toast.LENGTH_SHORT).show();
                break;
            case 400:
                //非法请求
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.Illegal_request), Toast.LENGTH_SHORT).show();
                break;
            case 401:
                //输入有误，请求失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Incorrect_input_request_failed), Toast.LENGTH_SHORT).show();
                break;
            // 1100 reports a wrong username or password here, yet deviceCloudError ignores 1100
            // entirely, so whether a toast appears depends on which method receives it.
            case 1100:
                //登录用户名或密码不正确
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.login_Incorrect_username_or_password), Toast.LENGTH_SHORT).show();
                break;
            // Codes 2 to 23 form a contiguous run, each mapped to exactly one string resource;
            // adding a code means adding a resource and a case with its own break.
            case 2:
                //手机号码未注册
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_The_phone_number_is_not_registered), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                //密码不对
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_wrong_password), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                //MAC地址被更改过
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_MAC_address_has_been_changed), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                //验证码错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.hint_input_code_erro), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                //验证码过期
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Verification_code_expired), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                //手机号码已注册
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_The_phone_number_is_already_registered), Toast.LENGTH_SHORT).show();
                break;
            case 8:
                //注册成功，创建家庭失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Registration_is_successful_but_creating_a_home_fails), Toast.LENGTH_SHORT).show();
                break;
            // Codes 9 and 10 both concern the access token but only display text here; this method
            // triggers no re-login or token refresh.
            case 9:
                //Accesstoken过期
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Accesstoken_expired), Toast.LENGTH_SHORT).show();
                break;
            case 10:
                //Accesstoken不存在
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Accesstoken_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 11:
                //用户头像上传失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Avatar_upload_failed), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                //个人信息更新失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Information_update_failed), Toast.LENGTH_SHORT).show();
                break;
            case 13:
                //ObjectId错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Objectid_error), Toast.LENGTH_SHORT).show();
                break;
            case 14:
                //用户不存在
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_User_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 15:
                //用户权限错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_User_permission_error), Toast.LENGTH_SHORT).show();
                break;
            case 16:
                //网关密码错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Gateway_password_error), Toast.LENGTH_SHORT).show();
                break;
            case 17:
                //网关已绑定
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_gateway_has_been_bound), Toast.LENGTH_SHORT).show();
                break;
            case 18:
                //无效的邀请码
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Invalid_invitation_code), Toast.LENGTH_SHORT).show();
                break;
            case 19:
                //已经在此家庭中
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Already_in_the_family), Toast.LENGTH_SHORT).show();
                break;
            case 20:
                //未在此家庭中
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_in_the_family), Toast.LENGTH_SHORT).show();
                break;
            case 21:
                //用户ID相同
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_the_same_person), Toast.LENGTH_SHORT).show();
                break;
            case 22:
                //不是创建人
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_the_creator), Toast.LENGTH_SHORT).show();
                break;
            case 23:
                //非同一人
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_the_same_person), Toast.LENGTH_SHORT).show();
                break;
            // Code 24 is swallowed like -1: nothing is shown, and only the log line at the top of
            // the method records it.
            case 24:
                //不提示
                break;
            // Any value not listed above, for example 25 or 999, lands here and gets both a second
            // log entry and the generic other-exception toast.
            default:
                //其他异常
                Log.e(TAG, "deviceCloudError: 其他异常" + code);
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Other_exception), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 智能设备的错误处理
     */
    public static void deviceCloudError(String code) {
        // Follows the same pattern as userSystemError, but its codes overlap only partly with the
        // user table.
        Log.e(TAG, "deviceCloudError: " + code);
        // Parsing rules are identical: a non-numeric string throws before any toast is shown.
        switch (Integer.valueOf(code)) {
            // Here -1 shows a literal text written in the code instead of a string resource, so it
            // does not follow the app's language resources.
            case -1:
                //返回数据异常
                Toast.makeText(MyApplication.applicationContext, "数据异常", Toast.LENGTH_SHORT).show();
                break;
            // Zero is handled as an error code that produces a general failure toast, so a 0
            // passed in always shows a message.
            case 0:
                //智能设备  失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_failure), Toast.LENGTH_SHORT).show();
                break;
            case 100:
                //智能设备   提交数据错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_submit_data_error), Toast.LENGTH_SHORT).show();
                break;
            case 101:
                //智能设备  网关连接失败
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_gateway_connection_failed), Toast.LENGTH_SHORT).show();
                break;
            case 102:
                //智能设备  key不存在
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_key_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 103:
                //智能设备  网关不存在
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_gateway_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            // Codes 104 and 106 have no case, so they reach the default branch and show the
            // generic message.
            case 105:
                //智能设备   非HTTPS请求
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_non_https_request), Toast.LENGTH_SHORT).show();
                break;
            case 107:
                //智能设备   设备不在线
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_device_is_not_online), Toast.LENGTH_SHORT).show();
                break;
            case 108:
                //智能设备  门锁没有激活远程开锁
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_door_lock_remote_unlocking_is_not_activated), Toast.LENGTH_SHORT).show();
                break;
            // 91 is listed after the 100-range codes but is matched by value like the others.
            case 91:
                //智能设备  获取数据错误
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_get_data_error), Toast.LENGTH_SHORT).show();
                break;
            // 1100 is accepted silently; only the log line at the top of the method records it.
            case 1100:
                break;
            // Unlisted device codes fall back to the same generic toast that userSystemError uses.
            default:
                //其他异常
                Log.e(TAG, "deviceCloudError: 其他异常" + code);
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Other_exception), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
