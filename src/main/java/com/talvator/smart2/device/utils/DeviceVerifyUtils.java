/*
 * Static checks that run before a request is built, each returning a Result. On failure the Result
 * carries code "1100" and a message naming the missing parameter; on success it is the no-argument
 * Result. Every method stops at the first failing field, so the caller only ever learns about one
 * problem per call and must check the returned Result before going on.
 */
package com.talvator.smart2.device.utils;

import android.text.TextUtils;

import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.sdk.bean.Result;

import java.util.List;

/**
 * Describe：设备重要参数验证基础类
 */
public class DeviceVerifyUtils {

    /**
     * Pairs names[i] with values[i], so names needs an entry for each position that could fail.
     * TextUtils.isEmpty treats both null and "" as empty, so names {"uuid","name"} with values
     * ("a", "") returns "参数name不能为空".
     */
    public static Result verifyIsEmpty(String[] names, String... values) {
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                return new Result("1100", "参数" + names[i] + "不能为空");
            }
        }
        return new Result();

    }

    /**
     * Only null fails here, so an empty string passes. When every argument is a String, Java picks
     * the more specific String... overload above instead of this one.
     */
    public static Result verifyIsEmpty(String[] names, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                return new Result("1100", "参数" + names[i] + "不能为空");
            }
        }
        return new Result();

    }

    /**
     * Integer arguments resolve to this overload rather than the Object one; the check is null
     * only, so 0 passes.
     */
    public static Result verifyIsEmpty(String[] names, Integer... integers) {
        for (int i = 0; i < integers.length; i++) {
            if (integers[i] == null) {
                return new Result("1100", "参数" + names[i] + "不能为空");
            }
        }
        return new Result();

    }

    public static Result verifyIsEmpty(OnBaseCallback callback) {
        if (callback == null) {
            return new Result("1100", "参数callback不能为空");
        }
        return new Result();
    }

    /**
     * Checks gatewayParam itself, then accessId, key, bindid and bindstr in that order, and
     * reports only the first one that is empty.
     */
    public static Result verifyIsEmpty(GatewayParam gatewayParam) {
        if (gatewayParam == null) {
            return new Result("1100", "参数gatewayParam不能为空");
        }
        if (TextUtils.isEmpty(gatewayParam.getAccessId())) {
            return new Result("1100", "参数accessId不能为空");
        }
        if (TextUtils.isEmpty(gatewayParam.getKey())) {
            return new Result("1100", "参数key不能为空");
        }
        if (TextUtils.isEmpty(gatewayParam.getBindid())) {
            return new Result("1100", "参数bindId不能为空");
        }
        if (TextUtils.isEmpty(gatewayParam.getBindstr())) {
            return new Result("1100", "参数bindStr不能为空");
        }
        return new Result();
    }

    /**
     * A null list fails, but an empty list passes because the loop never runs. Within an element,
     * uuid is tested before value, so an element missing both reports uuid.
     */
    public static Result verifyIsEmpty(List<DeviceInfo> deviceInfoList, boolean isCheckValue) {
        if (deviceInfoList == null) {
            return new Result("1100", "参数deviceInfoList不能为空");
        }
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (TextUtils.isEmpty(deviceInfoList.get(i).getUuid())) {
                return new Result("1100", "参数uuid不能为空");
            }
            // With isCheckValue false only uuids are required; the single-DeviceInfo overload
            // below always requires value.
            if (isCheckValue && TextUtils.isEmpty(deviceInfoList.get(i).getValue())) {
                return new Result("1100", "参数Value不能为空");
            }
        }
        return new Result();
    }

    public static Result verifyIsEmpty(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return new Result("1100", "参数deviceInfo不能为空");
        }
        if (TextUtils.isEmpty(deviceInfo.getUuid())) {
            return new Result("1100", "参数uuid不能为空");
        }
        if (TextUtils.isEmpty(deviceInfo.getValue())) {
            return new Result("1100", "参数Value不能为空");
        }
        return new Result();
    }

    public static Result verifyIsEmpty(DeviceHistory deviceHistoryBean) {
        if (deviceHistoryBean == null) {
            return new Result("1100", "参数deviceHistoryBean不能为空");
        }
        if (TextUtils.isEmpty(deviceHistoryBean.getUid())) {
            return new Result("1100", "参数uid不能为空");
        }
        if (TextUtils.isEmpty(deviceHistoryBean.getType())) {
            return new Result("1100", "参数type不能为空");
        }
        // Safe to call equals because the check above already rejected a null or empty type. Only
        // type "27" also requires actions; for example type "27" with null actions fails, while
        // type "5" with null actions passes.
        if (deviceHistoryBean.getType().equals("27") && deviceHistoryBean.getActions() == null) {
            return new Result("1100", "参数type=27,actions不能为空");
        }
        return new Result();
    }

    public static Result verifyIsEmpty(IRepeaterDeviceBean iRepeaterDeviceBean, boolean isCheckFunctionKey) {
        if (iRepeaterDeviceBean == null) {
            return new Result("1100", "参数iRepeaterDeviceBean不能为空");
        }
        if (TextUtils.isEmpty(iRepeaterDeviceBean.getUuid())) {
            return new Result("1100", "参数uuid不能为空");
        }
        if (iRepeaterDeviceBean.getInfraredDeviceType() == null) {
            return new Result("1100", "参数InfraredDeviceType不能为空");
        }
        if (TextUtils.isEmpty(iRepeaterDeviceBean.getFirmwareVersion())) {
            return new Result("1100", "参数FirmwareVersion不能为空");
        }
        // FunctionKey is required only when the flag is set; the other three fields are always
        // required.
        if (isCheckFunctionKey) {
            if (iRepeaterDeviceBean.getFunctionKey() == null) {
                return new Result("1100", "参数FunctionKey不能为空");
            }
        }
        return new Result();
    }
}
