/*
 * Sends home-member edits (nickname, permission, invite, removal) to the user SDK and drives the
 * edit screen from the results. Every request opens a wait dialog first, and every callback
 * dismisses it. Success closes the screen through finish(), while failure leaves it open so the
 * user can retry. A nickname change and a permission change can be sent together: they run one
 * after the other, and the screen closes only after the last one succeeds.
 */
package com.talvator.smart2.presenter;

import android.support.annotation.NonNull;

import com.talvator.smart.base.Base;
import com.talvator.smart.presenter.presenter_interface.HomeMemberEditPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberNicknameParams;
import com.talvator.smart.user.bean.bean.HomeMemberParams;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeMemberEditViewIF;
import com.kdlc.lczx.R;

public class HomeMemberEditPresenter extends Base implements HomeMemberEditPresenterIF {


    private HomeMemberEditViewIF homeMemberEditViewIF;

    public HomeMemberEditPresenter(HomeMemberEditViewIF homeMemberEditViewIF){
        this.homeMemberEditViewIF = homeMemberEditViewIF;
    }

    @Override
    public void updateHomeMemberNickname(HomeMemberNicknameParams homeMemberNicknameParams, final HomeMemberPermissionParams homeMemberPermissionParams) {
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        // Nickname goes first; when both parameters are given, the permission request starts only
        // after the nickname request succeeds. If both are null, no request is sent.
        if (homeMemberNicknameParams != null){
            TalvaTorSdk.getUserInstance().updateHomeMemberNickname(homeMemberNicknameParams, new OnResultCallback() {
                @Override
                public void onSuccess(String... msg) {
                    LogUtils.e(TAG, "onSuccess...updateHomeMemberNickname: " + msg[0]);
                    // Chained case: the permission update takes over the dialog, toast and
                    // finish(), so nothing is closed here. If the nickname fails, the permission
                    // change is never sent.
                    if (homeMemberPermissionParams != null){
                        updateHomeMemberPermission(homeMemberPermissionParams);
                    } else {
                        homeMemberEditViewIF.dismissAwaitDialog();
                        homeMemberEditViewIF.showToast(R.string.update_succeed);
                        homeMemberEditViewIF.finish();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                    homeMemberEditViewIF.dismissAwaitDialog();
                    homeMemberEditViewIF.showToast(R.string.update_failure);

                }
            });
        } else if (homeMemberPermissionParams != null){
            // Only a permission change was requested, so the nickname request is skipped.
            updateHomeMemberPermission(homeMemberPermissionParams);
        }
    }

    @Override
    public void updateHomeMemberPermission(HomeMemberPermissionParams homeMemberPermissionParams) {
        // When reached through the nickname chain, the dialog is already showing and this call
        // opens it again.
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().updateHomeMemberPermission(homeMemberPermissionParams, new OnResultCallback() {
            @Override
            public void onSuccess(String... msg) {
                LogUtils.e(TAG, "onSuccess...updateHomeMemberPermission: " + msg[0]);
                // This is the final step of both the standalone and the chained update, so it ends
                // the whole edit.
                homeMemberEditViewIF.dismissAwaitDialog();
                homeMemberEditViewIF.showToast(R.string.update_succeed);
                homeMemberEditViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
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
            public void onSuccess(String... msg) {
                LogUtils.e(TAG, "onSuccess: " + msg[0]);
                homeMemberEditViewIF.dismissAwaitDialog();
                homeMemberEditViewIF.showToast(R.string.invite_succeed);
                homeMemberEditViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                // The toast joins the localized failure text, a colon and the raw server message,
                // e.g. "<invite_failure>:<server text>". The toast is shown before the dialog is
                // dismissed.
                homeMemberEditViewIF.showToast(homeMemberEditViewIF.getContext().getResources().getString(R.string.invite_failure) + ":" + errorMessage);
                homeMemberEditViewIF.dismissAwaitDialog();
            }
        });
    }

    @Override
    public void deleteHomeMember(@NonNull String homeId, @NonNull String memberId) {
        homeMemberEditViewIF.showAwaitDialog(R.string.dialog_loading);
            TalvaTorSdk.getUserInstance().deleteHomeMember(homeId, memberId, new OnResultCallback() {
                @Override
                public void onSuccess(String... msg) {

                    LogUtils.e(TAG, "onSuccess: " + msg[0]);
                    homeMemberEditViewIF.dismissAwaitDialog();
                    // Removal reuses the generic update-success text.
                    homeMemberEditViewIF.showToast(R.string.update_succeed);
                    homeMemberEditViewIF.finish();

                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                    LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                    // A failed removal only dismisses the dialog; no toast is shown.
                    homeMemberEditViewIF.dismissAwaitDialog();

                }
            });
    }

}
