/*
 * Shows the current home's rooms in a draggable grid and drives a bottom popup edit bar that
 * selects, reorders and batch-deletes them. The adapter's edit status holds the mode: 0 opens a
 * room on tap, 1 toggles its selection and 2 is drag sorting. showRoomEditBar sets 1, onSortClick
 * sets 2 and hideRoomEditBar goes back to 0. When check-all, delete or cancel leaves sort mode, it
 * stops the grid's edit mode, saves the adapter order through FbSPUtils, and posts code_group_sort
 * only if that save returned true. The room list is read from
 * MyApplication.mHomeFragment2.mGroupBeanList and, after a reorder, written back to it.
 */
package com.talvator.smart2.view.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.EventMessage;
import com.talvator.smart.massage_event.UpdateGroupEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.view.activity.room.RoomChoiceActivity;
import com.talvator.smart.widget.popupwindow.DeviceEditPopupWindow;
import com.talvator.smart2.adapter.RoomsListAdapter2;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.GroupBean2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间管理
 */
public class RoomManagementActivity2 extends BaseToolBarActivity {

    @BindView(R.id.dgv_room_list)
    DynamicGridView dgvRoomList;
    @BindView(R.id.tv_window)
    TextView tvWindow;

    RoomsListAdapter2 mRoomsListAdapter;
    /**
     * Holds the list returned by the adapter's getItems(), indexed by grid position for selection
     * toggles, check-all and deletion.
     */
    List<Object> mRoomAdapterList;
    DeviceEditPopupWindow mRoomEditPopupWindow;

    /**
     * Starts as the home fragment's list in initData; onCancelClick refills it from the adapter
     * order before handing it back.
     */
    List<GroupBean2> groupBeanList = new ArrayList<>();
    /**
     * Set by any drag that moves an item, cleared each time the edit bar opens, and read on cancel
     * to decide whether the home fragment's list must be replaced.
     */
    Boolean isSort = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_management;
    }

    @Override
    protected void initBase() {
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopTitle(getResources().getString(R.string.room_management));
    }

    @Override
    protected void initView() {
        mRoomEditPopupWindow = new DeviceEditPopupWindow(mActivity);
        // The room edit bar offers no move action, so its move button is hidden and onMoveClick
        // below does nothing.
        mRoomEditPopupWindow.setMoveVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        setTopRightButton(R.mipmap.icon_security_add, new OnClickListener() {
            @Override
            public void onClick() {

                // A permission value of 1 in the current home blocks adding a room; the same check
                // guards long click and item click.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission()==1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }

                Intent intent = new Intent(mActivity, RoomChoiceActivity.class);
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });

        mRoomEditPopupWindow.setOnClickListener(new DeviceEditPopupWindow.OnClickListener() {
            @Override
            public void onCheckAllClick(boolean checkAll) {
                // Check-all first leaves sort mode, going back to select status 1 and persisting
                // the dragged order, so the selection change applies to the final order.
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();
                    mRoomsListAdapter.setEditStatus(1);
                    if (FbSPUtils.getInstance().saveSortRoomList2(mRoomsListAdapter.getItems())) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.code_group_sort));
                    }
                }

                // Every room gets the same checkAll value, so this one handler both selects and
                // clears all.
                for (int i = 0; i < mRoomAdapterList.size(); i++) {
                    ((GroupBean2) mRoomAdapterList.get(i)).setSelectState(checkAll);
                }
                mRoomsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMoveClick() {

            }

            @Override
            public void onSortClick() {
                //开启拖动排序模式
                dgvRoomList.startEditMode();
                mRoomsListAdapter.setEditStatus(2);
            }

            @Override
            public void onDeleteClick() {

                // Deleting from sort mode first saves the dragged order and drops back to select
                // status 1, as check-all does.
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();

                    if (FbSPUtils.getInstance().saveSortRoomList2(mRoomsListAdapter.getItems())) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.code_group_sort));
                    }

                    mRoomsListAdapter.setEditStatus(1);
                }

                // With no room selected only a prompt is shown and the SDK is not called.
                if (mRoomsListAdapter.isSelect()) {

                    List<DeleteGroupParam> deleteParams = new ArrayList<>();    //del_data集合
                    // Walks the list from last to first, so deleteParams holds the selected rooms
                    // in reverse grid order; each room is sent as its name and order value.
                    for (int i = mRoomAdapterList.size() - 1; i >= 0; i--) {
                        if (((GroupBean2) (mRoomAdapterList.get(i))).getSelectState()) {
                            deleteParams.add(new DeleteGroupParam()
                                    .setName(((GroupBean2) (mRoomAdapterList.get(i))).getName())
                                    .setOrder(((GroupBean2) (mRoomAdapterList.get(i))).getOrder()));
                        }
                    }

//                    实现批量删除房间
                    showAwaitDialog(R.string.Deleting);
                    // The await dialog opened above is dismissed in both callbacks; on success the
                    // edit bar also closes and the adapter returns to status 0.
                    TalvaTorSdk.getDeviceInstance2().deleteGroups(deleteParams, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... results) {
                            hideRoomEditBar();
                            showToast(getResources().getString(R.string.delete_succeed));  //提示删除成功
                            dismissImmediatelyAwaitDialog();
                        }

                        @Override
                        public void onError(String code, String error) {
                            showToast(getResources().getString(R.string.delete_failure));
                            dismissImmediatelyAwaitDialog();
                        }
                    });


                } else {
                    showToast(getResources().getString(R.string.room_select_please));
                }

            }

            @Override
            public void onCancelClick() {
                //处于排序模式时保存排序
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();

                    if (FbSPUtils.getInstance().saveSortRoomList2(mRoomsListAdapter.getItems())) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.code_group_sort));
                    }

                }

                //有更新则刷新HomeFragment
                if (isSort) {
                    groupBeanList.clear();
                    for (int i = 0; i < mRoomsListAdapter.getItems().size(); i++) {
                        groupBeanList.add((GroupBean2) mRoomsListAdapter.getItem(i));
                    }
                    MyApplication.mHomeFragment2.mGroupBeanList = groupBeanList;
                    EventBus.getDefault().post(new UpdateGroupEvent().setType(2));
                }

                //隐藏底部编辑栏
                hideRoomEditBar();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Builds a fresh adapter over the home fragment's current list; onUpdateEvent calls this
        // again on code_group_update, which replaces the adapter and reattaches every grid
        // listener.
        groupBeanList = MyApplication.mHomeFragment2.mGroupBeanList;
        mRoomsListAdapter = new RoomsListAdapter2(mActivity, groupBeanList, 1);

        dgvRoomList.setAdapter(mRoomsListAdapter);
        mRoomAdapterList = mRoomsListAdapter.getItems();

        dgvRoomList.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                Log.e("BaseToolBarActivity", "drag onActionDrop: ");
            }
        });

        // Drag callbacks only log, except that a position change marks the order as modified for
        // onCancelClick.
        dgvRoomList.setOnDragListener(new DynamicGridView.OnDragListener() {

            @Override
            public void onDragStarted(int position) {
                Log.e("BaseToolBarActivity", "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.e("BaseToolBarActivity", String.format("drag item position changed from %d to %d", oldPosition, newPosition));
                isSort = true;
            }
        });

        dgvRoomList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Long click returns true in both branches, so the press is consumed and no item
                // click follows it.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission()==1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return true;
                }

                // Opening the bar switches the adapter to select status 1 and resets isSort.
                showRoomEditBar();
                return true;
            }
        });

        dgvRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission()==1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }

                // Status 2 has no case, so taps are ignored while the grid is in drag sorting.
                switch (mRoomsListAdapter.getEditStatus()) {

                    case 0:
                        Intent intent = new Intent(mActivity, RoomAddActivity2.class);
                        // The room editor receives the tapped grid position together with type 2.
                        intent.putExtra("position", position);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;

                    case 1:
                        ((GroupBean2) mRoomAdapterList.get(position)).setSelectState(!((GroupBean2) mRoomAdapterList.get(position)).getSelectState());
                        mRoomsListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills dgvRoomList and tvWindow through RoomManagementActivity2_ViewBinding.
        ButterKnife.bind(this);
    }

    private void showRoomEditBar() {
        mRoomEditPopupWindow.setDefaultSelectItem();
        // tvWindow is shown with the popup and hidden together with it in hideRoomEditBar.
        mRoomEditPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tvWindow.setVisibility(View.VISIBLE);
        mRoomsListAdapter.setEditStatus(1);
        isSort = false;
    }

    private void hideRoomEditBar() {
        // Skips hiding when the popup has not been created yet by initView.
        if (mRoomEditPopupWindow != null) {
            tvWindow.setVisibility(View.GONE);
            mRoomEditPopupWindow.dismiss();
            // Also ends drag mode, so closing the bar after a delete or cancel cannot leave the
            // grid in sort mode.
            dgvRoomList.stopEditMode();
            mRoomsListAdapter.setEditStatus(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        // Only type 3 is handled, reloading the adapter from MyApplication.mHomeFragment's list;
        // type 2, which this screen posts on cancel, is ignored here.
        if (event.getType() == 3) {
            mRoomsListAdapter.set(MyApplication.mHomeFragment.mGroupBeanList);
            mRoomsListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(EventMessage event) {
        // code_group_update reruns initData, rebuilding the adapter from the home fragment's list.
        if (event.getCode() == EventMessage.code_group_update) {
            initData();
        }
    }

}
