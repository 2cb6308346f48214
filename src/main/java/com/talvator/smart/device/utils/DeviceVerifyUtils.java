/*
 * Static validators that each check their arguments in a fixed order and stop at the first gap,
 * returning a Result with code "1100" and a message naming that parameter, or a no-argument Result
 * when every check passes. A call reports at most one problem, so a caller fixing inputs one at a
 * time may see a new message on each retry.
 */
package com.talvator.smart.device.utils;

import android.text.TextUtils;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.sdk.bean.Result;

import java.util.List;

public class DeviceVerifyUtils {

    /**
     * 校验String 参数是否为空
     */
    public static Result verifyIsEmpty(String[] tagArr, String... params) {
        // tagArr is read at the same index as params, and only on failure, so a shorter tagArr
        // throws only then: tagArr {"uuid"} with params ("a", "") reaches tagArr[1] and raises
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i++) {
            // TextUtils.isEmpty counts both null and "" as missing; a string of spaces passes.
            if (TextUtils.isEmpty(params[i])) return new Result("1100", "参数" + tagArr[i] + "不能为空");
        }
        return new Result();
    }

    /**
     * 校验其它类参数是否为空
     */
    public static Result verifyIsEmpty(String[] tagArr, Object... params) {
        // Java picks the String or Integer overload when every argument has that type; mixed
        // arguments fall back to this one, which checks for null only, so "" passes here.
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) return new Result("1100", "参数" + tagArr[i] + "不能为空");
        }
        return new Result();
    }

    /**
     * 校验int 参数是否为空
     */
    public static Result verifyIsEmpty(String[] tagArr, Integer... params) {
        // Only null fails; 0 counts as present.
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) return new Result("1100", "参数" + tagArr[i] + "不能为空");
        }
        return new Result();
    }

    /**
     * 校验Callback 是否为空
     */
    public static Result verifyIsEmpty(OnBaseCallback callback) {
        if (callback == null) return new Result("1100", "参数callback不能为空");
        return new Result();
    }

    /**
     * 参数是否为空
     */
    public static Result verifyIsEmpty(GatewayParam gParam) {
        // Checks run accessId, key, bindid, bindstr, so the message names the first empty one in
        // that order.
        if (gParam == null) return new Result("1100", "参数gatewayParam不能为空");
        if (TextUtils.isEmpty(gParam.getAccessId())) return new Result("1100", "参数accessId不能为空");
        if (TextUtils.isEmpty(gParam.getKey())) return new Result("1100", "参数key不能为空");
        if (TextUtils.isEmpty(gParam.getBindid())) return new Result("1100", "参数bindId不能为空");
        if (TextUtils.isEmpty(gParam.getBindstr())) return new Result("1100", "参数bindStr不能为空");
        return new Result();
    }

    /**
     * 校验设备信息是否为空
     */
    public static Result verifyIsEmpty(List<DeviceInfo> deviceInfoList, boolean isNeedVerifyValue) {
        // A null list fails, but an empty list passes because the loop never runs; a null element
        // would throw NullPointerException at getUuid().
        if (deviceInfoList == null) return new Result("1100", "参数deviceInfoList不能为空");
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (TextUtils.isEmpty(deviceInfoList.get(i).getUuid())) {
                return new Result("1100", "参数uuid不能为空");
            } else if (isNeedVerifyValue && TextUtils.isEmpty(deviceInfoList.get(i).getValue())) {
                return new Result("1100", "参数Value不能为空");
            }
        }
        return new Result();
    }

    /**
     * Same rules as the list check with isNeedVerifyValue true, for one device.
     */
    public static Result verifyIsEmpty(DeviceInfo deviceInfo) {
        if (deviceInfo == null) return new Result("1100", "参数deviceInfo不能为空");
        if (TextUtils.isEmpty(deviceInfo.getUuid())) {
            return new Result("1100", "参数uuid不能为空");
        } else if (TextUtils.isEmpty(deviceInfo.getValue())) {
            return new Result("1100", "参数Value不能为空");
        }
        return new Result();
    }

    public static Result verifyIsEmpty(DeviceHistory deviceHistoryBean) {
        if (deviceHistoryBean == null) return new Result("1100", "参数deviceHistoryBean不能为空");
        if (TextUtils.isEmpty(deviceHistoryBean.getUid())) {
            return new Result("1100", "参数uid不能为空");
        } else if (TextUtils.isEmpty(deviceHistoryBean.getType())) {
            return new Result("1100", "参数type不能为空");
        } else if (deviceHistoryBean.getType().equals("27")) {
            if (deviceHistoryBean.getActions() == null) {
                return new Result("1100", "参数type=27,actions不能为空");
            }
        }
        return new Result();
    }

    /**
     * 校验是否为空
     *
     * @param mode :     true  iRepeaterDeviceBean.FunctionKey 不能为空     false:忽略
     */
    public static Result verifyIsEmpty(IRepeaterDeviceBean iRepeaterDeviceBean, boolean mode) {
        // Order is uuid, InfraredDeviceType (null check only), FirmwareVersion (null or empty),
        // then FunctionKey, which is checked only when mode is true.
        if (iRepeaterDeviceBean == null) return new Result("1100", "参数iRepeaterDeviceBean不能为空");
        if (TextUtils.isEmpty(iRepeaterDeviceBean.getUuid())) {
            return new Result("1100", "参数uuid不能为空");
        } else if (iRepeaterDeviceBean.getInfraredDeviceType() == null) {
            return new Result("1100", "参数InfraredDeviceType不能为空");
        } else if (TextUtils.isEmpty(iRepeaterDeviceBean.getFirmwareVersion())) {
            return new Result("1100", "参数FirmwareVersion不能为空");
        } else if (mode && iRepeaterDeviceBean.getFunctionKey() == null) {
            return new Result("1100", "参数FunctionKey不能为空");
        }
        return new Result();
    }
}
