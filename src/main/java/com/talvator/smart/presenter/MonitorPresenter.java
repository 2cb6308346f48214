/*
 * Fetches the camera device list page by page, and a single device's playback video list, through
 * the camera control library. Each JSON reply is parsed into SolrinorBean and the result is
 * reported to the view. Both library objects are built in the constructor from the view's
 * Activity. That Activity is also kept to look up localized error strings, so the view must return
 * it when the presenter is created. Each request method starts the call and then installs a status
 * listener. On status 0 the listener reads the JSON field the library object holds; any other
 * status is mapped to an error code and message for the view.
 */
package com.talvator.smart.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talvator.smart.R;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.view.activity.monitor.bean.SolrinorBean;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKVideoView;

/**
 * MonitorFragemnt的Presenter
 */

public class MonitorPresenter implements MonitorPresenterIF {

    private static final String TAG = "MonitorPresenter";

    /**
     * Used only to resolve localized error strings inside the status listeners.
     */
    private Activity mActivity;


    private MonitorViewIF monitorViewIF;

    // 设备监控 -> 获取设备列表接口
    private ITHKDeviceManager itkDeivceManager;

    // 关于sid的视频监控,访问网络获取视频回放列表
    private ITHKVideoView ithkVideoView;


    public MonitorPresenter(MonitorViewIF monitorViewIF) {
        this.monitorViewIF = monitorViewIF;
        this.mActivity = monitorViewIF.mActivity();
        Log.e(TAG, "MonitorPresenter: mActivity" + mActivity);
        // One device manager and one video view per presenter; every later request reuses them and
        // sets a new listener on them.
        this.itkDeivceManager = new ITHKDeviceManager(monitorViewIF.mActivity());
        this.ithkVideoView = new ITHKVideoView(monitorViewIF.mActivity());
    }

    // 获取监控列表
    @Override
    public void getMonitorList() {
        // 需要两个参数,page(当前第几页),page_size(每页显示的条数)
        itkDeivceManager.getDeviceListPage(monitorViewIF.page(), monitorViewIF.size());
        Log.e(TAG, "getMonitorList: " + monitorViewIF.page());
        // The reply is read from the manager's deviceListJsonChar field rather than passed to the
        // listener, so this code depends on that field holding the current page when status is 0.
        itkDeivceManager.setGetDeivceListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                // Status 0 means success; -1, 6, 1 and 2 become error callbacks, and any other
                // status produces no view callback at all.
                if (status == 0) {
                    // 获取列表请求成功,服务器准备成功
                    Log.e(TAG, "ithkStatus: " + "获取列表" + itkDeivceManager.deviceListJsonChar);

                    // 对这个json字符串进行解析
                    SolrinorBean DeviceBean = JSON.parseObject(itkDeivceManager.deviceListJsonChar,SolrinorBean.class);
                    // A reply that parses but has no device list is reported as code "-1" with an
                    // empty message, kept apart from the server error codes.
                    if (DeviceBean.getDeviceList() == null) {
                        monitorViewIF.onFailure("-1","");
                    } else {
                        // 设备列表
                        monitorViewIF.monitorList(DeviceBean.getDeviceList());
                    }
                } else if (status == -1) {
                    // 网络超时
                    monitorViewIF.onFailure("-2",mActivity.getResources().getString(R.string.itk_normal_timeout));
                    Log.e(TAG, "ithkStatus: 获取列表  ->  网络超时");
                } else if (status == 6) {
                    // 用户名不存在
                    monitorViewIF.onFailure("-2","error:no user");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  用户名不存在");
                } else if (status == 1) {
                    // 提交参数信息错误
                    monitorViewIF.onFailure("-3","error:1");
                    // Only this branch sends "-3"; the other server failures for the device list
                    // send "-2".
                    Log.e(TAG, "ithkStatus: 获取列表  ->  提交参数信息错误");
                } else if (status == 2) {
                    // 合作厂商代码错误
                    monitorViewIF.onFailure("-2","error:2");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  合作厂商代码错误");
                }
            }
        });
    }

    // 获取sid的视频监控列表
    @Override
    public void getMonitorListVideo(String sid) {

        // Requests the playback list for one device id; the reply arrives through the listener set
        // just below.
        ithkVideoView.getPlayBackListWithSid(sid);

        // 设置监听
        ithkVideoView.setGetPlayBackListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                // Statuses are written in hex here (0x0b is 11, 0x0c is 12). Codes 0, 1, 2, 7, 11
                // and 12 are handled, and any other status is dropped with no view callback.
                if (status == 0x00) {
                    //成功，服务器准备，监听开始弹出列表,回调获取视频列表
                    String playbackListJsonChar = ithkVideoView.playbackListJsonChar;
                    SolrinorBean solrinorBean = JSON.parseObject(ithkVideoView.playbackListJsonChar,SolrinorBean.class);
                    // Unlike the device list, there is no null check here: whatever
                    // getPlayBackList returns is passed straight to the view.
                    String videoList = solrinorBean.getPlayBackList();
                    monitorViewIF.monitorVideoList(videoList);
                    Log.e(TAG, "视频回放列表->" + videoList);
                } else if (status == 0x02) {
                    //合作厂商代码错误
                    monitorViewIF.onFailure("-2","error:2");
                    Log.e(TAG, "录像回放列表 -> " + "合作厂商代码错误");
                } else if (status == 0x01) {
                    //提交的参数信息错误
                    monitorViewIF.onFailure("-2","error:1");
                    Log.e(TAG, "录像回放列表 -> " + "提交参数错误");

                } else if (status == 0x0b) {
                    //当前摄像机没有内存卡
                    monitorViewIF.onFailure("-2",mActivity.getResources().getString(R.string.itk_dev_list_video_no_sd_card));
                    Log.e(TAG, "录像回放列表 -> " + "摄像机没有内存卡");
                } else if (status == 0x0c) {
                    //当前摄像机目前没有视频在内存卡
                    monitorViewIF.onFailure("-2",mActivity.getResources().getString(R.string.itk_media_video_no_file));
                    Log.e(TAG, "录像回放列表 -> " + "摄像机暂时没有回放视频");
                } else if (status == 0x07) {
                    //当前的视频设备不在线
                    monitorViewIF.onFailure("-2",mActivity.getResources().getString(R.string.device_off_line));
                    Log.e(TAG, "设备离线");
                }
            }
        });

    }


}
