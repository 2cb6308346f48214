package com.talvator.smart.device.api;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.device.api.api_if.CameraIF;
import com.talvator.smart.device.api.api_if.CentralAirConditionersIF;
import com.talvator.smart.device.api.api_if.DefenceAreaIF;
import com.talvator.smart.device.api.api_if.DoorMagneticIF;
import com.talvator.smart.device.api.api_if.GatewayIF;
import com.talvator.smart.device.api.api_if.GroupIF;
import com.talvator.smart.device.api.api_if.InfraredCodeDatabaseUpdateRelatedIF;
import com.talvator.smart.device.api.api_if.InfraredRepeaterIF;
import com.talvator.smart.device.api.api_if.LockHomeIF;
import com.talvator.smart.device.api.api_if.PushIF;
import com.talvator.smart.device.api.api_if.SceneIF;
import com.talvator.smart.device.api.api_if.SwitchDeviceIF;
import com.talvator.smart.device.api.api_if.TaskIF;
import com.talvator.smart.device.api.api_if.TimerTaskIF;
import com.talvator.smart.device.api.api_if.dev.AcoustoOpticAlarmIF;
import com.talvator.smart.device.api.api_if.dev.CCTLampDevIF;
import com.talvator.smart.device.api.api_if.dev.ColorAmbianceLampDevIF;
import com.talvator.smart.device.api.api_if.dev.CurtainMotorDevIF;
import com.talvator.smart.device.api.api_if.dev.DryingRackIF;
import com.talvator.smart.device.api.api_if.dev.ElectricClothesAirerIF;
import com.talvator.smart.device.api.api_if.dev.ElectricMeterDevIF;
import com.talvator.smart.device.api.api_if.dev.GetDeviceStandardBatteryIF;
import com.talvator.smart.device.api.api_if.dev.LampDevIF;
import com.talvator.smart.device.api.api_if.dev.MeteringSocketDevIF;
import com.talvator.smart.device.api.api_if.dev.PMDevIF;
import com.talvator.smart.device.api.api_if.dev.ThermostatDevIF;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.DeviceListResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayStatusResponse;
import com.talvator.smart.device.bean.response.WxGatewayInfoResponse;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.utils.MD5Utils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart2.device.TalvaTorDevice2;
import java.util.ArrayList;
import java.util.List;
import okhttp3.WebSocket;

public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF,
        InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF,
        ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF,DryingRackIF,GetDeviceStandardBatteryIF,CameraIF {

    static List<OnDevListener> devListListener = new ArrayList<>();
    static List<OnUpdateGatewayListener> mOnUpdateGatewayListenerList = new ArrayList<>();
    static List<OnServerListener> mOnServerListenerListenerList = new ArrayList<>();
    GatewayParam mGatewayParam;
    OnDeviceResultCallback mOnDeviceResultCallback;

    @Override
    public void registerGatewayListener(OnUpdateGatewayListener listener) {
        mOnUpdateGatewayListenerList.add(listener);
    }

    @Override
    public void unRegisterGatewayListener(OnUpdateGatewayListener listener) {
        mOnUpdateGatewayListenerList.remove(listener);
    }

    @Override
    public void registerListener(OnServerListener listener) {
        mOnServerListenerListenerList.add(listener);
    }

    @Override
    public void unRegisterListener(OnServerListener listener) {
        mOnServerListenerListenerList.remove(listener);
    }

    @Override
    public void registerDevListener(OnDevListener listener) {
        devListListener.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnDevListener listener) {
        devListListener.remove(listener);
    }

    @Override
    public void setGatewayParam(GatewayParam gatewayParam) {
        this.mGatewayParam = gatewayParam;
        if (mGatewayParam == null || mGatewayParam.getBindid() == null) {
            startWebSocket(defaultGatewayParam);
        } else {
            if ("FGC80MT".equals(mGatewayParam.getModel())) {
                TalvaTorDevice2.getInstance().setGatewayParam(mGatewayParam);
            } else {
                TalvaTorDevice2.getInstance().close();
                startWebSocket(mGatewayParam);
            }
        }
    }

    @Override
    public void close() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
    }

    @Override
    public void setAppType(int appType) {
        this.appType = appType;
    }

    WebSocket mWebSocket;
    int appType = 1;

    @Override
    public void getWxGatewayInfo(String productId, OnWxGatewayCallback mOnWxGatewayCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The code is an MD5 of the current time bucket and the product id
        deviceRequestBean
                .setAct("wxcameraapplication")
                .setCode(MD5Utils.encrypt(System.currentTimeMillis() / 100000 + productId))
                .setAccessID("YOUR_WX_ACCESS_ID")
                .setKey("YOUR_WX_KEY")
                .setVer("1.0")
                .setProductid(productId);
        startRequest(mOnWxGatewayCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_WX, deviceRequestBean, WxGatewayInfoResponse.class);
    }

    GatewayParam defaultGatewayParam = new GatewayParam().setBindid("17").setBindstr("YOUR_DEFAULT_BINDSTR");

    @Override
    public void getGatewayInfo(OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void getGatewayInfo(GatewayParam gatewayParam, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217)
                .setAccessID(gatewayParam.getAccessId()).setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid()).setBindstr(gatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void getGatewayStatus(OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewaystate")
                .setCode(224);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, GatewayStatusResponse.class);
    }

    @Override
    public void getGatewayType(GatewayParam gatewayParam, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getbindfid")
                .setCode(292)
                .setAccessID(gatewayParam.getAccessId())
                .setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid())
                .setBindstr(gatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void setGatewayType(GatewayParam gatewayParam, String type, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("setbindfid")
                .setCode(293)
                .setAccessID(gatewayParam.getAccessId())
                .setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid())
                .setBindstr(gatewayParam.getBindstr())
                .setModel(type)
                .setSnid("0");
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    OnDeviceResultCallback mOnRealTimeGatewayStatusCallback;

    @Override
    public void getRealTimeGatewayStatus(OnDeviceResultCallback mOnRealTimeGatewayStatusCallback) {
        this.mOnRealTimeGatewayStatusCallback = mOnRealTimeGatewayStatusCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnRealTimeGatewayStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateGatewayOrDevice(int type, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("upgrade")
                .setCode(232);
        if(type==6){
            deviceRequestBean
                    .setUpgrade_type("FGD87T0")
                    .setUpgrade_url("http://firmware.example/app/gd259.bin");
        }
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateGatewayName(String name, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("altergatewayname")
                .setCode(218).setBindname(name);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void resetGateway(GatewayResetType type, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("resetgateway")
                .setCode(219)
                .setType(type.getType());
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addDevice(OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("adddevs")
                .setCode(200).setTime(6);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addDeviceWithIEEE(List<String> ieeeList, OnDeviceResultCallback mOnDeviceResultCallback) {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        if (ieeeList != null) {
            for (int i = 0; i < ieeeList.size(); i++) {
                deviceInfoList.add(new DeviceInfo().setValue(ieeeList.get(i)));
            }
        }
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("AddDeviceWithIEEE")
                .setCode(237).setDevs(deviceInfoList);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void stopAddDevice(OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("AddDeviceWithIEEE")
                .setCode(237).setAddtime(0);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void getDeviceList(OnDeviceListCallback mOnDeviceListCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getdevrefresh")
                .setCode(203).setOption(0);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceListCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, DeviceListResponse.class);
    }

    @Override
    public void deleteDevices(List<DeviceInfo> deviceInfoList, OnDeviceResultCallback callback) {
        String names = "";
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (i != deviceInfoList.size() - 1) {
                names += deviceInfoList.get(i).getName() + "、";
            } else {
                names += deviceInfoList.get(i).getName();
            }
        }
        String finalName = names;
        // Deletes the devices one at a time, waiting for each reply before sending the next request
        new Thread() {
            @Override
            public void run() {
                super.run();
                final int size = deviceInfoList.size();
                final boolean[] tag = {false};
                for (int i = deviceInfoList.size(); i > 0; --i) {
                    tag[0] = true;
                    if (deviceInfoList.size() < 1) {
                        return;
                    }
                    deleteDeviceForOne(deviceInfoList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... result) {
                            if (deviceInfoList.size() <= 1) {
                                callback.onSuccess(size + "");
                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("201").setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(finalName).setUptime(System.currentTimeMillis() / 1000 + ""
                                            ).setUpload(false).setExpand("删除设备"));
                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }
                            }
                            if (deviceInfoList.size() > 0) {
                                deviceInfoList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String code, String errorMsg) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + code + "..." + errorMsg);
                            callback.onError(code, (size - deviceInfoList.size()) + "");
                            deviceInfoList.clear();
                            tag[0] = false;
                        }
                    });
                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.

                start();

    }

    String deleteName;

    private void deleteDeviceForOne(DeviceInfo deviceInfo, OnDeviceResultCallback mOnDeviceResultCallback) {
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        deleteName = deviceInfo.getName();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(deviceInfo);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("deletedev")
                .setCode(201).setDevs(deviceInfoList);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);

    }

}
