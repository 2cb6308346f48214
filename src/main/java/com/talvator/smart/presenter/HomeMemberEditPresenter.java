/*
 * Edits a home's members through the user SDK: renaming a member, changing a member's permission,
 * inviting a member and removing one. Nickname and permission changes are chained. When both
 * change, the permission request is sent only after the nickname request succeeds. Each request
 * shows a loading dialog and dismisses it in both callbacks, and every success shows a toast and
 * closes the screen.
 */
package com.talvator.smart.presenter;

import android.support.annotation.NonNull;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeMemberEditPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeMemberEditViewIF;

public class HomeMemberEditPresenter extends Base implements HomeMemberEditPresenterIF {

    private HomeMemberEditViewIF homeMemberEditViewIF;

    public HomeMemberEditPresenter(HomeMemberEditViewIF homeMemberEditViewIF) {
        this.homeMemberEditViewIF = homeMemberEditViewIF;
    }


    @Override
    public void updateHomeMemberNickname(HomeMemberNicknameParams memberNicknameParams, final HomeMemberPermissionParams permissionParams) {
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        if(memberNicknameParams!=null) {
            TalvaTorSdk.getUserInstance().updateHomeMemberNickname(memberNicknameParams, new OnResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    LogUtils.e(TAG, "onSuccess...updateHomeMemberNickname: " + strings[0]);
                    // permissionParams is final so this callback can use it; because the chain
                    // starts here, a failed rename never sends the permission change.
                    if(permissionParams!=null) {
                        // updateHomeMemberPermission shows the dialog again while it is still open
                        // and closes it in its own callbacks, so the screen finishes once, after
                        // the second request.
                        updateHomeMemberPermission(permissionParams);
                    }else{
                        homeMemberEditViewIF.dismissAwaitDialog();
                        homeMemberEditViewIF.showToast(R.string.update_succeed);
                        homeMemberEditViewIF.finish();
                    }
                }

                @Override
                public void onError(String code, String errorMessage) {
                    LogUtils.e(TAG, "onError: " + code + "..." + errorMessage);
                    homeMemberEditViewIF.dismissAwaitDialog();
                    homeMemberEditViewIF.showToast(R.string.update_failure);
                }
            });
        }else{
            //权限修改
            if(permissionParams!=null) {
                updateHomeMemberPermission(permissionParams);
            }
        }
    }

    @Override
    public void updateHomeMemberPermission(HomeMemberPermissionParams permissionParams) {
        // Runs alone or as the second step of updateHomeMemberNickname; either way this callback
        // is the one that ends the flow.
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().updateHomeMemberPermission(permissionParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess...updateHomeMemberPermission: " + strings[0]);
                homeMemberEditViewIF.dismissAwaitDialog();
                homeMemberEditViewIF.showToast(R.string.update_succeed);
                homeMemberEditViewIF.finish();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code + "..." + errorMessage);
                homeMemberEditViewIF.dismissAwaitDialog();
                homeMemberEditViewIF.showToast(R.string.update_failure);
            }
        });
    }

    @Override
    public void addHomeMember(HomeMemberParams homeMemberParams) {
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().addHomeMember(homeMemberParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                homeMemberEditViewIF.dismissAwaitDialog();
                homeMemberEditViewIF.showToast(R.string.invite_succeed);
                homeMemberEditViewIF.finish();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code + "..." + errorMessage);
                // Unlike the other failures here, the toast appends the server's message to the
                // localized invite_failure text, as "<invite_failure text>:<message>", and the
                // screen stays open.
                homeMemberEditViewIF.showToast(homeMemberEditViewIF.getContext().getResources().getString(R.string.invite_failure)+":"+errorMessage);
                homeMemberEditViewIF.dismissAwaitDialog();
            }
        });
    }

    @Override
    public void deleteHomeMember(@NonNull String homeId, @NonNull String memberId) {
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().deleteHomeMember(homeId, memberId, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                homeMemberEditViewIF.dismissAwaitDialog();
                // A successful removal reuses the update_succeed text before closing the screen.
                homeMemberEditViewIF.showToast(R.string.update_succeed);
                homeMemberEditViewIF.finish();
            }

            @Override
            public void onError(String code, String errorMessage) {
                // A failed removal only closes the dialog; no toast is shown and the screen stays
                // open.
                LogUtils.e(TAG, "onError: " + code + "..." + errorMessage);
                homeMemberEditViewIF.dismissAwaitDialog();
            }
        });
    }
}
