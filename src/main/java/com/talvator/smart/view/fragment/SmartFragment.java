/*
 * Builds the smart screen's list by merging three sources into one list of SmartModeBean rows
 * shown in a RecyclerView: scenes, tasks and timer tasks. The SmartViewIF setters store the source
 * lists, and getScenesListSuccess filters, enriches and converts them into rows in a fixed order:
 * scenes first, then tasks, then timer tasks. The three SDK device listeners registered in
 * initData patch the shared source lists in place when scene or task changes are reported.
 * EventBus handlers for home switches, device renames and UpdateScenesEvent reload the data,
 * re-map icons or save the icon list. Almost every path ends by calling getScenesListSuccess so
 * that the rows match the mutated source lists.
 */
package com.talvator.smart.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvator.smart.R;
import com.talvator.smart.adapter.SmartScenesListRecycleAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.SwitchHomeEvent;
import com.talvator.smart.massage_event.UpdateDeviceNameEvent;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.presenter.SmartPresenter;
import com.talvator.smart.presenter.presenter_interface.SmartPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.ScenePicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.JudgingControllableDeviceUtils;
import com.talvator.smart.utils.SceneUtils;
import com.talvator.smart.utils.SortUtils;
import com.talvator.smart.utils.talvator.FBSceneUtils;
import com.talvator.smart.view.activity.smart.SmartScenesActivity;
import com.talvator.smart.view.view_interface.SmartViewIF;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.contact.ScreenUtils;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能界面
 */

public class SmartFragment extends BaseFragment implements SmartViewIF, OnRefreshLoadMoreListener {
    private static final String TAG = "SmartFragment";

    /**
     * Spacer view at the top of the layout; initView sets its height to the status bar height so
     * the title sits below the status bar.
     */
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The "add" button; its click handler in initListener opens SmartScenesActivity after the
     * permission and gateway checks pass.
     */
    @BindView(R.id.iv_left_image)
    ImageView ivAdd;
    @BindView(R.id.wdh_pull)
    WaterDropHeader wdhPull;
    /**
     * Pull-to-refresh container; a pull calls onRefresh, and the spinner is stopped by onFailure
     * or at the end of getScenesListSuccess.
     */
    @BindView(R.id.srl_pull)
    SmartRefreshLayout srlPull;
    @BindView(R.id.rv_smart_mode)
    RecyclerView rvSmartMode;
    @BindView(R.id.ll_smart)
    LinearLayout llSmart;

    /**
     * Created once in setAdapter with smartModeBeanList; getScenesListSuccess clears and refills
     * that list and then calls notifyDataSetChanged.
     */
    SmartScenesListRecycleAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Display rows, rebuilt from scratch on every getScenesListSuccess call and cleared
     * immediately on a home switch.
     */
    List<SmartModeBean> smartModeBeanList = new ArrayList<>();
    /**
     * Presenter bound to this view; getAllScenes is called on pull-to-refresh and again a few
     * seconds after a home switch.
     */
    SmartPresenterIF smartPresenterIF = new SmartPresenter(this);

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Captured in initView; used for the week text of timed rows and for runOnUiThread in the
     * delayed reload after a home switch.
     */
    Activity mActivity;

    //场景的所有数据
    public List<SceneBean> sceneBeanList = new ArrayList<>();
    /**
     * Replaced and sorted by setTaskBeanList; getScenesListSuccess removes linkage tasks that have
     * no uuid, and onDeleteTask removes tasks by id.
     */
    public List<TaskBean> taskBeanList = new ArrayList<>();
    /**
     * Replaced by setTimerTaskBeanList; entries without a uuid stay in the list but get no row.
     */
    public List<TimerTaskBean> timerTaskBeanList = new ArrayList<>();
    /**
     * Icon mapping entries keyed by type (1 scene, 2 task, 3 timer task) and id; setSceneBeanList
     * sorts scenes with it, a type-2 UpdateScenesEvent rebuilds and uploads it, and other
     * UpdateScenesEvents copy its pictures onto the beans.
     */
    public List<ScenePicBean> scenePicBeanList = new ArrayList<>();
    /**
     * Icon given to newly reported scenes, tasks and timer tasks by the listeners; nothing in this
     * class assigns it.
     */
    public int selectPic;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart;
    }

    /**
     * Sizes the status-bar spacer, stores the host activity, publishes this instance in
     * MyApplication.mSmartFragment and registers for EventBus; the registration is undone in
     * onDestroyView.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The spacer's height becomes the status bar height reported by ScreenUtils, so the
        // content starts below the system bar.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(mContext);
        v.setLayoutParams(layoutParams);
        mActivity = getActivity();

        MyApplication.mSmartFragment = this;

        tvTitle.setText(getResources().getString(R.string.smart));
        // Needed for the three @Subscribe handlers below; without it home switches, renames and
        // UpdateScenesEvent would not reach this fragment.
        EventBus.getDefault().register(this);

    }

    /**
     * A vertical, non-reversed MyLinearLayoutManager; the adapter gets the row list and the
     * item_smart layout.
     */
    void setAdapter() {
        adapter = new SmartScenesListRecycleAdapter(mContext, smartModeBeanList, R.layout.item_smart);
        layoutManager = new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvSmartMode.setLayoutManager(layoutManager);
        rvSmartMode.setAdapter(adapter);
    }

    /**
     * Turns on pull-to-refresh only; load-more is off, so onLoadMore has no work to do.
     */
    @Override
    public void initListener() {

        //刷新加载
        srlPull.setEnableRefresh(true);
        srlPull.setEnableLoadMore(false);
        srlPull.setOnRefreshLoadMoreListener(this);

        //添加
        ivAdd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A home permission value of 1 is refused with the no-permission toast before
                // anything else is checked.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(R.string.no_permission);
                    return;
                }
                // With no gateway parameters available, the user gets the gateway status hint
                // instead of the creation screen.
                if (TalvaTorSdk.getDeviceInstance().getGatewayParam() == null) {
                    showToast(R.string.main_gateway_status_hint);
                    return;
                }
                Intent intent = new Intent(mContext, SmartScenesActivity.class);
                // The "scenes" extra with value 1 is passed to SmartScenesActivity.
                intent.putExtra("scenes", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is built before the listeners are registered, so a listener callback that
     * rebuilds rows finds an adapter to notify; onDestroy unregisters the same three listeners.
     */
    @Override
    protected void initData() {
        setAdapter();
        TalvaTorSdk.getDeviceInstance().registerDevListener(onSceneListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onTaskListener);
        TalvaTorSdk.getDeviceInstance().registerDevListener(onTimerTaskListener);
    }

    @Override
    public void onSuccess(String msg) {

    }

    /**
     * A null errorCode skips error mapping and logging, but the refresh spinner is still stopped
     * so the pull gesture does not hang.
     */
    @Override
    public void onFailure(String errorCode, String error) {

        if (errorCode != null) {
            PublicErrorCode.deviceCloudError(errorCode);
            Log.e(TAG, "SmartFragment...onFailure: " + errorCode + "..." + error);
        }
        //关闭刷新加载
        if (srlPull != null) {
            srlPull.finishRefresh();
        }
    }

    /**
     * Rebuilds smartModeBeanList in three passes (scenes, tasks, timer tasks) and also edits the
     * source lists: it drops invalid members and scenes, expands arming members, fills default
     * names and statuses, and removes uuid-less linkage tasks.
     */
    @Override
    public void getScenesListSuccess() {

        // Cleared first so that repeated calls, which happen after every listener update, do not
        // duplicate rows.
        smartModeBeanList.clear();

        //-----------------------------场景--------------------------------------
        for (int i = sceneBeanList.size() - 1; i >= 0; i--) {
            //去掉布防和错误数据
            if (sceneBeanList.get(i).getSceneMembers() != null && sceneBeanList.get(i).getSceneMembers().size() > 0) {
                // Both the scene loop and this member loop run backwards so that remove(i) and
                // remove(j) do not shift entries still to be visited; members appended while
                // expanding an arming member land above j and are not re-examined.
                for (int j = sceneBeanList.get(i).getSceneMembers().size() - 1; j >= 0; j--) {
                    //去掉没有布防状态且 UUID无效的成员
                    if (sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus() == null
                            && (TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(j).getUuid())
                            || sceneBeanList.get(i).getSceneMembers().get(j).getUuid().length() < 16)) {
                        // A member with no defense status and an empty uuid, or a uuid shorter
                        // than 16 characters, is dropped; for example a uuid of "abc" (length 3)
                        // is removed.
                        sceneBeanList.get(i).getSceneMembers().remove(j);
                    } else {
                        //是布防的
                        if (!TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(j).getDeviceuid()) && sceneBeanList.get(i).getSceneMembers().get(j).getDeviceuid().equals("16777215")) {
                            // A member carrying this device uid is treated as an arming member:
                            // the scene's type becomes 2 and the member is replaced by one member
                            // per controllable home device, each carrying the arming status.
                            sceneBeanList.get(i).setType(2);
                            Integer defenseStatus = sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus();
                            // A missing arming status defaults to 0 for the generated members.
                            if (defenseStatus == null) {
                                defenseStatus = 0;
                            }
                            // The arming member itself is removed before the generated members are
                            // appended.
                            sceneBeanList.get(i).getSceneMembers().remove(j);
                            // Reads the device list from MyApplication.mHomeFragment, so that
                            // fragment must already be set when scenes are rebuilt.
                            List<DeviceBean> deviceBeanList = MyApplication.mHomeFragment.mDeviceBeanList;
                            for (DeviceBean deviceBean : deviceBeanList) {
                                // Only devices accepted by JudgingControllableDeviceUtils.device
                                // get a generated member; each one gets No 1 and zeros for light,
                                // IR, function and delay values.
                                if (JudgingControllableDeviceUtils.device(deviceBean.getDeviceid())) {
                                    sceneBeanList.get(i).getSceneMembers().add(new SceneBean.SceneMember()
                                            .setDefenseID(0)
                                            .setDeviceid(deviceBean.getDeviceid())
                                            .setDeviceuid(deviceBean.getDeviceuid())
                                            .setUuid(deviceBean.getUuid())
                                            .setZonetype(deviceBean.getZonetype())
                                            .setDevicetype(deviceBean.getDevicetype())
                                            .setDeviceName(deviceBean.getName())
                                            .setDeviceSnid(deviceBean.getSnid())
                                            .setStatus(defenseStatus)
                                            .setBrightness(0)
                                            .setSaturation(0)
                                            .setHue(0)
                                            .setCCT(0)
                                            .setSceneFunctionID(0)
                                            .setIRID(0)
                                            .setDelayTime(0)
                                            .setNo(1));
                                }
                            }
                        }

                    }
                }
                // A scene left with no members after filtering is removed, as is a scene that
                // arrived with a null or empty member list.
                if (sceneBeanList.get(i).getSceneMembers().size() <= 0) {
                    sceneBeanList.remove(i);
                }
            } else {
                sceneBeanList.remove(i);
            }
        }

        //排序
        for (int i = 0; i < sceneBeanList.size(); i++) {
            // get(0) cannot fail here because the loop above removed every scene with a null or
            // empty member list; sorting is skipped when the first member has no No.
            if (sceneBeanList.get(i).getSceneMembers() != null && sceneBeanList.get(i).getSceneMembers().get(0).getNo() != null) {
                Collections.sort(sceneBeanList.get(i).getSceneMembers(), new Comparator<SceneBean.SceneMember>() {
                    @Override
                    public int compare(SceneBean.SceneMember o1, SceneBean.SceneMember o2) {
                        // Sorts members by No ascending; for example, Nos 3, 1, 2 become 1, 2, 3.
                        int i = o1.getNo() - o2.getNo();
                        if (i == 0) {
                            return o1.getNo() - o2.getNo();
                        } else {
                            return i;
                        }
                    }
                });
            }
        }


        // For each remaining scene, builds the per-member icon and icon-index arrays that the
        // adapter draws as small device images.
        for (int i = 0; i < sceneBeanList.size(); i++) {

            // Defaults used only when a scene has no member list.
            int[] smallDeviceIcon = {R.mipmap.icon_smart_alineswitch};
            int[] smallDeviceIndex = {};

            // Stays empty unless the scene has a device member and the fragment is attached, so
            // such rows show no device count.
            String deviceNum = "";
            if (sceneBeanList.get(i).getSceneMembers() != null) {
                // Starts at the member count; it is reduced by one for each member with an empty
                // uuid and by one more if any arming member exists. For example, 4 members with
                // one empty uuid and one arming member give 2.
                int deviceSelectedNum = sceneBeanList.get(i).getSceneMembers().size();

                smallDeviceIcon = new int[sceneBeanList.get(i).getSceneMembers().size()];
                smallDeviceIndex = new int[sceneBeanList.get(i).getSceneMembers().size()];
                // Slot 0 defaults to the plain switch icon; other slots stay 0 until a member
                // fills them.
                smallDeviceIcon[0] = R.mipmap.icon_smart_alineswitch;

                boolean isHaveDevice = false;
                boolean isHaveDefenseStatus = false;
                for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                    //如果有布防设备
                    if (sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus() != null) {
                        isHaveDefenseStatus = true;
                        if (sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus().equals(1)) {
                            smallDeviceIcon[j] = R.mipmap.icon_performsecurity_protection;
                        } else {
                            smallDeviceIcon[j] = R.mipmap.icon_performsecurity_removal;
                        }
                    } else {
                        // A member with an empty uuid is not counted and leaves its icon slot
                        // unchanged.
                        if (TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(j).getUuid())) {
                            deviceSelectedNum--;
                            continue;
                        }

                        Integer deviceId = sceneBeanList.get(i).getSceneMembers().get(j).getDeviceid();
                        Integer zonetype = sceneBeanList.get(i).getSceneMembers().get(j).getZonetype();
                        // A null zonetype is treated as 255 and a null snid as an empty string
                        // before the device type lookup.
                        if (zonetype == null) {
                            zonetype = 255;
                        }
                        String uuid = sceneBeanList.get(i).getSceneMembers().get(j).getUuid();
                        String snID = sceneBeanList.get(i).getSceneMembers().get(j).getDeviceSnid();
                        if (snID == null) {
                            snID = "";
                        }
                        // getType() minus one is the index into the FbImagesUtils icon tables used
                        // below.
                        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceId, zonetype, snID, uuid);
                        // Writes the default name into the member itself, so later rebuilds and
                        // the adapter see it too.
                        if (TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(j).getDeviceName())) {
                            sceneBeanList.get(i).getSceneMembers().get(j).setDeviceName(deviceType.getDefaultName());
                        }

                        //红外、空调情景默认给个状态
                        if (deviceId.equals(355) || deviceId.equals(800) || deviceId.equals(832)) {
                            if (sceneBeanList.get(i).getSceneMembers().get(j).getStatus() == null) {
                                sceneBeanList.get(i).getSceneMembers().get(j).setStatus(-1);
                            }
                        } else if (deviceId.equals(769)) {
                            sceneBeanList.get(i).getSceneMembers().get(j).setStatus(sceneBeanList.get(i).getSceneMembers().get(j).getThermostatMode());
                        }


                        // Status 0 selects scenesSmallIcon and any other status selects
                        // scenesSmallIconPre; for example, type 3 with status 0 gives
                        // scenesSmallIcon[2] and index 2.
                        if (sceneBeanList.get(i).getSceneMembers().get(j).getStatus() != null) {
                            smallDeviceIndex[j] = deviceType.getType() - 1;
                            if (sceneBeanList.get(i).getSceneMembers().get(j).getStatus().equals(0)) {
                                smallDeviceIcon[j] = FbImagesUtils.scenesSmallIcon[deviceType.getType() - 1];
                            } else {
                                smallDeviceIcon[j] = FbImagesUtils.scenesSmallIconPre[deviceType.getType() - 1];
                            }
                        } else {
                            // A member without a status keeps its default icon slot and is only
                            // logged.
                            Log.e(TAG, "getScenesListSuccess: 错误数据:没有Status");
                        }
                        isHaveDevice = true;
                    }
                }

                // The arming member does not decrement the count in the loop, so the single
                // subtraction here keeps it out of the displayed number.
                if (isHaveDevice) {
                    if (isHaveDefenseStatus) {
                        deviceSelectedNum--;
                    }
                    // getResources requires an attached fragment, so the count text is only built
                    // when isAdded; every letter "n" in the resource string is replaced by the
                    // count.
                    try {
                        if (isAdded()) {
                            deviceNum = getResources().getString(R.string.scenes_associated_apparatus_size)
                                    .replace("n", deviceSelectedNum + "");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "getScenesListSuccess: " + e.getMessage());
                    }
                } else {
                    // If no member was a usable device and the count reached 0 (every member had
                    // an empty uuid), the scene is dropped and gets no row; a scene with only
                    // arming members keeps a row with empty count text.
                    if (deviceSelectedNum == 0) {
                        sceneBeanList.remove(i);
                        continue;
                    }
                }
            }
            // Scene rows are the only rows with modeSwitch true; they use condition and execution
            // type 1 and scene type 1.
            smartModeBeanList.add(new SmartModeBean()
                    .setScenesImage(sceneBeanList.get(i).getIcon())
                    .setScenesName(sceneBeanList.get(i).getSceneName())
                    .setDeviceNum(deviceNum)
                    .setModeSwitch(true)
                    .setModeActionImg(R.mipmap.icon_samrt_action)
                    .setDeviceImage(smallDeviceIcon)
                    .setDeviceImageIndex(smallDeviceIndex)
                    .setScenesId(sceneBeanList.get(i).getSceneID())
                    .setSceneBean(sceneBeanList.get(i))
                    .setConditionType(1)
                    .setExecutionType(1)
                    .setSceneType(1));
        }

        //-----------------------------任务--------------------------------------
        for (int i = 0; i < taskBeanList.size(); i++) {
            // Condition type 1 gives a timed row and 3 a linkage row; tasks with any other
            // condition type get no row.
            switch (taskBeanList.get(i).getConditionType()) {
                case 1://定时
                    // Pads hour and minute to two digits, so hour 7 and minute 5 become "07:05",
                    // followed by a space and the week text from SceneUtils.
                    String hour = taskBeanList.get(i).getConditionHour() < 10 ? "0" + taskBeanList.get(i).getConditionHour() : taskBeanList.get(i).getConditionHour() + "";
                    String minute = taskBeanList.get(i).getConditionMinute() < 10 ? "0" + taskBeanList.get(i).getConditionMinute() : taskBeanList.get(i).getConditionMinute() + "";

                    // Timed task rows use condition type 3, execution type 3 and scene type 2,
                    // with the timing icon as the action image.
                    smartModeBeanList.add(new SmartModeBean()
                            .setScenesImage(taskBeanList.get(i).getIcon())
                            .setScenesName(taskBeanList.get(i).getTaskName())
                            .setDeviceNum(hour + ":" + minute + " " + SceneUtils.getTimingWeekStr(mActivity, taskBeanList.get(i).getConditionWeek()))
                            .setDeviceImage(new int[]{R.mipmap.icon_smart_alineswitch})
                            .setModeSwitch(false)
                            .setModeActionImg(R.mipmap.icon_addthecondition_timing)
                            .setScenesId(taskBeanList.get(i).getTaskID())
                            .setTaskBean(taskBeanList.get(i))
                            .setConditionType(3)
                            .setExecutionType(3)
                            .setSceneType(2));
                    break;
                case 3://联动
                    // A linkage task without a uuid is removed from the source list; i-- keeps the
                    // loop on the entry that shifted into this index.
                    if (TextUtils.isEmpty(taskBeanList.get(i).getUuid())) {
                        taskBeanList.remove(i);
                        i--;
                        continue;
                    }

                    // The device type supplies the default name and, through getType() minus one,
                    // the device icon for the action image.
                    FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(taskBeanList.get(i).getDeviceid(), taskBeanList.get(i).getZonetype(), taskBeanList.get(i).getDeviceSnid(), taskBeanList.get(i).getUuid());
                    if (TextUtils.isEmpty(taskBeanList.get(i).getDeviceName())) {
                        taskBeanList.get(i).setDeviceName(deviceType.getDefaultName());
                    }

                    // The linkage row needs resources, so it is only added while the fragment is
                    // attached; otherwise the task gets no row this time.
                    if (isAdded()) {
                        String deviceSelectedNumLinkage = getResources().getString(R.string.scenes_associated_size).replace("n", 1 + "");
                        Log.e(TAG, "getScenesListSuccess: " + deviceSelectedNumLinkage);
                        // Holds the task's device and its two condition pairs so that FBSceneUtils
                        // can render the condition text shown as the row's device text.
                        SmartScenesItemBean smartScenesItemBean = new SmartScenesItemBean(taskBeanList.get(i).getUuid(),
                                taskBeanList.get(i).getDeviceid(),
                                taskBeanList.get(i).getZonetype(),
                                0, taskBeanList.get(i).getDeviceName(), true);
                        smartScenesItemBean.setConditionBoolValue1(taskBeanList.get(i).getConditionBoolValue1());
                        smartScenesItemBean.setConditionValue1(taskBeanList.get(i).getConditionValue1());
                        smartScenesItemBean.setConditionBoolValue2(taskBeanList.get(i).getConditionBoolValue2());
                        smartScenesItemBean.setConditionValue2(taskBeanList.get(i).getConditionValue2());
                        // Linkage rows use condition type 2, execution type 3 and scene type 2;
                        // the device icon is the action image.
                        smartModeBeanList.add(new SmartModeBean()
                                .setScenesImage(taskBeanList.get(i).getIcon())
                                .setDeviceNum(FBSceneUtils.getDeviceStatusStringForLinkage(mContext, smartScenesItemBean))
                                .setScenesName(taskBeanList.get(i).getTaskName())
                                .setModeSwitch(false)
                                .setModeActionImg(FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1])
                                .setDeviceImage(new int[]{FbImagesUtils.executeSmallIcons[0]})//底色
                                .setScenesId(taskBeanList.get(i).getTaskID())
                                .setTaskBean(taskBeanList.get(i))
                                .setConditionType(2)
                                .setExecutionType(3)
                                .setSceneType(2));
                    }
                    break;
            }
        }

        //-----------------------------定时场景--------------------------------------
        for (int i = 0; i < timerTaskBeanList.size(); i++) {
            // Timer tasks without a uuid get no row but, unlike linkage tasks, stay in the list.
            if (TextUtils.isEmpty(timerTaskBeanList.get(i).getUuid())) {
                continue;
            }
            // One icon slot and one index slot, filled from the task's own device status.
            int[] smallDeviceIcon = {R.mipmap.icon_smart_alineswitch};
            int[] smallDeviceIndex = new int[1];


            FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(timerTaskBeanList.get(i).getDeviceid(), timerTaskBeanList.get(i).getZonetype(), timerTaskBeanList.get(i).getDeviceSnid(), timerTaskBeanList.get(i).getUuid());
            if (TextUtils.isEmpty(timerTaskBeanList.get(i).getDeviceName())) {
                timerTaskBeanList.get(i).setDeviceName(deviceType.getDefaultName());
            }

            // Same rule as scene members: status 0 gives the normal small icon, any other status
            // the "Pre" icon, and a null status keeps the default.
            if (timerTaskBeanList.get(i).getStatus() != null) {
                smallDeviceIndex[0] = deviceType.getType() - 1;
                if (timerTaskBeanList.get(i).getStatus().equals(0)) {
                    smallDeviceIcon[0] = FbImagesUtils.scenesSmallIcon[deviceType.getType() - 1];
                } else {
                    smallDeviceIcon[0] = FbImagesUtils.scenesSmallIconPre[deviceType.getType() - 1];
                }
            } else {
                Log.e(TAG, "getScenesListSuccess: 错误数据:没有Status");
            }

            // Hour and minute are strings here, padded when shorter than two characters, so "9"
            // becomes "09".
            String hour = timerTaskBeanList.get(i).getHour().length() < 2 ? "0" + timerTaskBeanList.get(i).getHour() : timerTaskBeanList.get(i).getHour();
            String minute = timerTaskBeanList.get(i).getMinute().length() < 2 ? "0" + timerTaskBeanList.get(i).getMinute() : timerTaskBeanList.get(i).getMinute();

            // Timer task rows are titled with the scenes_timing string rather than a task name and
            // use condition type 3, execution type 1 and scene type 3.
            smartModeBeanList.add(new SmartModeBean()
                    .setScenesImage(timerTaskBeanList.get(i).getIcon())
                    .setScenesName(getResources().getString(R.string.scenes_timing))
                    .setDeviceNum(hour + ":" + minute + " " + SceneUtils.getTimingWeekStr(mActivity, timerTaskBeanList.get(i).getWeek()))
                    .setModeSwitch(false)
                    .setModeActionImg(R.mipmap.icon_addthecondition_timing)
                    .setDeviceImage(new int[]{FbImagesUtils.executeSmallIcons[0]})//底色
                    .setScenesId(timerTaskBeanList.get(i).getTaskID())
                    .setTimerTaskBean(timerTaskBeanList.get(i))
                    .setConditionType(3)
                    .setExecutionType(1)
                    .setSceneType(3)
                    .setDeviceImage(smallDeviceIcon)
                    .setDeviceImageIndex(smallDeviceIndex));
        }

        // The adapter is notified once, after all three passes have refilled the row list.
        adapter.notifyDataSetChanged();

        //关闭刷新加载
        if (srlPull != null) {
            srlPull.finishRefresh();
        }
    }

    /**
     * Sorts the incoming scenes with the current scenePicBeanList, so the icon list must already
     * be set for its order to apply. The posted type-3 event is ignored by
     * onUpdateSceneAndSavePicEvent, so rows are not rebuilt here.
     */
    @Override
    public void setSceneBeanList(List<SceneBean> sceneBeanList) {
        this.sceneBeanList = SortUtils.getSortSceneBean(sceneBeanList, scenePicBeanList);
        EventBus.getDefault().post(new UpdateScenesEvent().setType(3));
    }

    /**
     * Keeps the passed list itself and sorts it by condition type, highest first; types 1, 3, 1
     * become 3, 1, 1, so linkage tasks come before timed tasks.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void setTaskBeanList(List<TaskBean> taskBeanList) {

        this.taskBeanList = taskBeanList;
        Collections.sort(this.taskBeanList, new Comparator<TaskBean>() {
            @Override
            public int compare(TaskBean o1, TaskBean o2) {
                int i = o2.getConditionType() - o1.getConditionType();
                if (i == 0) {
                    return o2.getConditionType() - o1.getConditionType();
                } else {
                    return i;
                }
            }
        });
    }

    /**
     * Replaces the icon mapping list; setSceneBeanList and the UpdateScenesEvent handler read it
     * later.
     */
    @Override
    public void setScenePic(List<ScenePicBean> scenePicBeans) {
        this.scenePicBeanList = scenePicBeans;
    }

    /**
     * Replaces the timer task list without rebuilding rows; a later getScenesListSuccess shows it.
     */
    @Override
    public void setTimerTaskBeanList(List<TimerTaskBean> timerTaskBeanList) {
        this.timerTaskBeanList = timerTaskBeanList;
    }

    /**
     * Reloads everything through the presenter; the spinner is closed by getScenesListSuccess on
     * success or by onFailure.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        smartPresenterIF.getAllScenes();
    }

    /**
     * Left empty because load-more is disabled in initListener.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    /**
     * Applies scene changes reported by the device SDK to sceneBeanList; only the first reported
     * scene and its first member are considered.
     */
    OnSceneListener onSceneListener = new OnSceneListener() {
        @Override
        public void onCreateOrUpdateScene(List<SceneBean> sceneBeen) {
            Log.e(TAG, "onCreateOrUpdateScene: " + sceneBeen.size());
            // Decides which event is posted at the end: greater than 0 posts a type-2
            // UpdateScenesEvent, so the icon list is rebuilt and saved; otherwise it posts an
            // event built without setType.
            int isExist = 0;
            // Skips all changes when the report is empty or its first scene has no members, and
            // still posts the default event.
            if (sceneBeen != null && sceneBeen.size() > 0 && sceneBeen.get(0).getSceneMembers() != null && sceneBeen.get(0).getSceneMembers().size() > 0) {
                // Members with this device uid are arming members (the delete listener below
                // labels the same check that way); defenseID is the integer square root of data2,
                // so data2 = 16 gives defenseID 4.
                if (sceneBeen.get(0).getSceneMembers().get(0).getDeviceuid().equals("16449521")) {
                    // For a known scene, the first member that has a defense status is updated and
                    // the method returns at once, without a rebuild or an event.
                    boolean isHave = false;
                    for (int i = 0; i < sceneBeanList.size(); i++) {
                        if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {
                            isHave = true;
                            for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                                if (sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus() != null) {
                                    sceneBeanList.get(i).getSceneMembers().get(j).setDefenseID((int) Math.sqrt(sceneBeen.get(0).getSceneMembers().get(0).getData2()));
                                    sceneBeanList.get(i).getSceneMembers().get(j).setDefenseStatus(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                                    sceneBeanList.get(i).getSceneMembers().get(j).setNo(sceneBeen.get(0).getSceneMembers().get(0).getNo());
                                    return;
                                }
                            }

                            // The scene exists but has no arming member yet, so a new one is
                            // appended with the reported values.
                            SceneBean.SceneMember sceneMember = new SceneBean.SceneMember().setDefenseID((int) Math.sqrt(sceneBeen.get(0).getSceneMembers().get(0).getData2()))
                                    .setDefenseStatus(sceneBeen.get(0).getSceneMembers().get(0).getData1())
                                    .setNo(sceneBeen.get(0).getSceneMembers().get(0).getNo());
                            sceneBeanList.get(i).getSceneMembers().add(sceneMember);
                        }
                    }

                    // An unknown scene is added with its first member's defense fields set; a
                    // different icon is replaced by selectPic and flagged for saving, and a type-2
                    // icon entry is added for it.
                    if (!isHave) {
                        sceneBeen.get(0).getSceneMembers().get(0).setDefenseID((int) Math.sqrt(sceneBeen.get(0).getSceneMembers().get(0).getData2()));
                        sceneBeen.get(0).getSceneMembers().get(0).setDefenseStatus(sceneBeen.get(0).getSceneMembers().get(0).getData1());

                        if (!sceneBeen.get(0).getIcon().equals(selectPic)) {
                            isExist = 1;
                            sceneBeen.get(0).setIcon(selectPic);
                        }
                        sceneBeanList.add(sceneBeen.get(0));
                        scenePicBeanList.add(new ScenePicBean()
                                .setType(2)
                                .setPic(selectPic)
                                .setId(sceneBeen.get(0).getSceneID())
                                .setName(sceneBeen.get(0).getSceneName()));
                    }
                } else {
                    // Works on a copy of the home device list and fills each reported member whose
                    // uuid matches a device with that device's zone type, device type, name and
                    // snid, and with data1 as its status.
                    List<DeviceBean> deviceBeanList = new ArrayList<>();
                    deviceBeanList.addAll(MyApplication.mHomeFragment.mDeviceBeanList);
                    for (int i = 0; i < sceneBeen.get(0).getSceneMembers().size(); i++) {
                        for (int j = 0; j < deviceBeanList.size(); j++) {
                            if (!TextUtils.isEmpty(sceneBeen.get(0).getSceneMembers().get(i).getUuid()) && sceneBeen.get(0).getSceneMembers().get(i).getUuid().equals(deviceBeanList.get(j).getUuid())) {
                                sceneBeen.get(0).getSceneMembers().get(i).setZonetype(deviceBeanList.get(j).getZonetype());
                                sceneBeen.get(0).getSceneMembers().get(i).setDevicetype(deviceBeanList.get(j).getDevicetype());
                                sceneBeen.get(0).getSceneMembers().get(i).setDeviceName(deviceBeanList.get(j).getName());
                                sceneBeen.get(0).getSceneMembers().get(i).setDeviceSnid(deviceBeanList.get(j).getSnid());
                                sceneBeen.get(0).getSceneMembers().get(i).setStatus(sceneBeen.get(0).getSceneMembers().get(i).getData1());

                            }
                        }
                    }
                    // isHaveScene ends as the index of the last matching scene, which receives the
                    // new member if none of its members match.
                    boolean isHave = false;
                    int isHaveScene = -1;
                    for (int i = 0; i < sceneBeanList.size(); i++) {
                        if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {
                            isHave = true;
                            for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                                // An existing member matches on both uuid and sceneFunctionID; its
                                // device-specific fields are then refreshed from the reported data
                                // values.
                                if (sceneBeanList.get(i).getSceneMembers().get(j).getUuid() != null && sceneBeanList.get(i).getSceneMembers().get(j).getUuid().equals(sceneBeen.get(0).getSceneMembers().get(0).getUuid()) && sceneBeanList.get(i).getSceneMembers().get(j).getSceneFunctionID().equals(sceneBeen.get(0).getSceneMembers().get(0).getSceneFunctionID())) {

                                    switch (sceneBeanList.get(i).getSceneMembers().get(j).getDeviceid()) {
                                        case 256:
                                        case 257:
                                            sceneBeanList.get(i).getSceneMembers().get(j).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                                            break;
                                        case 268:
                                        case 544:
                                            sceneBeanList.get(i).getSceneMembers().get(j).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                                            // CCT combines two values as data4 * 256 + data3; for
                                            // example, data4 = 10 and data3 = 40 give 2600.
                                            sceneBeanList.get(i).getSceneMembers().get(j).setCCT(sceneBeen.get(0).getSceneMembers().get(0).getData4() * 256 + sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                            break;
                                        case 269:
                                        case 528:
                                            sceneBeanList.get(i).getSceneMembers().get(j).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                                            // Hue comes from data3 and saturation from data4, with
                                            // brightness from data2 as for the other lights.
                                            sceneBeanList.get(i).getSceneMembers().get(j).setHue(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                            sceneBeanList.get(i).getSceneMembers().get(j).setSaturation(sceneBeen.get(0).getSceneMembers().get(0).getData4());
                                            break;
                                        case 355://红外
                                            sceneBeanList.get(i).getSceneMembers().get(j).setFunctionKey(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                                            sceneBeanList.get(i).getSceneMembers().get(j).setInfraredDeviceType(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                                            break;
                                        case 769:
                                            sceneBeanList.get(i).getSceneMembers().get(j).setThermostatMode(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                                            break;
                                        case 800:
                                        case 832:
                                            sceneBeanList.get(i).getSceneMembers().get(j).setCentralairConditionControlType(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                                            sceneBeanList.get(i).getSceneMembers().get(j).setCentralairConditionChildren(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                                            // For ids 800 and 832 the control type, taken from
                                            // data1, decides where data3 goes: 1 sets temperature,
                                            // 2 mode and 3 wind mode, while 0 stores nothing more.
                                            switch (sceneBeanList.get(i).getSceneMembers().get(j).getCentralairConditionControlType()) {
                                                case 0:

                                                    break;
                                                case 1:
                                                    sceneBeanList.get(i).getSceneMembers().get(j).setTemperature(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                                    break;
                                                case 2:
                                                    sceneBeanList.get(i).getSceneMembers().get(j).setCentralairConditionMode(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                                    break;
                                                case 3:
                                                    sceneBeanList.get(i).getSceneMembers().get(j).setCentralairConditionWindMode(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                                    break;
                                            }
                                            break;
                                    }

                                    // After the refresh the rows are rebuilt directly and the
                                    // method returns without posting an event.
                                    sceneBeanList.get(i).getSceneMembers().get(j).setStatus(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                                    sceneBeanList.get(i).getSceneMembers().get(j).setDelayTime(sceneBeen.get(0).getSceneMembers().get(0).getDelayTime())
                                            .setNo(sceneBeen.get(0).getSceneMembers().get(0).getNo());
                                    getScenesListSuccess();
                                    Log.e(TAG, "onCreateOrUpdateScene: 相同" + sceneBeen.get(0).getSceneMembers().get(0).getUuid());
                                    return;
                                }
                            }
                            // Reached only when the scene matched but none of its members did.
                            isHaveScene = i;
                        }

                    }
                    Log.e(TAG, "onCreateOrUpdateScene: 不相同" + sceneBeen.get(0).getSceneMembers().get(0).getUuid());

                    // A new member gets the same data decoding as an update; every branch of this
                    // switch sets isExist to 1, and the branches after it decide whether it stays
                    // 1.
                    switch (sceneBeen.get(0).getSceneMembers().get(0).getDeviceid()) {
                        case 256:
                        case 257:
                            isExist = 1;
                            sceneBeen.get(0).getSceneMembers().get(0).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                            break;
                        case 268:
                        case 544:
                            isExist = 1;
                            sceneBeen.get(0).getSceneMembers().get(0).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                            sceneBeen.get(0).getSceneMembers().get(0).setCCT(sceneBeen.get(0).getSceneMembers().get(0).getData4() * 256 + sceneBeen.get(0).getSceneMembers().get(0).getData3());
                            break;
                        case 269:
                        case 528:
                            isExist = 1;
                            sceneBeen.get(0).getSceneMembers().get(0).setBrightness(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                            sceneBeen.get(0).getSceneMembers().get(0).setHue(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                            sceneBeen.get(0).getSceneMembers().get(0).setSaturation(sceneBeen.get(0).getSceneMembers().get(0).getData4());
                            break;
                        case 355://红外
                            isExist = 1;
                            sceneBeen.get(0).getSceneMembers().get(0).setFunctionKey(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                            sceneBeen.get(0).getSceneMembers().get(0).setInfraredDeviceType(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                            break;
                        case 769:
                            isExist = 1;
                            sceneBeen.get(0).getSceneMembers().get(0).setThermostatMode(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                            break;
                        case 800:
                        case 832:
                            sceneBeen.get(0).getSceneMembers().get(0).setCentralairConditionControlType(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                            sceneBeen.get(0).getSceneMembers().get(0).setCentralairConditionChildren(sceneBeen.get(0).getSceneMembers().get(0).getData2());
                            switch (sceneBeen.get(0).getSceneMembers().get(0).getCentralairConditionControlType()) {
                                case 0:
                                    isExist = 1;
                                    break;
                                case 1:
                                    isExist = 1;
                                    sceneBeen.get(0).getSceneMembers().get(0).setTemperature(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                    break;
                                case 2:
                                    isExist = 1;
                                    sceneBeen.get(0).getSceneMembers().get(0).setCentralairConditionMode(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                    break;
                                case 3:
                                    isExist = 1;
                                    sceneBeen.get(0).getSceneMembers().get(0).setCentralairConditionWindMode(sceneBeen.get(0).getSceneMembers().get(0).getData3());
                                    break;
                                default:
                                    isExist = 1;
                                    break;
                            }
                            break;
                        default:
                            isExist = 1;
                            break;
                    }

                    sceneBeen.get(0).getSceneMembers().get(0).setStatus(sceneBeen.get(0).getSceneMembers().get(0).getData1());
                    sceneBeen.get(0).getSceneMembers().get(0).setDelayTime(sceneBeen.get(0).getSceneMembers().get(0).getDelayTime())
                            .setNo(sceneBeen.get(0).getSceneMembers().get(0).getNo());
                    // A new scene keeps isExist at 1 only when its icon had to be replaced by
                    // selectPic; appending a member to an existing scene always resets it to 0.
                    if (!isHave) {
                        if (!sceneBeen.get(0).getIcon().equals(selectPic)) {
                            sceneBeen.get(0).setIcon(selectPic);
                        } else {
                            isExist = 0;
                        }

                        sceneBeanList.add(sceneBeen.get(0));
                    } else {
                        sceneBeanList.get(isHaveScene).getSceneMembers().add(sceneBeen.get(0).getSceneMembers().get(0));
                        isExist = 0;
                    }

                }
            }

            // The posted event reaches onUpdateSceneAndSavePicEvent on the main thread, which
            // rebuilds the rows.
            if (isExist > 0) {
                EventBus.getDefault().post(new UpdateScenesEvent().setType(2));
            } else {
                EventBus.getDefault().post(new UpdateScenesEvent());
            }
        }

        // Removes one member from the matching scene, either the first arming member or the member
        // matching both uuid and sceneFunctionID, then rebuilds and posts the default event.
        @Override
        public void onDeleteSceneMember(List<SceneBean> sceneBeen) {
            Log.e(TAG, "onDeleteSceneMember: " + sceneBeen.size());
            if (sceneBeen != null && sceneBeen.size() > 0) {
                //布防
                if (sceneBeen.get(0).getSceneMembers().get(0).getDeviceuid().equals("16449521")) {
                    for (int i = 0; i < sceneBeanList.size(); i++) {
                        if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {

                            for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                                if (sceneBeanList.get(i).getSceneMembers().get(j).getDefenseStatus() != null) {
                                    sceneBeanList.get(i).getSceneMembers().remove(j);
                                    getScenesListSuccess();
                                    EventBus.getDefault().post(new UpdateScenesEvent());
                                    return;
                                }
                            }
                        }

                    }
                } else {
                    for (int i = 0; i < sceneBeanList.size(); i++) {
                        if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {
                            for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                                if (!TextUtils.isEmpty(sceneBeanList.get(i).getSceneMembers().get(j).getUuid()) && sceneBeanList.get(i).getSceneMembers().get(j).getUuid().equals(sceneBeen.get(0).getSceneMembers().get(0).getUuid()) && sceneBeanList.get(i).getSceneMembers().get(j).getSceneFunctionID().equals(sceneBeen.get(0).getSceneMembers().get(0).getSceneFunctionID())) {
                                    sceneBeanList.get(i).getSceneMembers().remove(j);
                                    getScenesListSuccess();
                                    EventBus.getDefault().post(new UpdateScenesEvent());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Removes scenes with the reported id, calls the event handler directly to re-apply icons
        // and rebuild rows, and posts the same event to all subscribers.
        @Override
        public void onDeleteScene(List<SceneBean> sceneBeen) {

            Log.e(TAG, "onDeleteScene: " + sceneBeen.size());
            if (sceneBeen != null && sceneBeen.size() > 0) {
                for (int i = 0; i < sceneBeanList.size(); i++) {
                    if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {
                        sceneBeanList.remove(i);
                        onUpdateSceneAndSavePicEvent(new UpdateScenesEvent());
                        EventBus.getDefault().post(new UpdateScenesEvent());
                    }
                }
            }
        }

        // Renames every scene with the reported id and rebuilds the rows at once, then notifies
        // subscribers.
        @Override
        public void onUpdateSceneName(List<SceneBean> sceneBeen) {

            Log.e(TAG, "onUpdateSceneName: " + sceneBeen.size());
            if (sceneBeen != null && sceneBeen.size() > 0) {
                for (int i = 0; i < sceneBeanList.size(); i++) {
                    if (sceneBeanList.get(i).getSceneID().equals(sceneBeen.get(0).getSceneID())) {
                        sceneBeanList.get(i).setSceneName(sceneBeen.get(0).getSceneName());
                        getScenesListSuccess();
                        EventBus.getDefault().post(new UpdateScenesEvent());
                    }
                }
            }
        }
    };

    /**
     * Reacts to task additions and deletions reported by the device SDK.
     */
    OnTaskListener onTaskListener = new OnTaskListener() {

        @Override
        public void onAddTask(List<TaskBean> taskBean) {
            Log.e(TAG, "onAddTask: " + taskBean.get(0).getTaskName());
            // The new task gets a type-2 icon entry with selectPic, and the full icon list is
            // uploaded; the upload's result is not handled.
            scenePicBeanList.add(new ScenePicBean()
                    .setType(2)
                    .setPic(selectPic)
                    .setId(taskBean.get(0).getTaskID())
                    .setName(taskBean.get(0).getTaskName()));

            TalvaTorSdk.getUserInstance().setSceneIcon(scenePicBeanList, new OnResultCallback() {
                @Override
                public void onSuccess(String... msg) {

                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
            // autoRefresh starts the pull-to-refresh, which calls onRefresh and reloads every list
            // from the presenter.
            if (srlPull != null) {
                srlPull.autoRefresh();
            }
        }

        // Removes each local task whose id matches a reported task and rebuilds the rows after
        // every removal.
        @Override
        public void onDeleteTask(List<TaskBean> taskBeens) {
            Log.e(TAG, "onDeleteTask: " + taskBeens.get(0).getTaskName());
            for (int k = 0; k < taskBeens.size(); k++) {
                for (int i = 0; i < taskBeanList.size(); i++) {
                    if (taskBeanList.get(i).getTaskID().equals(taskBeens.get(k).getTaskID())) {
                        taskBeanList.remove(i);
                        getScenesListSuccess();
                    }
                }
            }
        }
    };

    /**
     * Reacts to timer task additions and deletions reported by the device SDK.
     */
    OnTimerTaskListener onTimerTaskListener = new OnTimerTaskListener() {

        @Override
        public void onAddTimerTask(List<TimerTaskBean> timerTaskBean) {
            Log.e(TAG, "onAddTask: " + timerTaskBean.get(0).getTaskID());
            // Timer task icon entries use type 3 and carry no name.
            scenePicBeanList.add(new ScenePicBean()
                    .setType(3)
                    .setPic(selectPic)
                    .setId(timerTaskBean.get(0).getTaskID()));

            TalvaTorSdk.getUserInstance().setSceneIcon(scenePicBeanList, new OnResultCallback() {
                @Override
                public void onSuccess(String... msg) {

                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
            if (srlPull != null) {
                srlPull.autoRefresh();
            }
        }

        // The parameter hides the field of the same name, so the field is reached through
        // SmartFragment.this; each reported entry is matched by the id of its first nested timer
        // task.
        @Override
        public void onDeleteTask(List<TimerTaskBean> timerTaskBeanList) {
            for (int k = 0; k < timerTaskBeanList.size(); k++) {
                for (int i = 0; i < SmartFragment.this.timerTaskBeanList.size(); i++) {
                    if (SmartFragment.this.timerTaskBeanList.get(i).getTaskID().equals(timerTaskBeanList.get(k).getTimertasks().get(0).getTaskID())) {
                        SmartFragment.this.timerTaskBeanList.remove(i);
                        getScenesListSuccess();
                    }
                }
            }
        }
    };

    /**
     * Unregisters the three listeners added in initData so the SDK stops calling into this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onSceneListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onTaskListener);
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(onTimerTaskListener);
    }


    /**
     * EventBus 切换家庭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchHomeEvent(SwitchHomeEvent event) {
        // Clears the rows at once so data from the previous home is not shown, then reloads after
        // a fixed 4000 ms wait.
        Log.e(TAG, "event: 切换家庭");
        smartModeBeanList.clear();
        adapter.notifyDataSetChanged();
        // The wait runs on a background thread so the main thread is not blocked; the reload is
        // posted back to the UI thread and skipped if the fragment is no longer attached.
        new Thread(() -> {
            try {
                Thread.sleep(4000);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            smartPresenterIF.getAllScenes();
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * EventBus 设备改名
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDeviceNameEvent(UpdateDeviceNameEvent eventBean) {
        // Applies a device rename to every scene member, task and timer task with the same uuid;
        // the rows are rebuilt only if at least one matched.
        boolean isUpdate = false;
        for (int i = 0; i < sceneBeanList.size(); i++) {

            for (int j = 0; j < sceneBeanList.get(i).getSceneMembers().size(); j++) {
                if (eventBean.getUuid().equals(sceneBeanList.get(i).getSceneMembers().get(j).getUuid())) {
                    sceneBeanList.get(i).getSceneMembers().get(j).setDeviceName(eventBean.getName());
                    isUpdate = true;
                }
            }
        }

        for (int i = 0; i < taskBeanList.size(); i++) {
            if (eventBean.getUuid().equals(taskBeanList.get(i).getUuid())) {
                taskBeanList.get(i).setDeviceName(eventBean.getName());
                isUpdate = true;
            }
        }

        for (int i = 0; i < timerTaskBeanList.size(); i++) {
            if (eventBean.getUuid().equals(timerTaskBeanList.get(i).getUuid())) {
                timerTaskBeanList.get(i).setDeviceName(eventBean.getName());
                isUpdate = true;
            }
        }

        if (isUpdate) {
            getScenesListSuccess();
        }
    }

    /**
     * EventBus 更新列表,并缓存图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSceneAndSavePicEvent(UpdateScenesEvent event) {
        // Type 3 is the event posted by setSceneBeanList, and this handler ignores it.
        if (event.getType() == 3) {
            return;
        }
        //保存图片
        if (event.getType() == 2) {
            scenePicBeanList.clear();
            for (int i = 0; i < sceneBeanList.size(); i++) {
                scenePicBeanList.add(new ScenePicBean()
                        .setType(1)
                        .setId(sceneBeanList.get(i).getSceneID())
                        .setPic(sceneBeanList.get(i).getIcon())
                        .setName(sceneBeanList.get(i).getSceneName()));
            }

            for (int i = 0; i < taskBeanList.size(); i++) {
                scenePicBeanList.add(new ScenePicBean()
                        .setType(2)
                        .setId(taskBeanList.get(i).getTaskID())
                        .setPic(taskBeanList.get(i).getIcon())
                        .setName(taskBeanList.get(i).getTaskName()));
            }

            for (int i = 0; i < timerTaskBeanList.size(); i++) {
                scenePicBeanList.add(new ScenePicBean()
                        .setType(3)
                        .setId(timerTaskBeanList.get(i).getTaskID())
                        .setPic(timerTaskBeanList.get(i).getIcon())
                        .setName(timerTaskBeanList.get(i).getTimerTaskName()));
            }
            FbSPUtils.getInstance().saveSortSceneList(scenePicBeanList);
            TalvaTorSdk.getUserInstance().setSceneIcon(scenePicBeanList, new OnResultCallback() {
                @Override
                public void onSuccess(String... msg) {
                    Log.e(TAG, "setSceneIcon...onSuccess: ");
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e(TAG, "setSceneIcon...onError: " + errorCode + "..." + errorMsg);
                }
            });
        } else {
            // Other types copy pictures from the icon list onto the beans; a scene matches on its
            // own type field, so a scene that getScenesListSuccess set to type 2 takes entries of
            // type 2.
            for (int i = 0; i < scenePicBeanList.size(); i++) {
                for (int j = 0; j < sceneBeanList.size(); j++) {
                    if (sceneBeanList.get(j).getType().equals(scenePicBeanList.get(i).getType()) && sceneBeanList.get(j).getSceneID().equals(scenePicBeanList.get(i).getId())) {
                        sceneBeanList.get(j).setIcon(scenePicBeanList.get(i).getPic());
                    }
                }
                for (int j = 0; j < taskBeanList.size(); j++) {
                    if (scenePicBeanList.get(i).getType().equals(2) && taskBeanList.get(j).getTaskID().equals(scenePicBeanList.get(i).getId())) {
                        taskBeanList.get(j).setIcon(scenePicBeanList.get(i).getPic());
                    }
                }

                for (int j = 0; j < timerTaskBeanList.size(); j++) {
                    if (scenePicBeanList.get(i).getType().equals(3) && timerTaskBeanList.get(j).getTaskID().equals(scenePicBeanList.get(i).getId())) {
                        timerTaskBeanList.get(j).setIcon(scenePicBeanList.get(i).getPic());
                    }
                }
            }
        }
        // Both branches end with a full row rebuild, so callers can rely on this handler to
        // refresh the list.
        getScenesListSuccess();
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife then binds the @BindView fields to it;
        // the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Undoes the EventBus registration made in initView and unbinds the views, after which the
     * null checks on srlPull protect late callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
