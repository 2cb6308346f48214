/*
 * Runs infrared repeater matching for one device, reads and saves that device's infrared list, and
 * fetches code-library brands. Each request method passes values from the view to the SDK and
 * turns the callback into the view's onSuccess, onFailure or a list callback. Failures are tagged
 * USER_API_ERROR or DEVICE_API_ERROR, depending on which SDK instance failed. The presenter is
 * also the device listener: monitorMatchResult registers it and logoutMatchListener removes it,
 * and onMatchingResult is the only listener event passed on. Match results therefore reach the
 * view only while the presenter is registered.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.presenter.presenter_interface.MatchingDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.MatchingDeviceViewIF;

import java.util.List;

public class MatchingDevicePresenter implements MatchingDevicePresenterIF, OnIRepeaterListener {

        private static final String TAG = "MatchingDevicePresenter";
        /**
         * These tags go to the view in the message slot instead of SDK text; USER_API_ERROR marks
         * failures from the user instance and DEVICE_API_ERROR marks failures from the device
         * instance.
         */
        public static final String GET_ALL_SUCCESS = "com.talvator.get_all_success";
        public static final String SAVE_SUCCESS = "com.talvator.save_success";
        public static final String USER_API_ERROR = "com.talvator.user_api_error";
        public static final String DEVICE_API_ERROR = "com.talvator.device_api_error";
        private MatchingDeviceViewIF matchingDeviceViewIF;

        public MatchingDevicePresenter(MatchingDeviceViewIF matchingDeviceViewIF) {
                this.matchingDeviceViewIF = matchingDeviceViewIF;
        }

        @Override
        public void matchingDevice() {
                // Success sends the fixed tag "com.talvator.infrared_match_success". The
                // per-device outcome arrives separately through onMatchingResult, which needs
                // monitorMatchResult to have registered this listener first.
                TalvaTorSdk.getDeviceInstance().startIRepeaterMatching(matchingDeviceViewIF.matchParam(), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... infrared) {
                                LogUtils.e(TAG, "onSuccess: " + infrared[0]);
                                matchingDeviceViewIF.onSuccess("com.talvator.infrared_match_success");
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                                // The SDK message is only logged; the view gets DEVICE_API_ERROR
                                // in its place.
                                matchingDeviceViewIF.onFailure(errorCode, DEVICE_API_ERROR);
                        }
                });
        }

        @Override
        public void monitorMatchResult() {
                // Pair this with logoutMatchListener; until that call, every listener event for
                // the device instance comes to this presenter.
                TalvaTorSdk.getDeviceInstance().registerDevListener(this);

        }

        @Override
        public void logoutMatchListener() {
                TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);

        }

        @Override
        public void getAllInfraredDevice() {
                TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(matchingDeviceViewIF.uuid(), new OnInfraredRepeaterCallback() {


                        @Override
                        public void onSuccess(List<InfraredRepeaterInfoBean> beanList) {
                                // A null list is reported as "-1" with USER_API_ERROR, while an
                                // empty list still goes to getInfraredDevice.
                                if (beanList != null)
                                matchingDeviceViewIF.getInfraredDevice(beanList);
                                else {
                                        matchingDeviceViewIF.onFailure("-1", USER_API_ERROR);
                                }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                matchingDeviceViewIF.onFailure(errorCode,USER_API_ERROR);
                        }
                });
        }

        @Override
        public void saveMatchingDevice() {
                // Writes the view's current repeaterInfoList under its uuid; the SDK's error
                // message is replaced by USER_API_ERROR.
                TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(matchingDeviceViewIF.uuid(), matchingDeviceViewIF.repeaterInfoList(), new OnResultCallback() {
                        @Override
                        public void onSuccess(String... strings) {
                                Log.e(TAG, "onSuccess: 保存红外数据成功");
                                matchingDeviceViewIF.onSuccess(SAVE_SUCCESS);
                        }

                        @Override
                        public void onError(String code, String message) {
                                matchingDeviceViewIF.onFailure(code, USER_API_ERROR);
                        }
                });
        }

        @Override
        public void getBrandList() {
                TalvaTorSdk.getDeviceInstance().getBrandListPath(matchingDeviceViewIF.type(), new OnCodeLibraryBrandListCallback() {
                        @Override
                        public void onSuccess(List<BrandBeanResponse> beanList) {
                                // Unlike the other methods here, errors pass the SDK message
                                // through unchanged, and a null list is reported as "-1" with an
                                // empty message.
                                if (beanList != null) {
                                        matchingDeviceViewIF.getBrandListSuccess(beanList);
                                } else {
                                        matchingDeviceViewIF.onFailure("-1", "");
                                }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                                Log.e(TAG, "onError: " + errorCode + "...error..." + errorMsg);
                                matchingDeviceViewIF.onFailure(errorCode, errorMsg);
                        }
                });
        }

        /**
         * The listener methods with empty bodies ignore those events.
         */
        @Override
        public void onCodeBlock(String uuid, String codeBlock) {

        }

        @Override
        public void onControlKey(String uuid, int keyCode, int result) {

        }

        @Override
        public void onMatchingResult(String uuid, int ctrMobEndPoint, int mathResult) {
                // Forwarded as received, with no check that uuid matches the view's device.
                matchingDeviceViewIF.onMatchingResult(uuid, ctrMobEndPoint, mathResult);
                Log.e(TAG, "onMatchingResult: uuid" + uuid + "...result" + ctrMobEndPoint + "...deviceType" + mathResult);
        }

        @Override
        public void onSaveCodeLibraryReport(String s, int i) {

        }

        @Override
        public void onIRepeaterVer(String s, String s1) {

        }

        @Override
        public void onUpdateCode(String s, String s1) {

        }

        @Override
        public void onStudyReport(String s, int i, int i1, int i2) {

        }
}
