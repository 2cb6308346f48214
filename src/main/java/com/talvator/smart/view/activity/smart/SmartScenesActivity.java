/*
 * Runs the screen that creates a smart scene (pageType 1) or edits an existing one (pageType 2),
 * built from one condition row in mrvListView and a list of execution rows in
 * mrvSmartScenesDevice. On an edit page, initData rebuilds both lists from the SmartModeBean
 * passed in the intent. Other screens post MessageSmart and SmartParamSettingEvent objects over
 * EventBus; Event and onSmartParamSettingEvent replace the condition or add, merge and update
 * execution rows. The state that conditionType and executionType record is what the confirm button
 * and the presenter use to pick an add, update or delete request. The presenter reads the live
 * lists back through the view interface and reports through onSuccess or onFailure.
 */
package com.talvator.smart.view.activity.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.ScenesSlideConditionAdapter;
import com.talvator.smart.adapter.ScenesSlideExecutionAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.CentralAirNameBean;
import com.talvator.smart.bean.SmartModeBean;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.bean.TaskTime;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.massage_event.SmartParamSettingEvent;
import com.talvator.smart.presenter.SmartScenesPresenter;
import com.talvator.smart.presenter.presenter_interface.SmartScenesPresenterIF;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.SmartScenesViewIF;
import com.talvator.smart.widget.AddItemView;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.MyScrollView;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the SmartScenesViewIF view for SmartScenesPresenter, which is built with this activity
 * and calls back into it for data and results.
 */
public class SmartScenesActivity extends BaseToolBarActivity implements SmartScenesViewIF {
    private static final String TAG = "SmartScenesActivity";
    /**
     * Request code for IconSelectActivity; onActivityResult only acts when both this code and
     * IconSelectActivity.ICON_RESULT match.
     */
    private static final int ICON_REQUEST = 1;
    @BindView(R.id.v_add_conditon_line)
    View vAddConditonLine;
    @BindView(R.id.aiv_add_condition)
    AddItemView aivAddCondition;
    @BindView(R.id.aiv_add_action)
    AddItemView aivAddAction;
    @BindView(R.id.iv_scenes_name)
    ItemView       ivScenesName;
    @BindView(R.id.tv_icon)
    TextView       tvIcon;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.tv_delete)
    TextView       tvDelete;
    @BindView(R.id.mrv_smart_scenes_device)
    MyRecyclerView mrvSmartScenesDevice;
    @BindView(R.id.scrollView)
    MyScrollView   scrollView;
    @BindView(R.id.mrv_list_view)
    MyRecyclerView mrvListView;

    /*父条件列表适配器*/
    ScenesSlideConditionAdapter conditionAdapter;
    /*执行动作列表适配器*/
    ScenesSlideExecutionAdapter executionAdapter;

    /**
     * Intent extra key for pageType; when the extra is absent, initBase falls back to 1, the
     * create page.
     */
    public static final String           SCENES_PAGE_TYPE  = "scenes";
    /**
     * Type string that onSuccess and onFailure compare against, so a delete result shows delete
     * toasts instead of create or update toasts.
     */
    public static final String           DELETE_SCENES     = "com.talvator.delete_scenes";
    public static final String           DELETE_task_update_SUCCESS     = "com.talvator.task_update_success";
    /**
     * Built again on each showInputDialog call; updateScenesName later reads its text, so it must
     * still be the dialog the user typed into.
     */
    InputDialog          mInputDialog;
    CommonHintDialog     commonHintDialog;
    /**
     * Scene being edited, read from the "com.talvator.scenes_info" extra in initView; the
     * edit-page paths, the delete dialog and the id and name getters dereference it.
     */
    SmartModeBean        smartModeBean;
    /**
     * 1 means create and 2 means edit; the toolbar title, the delete button, the rename rule and
     * the result toasts all branch on it.
     */
    int                  pageType;
    /*条件类型*/
    int                  conditionType;
    /**
     * Filled in initBase; the swipe menu creators read it only when a menu is built, so the
     * dimension is already set by then.
     */
    int                  menuWidth         = 0;
    int                  menuHeight        = 0;
    /**
     * Copy of the existing scenes that showInputDialog checks new names against, so a name already
     * used by another scene is refused.
     */
    List<SceneBean> sceneBeanList = new ArrayList<>();
    /*判断是否是默认场景*/
    boolean              isDefaultScene    = false;
    /*名称*/
    String               scenesName;

    /*数据源 条件*/
    private List<SmartScenesItemBean> conditionList = new ArrayList<>();

    @Override
    public List<SmartScenesItemBean> getConditionList() {
        return conditionList;
    }
    @Override
    public List<SmartScenesItemBean> getExecutionList() {
        return executionList;
    }
    @Override
    public List<SmartScenesItemBean> getOldExecutionList() {
        return oldExecutionList;
    }

    boolean   isExistCentralAirName = false;
    /*数据源 执行动作*/
    private List<SmartScenesItemBean> executionList = new ArrayList<>();
    /**
     * Filled in initData with clones of the loaded manual-scene members, so later edits to
     * executionList items do not change these snapshots.
     */
    private List<SmartScenesItemBean> oldExecutionList = new ArrayList<>();

    /**
     * 1 means device or arm/disarm actions and 3 means running another manual scene; the Event
     * handlers set it, and confirm passes it to the presenter.
     */
    int executionType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_scenes;
    }

    /**
     * Built at field initialisation with this view, so it exists before any lifecycle callback or
     * click handler can use it.
     */
    private SmartScenesPresenterIF smartScenesPresenterIF = new SmartScenesPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        /*获取场景列表*/
        if (MyApplication.mSmartFragment != null && MyApplication.mSmartFragment.sceneBeanList != null) {
            // Skipped when the shared fragment or its list is null, which leaves sceneBeanList
            // empty so no name is rejected as a duplicate.
            sceneBeanList.addAll(MyApplication.mSmartFragment.sceneBeanList);
        }
        pageType = getIntent().getIntExtra(SCENES_PAGE_TYPE, 1);
        // Width of the swipe delete button; the height fills the row.
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        //设备适配器初始化
        mrvSmartScenesDevice.setSwipeMenuCreator(downSwipeMenuCreator);
        mrvSmartScenesDevice.setSwipeMenuItemClickListener(downSwipeMenuItemClickListener);
        // Placeholder icon; an edit page or a result from IconSelectActivity replaces it.
        tvIcon.setBackgroundResource(R.mipmap.icon_toselect_home);
    }

    @Override
    public void initView() {
        smartModeBean = (SmartModeBean) getIntent().getSerializableExtra("com.talvator.scenes_info");
        // Must come after smartModeBean is read, because setToolbar checks the scene type to
        // decide whether to show the confirm button.
        setToolbar();
        tvTitle.setText(getResources().getString(R.string.scenes_icon));
        if (pageType == 1) {
            tvDelete.setVisibility(View.GONE);
        } else if (pageType == 2) {
            if (MyApplication.mSmartFragment != null) {
                // The scene's icon index is stored on the shared fragment; confirm later compares
                // the two values to decide whether an icon update request is needed.
                MyApplication.mSmartFragment.selectPic = smartModeBean.getScenesImage();
                tvIcon.setBackgroundResource(FbImagesUtils.smallIcons[MyApplication.mSmartFragment.selectPic]);
            }
            conditionType = smartModeBean.getConditionType();
            executionType = smartModeBean.getExecutionType();
            // On an edit page the condition is fixed: the add-condition entry and its divider are
            // hidden, and the condition list loses its swipe menu.
            aivAddCondition.setVisibility(View.GONE);
            vAddConditonLine.setVisibility(View.GONE);
            mrvListView.setSwipeMenuCreator(null);
            mrvListView.setSwipeMenuItemClickListener(null);
            // Detects the two default scenes by their localized names; a default scene keeps its
            // name (no arrow) and never shows the delete button.
            if (getResources().getString(R.string.go_home).equals(smartModeBean.getScenesName())
                    || getResources().getString(R.string.go_out).equals(smartModeBean.getScenesName())) {
                /*默认场景*/
                isDefaultScene = true;
                ivScenesName.setRightImageVisibility(View.INVISIBLE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
            // For a scene of type 2, empty menu handlers leave execution rows with no delete
            // button; aivAddAction and setToolbar also block changes for this type.
            if (smartModeBean.getSceneBean() != null && smartModeBean.getSceneBean().getType().equals(2)) {
                mrvSmartScenesDevice.setSwipeMenuCreator(new SwipeMenuCreator() {
                    @Override
                    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                    }
                });
                mrvSmartScenesDevice.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
                    @Override
                    public void onItemClick(SwipeMenuBridge menuBridge) {
                    }
                });
            }
        }
        mrvListView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a timing condition reacts to a tap: it opens TimingStartActivity with the
                // TaskTime of the single condition row.
                if (conditionType == 3) {
                    Intent intent = new Intent(mActivity, TimingStartActivity.class);
                    intent.putExtra("com.talvator.update_timing", conditionList.get(0).getTaskTime());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        /*跳转条件页*/
        aivAddCondition.setOnClickListener(v -> {
            // On any exception it logs the error and starts ScenesAddConditionActivity a second
            // time.
            try {
                startActivity(ScenesAddConditionActivity.class, false);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "initListener: " + e.getMessage());
                startActivity(ScenesAddConditionActivity.class, false);
                LogUtils.e(TAG, "initListener: adapter异常");
            }
        });

        /*跳转执行页*/
        aivAddAction.setOnClickListener(v -> {
            /*没设置条件不可添加执行*/
            if (conditionAdapter == null || conditionAdapter.getItemCount() == 0) {
                showToast(R.string.show_please_add_conditions_first);
                return;
            }
            if (smartModeBean != null && smartModeBean.getSceneBean() != null && smartModeBean.getSceneBean().getType().equals(2)) {
                showToast(R.string.show_all_on_or_off_hint);
                return;
            }
            /*条件的图片ID*/
            int conditionManual = conditionList.get(0).getIcon();
            LogUtils.e(TAG, "initListener: " + conditionManual);
            if (R.mipmap.icon_manualtrigger == conditionManual) {
                Intent intent = new Intent(SmartScenesActivity.this, ExecutionActionActivity.class);
                intent.putExtra("com.talvator.show_type", "com.talvator.Manual");
                Bundle bundle = new Bundle();
                // Only the manual mode receives the current rows and the default-scene flag; the
                // executionList field is declared as an ArrayList, which is Serializable.
                bundle.putSerializable("list", (Serializable) executionList);
                intent.putExtras(bundle);
                intent.putExtra("isDefaultScene", isDefaultScene);
                startActivity(intent);
            } else if (R.mipmap.icon_addthecondition_timing == conditionManual) {
                Intent intent = new Intent(SmartScenesActivity.this, ExecutionActionActivity.class);
                intent.putExtra("com.talvator.show_type", "com.talvator.timing");
                startActivity(intent);
            } else {
                Intent intent = new Intent(SmartScenesActivity.this, ExecutionActionActivity.class);
                intent.putExtra("com.talvator.show_type", "com.talvator.Equipment_linkage");
                startActivity(intent);
            }
        });

        /*更换图标*/
        tvIcon.setOnClickListener(v -> startActivityForResult(new Intent(SmartScenesActivity.this, IconSelectActivity.class), ICON_REQUEST));

        /*设置名称*/
        ivScenesName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Renaming is allowed on the create page, or when editing a manual scene that is
                // not a default one; for example, an edited timing scene ignores the tap.
                if (pageType == 1 || (conditionType == 1 && !isDefaultScene)) {
                    showInputDialog(ivScenesName);
                }
            }
        });

        /*删除*/
        tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDeleteScenesDialog(getResources().getString(R.string.dialog_delete_scenes));
            }
        });
    }

    @Override
    public void initData() {
        if (pageType != 1) {
            ivScenesName.setRightText(smartModeBean.getScenesName());
            switch (conditionType) {
                case 1:
                    setConditionAdapter(R.layout.item_scenes);
                    loadConditionalAction(R.mipmap.icon_manualtrigger, getResources().getString(R.string.scenes_manual_trigger));
                    break;
                case 2:
                    // Device and timing conditions hide the rename arrow, matching the listener
                    // that refuses to rename them.
                    ivScenesName.setRightImageVisibility(View.INVISIBLE);
                    setConditionAdapter(R.layout.combination_add_item_view);
                    // The condition row copies the device identity and both condition bool/value
                    // pairs from the task bean, using the mode action image as its icon.
                    SmartScenesItemBean smartScenesItemBean = new SmartScenesItemBean(smartModeBean.getTaskBean().getUuid(),
                            smartModeBean.getTaskBean().getDeviceid(),
                            smartModeBean.getTaskBean().getZonetype(),
                            smartModeBean.getModeActionImg(),
                            smartModeBean.getTaskBean().getDeviceName(),
                            true);

                    smartScenesItemBean.setConditionBoolValue1(smartModeBean.getTaskBean().getConditionBoolValue1());
                    smartScenesItemBean.setConditionValue1(smartModeBean.getTaskBean().getConditionValue1());
                    smartScenesItemBean.setConditionBoolValue2(smartModeBean.getTaskBean().getConditionBoolValue2());
                    smartScenesItemBean.setConditionValue2(smartModeBean.getTaskBean().getConditionValue2());
                    loadConditionalDevice(smartScenesItemBean);
                    break;
                case 3:
                    ivScenesName.setRightImageVisibility(View.INVISIBLE);
                    setConditionAdapter(R.layout.combination_add_item_view);
                    TaskTime taskTime = new TaskTime();
                    // A timing scene that runs devices takes its time and week mask from
                    // timerTaskBean; one that runs a scene (executionType 3) takes them from the
                    // condition fields of taskBean.
                    if (executionType == 1) {
                        taskTime.setHour("" + smartModeBean.getTimerTaskBean().getHour())
                                .setMinute("" + smartModeBean.getTimerTaskBean().getMinute())
                                .setSecond("" + smartModeBean.getTimerTaskBean().getSecond())
                                .setWeekByte(smartModeBean.getTimerTaskBean().getWeek())
                                .setWeek(getTimingWeekStr(smartModeBean.getTimerTaskBean().getWeek()));
                    } else if (executionType == 3) {
                        taskTime.setHour("" + smartModeBean.getTaskBean().getConditionHour())
                                .setMinute("" + smartModeBean.getTaskBean().getConditionMinute())
                                .setSecond("" + smartModeBean.getTaskBean().getConditionSecond())
                                .setWeekByte(smartModeBean.getTaskBean().getConditionWeek())
                                .setWeek(getTimingWeekStr(smartModeBean.getTaskBean().getConditionWeek()));
                    }
                    // Built with a fixed label and type 3, like the row the timing Event branch
                    // builds, so later reads of conditionList.get(0).getTaskTime() work the same
                    // way.
                    conditionList.add(new SmartScenesItemBean("定时", R.mipmap.icon_addthecondition_timing, taskTime, 3));
                    conditionAdapter.notifyDataSetChanged();
                    break;
            }
            switch (executionType) {
                case 1:
                    if (conditionType == 1) {
                        /*加载情景成员*/
                        for (int i = 0; i < smartModeBean.getSceneBean().getSceneMembers().size(); i++) {
                            setExecutionAdapter(R.layout.item_scenes_device);
                            if (smartModeBean.getSceneBean().getSceneMembers().get(i).getDefenseStatus() != null) {
                                SmartScenesItemBean smartScenesItemBean1 = new SmartScenesItemBean()
                                        .setDefenseStatus(smartModeBean.getSceneBean().getSceneMembers().get(i).getDefenseStatus());
                                // Status 1 becomes the arming row and status 2 the disarming row;
                                // any other value leaves the name and icon unset.
                                switch (smartModeBean.getSceneBean().getSceneMembers().get(i).getDefenseStatus()) {
                                    case 1:
                                        smartScenesItemBean1.setDeviceName(getResources().getString(R.string.security_and_monitor_Arming))
                                                .setIcon(R.mipmap.icon_performsecurity_protection);
                                        break;
                                    case 2:
                                        smartScenesItemBean1.setDeviceName(getResources().getString(R.string.security_and_monitor_Disarm))
                                                .setIcon(R.mipmap.icon_performsecurity_removal);
                                        break;
                                }
                                loadExecutionScenes(smartScenesItemBean1);
                            } else if (!TextUtils.isEmpty(smartModeBean.getSceneBean().getSceneMembers().get(i).getUuid()) && smartModeBean.getSceneBean().getSceneMembers().get(i).getZonetype() != null) {
                                // The icon comes from getDeviceImageIndex()[i], so that array is
                                // read at the same index as sceneMembers; a null member status
                                // becomes -1.
                                SmartScenesItemBean smartScenesItemBean1 = new SmartScenesItemBean(smartModeBean.getSceneBean().getSceneMembers().get(i).getUuid(),
                                        smartModeBean.getSceneBean().getSceneMembers().get(i).getDeviceid(),
                                        smartModeBean.getSceneBean().getSceneMembers().get(i).getZonetype(),
                                        smartModeBean.getSceneBean().getSceneMembers().get(i).getDeviceName(),
                                        FbImagesUtils.deviceIconArrPre[smartModeBean.getDeviceImageIndex()[i]],
                                        smartModeBean.getSceneBean().getSceneMembers().get(i).getStatus() == null ? -1 : smartModeBean.getSceneBean().getSceneMembers().get(i).getStatus(),
                                        smartModeBean.getSceneBean().getSceneMembers().get(i).getDelayTime())
                                        .setDelay(true);
                                // The snid and the full set of light, infrared and central-air
                                // fields are copied so that later parameter edits and the saved
                                // request carry them.
                                smartScenesItemBean1.setSnid(smartModeBean.getSceneBean().getSceneMembers().get(i).getDeviceSnid());
                                smartScenesItemBean1
                                        .setZoneType(smartModeBean.getSceneBean().getSceneMembers().get(i).getZonetype())
                                        .setCCT(smartModeBean.getSceneBean().getSceneMembers().get(i).getCCT())
                                        .setBrightness(smartModeBean.getSceneBean().getSceneMembers().get(i).getBrightness())
                                        .setSaturation(smartModeBean.getSceneBean().getSceneMembers().get(i).getSaturation())
                                        .setHue(smartModeBean.getSceneBean().getSceneMembers().get(i).getHue())
                                        .setInfraredDeviceType(smartModeBean.getSceneBean().getSceneMembers().get(i).getInfraredDeviceType())
                                        .setFunctionKey(smartModeBean.getSceneBean().getSceneMembers().get(i).getFunctionKey())
                                        .setCentralairConditionWindMode(smartModeBean.getSceneBean().getSceneMembers().get(i).getCentralairConditionWindMode())
                                        .setCentralairConditionControlType(smartModeBean.getSceneBean().getSceneMembers().get(i).getCentralairConditionControlType())
                                        .setTemperature(smartModeBean.getSceneBean().getSceneMembers().get(i).getTemperature())
                                        .setCentralairConditionMode(smartModeBean.getSceneBean().getSceneMembers().get(i).getCentralairConditionMode())
                                        .setCentralairConditionChildren(smartModeBean.getSceneBean().getSceneMembers().get(i).getCentralairConditionChildren())
                                        .setStatus(smartModeBean.getSceneBean().getSceneMembers().get(i).getStatus())
                                ;
                                // For device ids 800 and 832, the child name comes from the
                                // centralAirNameList entry with the same uuid: an in-range child
                                // index reads nameList, otherwise defaultName plus the index, e.g.
                                // a nameList of 2 and child 3 gives defaultName+"3".
                                if (smartModeBean.getSceneBean().getSceneMembers().get(i).getDeviceid() == 800 || smartModeBean.getSceneBean().getSceneMembers().get(i).getDeviceid() == 832) {
                                    for (CentralAirNameBean centralAirNameBean :
                                            MyApplication.centralAirNameList) {
                                        if (centralAirNameBean.getUuid().equals(smartModeBean.getSceneBean().getSceneMembers().get(i).getUuid())) {
                                            if (smartScenesItemBean1.getCentralairConditionChildren() != null) {
                                                if (centralAirNameBean.getNameList() != null && centralAirNameBean.getNameList().size() > smartScenesItemBean1.getCentralairConditionChildren()) {
                                                    smartScenesItemBean1.setChildrenName(centralAirNameBean.getNameList().get(smartScenesItemBean1.getCentralairConditionChildren()));
                                                } else {
                                                    smartScenesItemBean1.setChildrenName(centralAirNameBean.getDefaultName() + smartScenesItemBean1.getCentralairConditionChildren());
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Goes through loadExecutionDevice, so a second member with the
                                // same uuid is dropped unless its existing row has id 355, 800 or
                                // 832.
                                loadExecutionDevice(smartScenesItemBean1);
                            }
                        }
                        // Snapshot taken only after every member is loaded, so it matches exactly
                        // the rows the user starts editing from.
                        for (int i = 0; i < executionList.size(); i++) {
                            oldExecutionList.add((SmartScenesItemBean) executionList.get(i).clone());
                        }
                    } else if (conditionType == 3) {
                        setExecutionAdapter(R.layout.item_scenes_device);
                        SmartScenesItemBean smartScenesItemBean1 = new SmartScenesItemBean(smartModeBean.getTimerTaskBean().getUuid(),
                                smartModeBean.getTimerTaskBean().getDeviceid(),
                                smartModeBean.getTimerTaskBean().getZonetype(),
                                FbImagesUtils.deviceIconArrPre[smartModeBean.getDeviceImageIndex()[0]],
                                smartModeBean.getTimerTaskBean().getDeviceName(),
                                true);
                        smartScenesItemBean1.setDeviceStatus(smartModeBean.getTimerTaskBean().getStatus());
                        loadExecutionDevice(smartScenesItemBean1);
                    }
                    break;
                case 3:
                    setExecutionAdapter(R.layout.item_scenes);
                    // Integer.parseInt throws NumberFormatException if the stored id is not
                    // numeric.
                    executionList.add(new SmartScenesItemBean()
                            .setDeviceName(smartModeBean.getTaskBean().getExeSceneName())
                            .setIcon(FbImagesUtils.executeSmallIcons[0])
                            .setSceneID(Integer.parseInt(smartModeBean.getTaskBean().getExeSceneID())));
                    executionAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 设置头部
     */
    private void setToolbar() {
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
        if (pageType == 1) {
            setTopTitle(getResources().getString(R.string.smart_scenes));
        }else if (pageType == 2) {
            setTopTitle(getResources().getString(R.string.scenes_edit));
        }
        /*不显示右侧按钮*/
        if (smartModeBean != null && smartModeBean.getSceneBean() != null && smartModeBean.getSceneBean().getType().equals(2)) return;

        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            // Checks run in this order: a non-empty name, then at least one condition, then at
            // least one execution; the first one that fails shows a toast and stops.
            if (ivScenesName.getRightText().length() <= 0) {
                showToast(getResources().getString(R.string.smart_scenes_name) + getResources().getString(R.string.hint_not_null));
                return;
            }
            if (conditionList != null && conditionList.size() <= 0) {
                showToast(getResources().getString(R.string.scenes_add_hint_1));
                return;
            }
            if (executionList != null && executionList.size() <= 0) {
                showToast(getResources().getString(R.string.scenes_add_hint_2));
                return;
            }
            //更新情景图标
            if (pageType == 2 && smartModeBean.getScenesImage() != MyApplication.mSmartFragment.selectPic) {
                smartScenesPresenterIF.updateScenesIcon(smartModeBean);
            }
            //更新定时任务
            if (pageType == 2 && conditionType == 3 && executionType == 1) {
                smartScenesPresenterIF.updateTimerTaskWithDevice(smartModeBean.getScenesId());
                return;
            }
            //删除情景结果、更新手动情景
            if (pageType == 2 && conditionType == 1) {
                // An edited manual scene goes through deleteScenesMember with both types, and the
                // presenter compares the rows with the snapshot kept in oldExecutionList.
                smartScenesPresenterIF.deleteScenesMember(smartModeBean.getScenesId(), conditionType, executionType);
                return;
            }
            // Every other case, including the create page and edited device-condition or
            // timing-to-scene scenes, shows the waiting dialog and calls addScenes.
            showAwaitDialog(R.string.is_creating);
            //添加情景
            smartScenesPresenterIF.addScenes(conditionType, executionType);
        });
    }

    /**
     * 设置条件设备列表适配器
     *
     * @param layoutId
     */
    @Override
    public void setConditionAdapter(int layoutId) {
        // A new adapter is built over the same conditionList, so replacing the adapter to change
        // the row layout keeps the rows already in the list.
        conditionAdapter = new ScenesSlideConditionAdapter(this, this, conditionList, layoutId, isDefaultScene);
        mrvListView.setLayoutManager(new MyLinearLayoutManager(this));
        mrvListView.setAdapter(conditionAdapter);
    }

    /**
     * 设置执行设备列表适配器
     *
     * @param layoutId
     */
    @Override
    public void setExecutionAdapter(int layoutId) {
        // Built over the same executionList, so callers can replace the adapter before adding a
        // row without losing existing rows.
        executionAdapter = new ScenesSlideExecutionAdapter(mActivity, this, executionList, layoutId);
        mrvSmartScenesDevice.setLayoutManager(new MyLinearLayoutManager(this));
        mrvSmartScenesDevice.setAdapter(executionAdapter);
    }

    /**
     * 选择情景图标回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selected index is written to the shared fragment's selectPic, which confirm compares
        // with the scene's stored icon; a missing extra gives index 0.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ICON_REQUEST:
                if (resultCode == IconSelectActivity.ICON_RESULT) {
                    MyApplication.mSmartFragment.selectPic = data.getIntExtra("com.talvator.icon", 0);
                    tvIcon.setBackgroundResource(FbImagesUtils.smallIcons[MyApplication.mSmartFragment.selectPic]);
                }
                break;
        }
    }

    /**
     * 显示删除情景弹窗
     *
     * @param hint
     */
    @Override
    public void showDeleteScenesDialog(String hint) {
        // sceneType selects the request: 1 deletes a scene, 2 a task and 3 a timer task; any other
        // value sends no request while the waiting dialog stays shown.
        showCommonHintDialog(hint, v -> {
            dismissCommonHintDialog();
            showAwaitDialog(R.string.Deleting);
            switch (smartModeBean.getSceneType()) {
                case 1:
                    smartScenesPresenterIF.deleteScenes();
                    break;
                case 2:
                    smartScenesPresenterIF.deleteTasks();
                    break;
                case 3:
                    smartScenesPresenterIF.deleteTimerTaskWithDevice();
                    break;
            }
        });
    }

    /**
     * 显示修改情景名称弹窗
     */
    @Override
    public void showInputDialog(ItemView itemView) {
        //需要实例化Builder，然后用Builder来构建通用对话框
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        // Prefills the dialog with the current name; the positive button checks the trimmed text
        // before anything is applied.
        builder.setTitle(itemView.getLeftText())  //设置标题
                .setEditStr(itemView.getRightText());  //设置编辑框默认字符
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // An empty or all-space name shows a toast, an unchanged name just closes the dialog,
            // and a name that matches any entry in sceneBeanList shows a toast and keeps the
            // dialog open.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                /*用户将名字改为原名字*/
                if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    mInputDialog.dismiss();
                    return;
                }
                /*新建或者修改是需要判断章台系列对像的名字是否一样*/
                for (int i = 0; i < sceneBeanList.size(); i++) {
                    if (sceneBeanList.get(i).getSceneName().equals(mInputDialog.getEditText().getText().toString().trim())) {
                        showToast(getResources().getString(R.string.scene_name_same));
                        return;
                    }
                }
                // When editing a manual scene, the new name goes to the presenter, and the label
                // changes only in the updateScenesName callback; on the create page the name is
                // applied right away.
                if (pageType != 1) {
                    if (pageType == 2 && conditionType == 1) {
                        smartScenesPresenterIF.updateScenesName(smartModeBean.getSceneBean().getSceneID(), mInputDialog.getEditText().getText().toString().trim());
                    }
                } else {
                    scenesName = mInputDialog.getEditText().getText().toString().trim();
                    itemView.setRightText(scenesName);
                }
                mInputDialog.dismiss();
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> mInputDialog.dismiss());
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    /**
     * 修改名称成功
     */
    @Override
    public void updateScenesName(String scene_name) {
        // Reads the name from mInputDialog, not from the scene_name parameter, so it shows
        // whatever is still typed in the last dialog.
        scenesName = mInputDialog.getEditText().getText().toString().trim();
        ivScenesName.setRightText(scenesName);
    }

    /**
     * 获取成名字
     */
    @Override
    public String getScenesName() {
        // The confirm check and sceneParam both read the name from this label, so a name set in
        // the dialog counts only once it is shown here.
        return ivScenesName.getRightText();
    }

    /**
     * 显示条件
     */
    @Override
    public void loadConditionalAction(int icon, String name) {
        // Requires conditionAdapter to exist; each caller runs setConditionAdapter first.
        conditionList.add(new SmartScenesItemBean(icon, name));
        conditionAdapter.notifyDataSetChanged();
        LogUtils.e(TAG, "loadConditionalAction: " + conditionList.size());
    }

    /**
     * 显示条件设备
     */
    @Override
    public void loadConditionalDevice(SmartScenesItemBean smartScenesItemBean) {
        // Adds without a duplicate check; the Event branch that calls it clears conditionList
        // first.
        conditionList.add(smartScenesItemBean);
        conditionAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadConditionalDevice(int icon, TaskTime taskTime) {

    }

    /**
     * 显示执行情景列表
     */
    @Override
    public void loadExecutionScenes(SmartScenesItemBean smartScenesItemBean1) {
        // Unlike loadExecutionDevice, it does no duplicate check; the arm/disarm Event branch
        // removes an older defense row before calling it.
        executionList.add(smartScenesItemBean1);
        executionAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the default conditionValue1 for a newly chosen condition device, chosen by device id,
     * e.g. 777 gives 2000 and 262 gives 200; unknown ids are logged and get 1, and zoneType is
     * only logged, for id 1026.
     */
    private int getDeviceStatus(int deviceId, int zoneType) {
        switch (deviceId) {
            case 10:
            case 512:
                return 1;
            case 777:
                return 2000;
            case 1026:
                if (zoneType != 13 && zoneType != 21 && zoneType != 32770) {
                    Log.e(TAG, "showBottomDialog: zoneType " + zoneType);
                }
                return 1;
            case 262:
                return 200;
            case 263:
                return 1;
            case 770:
                return 2000;
            case 771:
                return 2;
            default:
                Log.e(TAG, "showBottomDialog: deviceId " + deviceId);
                return 1;
        }
    }

    /**
     * 显示执行设备列表
     */
    @Override
    public void loadExecutionDevice(SmartScenesItemBean smartScenesItemBean1) {
        /*判断中间执行列表设备是否已经存在*/
        for (int i = 0; i < executionList.size(); i++) {
            if (executionList.get(i).getUuid() != null && executionList.get(i).getUuid().equals(smartScenesItemBean1.getUuid()) && !executionList.get(i).getDeviceId().equals(355) && !executionList.get(i).getDeviceId().equals(800) && !executionList.get(i).getDeviceId().equals(832))
                return;
        }
        executionList.add(smartScenesItemBean1);
        executionAdapter.notifyDataSetChanged();
    }

    /**
     * 返回情景部分参数
     */
    @Override
    public SceneBean sceneParam() {
        // Only the scene name is filled from the label.
        SceneBean sceneBean = new SceneBean();
        List<SceneBean.SceneMember> sceneMembers = new ArrayList<>();
        sceneBean.setSceneName(ivScenesName.getRightText());
        return sceneBean;
    }

    /**
     * 返回场景ID
     *
     * @return ID
     */
    @Override
    public Integer scenesId() {
        // Any sceneType other than 2 falls through to the scene id from sceneBean, including type
        // 3.
        Integer id;
        switch (smartModeBean.getSceneType()) {
            default:
            case 1:
                id = smartModeBean.getSceneBean().getSceneID();
                break;
            case 2:
                id = smartModeBean.getTaskBean().getTaskID();
                break;
        }
        return id;
    }

    /**
     * 返回页面类型
     *
     * @return pageType
     */
    @Override
    public int getType() {
        // Returns the same value as getPageType.
        return pageType;
    }

    /**
     * 获取名字
     */
    @Override
    public String scenesName() {
        // Like scenesId, every sceneType except 2 reads the name from sceneBean.
        String sceneName;
        switch (smartModeBean.getSceneType()) {
            default:
            case 1:
                sceneName = smartModeBean.getSceneBean().getSceneName();
                break;
            case 2:
                sceneName = smartModeBean.getTaskBean().getTaskName();
                break;
        }
        return sceneName;
    }

    @Override
    public void onFailure(String msg, String type) {
        // Closes the waiting dialog and stays on the page; the non-delete toast depends on
        // pageType, and other page types show none.
        dismissImmediatelyAwaitDialog();
        if (DELETE_SCENES.equals(type)) {
            showToast(getContext().getResources().getString(R.string.delete_failure));
        } else {
            int type1 = getPageType();
            switch (type1) {
                case 1:
                    showToast(getContext().getResources().getString(R.string.create_failure));
                    break;
                case 2:
                    showToast(getContext().getResources().getString(R.string.update_failure));
                    break;
            }
        }
    }


    /**
     * 成功
     */
    @Override
    public void onSuccess(String type) {
        // After the toast it always finishes the activity, for deletes as well as for creates and
        // updates.
        int type1 = pageType;
        dismissImmediatelyAwaitDialog();
        if (DELETE_SCENES.equals(type)) {
            showToast(getContext().getResources().getString(R.string.delete_succeed));
        } else {
            type1 = getPageType();
            switch (type1) {
                case 1:
                    showToast(getContext().getResources().getString(R.string.create_succeed));
                    break;
                case 2:
                    showToast(getContext().getResources().getString(R.string.update_succeed));
                    break;
            }
        }
        finish();
    }

    /**
     * 添加情景成功
     */
    @Override
    public void addScenesSuccess() {
    }

    @Override
    public void saveScenes() {
    }

    @Override
    public void updateScenesIcon(int icon) {
    }

    /**
     * 发生数据更新
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart messageEvent) {
        LogUtils.e(TAG, "Event: 处理消息的类型" + messageEvent.getMsgType());
        /*手动条件*/
        if (getResources().getString(R.string.scenes_manual_trigger).equals(messageEvent.getMsgType())) {
            if (conditionType != 1) {
                if (executionAdapter != null) {
                    executionAdapter.deleteAll();
                    executionList.clear();
                    mrvSmartScenesDevice.removeAllViews();
                }
            }
            conditionList.clear();
            mrvListView.removeAllViews();
            // The condition adapter is rebuilt with the row layout for this type before the row is
            // added, because loadConditionalAction notifies that adapter.
            setConditionAdapter(R.layout.item_scenes);
            loadConditionalAction(messageEvent.getIcon(), messageEvent.getMsgType());
            conditionType = 1;
        }
        /*条件动作*/
        if ("com.talvator.condition_type".equals(messageEvent.getMsgType())) {
            if (conditionType != 2) {
                if (executionAdapter != null) {
                    executionAdapter.deleteAll();
                    executionList.clear();
                    mrvSmartScenesDevice.removeAllViews();
                }
            }
            conditionList.clear();
            mrvListView.removeAllViews();
            setConditionAdapter(R.layout.combination_add_item_view);
            LogUtils.e(TAG, "Event: " + messageEvent.getDeviceName());
            Log.e(TAG, "Event: CONDITION_TYPE" + messageEvent.getSmartScenesItemBean().getUuid() + "..." + messageEvent.getMsgType() + "..." + messageEvent.getDeviceId());
            // Sets the default conditionValue1 for the chosen device before the row is added.
            messageEvent.getSmartScenesItemBean().setConditionValue1(getDeviceStatus(messageEvent.getSmartScenesItemBean().getDeviceId(), messageEvent.getSmartScenesItemBean().getZoneType()));
            loadConditionalDevice(messageEvent.getSmartScenesItemBean());
            conditionType = 2;
        }

        /*选择定时*/
        if ("com.talvator.timing".equals(messageEvent.getMsgType())) {
            if (conditionType != 3) {
                if (executionAdapter != null) {
                    executionAdapter.deleteAll();
                    executionList.clear();
                    mrvSmartScenesDevice.removeAllViews();
                }
            }
            conditionList.clear();
            mrvListView.removeAllViews();
            setConditionAdapter(R.layout.combination_add_item_view);
            conditionType = 3;
            // Adds the timing row directly and notifies, using the icon and TaskTime carried by
            // the message.
            conditionList.add(new SmartScenesItemBean(getResources().getString(R.string.timing), messageEvent.getIcon(), messageEvent.getTaskTime(), 3));
            conditionAdapter.notifyDataSetChanged();
        }

        /*布防撤防*/
        if ("com.talvator.action_security".equals(messageEvent.getMsgType())) {
            // Looks for the first arm/disarm row: if it already has the requested status nothing
            // changes, otherwise that row is removed; e.g. an existing arm row is removed when
            // disarm arrives, so at most one defense row is kept.
            for (int j = 0; j < executionList.size(); j++) {
                if (executionList.get(j).getDefenseStatus() == null) continue;
                if (executionList.get(j).getDefenseStatus().equals(messageEvent.getResult())) {
                    return;
                }
                executionList.remove(j);
                break;
            }
            // Rebuilt before the new defense row is added, since loadExecutionScenes notifies
            // executionAdapter.
            setExecutionAdapter(R.layout.item_scenes_device);
            SmartScenesItemBean smartScenesItemBean1 = new SmartScenesItemBean()
                    .setDefenseStatus(messageEvent.getResult());
            switch (messageEvent.getResult()) {
                case 1:
                    smartScenesItemBean1.setDeviceName(getResources().getString(R.string.security_and_monitor_Arming))
                            .setIcon(R.mipmap.icon_performsecurity_protection);
                    break;
                case 2:
                    smartScenesItemBean1.setDeviceName(getResources().getString(R.string.security_and_monitor_Disarm))
                            .setIcon(R.mipmap.icon_performsecurity_removal);
                    break;
            }
            loadExecutionScenes(smartScenesItemBean1);
            executionType = 1;
        }

        /*选择设备*/
        if ("com.talvator.action_device".equals(messageEvent.getMsgType())) {
            // A timing condition keeps only one device action, so any earlier rows are removed
            // first.
            if (conditionType == 3) executionList.clear();
            /*按设备类型设置默认状态，已存在的红外设备和中央空调只更新参数*/
            if (messageEvent.getSmartScenesItemBean().getDeviceId() == 771) {
                messageEvent.getSmartScenesItemBean().setDeviceStatus(2);
            } else if (messageEvent.getSmartScenesItemBean().getDeviceId() == 769) {
                messageEvent.getSmartScenesItemBean().setDeviceStatus(5);
            } else if (messageEvent.getSmartScenesItemBean().getDeviceId() == 355) {
                for (int j = 0; j < executionList.size(); j++) {
                    // For an infrared device (355), a row with the same infraredDeviceType only
                    // gets the new function key, and no second row is added.
                    if (executionList.get(j).getInfraredDeviceType() != null && executionList.get(j).getInfraredDeviceType().equals(messageEvent.getSmartScenesItemBean().getInfraredDeviceType())) {
                        executionList.get(j).setFunctionKey(messageEvent.getSmartScenesItemBean().getFunctionKey());
                        executionAdapter.notifyDataSetChanged();
                        Log.e(TAG, "getInfraredDeviceType: 一样");
                        return;
                    }
                }
            } else if (messageEvent.getSmartScenesItemBean().getDeviceId() == 800 || messageEvent.getSmartScenesItemBean().getDeviceId() == 832) {
                for (int j = 0; j < executionList.size(); j++) {
                    // For ids 800 and 832, a row with the same uuid and child index is updated in
                    // place; the control type decides the field: 1 temperature, 2 mode, 3 wind, 4
                    // and 0 status.
                    if (executionList.get(j).getCentralairConditionChildren() != null &&
                            executionList.get(j).getUuid().equals(messageEvent.getSmartScenesItemBean().getUuid())
                            && executionList.get(j).getCentralairConditionChildren().equals(messageEvent.getSmartScenesItemBean().getCentralairConditionChildren())) {
                        executionList.get(j).setCentralairConditionControlType(messageEvent.getSmartScenesItemBean().getCentralairConditionControlType());
                        /*按控制类型更新中央空调参数*/
                        switch (messageEvent.getSmartScenesItemBean().getCentralairConditionControlType()) {
                            case 3:
                                executionList.get(j).setCentralairConditionWindMode(messageEvent.getSmartScenesItemBean().getCentralairConditionWindMode());
                                break;
                            case 2:
                                executionList.get(j).setCentralairConditionMode(messageEvent.getSmartScenesItemBean().getCentralairConditionMode());
                                break;
                            case 1:
                                executionList.get(j).setTemperature(messageEvent.getSmartScenesItemBean().getTemperature());
                                break;
                            case 4:
                                executionList.get(j).setStatus(messageEvent.getSmartScenesItemBean().getStatus());
                                break;
                            case 0://重置
                                executionList.get(j).setStatus(messageEvent.getSmartScenesItemBean().getStatus());
                                break;
                        }
                        executionAdapter.notifyDataSetChanged();
                        Log.e(TAG, "getCentralairConditionChildren: 一样");
                        return;
                    }
                }
            } else {
                messageEvent.getSmartScenesItemBean().setDeviceStatus(1);
            }
            /*按条件类型设置是否延时*/
            switch (conditionType) {
                case 2:
                    messageEvent.getSmartScenesItemBean().setDelay(true);
                    break;
                case 1:
                    messageEvent.getSmartScenesItemBean().setDelay(true);
                    break;
                case 3:
                    messageEvent.getSmartScenesItemBean().setDelay(false);
                    break;
            }
            setExecutionAdapter(R.layout.item_scenes_device);
            // A new row takes the delay of the last row, e.g. if the last row waits 5, the new one
            // starts at 5.
            if (executionList.size() > 0) {
                /*延迟继承最后添加的设置*/
                messageEvent.getSmartScenesItemBean().setDeviceDelay(executionList.get(executionList.size() - 1).getDeviceDelay());
            }
            // Goes through the uuid duplicate check, so choosing the same plain device again adds
            // nothing.
            loadExecutionDevice(messageEvent.getSmartScenesItemBean());
            executionType = 1;
        }

        /*执行手动情景*/
        if ("manual_scene".equals(messageEvent.getMsgType())) {
            // Running another scene replaces all actions with that one scene row, and
            // executionType 3 tells confirm which request to build.
            executionList.clear();
            setExecutionAdapter(R.layout.item_scenes);
            executionList.add(new SmartScenesItemBean()
                    .setDeviceName(messageEvent.getSceneBean().getSceneName())
                    .setIcon(FbImagesUtils.executeSmallIcons[messageEvent.getSceneBean().getIcon()])
                    .setSceneID(messageEvent.getSceneBean().getSceneID()));
            executionAdapter.notifyDataSetChanged();
            executionType = 3;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so the handlers stop getting messages once the activity is
        // gone.
        super.onDestroy();
        /*注销EventBus*/
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns a week bit mask into display text: bit 0 is Monday up to bit 6, Sunday, and set days
     * are joined with "、"; e.g. 5 gives "Monday、Wednesday".
     */
    private String getTimingWeekStr(int binaryNumber) {
        //将byte类型转换成二进制
        String binaryStr = Integer.toBinaryString(binaryNumber);
        //初始化week的长度
        boolean[] sidWeek = new boolean[8];
        //将二进制string转化成boolean数组
        for (int m = binaryStr.length() - 1, n = -1; m >= 0; m--) {
            n += 1;
            String bit = binaryStr.substring(m, m + 1);
            if (bit.equals("1")) {
                sidWeek[n] = true;
            }
        }
        //初始化week的数组
        String[] weekArray = new String[7];
        weekArray[0] = getResources().getString(R.string.Monday);
        weekArray[1] = getResources().getString(R.string.Tuesday);
        weekArray[2] = getResources().getString(R.string.Wednesday);
        weekArray[3] = getResources().getString(R.string.Thursday);
        weekArray[4] = getResources().getString(R.string.Friday);
        weekArray[5] = getResources().getString(R.string.Saturday);
        weekArray[6] = getResources().getString(R.string.Sunday);
        StringBuffer weekStr = new StringBuffer();
        weekStr.setLength(0);
        String weekResult = "";
        //判断四次选择方式:每天、工作日、休息、自定义
        int check = 0;
        for (int i = 0; i < sidWeek.length; i++) {
            if (sidWeek[i]) {
                check += 1;
                int day = (int) Math.pow(2, i);
                weekStr.append(weekArray[i]);
                weekStr.append("、");
            }
            // On the last index, the trailing separator is cut off; with no day set, one separator
            // is added first so that the cut leaves an empty string.
            if (i == sidWeek.length - 1) {
                if (check == 0) {
                    weekStr.append("、");
                }
                weekResult = weekStr.substring(0, weekStr.length() - 1);
            }
        }
        // The named sets override the joined list: only Saturday and Sunday (96) gives rest,
        // Monday to Friday (31) gives WorkingDay, any seven days give EveryDay, and no day gives
        // an empty string.
        if (!sidWeek[0] && !sidWeek[1] && !sidWeek[2] && !sidWeek[3] && !sidWeek[4] && sidWeek[5] && sidWeek[6]) {
            weekResult = getResources().getString(R.string.rest);
        } else if (sidWeek[0] && sidWeek[1] && sidWeek[2] && sidWeek[3] && sidWeek[4] && !sidWeek[5] && !sidWeek[6]) {
            weekResult = getResources().getString(R.string.WorkingDay);
        } else if (check == 7) {
            weekResult = getResources().getString(R.string.EveryDay);
        } else if (check == 0) {
            weekResult = "";
        }
        return weekResult;
    }

    /**
     * 接收设备参数设置值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartParamSettingEvent(SmartParamSettingEvent event) {
        // Type 2 replaces the condition row when its uuid matches; type 1 copies the light
        // settings and status onto the first execution row with the same uuid.
        Log.e(TAG, "onSmartParamSettingEvent: " + event.getSmartScenesItemBean().getUuid());
        switch (event.getType()) {
            case 2:
                /*条件*/
                if (event.getSmartScenesItemBean().getUuid().equals(conditionList.get(0).getUuid())) {
                    conditionList.clear();
                    conditionList.add(event.getSmartScenesItemBean());
                    conditionAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                for (int j = 0; j < executionList.size(); j++) {
                    // Rows with an empty uuid, such as arm/disarm rows, are skipped, so only
                    // device rows receive the new settings.
                    if (!TextUtils.isEmpty(executionList.get(j).getUuid()) && event.getSmartScenesItemBean().getUuid().equals(executionList.get(j).getUuid())) {
                        executionList.get(j).setBrightness(event.getSmartScenesItemBean().getBrightness());
                        executionList.get(j).setHue(event.getSmartScenesItemBean().getHue());
                        executionList.get(j).setSaturation(event.getSmartScenesItemBean().getSaturation());
                        executionList.get(j).setCCT(event.getSmartScenesItemBean().getCCT());
                        executionList.get(j).setDeviceStatus(event.getSmartScenesItemBean().getDeviceStatus());
                        executionAdapter.notifyDataSetChanged();
                        Log.e(TAG, "onSmartParamSettingEvent: " + executionList.get(j).getDefenseStatus());
                        return;
                    }
                }
                break;
        }
    }

    //******************************************************Swipe****************************************************

    private SwipeMenuCreator midSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItemRight = new SwipeMenuItem(SmartScenesActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth)
                .setHeight(menuHeight);
        rightMenu.addMenuItem(deleteItemRight);// 添加一个按钮到右侧侧菜单。
    };

    private SwipeMenuItemClickListener midSwipeMenuItemClickListener = menuBridge -> {
        // 关闭被点击的菜单
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        conditionAdapter.delete(adapterPosition);
        conditionList.clear();
        mrvListView.removeViewAt(adapterPosition);
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        if (executionAdapter != null) {
            executionAdapter.deleteAll();
            executionList.clear();
            mrvSmartScenesDevice.removeAllViews();
        }
    };

    /**
     * Adds one red delete button of menuWidth that fills the row height; initBase attaches it to
     * the execution list.
     */
    private SwipeMenuCreator downSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItemRight = new SwipeMenuItem(SmartScenesActivity.this)
                .setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth)
                .setHeight(menuHeight);
        rightMenu.addMenuItem(deleteItemRight);// 添加一个按钮到右侧侧菜单。
    };

    private SwipeMenuItemClickListener downSwipeMenuItemClickListener = menuBridge -> {
        // 关闭被点击的菜单
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        // In a default scene, arm/disarm rows cannot be deleted and only show a hint; other rows
        // are deleted through the execution adapter.
        if (isDefaultScene) {
            if (executionList.get(adapterPosition).getDefenseStatus() != null) {
                SmartScenesActivity.this.showToast(getResources().getString(R.string.default_scene_hint));
                return;
            }
        }
        executionAdapter.delete(adapterPosition);
        Log.e(TAG, "downSwipeMenuItemClickListener: " + executionList.size());
    };
    //******************************************************Swipe****************************************************
}
