/*
 * Sends a member's answer to a home invitation or permission request through the user SDK and
 * reports the outcome through OnReviewCallback. Each method issues one asynchronous SDK call.
 * Success maps to agreeSuccess or refuseSuccess, and an error maps to onFailure with the SDK's
 * code and message. Accepting an invitation also starts a home-list reload and posts an
 * UpdatePushEvent on the EventBus if that reload succeeds.
 */
package com.talvator.smart.single;

import android.util.Log;

import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.callback.OnResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息回复的单例类
 */
public class MessageReview {
    private static final String TAG = "MessageReview";

    private static MessageReview instance;

    private MessageReview() {
    }

    public static MessageReview getInstance() {
        if (instance == null) {
            synchronized (MessageReview.class) {
                if (instance == null) {
                    instance = new MessageReview();
                }
            }
        }
        return instance;
    }

    //修改用户权益（同意时的回复）
    public void setScanUserPermission(final HomeMemberPermissionParams params, final OnReviewCallback callback) {
        // callback is used without a null check, so a null callback throws NullPointerException
        // when the SDK answers.
        TalvaTorSdk.getUserInstance().updateHomeMemberPermission(params, new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {
                // Permission values 1 and 6 are reported as agreement and every other value as
                // refusal, so one SDK call serves both replies. For example, permission 0 succeeds
                // but calls refuseSuccess.
                if (params.getPermission() == 1 || params.getPermission() == 6) {
                    callback.agreeSuccess();
                } else {
                    callback.refuseSuccess();
                }
            }

            @Override
            public void onError(String errorcode, String error) {
                callback.onFailure(errorcode, error);
            }
        });
    }

    //拒绝邀请（拒绝时的回复）
    public void refuseInvitation(String userId, final OnReviewCallback callback) {
        // Invite status 0 is sent for a refusal; agreeInvitation sends 1.
        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userId, 0, new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {
                callback.refuseSuccess();
                Log.e(TAG, "onSuccess: 拒绝成功" );
            }

            @Override
            public void onError(String errorcode, String error) {
                callback.onFailure(errorcode, error);
                Log.e(TAG, "onSuccess: 拒绝失败" );
            }
        });
    }

    //同意邀请（同意时的回复）
    public void agreeInvitation(String userId, final OnReviewCallback callback) {
        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(userId, 1, new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {

                // The home list is reloaded after acceptance so that listeners of UpdatePushEvent
                // see the new home. A failed reload is ignored and posts nothing.
                TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {
                    @Override
                    public void onSuccess(String... response) {
                        EventBus.getDefault().post(new UpdatePushEvent());
                    }

                    @Override
                    public void onError(String errorcode, String error) {

                    }
                });

                // Fires right after the reload is started, without waiting for it, so the caller
                // may run before the event is posted.
                callback.agreeSuccess();
                Log.e(TAG, "onSuccess: 同意成功" );
            }

            @Override
            public void onError(String errorcode, String error) {
                callback.onFailure(errorcode, error);
                Log.e(TAG, "onSuccess: 同意失败" );
            }
        });
    }

    public interface OnReviewCallback {
        /**
         * 同意成功回调
         */
        void agreeSuccess();

        void refuseSuccess();

        void onFailure(String errorcode, String error);
    }
}
