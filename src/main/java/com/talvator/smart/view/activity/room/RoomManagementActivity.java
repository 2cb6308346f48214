/*
 * Shows the current home's rooms in a draggable grid, where they can be selected, reordered and
 * deleted through a bottom popup bar, or opened for editing; a permission value of 1 blocks each
 * of these actions with a toast. The room list is shared with MyApplication.mHomeFragment:
 * initData takes its list, a cancelled sort writes the new order back and posts UpdateGroupEvent
 * type 2, and an incoming type 3 event reloads the adapter from it. A long press shows the bar and
 * sets adapter edit status 1 (tap toggles selection). Sort sets status 2 (drag). Cancel or a
 * successful delete sets status 0 (tap opens RoomAddActivity). The mOnGroupListener field patches
 * the local list in place when rooms, members, names or icons change.
 */
package com.talvator.smart.view.activity.room;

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

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomsListAdapter;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.massage_event.UpdateGroupEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.popupwindow.DeviceEditPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomManagementActivity extends BaseToolBarActivity {

    @BindView(R.id.dgv_room_list)
    DynamicGridView dgvRoomList;
    RoomsListAdapter mRoomsListAdapter;
    DeviceEditPopupWindow mRoomEditPopupWindow;
    /**
     * The adapter's own item list, taken in initData; selection flags are read and toggled on its
     * elements by casting them to GroupBean.
     */
    List<Object> mRoomAdapterList;
    /**
     * Replaced in initData by the home fragment's list, so the in-place edits made by the listener
     * methods act on that shared list.
     */
    List<GroupBean> groupBeanList = new ArrayList<>();
    @BindView(R.id.tv_window)
    TextView tvWindow;
    /**
     * Set once a drag moves any item and cleared whenever the edit bar is shown; on cancel it
     * decides whether the new order is published.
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
        // Rooms offer no move action, so the popup's move option is hidden and onMoveClick below
        // does nothing.
        mRoomEditPopupWindow = new DeviceEditPopupWindow(mActivity);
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
                // Permission value 1 may not add rooms; the toast replaces the navigation.
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }
                startActivity(RoomChoiceActivity.class, false);

            }
        });
        mRoomEditPopupWindow.setOnClickListener(new DeviceEditPopupWindow.OnClickListener() {

            @Override
            public void onCheckAllClick(boolean state) {
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();
                    mRoomsListAdapter.setEditStatus(1);
                    FbSPUtils.getInstance().saveSortDeviceList(mRoomsListAdapter.getItems());
                }
                for (int i = 0; i < mRoomAdapterList.size(); i++) {
                    ((GroupBean) mRoomAdapterList.get(i)).setSelectState(state);
                }
                mRoomsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSortClick() {
                // Puts the grid into drag mode; status 2 matches no case in the item click
                // handler, so taps do nothing while sorting.
                dgvRoomList.startEditMode();
                mRoomsListAdapter.setEditStatus(2);
            }

            @Override
            public void onDeleteClick() {
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList(mRoomsListAdapter.getItems());
                    mRoomsListAdapter.setEditStatus(1);
                }
                if (mRoomsListAdapter.isSelect()) {
                    List<String> list = new ArrayList<>();
                    // Scans from last to first, so rooms [A, B, C] with A and C selected give the
                    // name list [C, A].
                    for (int i = mRoomAdapterList.size() - 1; i >= 0; i--) {
                        if (((GroupBean) mRoomAdapterList.get(i)).getSelectState()) {
                            list.add(((GroupBean) mRoomAdapterList.get(i)).getGroupName());
                        }
                    }
                    showAwaitDialog(R.string.Deleting);
                    TalvaTorSdk.getDeviceInstance().deleteGroup(list, new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... args) {
                            // Success only hides the bar and reports; the room list itself is not
                            // changed here.
                            hideRoomEditBar();
                            showToast(getResources().getString(R.string.delete_succeed));
                            dismissImmediatelyAwaitDialog();
                        }

                        @Override
                        public void onError(String errno, String errstr) {
                            showToast(getResources().getString(R.string.delete_failure));
                            dismissImmediatelyAwaitDialog();
                        }
                    });
                } else {
                    // Nothing is selected, so no request is sent.
                    showToast(getResources().getString(R.string.room_select_please));
                }
            }

            @Override
            public void onCancelClick() {
                if (dgvRoomList.isEditMode()) {
                    dgvRoomList.stopEditMode();
                    FbSPUtils.getInstance().saveSortDeviceList(mRoomsListAdapter.getItems());
                }

                // Only when a drag changed positions, the adapter's current order is copied into
                // groupBeanList, handed to the home fragment and announced with an event of type
                // 2.
                if (isSort) {
                    groupBeanList.clear();
                    for (int i = 0;i<mRoomsListAdapter.getItems().size();i++){
                        groupBeanList.add((GroupBean) mRoomsListAdapter.getItem(i));
                    }
                    MyApplication.mHomeFragment.mGroupBeanList = groupBeanList;
                    EventBus.getDefault().post(new UpdateGroupEvent()
                            .setType(2));


                }
                hideRoomEditBar();
            }

            @Override
            public void onMoveClick() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initData() {
        // Takes the home fragment's list reference rather than a copy of it.
        groupBeanList = MyApplication.mHomeFragment.mGroupBeanList;
        mRoomsListAdapter = new RoomsListAdapter(mActivity,
                groupBeanList, 1);
        dgvRoomList.setAdapter(mRoomsListAdapter);
        mRoomAdapterList = mRoomsListAdapter.getItems();
        dgvRoomList.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                // A drop only logs; the reorder is recorded through onDragPositionsChanged.
                Log.e("BaseToolBarActivity", "drag onActionDrop: " );

            }
        });

        dgvRoomList.setOnDragListener(new DynamicGridView.OnDragListener() {

            @Override
            public void onDragStarted(int position) {
                Log.e("BaseToolBarActivity", "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.e("BaseToolBarActivity", String.format("drag item position changed from %d to %d", oldPosition, newPosition));
                // Any change of position counts as a reorder, even if the item is later dragged
                // back to its old slot.
                isSort = true;
            }
        });
        dgvRoomList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
                // Opens the bar and switches taps to selection mode.
                showRoomEditBar();
                return true;
            }
        });
        dgvRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FbSPUtils.getInstance().getCurrentHomeInfo().getPermission() == 1) {
                    showToast(getResources().getString(R.string.no_permission));
                    return;
                }
                // Status 1 toggles the tapped room's selection, status 0 opens it in
                // RoomAddActivity, and status 2 falls through with no effect.
                switch (mRoomsListAdapter.getEditStatus()) {
                    case 1:
                        ((GroupBean) mRoomAdapterList.get(position)).setSelectState(!
                                ((GroupBean) mRoomAdapterList.get(position)).getSelectState());
                        mRoomsListAdapter.notifyDataSetChanged();
                        break;
                    case 0:

                        //自定义类对象Intent传递
                        Intent intent = new Intent(mActivity, RoomAddActivity.class);
                        // Passes the room at the tapped position from groupBeanList, together with
                        // that index.
                        intent.putExtra("groupBean",groupBeanList.get(position));
                        intent.putExtra("position",position);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills dgvRoomList and tvWindow through the generated RoomManagementActivity_ViewBinding
        // once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    private void showRoomEditBar() {
        // Resets the popup's selection so each opening starts from its default item.
        mRoomEditPopupWindow.setDefaultSelectItem();
        // The bar is anchored to the base class's view field at the bottom centre of the screen.
        mRoomEditPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tvWindow.setVisibility(View.VISIBLE);
        // Clearing isSort here means only drags made during this session of the bar are published
        // on cancel.
        mRoomsListAdapter.setEditStatus(1);
        isSort = false;
    }

    private void hideRoomEditBar() {
        // The guard covers calls made before initView has created the popup.
        if (mRoomEditPopupWindow != null) {
            tvWindow.setVisibility(View.GONE);
            mRoomEditPopupWindow.dismiss();
            dgvRoomList.stopEditMode();
            // Status 0 makes a tap open the room again instead of selecting it.
            mRoomsListAdapter.setEditStatus(0);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent data) {
        // Only type 3 reloads the adapter from the home fragment's list; this activity posts type
        // 2 itself.
        if(data.getType()==3){
            mRoomsListAdapter.set(MyApplication.mHomeFragment.mGroupBeanList);
            mRoomsListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Each callback matches the incoming groups against groupBeanList and edits that shared list
     * in place.
     */
    OnGroupListener mOnGroupListener = new OnGroupListener() {
        @Override
        public void onAddGroup(List<GroupBean> list) {
            Log.e("BaseToolBarActivity", "onAddGroup: " + list.size());
            boolean isExis = false;
            for (int i = 0; i < groupBeanList.size(); i++) {
                if (list.get(0).getGroupID().equals(groupBeanList.get(i).getGroupID())) {
                    isExis = true;
                    if (groupBeanList.get(i).getGroupMembers().size() > 0
                            && !groupBeanList.get(i).getGroupMembersJson()
                            .contains(list.get(0).getGroupMembers().get(0).getUuid())) {
                        groupBeanList.get(i).getGroupMembers().add(list.get(0).getGroupMembers().get(0));
                        mRoomsListAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            if (!isExis) {

                // The new room's icon is taken from MyApplication.selectGroupPic and recorded in
                // the home fragment's icon list.
                MyApplication.mHomeFragment.groupPicList.add(
                        new GroupPicBean()
                                .setGroupName(list.get(0).getGroupName())
                                .setPic(MyApplication.selectGroupPic)
                                .setGroupID(list.get(0).getGroupID())
                );

                // The whole icon list is sent to the SDK; both callbacks ignore the result, so the
                // local add below happens either way.
                TalvaTorSdk.getUserInstance().setGroupIcon(
                        MyApplication.mHomeFragment.groupPicList, new OnResultCallback() {
                            @Override
                            public void onSuccess(String... args) {
                            }

                            @Override
                            public void onError(String errno, String errstr) {

                            }
                        }
                );


                list.get(0).setPic(MyApplication.selectGroupPic);
                groupBeanList.add(list.get(0));
                mRoomsListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onDeleteGroup(List<GroupBean> list) {
            Log.e("BaseToolBarActivity", "onDeleteGroup:" + list.size());
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < groupBeanList.size(); j++) {
                    if (list.get(i).getGroupName().equals(groupBeanList.get(j).getGroupName())) {
                        groupBeanList.remove(j);
                        mRoomsListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onDeleteGroupMember(List<GroupBean> list) {
            Log.e("BaseToolBarActivity", "onDeleteGroupMember:" + list.size());
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < groupBeanList.size(); j++) {
                    if (list.get(i).getGroupName().equals(groupBeanList.get(j).getGroupName())) {
                        for (int k = 0; k < groupBeanList.get(j).getGroupMembers().size(); k++) {
                            if (groupBeanList.get(j).getGroupMembers().get(k).getDeviceuid()
                                    .equals(list.get(i).getGroupMembers().get(0).getDeviceuid())) {
                                groupBeanList.get(j).getGroupMembers().remove(k);

                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onUpdateGroupName(List<GroupBean> list) {
            Log.e("BaseToolBarActivity", "onUpdateGroupName:" + list.size());
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < groupBeanList.size(); j++) {
                    if (list.get(i).getGroupID().equals(groupBeanList.get(j).getGroupID())) {
                        groupBeanList.get(j).setGroupName(list.get(i).getGroupName());
                        mRoomsListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onUpdateGroupIcon(Integer groupID, Integer imageID) {
            for (int i = 0; i < groupBeanList.size(); i++) {
                if (groupID.equals(groupBeanList.get(i).getGroupID())) {
                    groupBeanList.get(i).setPic(imageID);
                    mRoomsListAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
