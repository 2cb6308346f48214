/*
 * Runs a screen that creates (page type 1) or edits (page type 2) an automatic scene, which has
 * trigger conditions, an all-or-any relation, an optional time bucket and a list of actions to
 * execute. In edit mode initView unpacks the AutoSceneBean passed in the intent into
 * conditionList, timeBucketCondition and executionList, keeping device entries only when they
 * match a device in the home fragment's list. Child screens started for result add conditions
 * (request 1), actions (request 2) or a time bucket (request 3), and onActivityResult merges their
 * replies into the lists and refreshes the adapters. The confirm button checks the name and both
 * lists, then hands off to the presenter, which reads this state back through the view getters;
 * onSuccess and onFailure report the outcome. pageType from initBase must be set before initView
 * runs, and mAutoSceneBean from initView must be set before initData runs.
 */
package com.talvator.smart2.view.activity.smart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.massage_event.UpdateScenesEvent;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.widget.AddItemView;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart.widget.MyLinearLayoutManager;
import com.talvator.smart.widget.MyRecyclerView;
import com.talvator.smart.widget.MyScrollView;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.talvator.smart.widget.dialog.InputDialog;
import com.talvator.smart2.adapter.ScenesSlideConditionAdapter2;
import com.talvator.smart2.adapter.ScenesSlideExecutionAdapter2;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.SmartScenesPresenter2;
import com.talvator.smart2.presenter.presenter_interface.SmartScenesPresenterIF2;
import com.talvator.smart2.view.view_interface.SmartScenesViewIF2;
import com.kdlc.lczx.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemLongClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartScenesActivity2 extends BaseToolBarActivity implements SmartScenesViewIF2 {

    private final static String TAG = "SmartScenesActivity2";
    /**
     * Intent extra key for the page mode. initBase falls back to 1 (create) when it is absent, and
     * 2 means edit.
     */
    public static final String SCENES_PAGE_TYPE = "scenes";
    public final static String scenes_condition = "scenes_condition";
    public static final String DELETE_task_update_SUCCESS = "com.talvator.task_update_success";
    /**
     * Tag that onSuccess and onFailure compare against to tell a delete result apart from a create
     * or update result.
     */
    public static final String DELETE_SCENES = "com.talvator.delete_scenes";
    @BindView(R.id.tv_edit_scene_bg)
    TextView tvEditSceneBg;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_edit_name)
    ImageView ivEditName;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.mrv_list_view)
    MyRecyclerView mrvListView;
    @BindView(R.id.mrv_smart_scenes_device)
    MyRecyclerView mrvSmartScenesDevice;
    @BindView(R.id.iv_time_bucket)
    ItemView ivTimeBucket;
    @BindView(R.id.aiv_add_condition)
    AddItemView aivAddCondition;
    @BindView(R.id.aiv_add_action)
    AddItemView aivAddAction;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.v_add_conditon_line)
    View vAddConditonLine;

    private static final int ICON_REQUEST = 1;
    CommonHintDialog commonHintDialog;
    ScenesSlideConditionAdapter2 conditionAdapter;
    ScenesSlideExecutionAdapter2 executionAdapter;

    /**
     * The mode decides the title, whether the delete button shows, and whether an existing scene
     * is unpacked from the intent.
     */
    int pageType;
    String scenesName;
    InputDialog mInputDialog;

    /**
     * Size of the swipe delete item. The menu creators read these fields each time they build a
     * menu, so they pick up the values set in initBase rather than these zero initial values.
     */
    int menuWidth = 0;
    int menuHeight = 0;

    /**
     * Set in edit mode when the scene name equals the go_home or go_out string. Such a scene
     * cannot be renamed, its delete button is not made visible, and the flag is passed on to the
     * condition adapter.
     */
    boolean isDefaultScene = false;

    /**
     * Only set when the page type is 2. scenesId, scenesName and initData read from it.
     */
    AutoSceneBean mAutoSceneBean;

    /**
     * Index into the two relation strings: 0 shows scene_relation_1 and 1 shows scene_relation_2.
     * It is loaded from the bean in edit mode and overwritten by the select dialog's position.
     */
    int relation = 0;

    /**
     * Backing list of the condition adapter, which the presenter reads through getConditionList.
     * Changes to it are followed by adapter notifications.
     */
    private List<SceneConditionItemBean> conditionList = new ArrayList<>();
    //条件查询定时条件
    AutoSceneBean.Event.Condition timeBucketCondition;
    boolean isExistCentralAirName = false;

    /**
     * Backing list of the execution adapter. Its order follows the rows because drag moves are
     * swapped into it.
     */
    private List<SceneActionItemBean> executionList = new ArrayList<>();

    private List<SmartScenesItemBean> oldExecutionList = new ArrayList<>();

    @Override
    public List<SceneConditionItemBean> getConditionList() {
        return conditionList;
    }

    @Override
    public List<SceneActionItemBean> getExecutionList() {
        return executionList;
    }

    @Override
    public List<SmartScenesItemBean> getOldExecutionList() {
        return oldExecutionList;
    }

    /**
     * The presenter is built with this activity as its view and calls back into the getters below
     * when saving or deleting.
     */
    private SmartScenesPresenterIF2 smartScenesPresenterIF = new SmartScenesPresenter2(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_scenes2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires both lists before initView fills them: swipe delete menus on the condition and action
     * lists, plus long-press drag reordering on the action list.
     */
    @Override
    public void initBase() {
        pageType = getIntent().getIntExtra(SCENES_PAGE_TYPE, 1);
        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // In edit mode initView removes this menu again, so existing conditions can only be swiped
        // away while creating.
        mrvListView.setSwipeMenuCreator(midSwipeMenuCreator);
        mrvListView.setSwipeMenuItemClickListener(midSwipeMenuItemClickListener);

        mrvSmartScenesDevice.setSwipeMenuCreator(downSwipeMenuCreator);
        mrvSmartScenesDevice.setSwipeMenuItemClickListener(downSwipeMenuItemClickListener);

        mrvSmartScenesDevice.setLongPressDragEnabled(true);

        tvIcon.setBackgroundResource(R.mipmap.icon_toselect_home);

        // Only logs. Drag-to-reorder itself runs through the item move listener below.
        mrvSmartScenesDevice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e( "SmartScenesActivity2", "onLongClick: " );
                return true;
            }
        });
        mrvSmartScenesDevice.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Log.e( "SmartScenesActivity2", "onDrag: " + event.getAction());
                return false;
            }
        });
        mrvSmartScenesDevice.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Adapter positions are used directly as executionList indexes, so the adapter
                // rows must map one-to-one onto that list.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // The backing list is swapped before the move is notified, so executionList keeps
                // the order the user sees and a later save uses that order.
                Collections.swap(executionList, fromPosition, toPosition);
                executionAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Left empty because actions are removed through the swipe menu, not by
            // swipe-to-dismiss.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
    }

    @Override
    public void initView() {
        setToolbar();
        // A new scene has nothing to delete.
        if (pageType == 1) {
            tvDelete.setVisibility(View.GONE);
        } else if (pageType == 2) {
            // The image order indexes FbImagesUtils.smallIcons, so it must lie within that array.
            mAutoSceneBean = (AutoSceneBean) getIntent().getSerializableExtra("com.talvator.scenes_info");
            tvIcon.setBackgroundResource(FbImagesUtils.smallIcons[mAutoSceneBean.getImgOrder()]);
            relation = mAutoSceneBean.getEvent().getRelation();
            // Relation values other than 0 and 1 leave the label's layout text in place, while
            // relation keeps the raw value.
            switch (relation) {
                case 0:
                    tvRelation.setText(R.string.scene_relation_1);
                    break;
                case 1:
                    tvRelation.setText(R.string.scene_relation_2);
                    break;
            }

            // One flag per condition type 0 to 2. Types 0 and 2 keep only the first condition of
            // their type. Slot 1 stays unused because several device conditions may coexist.
            boolean[] isAdd = new boolean[3];
            //初始化前端页面的条件数据
            for (AutoSceneBean.Event.Condition condition : mAutoSceneBean.getEvent().getConditions()) {
                // A type 0 condition whose cmp is non-zero is treated as the time bucket and kept
                // apart from the list. With cmp 0 it becomes a normal list entry and the time
                // bucket row is hidden. Either way, later type 0 conditions are skipped.
                switch (condition.getType()) {
                    case 0:
                        if (!isAdd[0]) {
                            isAdd[0] = true;
                            if (condition.getTime().getCmp() != 0) {
                                timeBucketCondition = condition;
                            } else {
                                conditionList.add(new SceneConditionItemBean().setCondition(condition));
                                ivTimeBucket.setVisibility(View.GONE);
                            }
                        }
                        continue;
                    case 1:
                        // A device condition is listed only when a device with the same uid and
                        // index is in the home fragment's list, and it is paired with the first
                        // such device. Otherwise it is dropped from the screen.
                        for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
                            if (deviceBean.getDeviceUid().equals(condition.getDeviceUid()) &&
                                    deviceBean.getIndex().equals(condition.getIndex())) {
                                conditionList.add(new SceneConditionItemBean().setCondition(condition).setDeviceBean(deviceBean));
                                break;
                            }
                        }
                        // continue moves on to the next condition. Types outside 0 to 2 match no
                        // case and are ignored.
                        continue;
                    case 2:
                        if (!isAdd[2]) {
                            isAdd[2] = true;
                            conditionList.add(new SceneConditionItemBean().setCondition(condition));
                            ivTimeBucket.setVisibility(View.GONE);
                        }
                        continue;
                }
            }


            //初始化前端页面的执行数据
            for (AutoSceneBean autoSceneBean : mAutoSceneBean.getTasks()) {

                // The name is read before setName("") blanks it for the action entry, because the
                // nested-tasks entry below is named from it.
                String taskName = autoSceneBean.getName();
                // A task without an action skips this switch, but it can still produce a
                // nested-tasks entry below.
                if (autoSceneBean.getAction() != null)
                    switch (autoSceneBean.getAction().getType()) {
                        case 0:
                            // setName returns the bean itself, so the action entry holds the task
                            // with an empty name.
                            executionList.add(new SceneActionItemBean().setAutoSceneBean(autoSceneBean.setName("")));
                            break;
                        case 1:
                            // As with conditions, a device action without a matching uid and index
                            // in the device list is not shown.
                            for (DeviceBean2 deviceBean : MyApplication.mHomeFragment2.mDeviceBeanList) {
                                if (deviceBean.getDeviceUid().equals(autoSceneBean.getAction().getDeviceUid()) &&
                                        deviceBean.getIndex().equals(autoSceneBean.getAction().getIndex())) {
                                    executionList.add(new SceneActionItemBean().setAutoSceneBean(autoSceneBean.setName("")).setDeviceBean(deviceBean));
                                    break;
                                }
                            }
                            break;
                        case 2:
                            executionList.add(new SceneActionItemBean().setAutoSceneBean(autoSceneBean.setName("")));
                            break;
                    }
                // Nested tasks get their own entry, named after the part of the task name after
                // the last underscore. For example, "a_b" gives lastIndexOf 1 and substring(2)
                // "b", while a name with no underscore gives index -1 and is kept whole.
                if (autoSceneBean.getTasks() != null) {
                    // Without an action, the task bean itself carries the nested tasks and becomes
                    // the entry.
                    AutoSceneBean taskBean = autoSceneBean;
                    if (autoSceneBean.getAction() != null) {
                        // The action's entry keeps this bean, so the nested tasks move to a bean
                        // of their own: each entry is then shown and saved as one task.
                        taskBean = new AutoSceneBean().setType(autoSceneBean.getType()).setEvent(autoSceneBean.getEvent()).setTasks(autoSceneBean.getTasks());
                        autoSceneBean.setTasks(null);
                    }
                    executionList.add(new SceneActionItemBean().setAutoSceneBean(taskBean.setName(taskName.substring(taskName.lastIndexOf("_") + 1))));
                }
            }


            // Existing conditions of an edited scene lose their swipe delete menu. New conditions
            // are still added through the add button.
            mrvListView.setSwipeMenuCreator(null);
            mrvListView.setSwipeMenuItemClickListener(null);
            // Only an exact match with the go_home or go_out string counts as a default scene.
            if (getResources().getString(R.string.go_home).equals(mAutoSceneBean.getName()) ||
                    getResources().getString(R.string.go_out).equals(mAutoSceneBean.getName())) {
                isDefaultScene = true;
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
        }
        mrvListView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        if (timeBucketCondition != null) {
            // Low 16 bits hold the time: hour in the high byte, minute in the low byte
            int val1 = timeBucketCondition.getTime().getVal1();
            // Strips bits 16 and above, then splits the rest into hour and minute. For example,
            // val1 67614 is 65536 + 2078, 2078 >> 8 gives startHour 8, and 2078 - 2048 leaves
            // minute 30, so the start shows 8:30.
            val1 -= (val1 >> 16) << 16;
            int startHour = val1 >> 8;
            val1 -= startHour << 8;

            int val2 = timeBucketCondition.getTime().getVal2();
            val2 -= (val2 >> 16) << 16;
            int endHour = val2 >> 8;
            val2 -= endHour << 8;
            // For example, with end bytes 25 and 15, endHour 25 exceeds 24 and is shown as 1:15
            // after the next-day label.
            if (endHour > 24) {
                ivTimeBucket.setRightText(startHour + ":" + val1 + "~第二天" + (endHour - 24) + ":" + val2);
            } else {
                ivTimeBucket.setRightText(startHour + ":" + val1 + "~" + endHour + ":" + val2);
            }
        }

        // The adapters are built after the lists are filled, so the unpacked entries show without
        // a separate notify.
        conditionAdapter = new ScenesSlideConditionAdapter2(this, this, conditionList, isDefaultScene);
        mrvListView.setLayoutManager(new MyLinearLayoutManager(this));
        mrvListView.setAdapter(conditionAdapter);

        executionAdapter = new ScenesSlideExecutionAdapter2(mrvSmartScenesDevice, mActivity, this, executionList);
        // The state listener below tints this stored view, so the highlight relies on the long
        // click being reported before the drag state arrives.
        mrvSmartScenesDevice.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View currentLongClickItem, int position) {
                SmartScenesActivity2.this.currentLongClickItem = currentLongClickItem;
            }
        });
        mrvSmartScenesDevice.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                Log.e( TAG, "onSelectedChanged: " + actionState);
                // A dragged row turns grey and goes back to white when the drag ends. Swipe leaves
                // the colour as it is.
                if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    currentLongClickItem.setBackgroundResource(R.color.color_grey_cf);
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    currentLongClickItem.setBackgroundResource(R.color.color_white_ff);
                }
            }
        });
        mrvSmartScenesDevice.setLayoutManager(new MyLinearLayoutManager(this));
        mrvSmartScenesDevice.setAdapter(executionAdapter);
        mrvSmartScenesDevice.setLongPressDragEnabled(true);
        scrollView.setType(1);
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    public int getRelation() {
        return relation;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {

        // Opens the time bucket picker with the current bucket under "result". That bucket is null
        // when none is set yet. The reply comes back to onActivityResult as request 3.
        ivTimeBucket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SceneTimeBucketActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", timeBucketCondition);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }
        });

        // The order of the two options must match the relation values, because the dialog writes
        // the chosen position straight into relation.
        tvRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择触发条件满足关系
                List<String> data = new ArrayList<>();
                data.add(getResources().getString(R.string.scene_relation_1));
                data.add(getResources().getString(R.string.scene_relation_2));
                showSelectDialog(data);
            }
        });


        //添加触发条件
        aivAddCondition.setOnClickListener(v -> {
            // Request 1. The current conditions go along so the picker can see what is already
            // chosen. The cast holds because conditionList is an ArrayList.
            Intent intent = new Intent(SmartScenesActivity2.this, ScenesAddConditionActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) conditionList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });
        //添加执行动作
        aivAddAction.setOnClickListener(v -> {
            // Actions cannot be added until at least one condition exists, judged by the adapter's
            // item count.
            if(conditionAdapter == null || conditionAdapter.getItemCount() == 0){
                //小于一个数据
                showToast(getResources().getString(R.string.show_please_add_conditions_first));
            }else {
                // Request 2. The existing actions are passed along the same way.
                Intent intent = new Intent(SmartScenesActivity2.this, ExecutionActionActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) executionList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        });
        //更改场景背景
        tvEditSceneBg.setOnClickListener(v -> {
        });
        //编辑名称
        ivEditName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Default scenes keep their fixed names.
                if (!isDefaultScene) {
                    showInputDialog(etName);
                }
            }
        });
        //删除场景
        tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // After confirmation the presenter deletes the scene, and the result comes back
                // through onSuccess or onFailure with the DELETE_SCENES tag.
                showDeleteScenesDialog(getResources().getString(R.string.dialog_delete_scenes));
            }
        });
    }

    @Override
    public void initData() {
        // Any mode other than create pre-fills the name from the scene loaded in initView.
        if (pageType != 1) {
            etName.setText(mAutoSceneBean.getName());
        }
    }

    private void setToolbar() {
        setTopLeftButton(R.mipmap.icon_return, () -> finish());
        // Checks in order that the name, the condition list and the action list are non-empty, and
        // stops at the first empty one with a toast.
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            if (etName.getText().toString().length() <= 0) {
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
            // Both modes call the same presenter method and differ only in the wait message. The
            // presenter can tell them apart through getType or getPageType.
            if (pageType == 2) {
                showAwaitDialog(R.string.is_changing);
                smartScenesPresenterIF.addScenes();
            } else {
                showAwaitDialog(R.string.is_creating);
                smartScenesPresenterIF.addScenes();
            }
        });
        if (pageType == 1) {
            setTopTitle(getResources().getString(R.string.smart_scenes));
        } else if (pageType == 2) {
            setTopTitle(getResources().getString(R.string.scenes_edit));
        }

    }

    /**
     * Builds a single red delete item on the right of each condition row, sized from menuWidth and
     * menuHeight.
     */
    private SwipeMenuCreator midSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        //左滑右侧删除
        rightMenu.addMenuItem(new SwipeMenuItem(SmartScenesActivity2.this).setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth).setHeight(menuHeight));
    };
    /**
     * The menu is closed before the row is removed, and the position is read from the bridge.
     */
    private SwipeMenuItemClickListener midSwipeMenuItemClickListener = (bridge) -> {
        bridge.closeMenu();
        //删除中间的条件
        int adapterPosition = bridge.getAdapterPosition();
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        conditionAdapter.delete(adapterPosition);
        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition + "..." + conditionList.size());
        // Removing the last condition also empties the actions, in line with the rule that actions
        // need at least one condition. The adapter, the list and the child views are all cleared.
        if (conditionAdapter != null && conditionAdapter.getItemCount() <= 0) {
            executionAdapter.deleteAll();
            executionList.clear();
            mrvSmartScenesDevice.removeAllViews();
        }
    };


    /**
     * Same single delete item as the condition list, but for action rows.
     */
    private SwipeMenuCreator downSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        //左滑右侧删除
        rightMenu.addMenuItem(new SwipeMenuItem(SmartScenesActivity2.this).setBackground(R.drawable.selector_red)
                .setText(getResources().getString(R.string.delete))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                .setWidth(menuWidth).setHeight(menuHeight));
    };

    /**
     * Row last long-pressed in the action list, kept so its background can be changed during a
     * drag.
     */
    View currentLongClickItem;
    /**
     * Deleting an action removes only that row through the adapter, with no effect on the
     * conditions.
     */
    private SwipeMenuItemClickListener downSwipeMenuItemClickListener = (bridge) -> {
        bridge.closeMenu();
        //删除下边的执行内容
        int adapterPosition = bridge.getAdapterPosition();

        LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + adapterPosition);
        executionAdapter.delete(adapterPosition);
        Log.e( TAG, "downSwipeMenuItemClickListener: " + executionList.size());
    };


    @Override
    public void showDeleteScenesDialog(String mMsg) {
        // Deletion starts only from the dialog's confirm button, which first closes the dialog and
        // shows a wait indicator.
        showCommonHintDialog(mMsg, (View v) -> {
            dismissCommonHintDialog();
            showAwaitDialog(R.string.Deleting);
            smartScenesPresenterIF.deleteScenes();
        });
    }

    /**
     * Dialog text is checked after trimming. Empty text gives a toast, and text equal to the
     * current name just closes the dialog, so an edited scene never clashes with its own name. A
     * new name that exactly matches any scene in the smart fragment's list gives a toast and
     * leaves the dialog open.
     */
    @Override
    public void showInputDialog(EditText mEditText) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(R.string.smart_scenes_name).setEditStr(mEditText.getText().toString());
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                if (mEditText.getText().toString().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    mInputDialog.dismiss();
                } else {
                    for (AutoSceneBean autoSceneBean : MyApplication.mSmartFragment2.autoSceneBeanList) {
                        if (autoSceneBean.getName().equals(mInputDialog.getEditText().getText().toString().trim())) {
                            showToast(getResources().getString(R.string.scene_name_same));
                            return;
                        }
                    }
                    // The accepted name goes into both scenesName and the name field.
                    // getScenesName and sceneParam read the field.
                    scenesName = mInputDialog.getEditText().getText().toString().trim();
                    mEditText.setText(scenesName);
                    mInputDialog.dismiss();
                }
            } else {
                showToast(getResources().getString(R.string.hint_not_null));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> mInputDialog.dismiss());
        mInputDialog = builder.create();
        mInputDialog.show();
    }


    /**
     * Ignores its argument and copies the text from mInputDialog, so it only works after
     * showInputDialog has created that dialog.
     */
    @Override
    public void updateScenesName(String imagesPath) {
        scenesName = mInputDialog.getEditText().getText().toString().trim();
        etName.setText(scenesName);
    }

    @Override
    public void updateScenesIcon(int position) {
    }

    /**
     * Returns the raw field text, while sceneParam trims it.
     */
    @Override
    public String getScenesName() {
        return etName.getText().toString();
    }

    @Override
    public void saveScenes() {
    }

    @Override
    public void setConditionAdapter(int postion) {

    }

    @Override
    public void setExecutionAdapter(int postion) {

    }

    @Override
    public AutoSceneBean.Event.Condition getTimeBucketCondition() {
        return timeBucketCondition;
    }

    @Override
    public AutoSceneBean getAutoSceneBean() {
        return mAutoSceneBean;
    }

    /**
     * Maps a device id to a default status value. Id 1026 returns 1 for every zone type and only
     * logs zone types other than 13, 21 and 32770, and unknown ids log and return 1.
     */
    private int getDeviceStatus(int deviceId, int zoneType) {
        switch (deviceId) {
            case 10:
            case 512:
                return 1;
            case 262:
                return 200;
            case 770:
            case 777:
                return 2000;
            case 771:
                return 2;
            case 1026:
                if (zoneType != 13 && zoneType != 21 && zoneType != 32770) {
                    Log.e(TAG, "showBottomDialog: zoneType " + zoneType);
                }
                return 1;
            default:
                Log.e(TAG, "showBottomDialog: deviceId " + deviceId);
                break;
        }
        return 1;
    }

    /**
     * Posts UpdateScenesEvent so that subscribers can reload their scene lists, then closes the
     * screen.
     */
    @Override
    public void addScenesSuccess() {
        dismissImmediatelyAwaitDialog();
        showToast(getContext().getResources().getString(R.string.create_succeed));
        EventBus.getDefault().post(new UpdateScenesEvent());
        finish();
    }

    /**
     * Carries only the trimmed scene name.
     */
    @Override
    public SceneBean sceneParam() {
        SceneBean sceneBean = new SceneBean();
        sceneBean.setSceneName(etName.getText().toString().trim());
        return sceneBean;
    }

    /**
     * Reads the edited scene's order, so it needs mAutoSceneBean from edit mode.
     */
    @Override
    public Integer scenesId() {
        return mAutoSceneBean.getOrder();
    }

    @Override
    public int getType() {
        return pageType;
    }

    @Override
    public String scenesName() {
        return mAutoSceneBean.getName();
    }

    /**
     * The activity stays open so the user can retry. A non-delete failure picks its message from
     * the page type, and other page types show no toast.
     */
    @Override
    public void onFailure(String error, String tag) {
        dismissImmediatelyAwaitDialog();
        if (DELETE_SCENES.equals(tag)) {
            showToast(R.string.delete_failure);
        } else {
            switch (getPageType()) {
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
     * The screen closes after any reported success, including a deletion.
     */
    @Override
    public void onSuccess(String tag) {
        dismissImmediatelyAwaitDialog();
        if (DELETE_SCENES.equals(tag)) {
            showToast(R.string.delete_succeed);
        } else {
            switch (getPageType()) {
                case 1:
                    showToast(R.string.create_succeed);
                    break;
                case 2:
                    showToast(R.string.update_succeed);
                    break;
            }
        }
        finish();
    }

    /**
     * Receives MessageSmart on the main thread and only logs its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart mMessage) {
        LogUtils.e(TAG, "Event: 处理消息的类型" + mMessage.getMsgType());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this subscriber so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * The chosen position becomes relation and its string becomes the label.
     */
    private void showSelectDialog(List<String> data) {
        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                tvRelation.setText(data.get(postion));
                relation = postion;
            }
        };
        BottomSelectDialog temperatureDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, data, mActivity.getResources().getString(R.string.bottomDialog_select));
        temperatureDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // The dialog is shown only while the activity is not finishing. Its window is then
        // stretched to full width with no padding, so it spans the screen bottom.
        if (!mActivity.isFinishing()) {
            temperatureDialog.show();
            Window window = temperatureDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1, result codes 0, 1 and 2 are condition types, and 11 means an existing
        // condition was edited in place.
        if (requestCode == 1 && data != null) {
            //触发条件
            // A condition of another type replaces all existing conditions and actions
            if (resultCode != 11 && conditionList.size() > 0 && !conditionList.get(0).getCondition().getType().equals(resultCode)) {
                conditionList.clear();
                conditionAdapter.notifyDataSetChanged();
                executionList.clear();
                executionAdapter.notifyDataSetChanged();
            }

            // Types 0 and 2 allow a single condition. If the list already holds that type, the
            // reply is dropped without changing anything.
            if (conditionList.size() > 0 && (resultCode == 0 || resultCode == 2)) {
                if (conditionList.get(0).getCondition().getType().equals(resultCode)) {
                    return;
                }
            }

            switch (resultCode) {
                case 0:
                    // The time bucket row is shown only with device conditions (case 1), so
                    // choosing type 0 or 2 clears the bucket and hides the row.
                    conditionList.add((SceneConditionItemBean) data.getSerializableExtra("result"));
                    timeBucketCondition = null;
                    ivTimeBucket.setVisibility(View.GONE);
                    break;
                case 1:
                    // A device reply carries a list, and all of it is appended.
                    List<SceneConditionItemBean> list = (List<SceneConditionItemBean>) data.getSerializableExtra("result");
                    conditionList.addAll(list);
                    ivTimeBucket.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    conditionList.add((SceneConditionItemBean) data.getSerializableExtra("result"));
                    timeBucketCondition = null;
                    ivTimeBucket.setVisibility(View.GONE);
                    break;
                case 11:
                    SceneConditionItemBean bean = (SceneConditionItemBean) data.getSerializableExtra("result");
                    ivTimeBucket.setVisibility(View.GONE);
                    // The edited bean replaces the entry at the position it carries, so that
                    // position must lie within conditionList.
                    conditionList.set(bean.getPosition(), bean);
                    break;
            }
            // The adapter is refreshed after every branch, including unknown result codes that
            // changed nothing.
            conditionAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && data != null) {
            //执行动作
            SceneActionItemBean sceneActionItemBean = null;
            switch (resultCode) {
                case 0:
                    sceneActionItemBean = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(sceneActionItemBean);
                    break;
                case 1:
                    List<SceneActionItemBean> list = (List<SceneActionItemBean>) data.getSerializableExtra("result");
                    executionList.addAll(list);
                    break;
                case 2:
                    sceneActionItemBean = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(sceneActionItemBean);
                    break;
                case 3:
                    sceneActionItemBean = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(sceneActionItemBean);
                    break;
            }
            // One full refresh covers whichever branch ran.
            executionAdapter.notifyDataSetChanged();

        } else if (requestCode == 3 && data != null) {
            // Selected time bucket
            timeBucketCondition = (AutoSceneBean.Event.Condition) data.getSerializableExtra("result");
            // The returned condition replaces the stored bucket before it is decoded for display,
            // so the picker reopens with it and the presenter reads it. The decoding is the same
            // as in initView.
            int val1 = timeBucketCondition.getTime().getVal1();
            val1 -= (val1 >> 16) << 16;
            int startHour = val1 >> 8;
            val1 -= startHour << 8;
            int val2 = timeBucketCondition.getTime().getVal2();
            val2 -= (val2 >> 16) << 16;
            int endHour = val2 >> 8;
            val2 -= endHour << 8;
            // An end hour above 24 means the bucket runs past midnight. The shown hour is moved
            // back by 24 and prefixed with the next-day label. For example, an end hour of 26 is
            // shown as 2. An end hour of exactly 24 is not moved back. initView shows a reopened
            // bucket the same way.
            if (endHour > 24) {
                ivTimeBucket.setRightText(startHour + ":" + val1 + "~第二天" + (endHour - 24) + ":" + val2);
            } else {
                ivTimeBucket.setRightText(startHour + ":" + val1 + "~" + endHour + ":" + val2);
            }
        }
    }
}
