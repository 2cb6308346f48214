/*
 * Saves room (group) edits through the SDK: member changes, renames, icon changes and new rooms.
 * Most methods show an await dialog before the request, and every exit path of those methods
 * dismisses it. Where members must be removed, the deletion runs first and the add request is sent
 * only from the deletion's success callback. The shared callback fields end the add flows by
 * toasting and finishing the view on success. They also update shared lists on
 * MyApplication.mHomeFragment, which updateGroupIcon edits too before posting an UpdateGroupEvent.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.massage_event.UpdateGroupEvent;
import com.talvator.smart.presenter.presenter_interface.RoomAddPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.GroupPicBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.RoomAddViewIF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomAddPresenter extends Base implements RoomAddPresenterIF {

    private RoomAddViewIF roomAddViewIF;

    public RoomAddPresenter(RoomAddViewIF roomAddViewIF) {
        this.roomAddViewIF = roomAddViewIF;
    }

    /**
     * Last step of addGroupMember in both of its add branches. On success the screen closes, and
     * on failure it stays open with a failure toast so the user can try again.
     */
    OnDeviceResultCallback onAddGroupMember = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... strings) {
            Log.e(TAG, "onAddGroupMember...onSuccess: " + strings[0]);
            roomAddViewIF.dismissImmediatelyAwaitDialog();
            roomAddViewIF.showToast(R.string.change_succeed);
            roomAddViewIF.finish();
        }

        @Override
        public void onError(String errCode, String errMsg) {
            Log.e(TAG, "onAddGroupMember....onError: " + errCode + "..." + errMsg);
            roomAddViewIF.dismissImmediatelyAwaitDialog();
            roomAddViewIF.showToast(R.string.change_failure);
        }
    };

    /**
     * Last step of both addGroup paths. On success the new room is recorded in the home fragment's
     * addGroups using the view's room name and picture as they are when the callback runs.
     */
    OnDeviceResultCallback onAddGroup = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... strings) {
            Log.e(TAG, "onAddGroup...onSuccess: " + strings[0]);
            roomAddViewIF.dismissImmediatelyAwaitDialog();
            MyApplication.mHomeFragment.addGroups.add(new GroupBean().setGroupName(roomAddViewIF.getRoomName()).setPic(roomAddViewIF.getPic()));
            roomAddViewIF.showToast(R.string.save_succeed);
            roomAddViewIF.finish();
        }

        @Override
        public void onError(String errCode, String errMsg) {
            Log.e(TAG, "onAddGroup...onError: " + errCode + "..." + errMsg);
            roomAddViewIF.dismissImmediatelyAwaitDialog();
            roomAddViewIF.showToast(R.string.save_failure);
        }
    };

    @Override
    public void addGroupMember(List<GroupBean> deleteList, List<GroupBean> addList) {
        // The dialog opens before branching, so each branch below must dismiss it on success and
        // on error.
        roomAddViewIF.showAwaitDialog(R.string.requesting);
        //如果删除成员集合的数量大于0;先删除
        if (deleteList.size() > 0) {
            // Members are removed first. If this deletion fails, the add request is never sent and
            // the screen stays open.
            TalvaTorSdk.getDeviceInstance().deleteGroupMember(deleteList, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    Log.e(TAG, "deleteGroupMember...onSuccess: " + strings[0]);
                    //是否要添加
                    if (addList.size() > 0) {
                        TalvaTorSdk.getDeviceInstance().addGroupMember(addList, onAddGroupMember);
                    } else {//如果说删除添加集合都为空并且当前用户修改了组名或则组图标;说明只是修改了组名或组图标;
                        if (addList.size() <= 0 && deleteList.size() <= 0
                                && roomAddViewIF.getGroupBean() != null && roomAddViewIF.getPic() != null && roomAddViewIF.getGroupBean().getPic() != roomAddViewIF.getPic()) {
                            //调用修改组图标接口
                            TalvaTorSdk.getDeviceInstance().updateGroupIcon(roomAddViewIF.getGroupBean().getGroupID(), roomAddViewIF.getGroupBean().getPic());
                        }
                        // With deletions done and nothing to add, the edit counts as finished and
                        // the screen closes here.
                        roomAddViewIF.dismissImmediatelyAwaitDialog();
                        roomAddViewIF.showToast(R.string.change_succeed);
                        roomAddViewIF.finish();
                    }
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    Log.e(TAG, "onError: " + errCode + "..." + errMsg);
                    roomAddViewIF.dismissImmediatelyAwaitDialog();
                    roomAddViewIF.showToast(R.string.change_failure);
                }
            });
        } else if (addList.size() > 0) {
            // Nothing to delete, so additions go straight to the SDK.
            TalvaTorSdk.getDeviceInstance().addGroupMember(addList, onAddGroupMember);
        } else {
            // Neither list has entries, yet this is still reported as a successful change and the
            // screen closes.
            roomAddViewIF.dismissImmediatelyAwaitDialog();
            roomAddViewIF.showToast(R.string.change_succeed);
            roomAddViewIF.finish();
        }
    }

    @Override
    public void updateGroupName(Integer groupID, String groupName) {
        // Unlike member edits, a successful rename keeps the screen open and updates the shown
        // name with the value passed in.
        roomAddViewIF.showAwaitDialog(R.string.requesting);
        //调用修改房间名
        TalvaTorSdk.getDeviceInstance().updateGroupName(groupID, groupName, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                roomAddViewIF.dismissImmediatelyAwaitDialog();
                roomAddViewIF.showToast(R.string.change_succeed);
                roomAddViewIF.setRoomName(groupName);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Log.e(TAG, "onError: " + errCode + "..." + errMsg);
                roomAddViewIF.dismissImmediatelyAwaitDialog();
                roomAddViewIF.showToast(R.string.change_failure);
            }
        });

    }

    @Override
    public void updateGroupIcon(GroupBean groupBean) {
        // This is the home fragment's own list, so the pic change below is made on it in place,
        // before the SDK call is sent.
        List<GroupPicBean> list = MyApplication.mHomeFragment.groupPicList;
        for (int i = 0; i < list.size(); i++) {
            // Only the first entry with the same group id gets MyApplication.selectGroupPic; the
            // break stops at that match.
            if (groupBean.getGroupID().equals(list.get(i).getGroupID())) {
                list.get(i).setPic(MyApplication.selectGroupPic);
                break;
            }
        }
        // The whole picture list is sent, not just the changed entry.
        TalvaTorSdk.getUserInstance().setGroupIcon(list, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "setGroupIcon...onSuccess: ");
                // Every picture is copied onto each mGroupBeanList entry with the same group id,
                // keeping both home fragment lists consistent. For n pictures and m groups this
                // takes n×m comparisons.
                for (int j = 0; j < list.size(); j++) {
                    for (int k = 0; k < MyApplication.mHomeFragment.mGroupBeanList.size(); k++) {
                        if (MyApplication.mHomeFragment.mGroupBeanList.get(k).getGroupID().equals(list.get(j).getGroupID())) {
                            MyApplication.mHomeFragment.mGroupBeanList.get(k).setPic(list.get(j).getPic());
                        }
                    }
                }
                MyApplication.mHomeFragment.groupPicList = list;
                // Subscribers are told to refresh only after both lists are updated. On error
                // nothing is posted and no dialog needs closing, because this method opens none.
                EventBus.getDefault().post(new UpdateGroupEvent().setType(3));
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Log.e(TAG, "setGroupIcon...onError: " + errCode);
            }
        });
    }

    @Override
    public void addGroup(List<GroupBean> deleteList, List<GroupBean.GroupMember> addGroup) {
        // Entries in deleteList are removed from their groups before the new room is created with
        // the chosen members.
        roomAddViewIF.showAwaitDialog(R.string.requesting);
        //如果选择的成员集合的数量大于0;先删除
        if (deleteList.size() > 0) {
            TalvaTorSdk.getDeviceInstance().deleteGroupMember(deleteList, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    Log.e(TAG, "onSuccess: " + strings[0]);
                    // The new room gets only a name and members here. The picture is recorded
                    // locally by onAddGroup after the SDK confirms.
                    List<GroupBean> newGroups = new ArrayList<>();
                    newGroups.add(new GroupBean().setGroupName(roomAddViewIF.getRoomName()).setGroupMembers(addGroup));
                    TalvaTorSdk.getDeviceInstance().addGroups(newGroups, onAddGroup);
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    Log.e(TAG, "onError: " + errCode + "..." + errMsg);
                    roomAddViewIF.dismissImmediatelyAwaitDialog();
                    roomAddViewIF.showToast(R.string.change_failure);
                }
            });
        } else {
            // No deletions are needed, so the new room is created at once with the same
            // single-entry list.
            List<GroupBean> newGroups = new ArrayList<>();
            newGroups.add(new GroupBean().setGroupName(roomAddViewIF.getRoomName()).setGroupMembers(addGroup));
            TalvaTorSdk.getDeviceInstance().addGroups(newGroups, onAddGroup);
        }
    }
}
