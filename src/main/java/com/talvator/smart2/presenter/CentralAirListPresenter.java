/*
 * Drives the central air-conditioner list screen. It loads the device record, loads and saves
 * terminal names, switches several terminals at once, and loads floor-heating or fresh-air states,
 * with each action one asynchronous SDK call. As an OnCentralAirConditionerListener it also
 * receives pushed notices; the terminal count notice is decoded from hex and passed to the view
 * through recordDeviceSum. Loader failures reach the view's onFailure tagged with DEVICE_API_ERROR
 * or USER_API_ERROR. The bulk switch reports through a wait dialog and toasts instead.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.presenter.presenter_interface.CentralAirListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.CentralAirListViewIF;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class CentralAirListPresenter implements CentralAirListPresenterIF, OnCentralAirConditionerListener {

    private static final String TAG = "CentralAirListPresenter";
    /**
     * The only link to the screen; every callback below reports through it.
     */
    private CentralAirListViewIF centralAirListViewIF;

    /**
     * 保存名字回调成功码
     */
    public static final  String SAVE_NAME_SUCCESS ="com.talvator.SAVE_NAME_SUCCESS";
    /**
     * 中央空调API错误回调
     */
    public static final  String DEVICE_API_ERROR ="com.talvator.device_api_error";
    /**
     * 用户API错误回调
     */
    public static final  String USER_API_ERROR ="com.talvator.user_api_error";

    public CentralAirListPresenter(CentralAirListViewIF centralAirListViewIF) {
        this.centralAirListViewIF = centralAirListViewIF;

    }

    /**
     * 获取中央空调设备列表
     */
    @Override
    public void getAllCentralAirList() {

        // Only the first bean is shown. For example, a list of two devices shows the first, while
        // a null or empty list is reported as failure with code "-1".
        TalvaTorSdk.getDeviceInstance().getCentralAirConditioners(centralAirListViewIF.uuid(), new OnCentralAirConditionerCallback() {
            @Override
            public void onSuccess(List<CentralConditionerBean> centralConditionerBeans) {
                if(centralConditionerBeans!=null&&centralConditionerBeans.size()>0){
                    centralAirListViewIF.getAllCentralAirListSuccess(centralConditionerBeans.get(0));
                }else{
                    centralAirListViewIF.onFailure("-1", DEVICE_API_ERROR);
                }
            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirListViewIF.onFailure(errorCode,DEVICE_API_ERROR);
            }
        });
    }


    /**
     * 获取中央空调终端名字列表
     */
    @Override
    public void getCentralListName() {

        TalvaTorSdk.getUserInstance().getAirConditionInfo(centralAirListViewIF.uuid(), new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> list) {
                // A null list fails with code "-1". An empty list is passed through as a valid
                // result.
                if (list != null) {
                    centralAirListViewIF.getAllAirNameInfo(list);

                } else {
                    centralAirListViewIF.onFailure("-1", USER_API_ERROR);
                }

            }


            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirListViewIF.onFailure(errorCode,USER_API_ERROR);

            }
        });

    }

    /**
     * 保存修改的名字
     */
    @Override
    public void saveCentralAllName() {
        // Uploads the whole name list from the view. A successful save is reported with the
        // SAVE_NAME_SUCCESS code.
        TalvaTorSdk.getUserInstance().setAirConditionInfo(centralAirListViewIF.uuid(), centralAirListViewIF.nameList(), new OnResultCallback() {
            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirListViewIF.onFailure(errorCode,USER_API_ERROR);
            }

            @Override
            public void onSuccess(String... variable) {
                centralAirListViewIF.onSuccess(SAVE_NAME_SUCCESS);
            }
        });

    }

    /**
     * 设置中央空调某几台空调开关状态
     *
     * @param number      终端数量，节点ID从0开始依次设置
     * @param statusValue 开关状态值
     */
    @Override
    public void setCentralAirConditionerStatus(int number, int statusValue) {
        // The dialog is shown before the request, and both callbacks dismiss it before showing a
        // toast.
        centralAirListViewIF.showAwaitDialog(R.string.requesting);
        List<ChildDevice> list = new ArrayList<>();
        // Node IDs run from 0 to number-1, and all get the same value. For example, number 3 gives
        // IDs 0, 1 and 2; number 0 or less sends an empty list.
        for (int i = 0; i < number; i++) {
            ChildDevice childDevice = new ChildDevice().setChilddeviceid(i).setValue(statusValue);

            list.add(childDevice);
        }
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerStatus(centralAirListViewIF.uuid(), list, new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... variable) {
                //TODO 设置某几台开关状态结果回调
                centralAirListViewIF.dismissImmediatelyAwaitDialog();
                // This action reports through toast resources instead of the view's
                // onSuccess/onFailure codes.
                centralAirListViewIF.showToast(R.string.request_succeed);

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                // The toast shows only a generic failure text, so the SDK's code and message are
                // kept in the log.
                Log.e(TAG, "setCentralAirConditionerStatus....onError: "+errorCode+"..."+errorMemssge);
                centralAirListViewIF.dismissImmediatelyAwaitDialog();
                centralAirListViewIF.showToast(R.string.request_failure);

            }
        });

    }

    @Override
    public void unAllCentralNumberRecord() {


    }


    @Override
    public void getCentralAllStatus() {


    }

    @Override
    public void getAllCentralNumberRecord() {
    }


    /**
     * 获取地暖所有控制信息
     */
    @Override
    public void getCentralFloorHeatingAllStates() {
        TalvaTorSdk.getDeviceInstance().getCentralFloorHeatingAllStates(centralAirListViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse statesResponse) {
                // The floor-heating dev object goes to the same getAllCentralAirListSuccess as the
                // device list, so the view receives it through the same path. A null dev is
                // reported as failure with code "-1".
                if(statesResponse.getDev()!=null){
                    centralAirListViewIF.getAllCentralAirListSuccess(statesResponse.getDev());
                }else{
                    centralAirListViewIF.onFailure("-1", DEVICE_API_ERROR);
                }
            }

            // Errors are passed to the view as device-side failures.
            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirListViewIF.onFailure(errorCode,DEVICE_API_ERROR);
            }
        });
    }

    /**
     * 获取新风面板所有信息
     */
    @Override
    public void getCentralFreshAirPanelAllStates() {
        TalvaTorSdk.getDeviceInstance().getCentralFreshAirPanelAllStates(centralAirListViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse statesResponse) {
                // Same handling as floor heating. The panel's dev object reuses
                // getAllCentralAirListSuccess, and a null dev fails with "-1".
                if(statesResponse.getDev()!=null){
                    centralAirListViewIF.getAllCentralAirListSuccess(statesResponse.getDev());
                }else{
                    centralAirListViewIF.onFailure("-1", DEVICE_API_ERROR);
                }
            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirListViewIF.onFailure(errorCode,DEVICE_API_ERROR);
            }
        });
    }

    /**
     * 终端数量上报，值为十六进制字符串
     */
    @Override
    public void onDeviceSize(NoticeBean noticeBean) {
        // Parses the value in base 16. For example, "0A" gives 10 and "1f" gives 31. A null or
        // non-hex value makes Integer.parseInt throw NumberFormatException.
        int deviceSize = Integer.parseInt(noticeBean.getValue(),16);
        centralAirListViewIF.recordDeviceSum(deviceSize);
    }

    @Override
    public void onStatus(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onTemp(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onLocalTemperature(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onMode(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onSpeed(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onIndex(NoticeBean noticeBeans) {

    }



    @Override
    public void onAntifreezeStatus(NoticeBean noticeBean) {

    }







    @Override
    public void onDevInfoUpdateName(String fbSdkId, String name) {

    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int status) {

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int status) {

    }
}
