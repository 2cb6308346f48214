/*
 * Saves room edits for the room-add screen through the SDK device service. One method renames a
 * single group with an image path; the other adds or updates a list of groups. Both show a waiting
 * dialog before the call and close it in either callback, then show a success or failure toast.
 * After a rename succeeds, the new name is pushed to the view. After a list save succeeds, the
 * screen is closed. Errors reach the user only as a generic toast, while the code and message go
 * to the log.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.presenter.presenter_interface.RoomAddPresenterIF2;
import com.talvator.smart2.view.view_interface.RoomAddViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

public class RoomAddPresenter2 extends Base implements RoomAddPresenterIF2 {

    private RoomAddViewIF2 roomAddViewIF;

    public RoomAddPresenter2(RoomAddViewIF2 roomAddViewIF) {
        this.roomAddViewIF = roomAddViewIF;
    }

    /**
     * 更新信息
     *
     * @param id        房间id
     * @param groupName 新的名称
     * @param imgPath   图片地址
     */
    @Override
    public void updateGroupName(final Integer id, final String groupName, String imgPath) {
        roomAddViewIF.showAwaitDialog(R.string.requesting);
        // The SDK takes the name and image path before the id, which is not the order of this
        // method's parameters.
        TalvaTorSdk.getDeviceInstance2().updateGroupName(groupName, imgPath, id, new OnDeviceResultCallback() {
            /**
             * 成功回调
             *
             * @param result
             */
            @Override
            public void onSuccess(String... result) {
                Log.e(TAG, "onSuccess: " + result[0]);
                roomAddViewIF.dismissImmediatelyAwaitDialog();

                roomAddViewIF.showToast(R.string.change_succeed);
                // Shows the name captured when the request was made, not a value returned by the
                // SDK.
                roomAddViewIF.setRoomName(groupName);
            }

            @Override
            public void onError(String errCode, String msg) {
                Log.e(TAG, "onError: " + errCode + "..." + msg);
                roomAddViewIF.dismissImmediatelyAwaitDialog();
                roomAddViewIF.showToast(R.string.change_failure);
            }
        });
    }

    @Override
    public void addOrUpdateGroups(List<GroupBean2> groupBeen) {
        roomAddViewIF.showAwaitDialog(R.string.requesting);
        // The list is passed as given, so adds and updates go out in a single request.
        TalvaTorSdk.getDeviceInstance2().addOrUpdateGroups(groupBeen, new OnDeviceResultCallback() {
            /**
             * 成功回调
             *
             * @param result
             */
            @Override
            public void onSuccess(String... result) {
                roomAddViewIF.dismissImmediatelyAwaitDialog();
                roomAddViewIF.showToast(R.string.save_succeed);
                // Closes the screen only on success; after a failure the user stays to retry.
                roomAddViewIF.finish();
            }

            @Override
            public void onError(String errCode, String msg) {
                Log.e(TAG, "onAddGroup...onError: " + errCode + "..." + msg);

                roomAddViewIF.dismissImmediatelyAwaitDialog();

                roomAddViewIF.showToast(R.string.save_failure);
            }
        });
    }
}
