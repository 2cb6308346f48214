/*
 * Lets the user edit a scene's trigger conditions and its ordered actions, then hands the result
 * back to the screen that opened it. initBase reads the scene from the launching intent, and
 * initView splits that scene into two shared lists. Conditions go into conditionList, apart from a
 * time-range condition, which is kept in timeBucketCondition. Tasks go into executionList. Each
 * list is handed by reference to its recycler adapter. Sub-screens for conditions, actions, the
 * time range and the icon reply through onActivityResult, which changes the lists and then
 * notifies the adapters. On confirm, the lists are rebuilt into a new AutoSceneBean and returned
 * with result code 3, so initBase must have run before initView reads mAutoSceneBean.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.activity.smart.IconSelectActivity;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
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

/**
 * Serves as the view for the scene presenter. The data this screen edits lives in the two item
 * lists and in timeBucketCondition, so many interface methods here are empty or return constants.
 */
public class ChildSmartScenesActivity extends BaseToolBarActivity implements SmartScenesViewIF2 {

    private static final String TAG = "ChildSmartScenesActivity";
    public static final String SCENES_PAGE_TYPE = "scenes";
    public static final String DELETE_task_update_SUCCESS = "com.talvator.task_update_success";
    public static final String DELETE_SCENES = "com.talvator.delete_scenes";
    /**
     * Request code for the condition screen. The action screen and the time-range screen use the
     * literal codes 2 and 3 in initListener and onActivityResult.
     */
    private static final int CONDITION_REQUEST = 1;
    private static final int ICON_SELECT_REQUEST = 4;
    public static final String scenes_condition = "scenes_condition";
    /**
     * Swipe menu size. It is filled in initBase before the menu creators read it when they build a
     * row's delete item.
     */
    int menuWidth = 0;
    int menuHeight = 0;
    /**
     * Passed unchanged to the condition adapter in initView.
     */
    boolean isDefaultScene = false;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_edit_scene_bg)
    TextView tvEditSceneBg;
    @BindView(R.id.mrv_list_view)
    MyRecyclerView mrvListView;
    @BindView(R.id.mrv_smart_scenes_device)
    MyRecyclerView mrvSmartScenesDevice;
    @BindView(R.id.iv_time_bucket)
    ItemView ivTimeBucket;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.v_add_conditon_line)
    View vAddConditonLine;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_scenes_name)
    ItemView ivScenesName;
    @BindView(R.id.aiv_add_action)
    AddItemView aivAddAction;
    @BindView(R.id.aiv_add_condition)
    AddItemView aivAddCondition;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    CommonHintDialog commonHintDialog;

    /**
     * Conjunction mode for the conditions, 0 or 1. It is either loaded from the scene in initView
     * or set to the tapped index in showSelectDialog. That index matches the order of the two
     * relation strings.
     */
    int relation = 0;
    /**
     * The same list instance is given to conditionAdapter, so every change here has to be followed
     * by a notify call on that adapter.
     */
    private List<SceneConditionItemBean> conditionList = new ArrayList<>();

    @Override
    public List<SceneConditionItemBean> getConditionList() {
        return conditionList;
    }

    /**
     * Shared with executionAdapter in the same way. Its order is the task order written out on
     * confirm, and dragging rows changes that order.
     */
    private List<SceneActionItemBean> executionList = new ArrayList<>();

    @Override
    public List<SceneActionItemBean> getExecutionList() {
        return executionList;
    }

    private List<SmartScenesItemBean> oldExecutionList = new ArrayList<>();

    @Override
    public List<SmartScenesItemBean> getOldExecutionList() {
        return oldExecutionList;
    }

    ScenesSlideConditionAdapter2 conditionAdapter;
    ScenesSlideExecutionAdapter2 executionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_scenes2;
    }

    private SmartScenesPresenterIF2 smartScenesPresenterIF = new SmartScenesPresenter2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBase() {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // scene.
        setTopLeftButton(R.mipmap.icon_return, this::finish);
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            // The name is read from the scene-name item's right text, not from etName.
            if (ivScenesName.getRightText().length() <= 0) {
                showToast(getResources().getString(R.string.scene_action_name) + getResources().getString(R.string.hint_not_null));
                return;
            }
            // Each check returns early with a toast. An empty condition list or an empty action
            // list blocks confirm.
            if (conditionList != null && conditionList.size() <= 0) {
                showToast(R.string.scenes_add_hint_1);
                return;
            }
            if (executionList != null && executionList.size() <= 0) {
                showToast(R.string.scenes_add_hint_2);
                return;
            }

            // A fresh bean replaces the one loaded from the intent. Any loaded field that isn't
            // set below is not carried into the result.
            mAutoSceneBean = new AutoSceneBean();

            // This local list shadows the field of the same name. getConditionList() still reads
            // the field. The time range is put first, ahead of the listed conditions.
            List<AutoSceneBean.Event.Condition> conditionList = new ArrayList<>();
            if (timeBucketCondition != null) {
                conditionList.add(timeBucketCondition);
            }
            for (int i = 0; i < getConditionList().size(); i++) {
                conditionList.add(getConditionList().get(i).getCondition());
            }

            List<AutoSceneBean> tasks = new ArrayList<>();
            for (SceneActionItemBean itemBean : getExecutionList()) {
                tasks.add(itemBean.getAutoSceneBean());
            }

            // The scene type is fixed at 0. The relation comes from the current field value, so a
            // choice made in the select dialog is what gets saved.
            mAutoSceneBean
                    .setName(getScenesName())
                    .setType(0)
                    .setEvent(new AutoSceneBean.Event()
                            .setConditions(conditionList)
                            .setRelation(getRelation()))
                    .setTasks(tasks);

            Intent intent = new Intent();
            // The caller gets the scene wrapped in a SceneActionItemBean under "result", with
            // result code 3.
            intent.putExtra("result", new SceneActionItemBean().setAutoSceneBean(mAutoSceneBean));
            setResult(3, intent);
            finish();
        });
        // This is null when no scene was passed. initView checks for null and then starts with
        // empty lists.
        mAutoSceneBean = (AutoSceneBean) getIntent().getSerializableExtra("com.talvator.scenes_info");
        setTopTitle(getResources().getString(R.string.scenes_add_action));

        menuWidth = getResources().getDimensionPixelOffset(R.dimen.wh_70);
        menuHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        // Rows in the action list get a swipe menu with a single delete item. Its click goes to
        // downSwipeMenuItemClickListener.
        mrvSmartScenesDevice.setSwipeMenuCreator(downSwipeMenuCreator);
        mrvSmartScenesDevice.setSwipeMenuItemClickListener(downSwipeMenuItemClickListener);

        tvIcon.setBackgroundResource(R.mipmap.icon_toselect_home);

        mrvSmartScenesDevice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e(TAG, "onLongClick: " );
                return true;
            }
        });
        // This platform drag listener only logs and returns false. Row reordering is handled by
        // the swipe library's item-move listener below.
        mrvSmartScenesDevice.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Log.e(TAG, "onDrag: " + event.getAction() );
                return false;
            }
        });

        mrvSmartScenesDevice.setOnItemMoveListener(new OnItemMoveListener() {
            // 当Item被拖动的时候。
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // 更新数据源
                Collections.swap(executionList, fromPosition, toPosition);
                // 更新UI
                executionAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // 当Item滑动删除掉的时候。
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        mrvSmartScenesDevice.setSwipeItemLongClickListener(new SwipeItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                // Remembers the long-pressed row so the state listener can tint it. A long press
                // also starts the drag, because long-press drag is enabled in initView.
                currentLongClickItem = itemView;
            }
        });

        mrvSmartScenesDevice.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
                Log.e(TAG, "onSelectedChanged: " + actionState);
                // 我们只关心拖拽状态的改变。
                if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    // Depends on currentLongClickItem having been set by the long-click listener
                    // before the drag state arrives. The row goes grey while dragged and white
                    // once released.
                    currentLongClickItem.setBackgroundResource(R.color.color_grey_cf);
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {// 手指松开。
                    // 恢复颜色
                    currentLongClickItem.setBackgroundResource(R.color.color_white_ff);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    View currentLongClickItem;

    @Override
    public void initView() {
        // The delete button is hidden on this screen, and the background row is hidden too. Only
        // the scene-name item is shown.
        tvDelete.setVisibility(View.GONE);

        rlBg.setVisibility(View.GONE);
        ivScenesName.setVisibility(View.VISIBLE);

        if (mAutoSceneBean != null) {
            ivScenesName.setRightText(mAutoSceneBean.getName());

            // relation is loaded from the scene so the matching relation text is shown and the
            // original setting is kept on confirm.
            relation = mAutoSceneBean.getEvent().getRelation();
            switch (relation) {
                case 0:
                    tvRelation.setText(R.string.scene_relation_1);
                    break;
                case 1:
                    tvRelation.setText(R.string.scene_relation_2);
                    break;
            }

            for (AutoSceneBean.Event.Condition condition : mAutoSceneBean.getEvent().getConditions()) {
                // Each loaded condition is sorted by type. Conditions of any type other than 0, 1
                // or 2 are dropped.
                switch (condition.getType()) {
                    case 0://时间条件
                        // A time condition with cmp 0 is listed as an ordinary condition and hides
                        // the time-range row. Any other cmp makes it the time range, which is kept
                        // out of the list and re-added first on confirm.
                        if (condition.getTime().getCmp().equals(0)) {
                            ivTimeBucket.setVisibility(View.GONE);
                            conditionList.add(new SceneConditionItemBean()
                                    .setCondition(condition));
                        } else {
                            timeBucketCondition = condition;
                        }
                        break;
                    case 1://设备
                        // A device condition is kept only if some device in the home fragment's
                        // device list matches both its uid and its index. The first match is
                        // attached. A condition with no matching device is dropped.
                        List<DeviceBean2> arrayList = MyApplication.mHomeFragment2.mDeviceBeanList;
                        for (DeviceBean2 deviceBean : arrayList) {
                            if (deviceBean.getDeviceUid().equals(condition.getDeviceUid()) && deviceBean.getIndex().equals(condition.getIndex())) {
                                conditionList.add(new SceneConditionItemBean()
                                        .setCondition(condition)
                                        .setDeviceBean(deviceBean));
                                break;
                            }
                        }

                        break;
                    case 2:
                        conditionList.add(new SceneConditionItemBean()
                                .setCondition(condition));
                        ivTimeBucket.setVisibility(View.GONE);
                        break;
                }
            }

            // Loaded tasks are sorted by action type. Type 1 needs a matching device, just as
            // conditions do. Type 2 has its name cleared on the loaded bean itself. Types 0 and 3
            // are kept as they are, and any other type is dropped.
            for (AutoSceneBean autoSceneBean : mAutoSceneBean.getTasks()) {
                switch (autoSceneBean.getAction().getType()) {
                    case 1://设备
                        List<DeviceBean2> arrayList = MyApplication.mHomeFragment2.mDeviceBeanList;
                        for (DeviceBean2 deviceBean : arrayList) {
                            if (deviceBean.getDeviceUid().equals(autoSceneBean.getAction().getDeviceUid()) && deviceBean.getIndex().equals(autoSceneBean.getAction().getIndex())) {
                                executionList.add(new SceneActionItemBean()
                                        .setAutoSceneBean(autoSceneBean)
                                        .setDeviceBean(deviceBean));
                                break;
                            }
                        }

                        break;
                    case 2:
                        executionList.add(new SceneActionItemBean()
                                .setAutoSceneBean(autoSceneBean.setName("")));
                        break;
                    case 0:
                    case 3:
                        executionList.add(new SceneActionItemBean()
                                .setAutoSceneBean(autoSceneBean));
                        break;
                }
            }
        }

        mrvListView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });
        // Both adapters get the list fields themselves, not copies. Later changes to the lists in
        // onActivityResult therefore show up after a notify call.
        conditionAdapter = new ScenesSlideConditionAdapter2(this, this, conditionList, isDefaultScene );
        mrvListView.setLayoutManager(new MyLinearLayoutManager(this));
        mrvListView.setAdapter(conditionAdapter);

        executionAdapter = new ScenesSlideExecutionAdapter2(mrvSmartScenesDevice, mActivity, this, executionList );
        mrvSmartScenesDevice.setLayoutManager(new MyLinearLayoutManager(this));
        mrvSmartScenesDevice.setAdapter(executionAdapter);
        // Long-press dragging drives the item-move and state listeners set up in initBase.
        mrvSmartScenesDevice.setLongPressDragEnabled(true);
    }

    @Override
    public void setConditionAdapter(int sceneType) {
    }

    @Override
    public void setExecutionAdapter(int sceneType) {
    }

    @Override
    public int getRelation() {
        return relation;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        ivTimeBucket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SceneTimeBucketActivity.class);
                Bundle bundle = new Bundle();
                // The current time bucket goes under "result", where SceneTimeBucketActivity reads it.
                bundle.putSerializable("result", timeBucketCondition);
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }
        });
        ivScenesName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showInputDialog(ivScenesName);
            }
        });

        tvRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> relationList = new ArrayList<>();
                relationList.add(getResources().getString(R.string.scene_relation_1));
                relationList.add(getResources().getString(R.string.scene_relation_2));
                // The two strings are added in relation order, so the tapped index can be stored
                // directly as relation.
                showSelectDialog(relationList);
            }
        });

        aivAddCondition.setOnClickListener((v) -> {
            Intent intent = new Intent(this, ScenesAddConditionActivity2.class);
            Bundle bundle = new Bundle();
            // The condition screen gets the current conditions plus a "result" extra of 2. Its
            // reply arrives under CONDITION_REQUEST.
            bundle.putSerializable("list", (Serializable) conditionList);
            intent.putExtras(bundle);
            // A "result" extra of 2 goes along with the current conditions.
            intent.putExtra("result", 2);
            startActivityForResult(intent, CONDITION_REQUEST);
        });

        aivAddAction.setOnClickListener((v) -> {
            // Actions can be added only once at least one condition exists. Otherwise a toast is
            // shown and nothing is launched.
            if (conditionAdapter != null && conditionAdapter.getItemCount() != 0) {
                Intent intent = new Intent(this, ExecutionActionActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) executionList);
                intent.putExtras(bundle);
                // Request code 2. The reply is appended to executionList in onActivityResult.
                startActivityForResult(intent, 2);
            } else {
                showToast(getResources().getString(R.string.show_please_add_conditions_first));
            }
        });

        tvIcon.setOnClickListener(v -> {
            // The icon picker has a request code of its own, apart from the condition screen's.
            startActivityForResult(new Intent(this, IconSelectActivity.class), ICON_SELECT_REQUEST);
        });

        tvDelete.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showDeleteScenesDialog((getResources().getString(R.string.dialog_delete_scenes)));
            }
        });
    }

    /**
     * Shows an input dialog prefilled with the item's current right text. On confirm, the trimmed
     * text replaces that right text.
     */
    public void showInputDialog(ItemView itemView) {
        InputDialog.Builder builder = new InputDialog.Builder(getContext());
        builder.setTitle(itemView.getLeftText())
                .setEditStr(itemView.getRightText());
        /**
         * 设置确定按钮的点击事件
         */
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, id) -> {
            // Blank input after trimming keeps the dialog open and shows a toast. Text equal to
            // the current value just closes the dialog.
            if (mInputDialog.getEditText().getText().toString().trim().length() > 0) {
                if (itemView.getRightText().equals(mInputDialog.getEditText().getText().toString().trim())) {
                    mInputDialog.dismiss();
                    return;
                }
                itemView.setRightText(mInputDialog.getEditText().getText().toString().trim());
                mInputDialog.dismiss();
            } else {
                showToast(R.string.hint_not_null);
            }
        });
        /**
         * 设置取消按钮的点击事件
         */
        builder.setNegativeButton(R.string.cancel,
                (dialog, id) -> mInputDialog.dismiss());

        /**
         * 使用构建器创建出对话框对象
         */
        mInputDialog = builder.create();
        mInputDialog.show();
    }

    InputDialog mInputDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CONDITION_REQUEST && data != null) {
            // For anything other than an edit (11), the result code is compared with the type of
            // the first existing condition. A different type clears both the conditions and the
            // actions before the new condition is added. Example: the list holds type 1 conditions
            // and the reply carries code 0, so both lists end up empty and then get the new
            // condition.
            if (resultCode != 11 && conditionList.size() > 0) {
                if (!conditionList.get(0).getCondition().getType().equals(resultCode)) {
                    conditionList.clear();
                    conditionAdapter.notifyDataSetChanged();

                    executionList.clear();
                    executionAdapter.notifyDataSetChanged();

                }
            }
            switch (resultCode) {
                // A single condition. The time range is dropped and its row hidden, so on confirm
                // this condition is not combined with the old range.
                case 0:
                    conditionList.add((SceneConditionItemBean) data.getSerializableExtra("result"));
                    timeBucketCondition = null;
                    ivTimeBucket.setVisibility(View.GONE);
                    break;
                // Several conditions are appended at once, and the time-range row stays available.
                case 1:
                    List<SceneConditionItemBean> list = (List<SceneConditionItemBean>) data.getSerializableExtra("result");
                    conditionList.addAll(list);
                    ivTimeBucket.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    conditionList.add((SceneConditionItemBean) data.getSerializableExtra("result"));
                    timeBucketCondition = null;
                    ivTimeBucket.setVisibility(View.GONE);
                    break;
                // An edit replaces the condition at the position stored in the returned bean
                // instead of appending. The position must still be a valid index into
                // conditionList.
                case 11://编辑

                    SceneConditionItemBean conditionItemBean = (SceneConditionItemBean) data.getSerializableExtra("result");
                    ivTimeBucket.setVisibility(View.VISIBLE);

                    conditionList.set(conditionItemBean.getPosition(), conditionItemBean);
                    break;

            }
            conditionAdapter.notifyDataSetChanged();
        } else if (requestCode == 2 && data != null) {
            switch (resultCode) {
                case 0:
                    SceneActionItemBean sceneActionItemBean = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(sceneActionItemBean);
                    break;
                case 1:
                    List<SceneActionItemBean> list = (List<SceneActionItemBean>) data.getSerializableExtra("result");
                    executionList.addAll(list);

                    break;
                case 2:
                    SceneActionItemBean autoSceneBean = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(autoSceneBean);
                    break;
                case 3:
                    SceneActionItemBean sceneActionItemBeanEdit = (SceneActionItemBean) data.getSerializableExtra("result");
                    executionList.add(sceneActionItemBeanEdit);
                    break;
            }
            executionAdapter.notifyDataSetChanged();
        } else if (requestCode == 3 && data != null) {
            // The chosen time range replaces the current one. The label is then rebuilt from its
            // two packed values.
            timeBucketCondition = (AutoSceneBean.Event.Condition) data.getSerializableExtra("result");
            // 低16位中高字节为小时、低字节为分钟
            int startTime = timeBucketCondition.getTime().getVal1();
            // Subtracting the value shifted right and then left by 16 keeps only the low 16 bits.
            // Example: val1 0x0001081E gives 0x081E, so startH is 8 and startM is 30, shown as
            // "8:30". Minutes are not zero-padded, so 5 minutes shows as "5".
            int newStartTime = startTime - ((startTime >> 16) << 16);
            int startH = newStartTime >> 8;
            int startM = newStartTime - (startH << 8);

            int endTime = timeBucketCondition.getTime().getVal2();
            int newEndTime = endTime - ((endTime >> 16) << 16);
            int endH = newEndTime >> 8;
            int endM = newEndTime - (endH << 8);

            // An end hour above 24 means the range ends on the next day. Example: 0x1A00 gives
            // endH 26 and endM 0, shown after the next-day label as "2:0". An hour of exactly 24
            // is shown as 24.
            if (endH > 24) {
                ivTimeBucket.setRightText(startH + ":" + startM + "~" + "第二天" + (endH - 24) + ":" + endM);
                return;
            }
            ivTimeBucket.setRightText(startH + ":" + startM + "~" + endH + ":" + endM);
        } else if (requestCode == ICON_SELECT_REQUEST && resultCode == 2) {
            // Only result code 2 from the icon screen carries a choice, an index into smallIcons.
            tvIcon.setBackgroundResource(FbImagesUtils.smallIcons[data.getIntExtra("com.talvator.icon", 0)]);
        }
    }

    @Override
    public void showDeleteScenesDialog(String content) {
        // Confirming only closes the hint and shows a deleting progress dialog. Nothing in this
        // method starts a delete.
        showCommonHintDialog(content, (v) -> {
            dismissCommonHintDialog();
            showAwaitDialog(R.string.Deleting);
        });
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public int getType() {
        return 1;
    }
    @SuppressLint("LongLogTag")
    private int getDeviceStatus(int deviceId, int zoneType) {
        switch (deviceId) {
            case 0x000A:
                return 1;
            case 0x0106:
                return 200;
            case 0x0302:
                return 2000;
            case 0x0303:
                return 2;
            case 0x0402:
                switch (zoneType) {
                    case 0x8002:
                    case 0x000D:
                    case 0x0015:
                        return 1;
                    default:
                        Log.e(TAG, "showBottomDialog: zoneType " + zoneType);
                        break;
                }
                break;
            case 0x0200:
                return 1;
            case 0x0309:
                return 2000;
            default:
                Log.e(TAG, "showBottomDialog: deviceId " + deviceId);
                break;
        }
        return 1;
    }

    AutoSceneBean mAutoSceneBean;
    /**
     * The time-range condition, kept apart from conditionList. It is null when no range is set,
     * and confirm adds it only when it is not null.
     */
    AutoSceneBean.Event.Condition timeBucketCondition;
    boolean isExistCentralAirName = false;


    @Override
    public void onSuccess(String action) {

    }

    @Override
    public void onFailure(String content, String extra) {
        dismissImmediatelyAwaitDialog();
        // A failure tagged with DELETE_SCENES gets its own message. Other failures pick create or
        // update wording from getPageType, which here is always 1.
        if (DELETE_SCENES.equals(extra)) {
            showToast(getContext().getResources().getString(R.string.delete_failure));
            return;
        }
        switch (getPageType()) {
            case 1:
                showToast(getContext().getResources().getString(R.string.create_failure));
                break;
            case 2:
                showToast(getContext().getResources().getString(R.string.update_failure));
                break;
        }
    }

    @Override
    public AutoSceneBean getAutoSceneBean() {
        return null;
    }

    @Override
    public String getScenesName() {
        return ivScenesName.getRightText();
    }

    @Override
    public void addScenesSuccess() {
        dismissImmediatelyAwaitDialog();
        showToast(getContext().getResources().getString(R.string.create_succeed));
        finish();
    }

    @Override
    public SceneBean sceneParam() {
        SceneBean sceneBean = new SceneBean();
        new ArrayList<>();
        sceneBean.setSceneName(etName.getText().toString().trim());
        return sceneBean;
    }

    @Override
    public Integer scenesId() {
        return mAutoSceneBean.getOrder();
    }

    @Override
    public String scenesName() {
        return mAutoSceneBean.getName();
    }

    @Override
    public AutoSceneBean.Event.Condition getTimeBucketCondition() {
        return null;
    }

    @Override
    public void updateScenesIcon(int iconStyle) {

    }

    @Override
    public void updateScenesName(String scenesName) {

    }

    @Override
    public void saveScenes() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageSmart event) {
        LogUtils.e(TAG, "Event: 处理消息的类型" + event.getMsgType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops MessageSmart delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void showSelectDialog(final List<String> data) {
        BottomSelectDialog.SelectDialogListener listener = new BottomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label shows the tapped string, and relation takes its index, 0 or 1.
                tvRelation.setText(data.get(i));
                relation = i;
            }
        };
        BottomSelectDialog selectDialog = new BottomSelectDialog(mActivity, R.style.SelectDialog, listener, data, mActivity.getResources().getString(R.string.bottomDialog_select));
        selectDialog.setItemColorAndSize(ContextCompat.getColor(mActivity, R.color.color_black_33), ContextCompat.getColor(mActivity, R.color.color_black_33), 18, 16);
        // The dialog is shown only while the activity is not finishing. Its window is then
        // stretched to full width, with wrap-content height and no decor padding.
        if (!mActivity.isFinishing()) {
            selectDialog.show();
            Window dialogWindow = selectDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void showInputDialog(EditText editText) {

    }

    /**
     * Builds the same red delete item as the action list's menu, with the width and height from
     * initBase.
     */
    private SwipeMenuCreator midSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu closeMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(ChildSmartScenesActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                    .setWidth(menuWidth)
                    .setHeight(menuHeight);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private SwipeMenuItemClickListener midSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int position = menuBridge.getAdapterPosition();
            LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + position);
            // Deleting any condition also clears both conditionList and every action. This matches
            // onActivityResult, where actions are reset whenever the condition set changes type.
            conditionAdapter.delete(position);
            conditionList.clear();
            mrvListView.removeViewAt(position);
            LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + position);

            if (executionAdapter!=null) {
                executionAdapter.deleteAll();
                executionList.clear();
                mrvSmartScenesDevice.removeAllViews();
            }

        }
    };

    /**
     * The delete item for the action list's rows, attached in initBase.
     */
    private SwipeMenuCreator downSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu closeMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(ChildSmartScenesActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.color_white_ff))
                    .setWidth(menuWidth)
                    .setHeight(menuHeight);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    @SuppressLint("LongLogTag")
    private SwipeMenuItemClickListener downSwipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int position = menuBridge.getAdapterPosition();
            LogUtils.e(TAG, "中间左滑删除的删除监听事件 : " + position);
            // The row is removed through the execution adapter, which holds the same list. The log
            // shows the list size afterwards.
            executionAdapter.delete(position);
            Log.e(TAG, "downSwipeMenuItemClickListener: " + executionList.size() );
        }
    };
}
