/*
 * Turns numeric error codes, received as text from the device cloud or from the user service, into
 * short Android toasts. There is one static method for each code family, and no state is kept
 * between calls. Each method logs the raw code, parses it to an int and switches on it. Most cases
 * look up a localized string resource through MyApplication.applicationContext and show it, a few
 * codes show nothing, and any unlisted code gets a generic message. The two tables overlap: the
 * same number can mean different things, or be silent in one method and shown in the other, so the
 * caller must pick the method that matches the service that sent the code.
 */
package com.talvator.smart.error;

import android.util.Log;
import android.widget.Toast;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

public class PublicErrorCode {
    /**
     * Log tag used by both methods. Each call writes one error-level line with it, and an unlisted
     * code writes a second one.
     */
    private static final String TAG = "PublicErrorCode";

    /**
     * Shows the toast for a device-cloud result code. For example, "107" maps to the
     * device-not-online message and "108" to the message that remote unlocking of a door lock is
     * not activated. Both the toast and its text come from the application-wide context, so no
     * Activity is needed to call this.
     */
    public static void deviceCloudError(String errorCode) {
        Log.e(TAG, "deviceCloudError: " + errorCode);
        // Integer.valueOf needs plain decimal text with an optional sign. For example, "091"
        // parses to 91 and reaches the get-data-error case, while null, "", " 91" or "abc" throw
        // NumberFormatException out of this method before any toast is shown. Toast.makeText also
        // needs a Looper on the calling thread, so call this from the main thread or another
        // Looper thread.
        switch (Integer.valueOf(errorCode)) {
            case 0:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_failure), Toast.LENGTH_SHORT).show();
                break;
            case 91:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_get_data_error), Toast.LENGTH_SHORT).show();
                break;
            case 100:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_submit_data_error), Toast.LENGTH_SHORT).show();
                break;
            case 101:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_gateway_connection_failed), Toast.LENGTH_SHORT).show();
                break;
            case 102:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_key_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 103:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_gateway_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 105:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_non_https_request), Toast.LENGTH_SHORT).show();
                break;
            case 107:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_device_is_not_online), Toast.LENGTH_SHORT).show();
                break;
            case 108:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.device_error_result_door_lock_remote_unlocking_is_not_activated), Toast.LENGTH_SHORT).show();
                break;
            // Unlike the other cases, this one shows a fixed literal instead of a string resource,
            // so its text does not follow the device language.
            case -1:
                Toast.makeText(MyApplication.applicationContext, "数据异常", Toast.LENGTH_SHORT).show();
                break;
            // Code 1100 ends here without a toast; only the log line above records it.
            case 1100:
                break;
            // Any code not listed, such as 104 or 106 that fall between handled values, is logged
            // a second time and shown as the generic other-exception message.
            default:
                Log.e(TAG, "deviceCloudError: " + "其他异常" + errorCode);
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Other_exception), Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * 错误返回码相关定义
     *
     * @param errorCode
     */
    public static void userSystemError(String errorCode) {
        // Handles user-service codes with the same log, parse and toast steps as deviceCloudError,
        // so the same NumberFormatException and Looper rules apply to errorCode and to the calling
        // thread.
        Log.e(TAG, "userSystemError: " + errorCode);
        switch (Integer.valueOf(errorCode)) {
            case 2:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_The_phone_number_is_not_registered), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_wrong_password), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_MAC_address_has_been_changed), Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.hint_input_code_erro), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Verification_code_expired), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_The_phone_number_is_already_registered), Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Registration_is_successful_but_creating_a_home_fails), Toast.LENGTH_SHORT).show();
                break;
            case 9:
                // Codes 9 and 10 only report the access-token problem as a toast; nothing in this
                // method clears or refreshes a token.
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Accesstoken_expired), Toast.LENGTH_SHORT).show();
                break;
            case 10:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Accesstoken_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 11:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Avatar_upload_failed), Toast.LENGTH_SHORT).show();
                break;
            case 12:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Information_update_failed), Toast.LENGTH_SHORT).show();
                break;
            case 13:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Objectid_error), Toast.LENGTH_SHORT).show();
                break;
            case 14:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_User_does_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 15:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_User_permission_error), Toast.LENGTH_SHORT).show();
                break;
            case 16:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Gateway_password_error), Toast.LENGTH_SHORT).show();
                break;
            case 17:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_gateway_has_been_bound), Toast.LENGTH_SHORT).show();
                break;
            case 18:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Invalid_invitation_code), Toast.LENGTH_SHORT).show();
                break;
            case 19:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Already_in_the_family), Toast.LENGTH_SHORT).show();
                break;
            case 20:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_in_the_family), Toast.LENGTH_SHORT).show();
                break;
            case 21:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_the_same_person), Toast.LENGTH_SHORT).show();
                break;
            case 22:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_the_creator), Toast.LENGTH_SHORT).show();
                break;
            case 23:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.user_error_Not_the_same_person), Toast.LENGTH_SHORT).show();
                break;
            // Codes 24 and -1 show nothing. A -1 from the user service therefore stays silent,
            // whereas deviceCloudError shows a message for -1.
            case 24:
                break;
            case -1:
                break;
            // Here 101 means a network anomaly, while in deviceCloudError the same number reports
            // a failed gateway connection; the message shown depends on which method is called.
            case 101:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_network_anomaly), Toast.LENGTH_SHORT).show();
                break;
            case 400:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.Illegal_request), Toast.LENGTH_SHORT).show();
                break;
            case 401:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Incorrect_input_request_failed), Toast.LENGTH_SHORT).show();
                break;
            // Here 1100 shows the incorrect-username-or-password message, but deviceCloudError
            // shows no toast for 1100.
            case 1100:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.login_Incorrect_username_or_password), Toast.LENGTH_SHORT).show();
                break;
            // Case order has no effect on matching, so 500 after 1100 changes nothing. Java
            // rejects duplicate case labels at compile time, so each code can appear only once per
            // method.
            case 500:
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Server_exception), Toast.LENGTH_SHORT).show();
                break;

            // Unlisted codes, such as 1 or 402, are logged once more and shown as the generic
            // other-exception message, as in deviceCloudError.
            default:
                Log.e(TAG, "deviceCloudError: " + "其他异常" + errorCode);
                Toast.makeText(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.toast_Other_exception), Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
