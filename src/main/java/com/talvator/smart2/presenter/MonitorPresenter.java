/*
 * Drives a camera SDK for the monitor screen: a device manager fetches one page of devices, and a
 * video view fetches the playback list for a given device. Both calls follow the same pattern:
 * start the request, then register a status listener that, on status 0, reads the JSON the SDK
 * left in a public field and parses it with fastjson. Other statuses become onFailure calls with a
 * code and a message. The manager and video view are built once in the constructor from the view's
 * Activity, so mActivity() must already return it when the presenter is created.
 */
package com.talvator.smart2.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talvator.smart.presenter.presenter_interface.MonitorPresenterIF;
import com.talvator.smart.view.activity.monitor.bean.SolrinorBean;
import com.talvator.smart.view.view_interface.MonitorViewIF;
import com.solrinor.camera.control.ITHKDeviceManager;
import com.solrinor.camera.control.ITHKStatusListener;
import com.solrinor.camera.control.ITHKVideoView;

public class MonitorPresenter implements MonitorPresenterIF {
    private static final String TAG = "MonitorPresenter";
    private MonitorViewIF monitorViewIF;
    private Activity mActivity;
    private ITHKDeviceManager itkDeivceManager;
    private ITHKVideoView ithkVideoView;

    public MonitorPresenter(MonitorViewIF monitorViewIF) {
        this.monitorViewIF = monitorViewIF;
        this.mActivity = monitorViewIF.mActivity();
        Log.e(TAG, "MonitorPresenter: mActivity" + mActivity);
        itkDeivceManager = new ITHKDeviceManager(monitorViewIF.mActivity());
        ithkVideoView = new ITHKVideoView(monitorViewIF.mActivity());

    }


    @Override
    public void getMonitorList() {

        // Page and size come from the view on every call; the page is read again only for the log
        // line.
        itkDeivceManager.getDeviceListPage(monitorViewIF.page(),monitorViewIF.size());
        Log.e(TAG, "getMonitorList: "+monitorViewIF.page() );
        itkDeivceManager.setGetDeivceListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {

                // Status 0 means the list JSON is ready in deviceListJsonChar; a parsed bean
                // without a device list becomes failure "-1" with an empty message.
                if(status == 0){
                    //获取设备列表成功
                    Log.e(TAG, "ithkStatus: 获取列表" + itkDeivceManager.deviceListJsonChar);

                    SolrinorBean solrinorBean = JSON.parseObject(itkDeivceManager.deviceListJsonChar, SolrinorBean.class);
                    if (solrinorBean.getDeviceList()==null){
                        monitorViewIF.onFailure("-1","");
                    }else {
                        monitorViewIF.monitorList(solrinorBean.getDeviceList());
                    }


                } else if (status == -1) {
                    monitorViewIF.onFailure("-2","网络超时");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  网络超时");
                } else if (status == 6) {
                    monitorViewIF.onFailure("-2","用户名不存在");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  用户名不存在" );
                } else if (status == 1) {

                    monitorViewIF.onFailure("-3","提交参数信息错误");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  提交参数信息错误");
                } else if (status == 2) {
                    monitorViewIF.onFailure("-2","合作厂商代码错误");
                    Log.e(TAG, "ithkStatus: 获取列表  ->  合作厂商代码错误");
                }


            }
        });


    }

    @Override
    public void getMonitorListVideo(String uid) {

        // The playback list is requested for the uid passed in, not one read from the view.
        ithkVideoView.getPlayBackListWithSid(uid);
        ithkVideoView.setGetPlayBackListListener(new ITHKStatusListener() {
            @Override
            public void ithkStatus(int status) {
                // Only the playback list string is taken from the parsed bean and passed to the
                // view as a plain string.
                if (status == 0) {
                    String playbackListJsonChar = ithkVideoView.playbackListJsonChar;
                    SolrinorBean ki = com.alibaba.fastjson.JSON.parseObject(ithkVideoView.playbackListJsonChar, SolrinorBean.class);
                    String playBackList = ki.getPlayBackList();
                    monitorViewIF.monitorVideoList(playBackList);
                    Log.e(TAG, "视频回放列表->" + playBackList);

                } else if (status == 2) {
                    monitorViewIF.onFailure("-2","合作厂商代码错误");
                    Log.e(TAG, "录像回放列表 -> 合作厂商代码错误");
                } else if (status == 1) {
                    monitorViewIF.onFailure("-2","提交参数错误");

                    Log.e(TAG, "录像回放列表 -> 提交参数错误");
                } else if(status == 11){
                    monitorViewIF.onFailure("-2","摄像机没有内存卡");
                    Log.e(TAG, "录像回放列表 -> 摄像机没有内存卡");
                }else if(status == 12){
                    monitorViewIF.onFailure("-2","摄像机暂时没有回放视频");
                    Log.e(TAG, "录像回放列表 -> 摄像机暂时没有回放视频");
                }else if(status==7){
                    monitorViewIF.onFailure("-2","设备离线");
                    Log.e(TAG,"设备离线");
                }

            }
        });

    }

}
