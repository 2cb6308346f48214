/*
 * Sends the user's decision on home-membership requests to the SDK and reports the outcome through
 * OnReviewCallback. Scanned-user requests go through updateHomeMemberPermission. Invitations go
 * through setInviteStatusWithMember, with status 1 to accept or 0 to decline. Accepting an
 * invitation also starts a reload of the home list, and when that reload succeeds it posts an
 * UpdatePushEvent on the default EventBus.
 */
package com.talvator.smart2.single;

import android.util.Log;

import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.HomeMemberPermissionParams;
import com.talvator.smart.user.callback.OnResultCallback;

import org.greenrobot.eventbus.EventBus;

// 处理添加家庭或者扫码添加用户的审核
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


    /**
     * Each request ends in one of these three methods; onFailure passes the SDK's error code and
     * message through unchanged.
     */
    public interface OnReviewCallback {
        void agreeSuccess();

        void refuseSuccess();

        void onFailure(String code, String msg);
    }


    // 同意或拒绝 扫码用户的审核
    public void setScanUserPermission(HomeMemberPermissionParams params, OnReviewCallback callback) {

        // Agree or refuse is chosen from the permission the caller sent, not from anything in
        // results: permission 1 or 6 counts as agree, and every other value counts as refuse.
        TalvaTorSdk.getUserInstance().updateHomeMemberPermission(params, new OnResultCallback() {
            @Override
            public void onSuccess(String... results) {
                //更新数据
                if (params.getPermission()==1||params.getPermission()==6){
                    callback.agreeSuccess();
                }else {
                    callback.refuseSuccess();
                }

            }

            @Override
            public void onError(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });

    }

    public void refuseInvitation(String hash, OnReviewCallback callback){

        // Status 0 declines the invitation identified by hash; agreeInvitation sends 1 for the
        // same hash form.
        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(hash, 0, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                callback.refuseSuccess();
                Log.e(TAG, "onSuccess: 拒绝成功" );
            }

            @Override
            public void onError(String code, String error) {
                callback.onFailure(code, error);
                Log.e(TAG, "onSuccess: 拒绝失败" );
            }
        });


    }

    public void agreeInvitation(String hash, OnReviewCallback callback){

        TalvaTorSdk.getUserInstance().setInviteStatusWithMember(hash, 1, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                //更新家庭数据
                TalvaTorUser.getInstance().getHomeInfoList(new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        //同意更新数据
                        EventBus.getDefault().post(new UpdatePushEvent());
                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
                // agreeSuccess fires right after the home-list reload is started, without waiting
                // for it. The reload's own errors are ignored, so the UpdatePushEvent is posted
                // only if the reload succeeds.
                callback.agreeSuccess();
                Log.e(TAG, "onSuccess: 同意成功" );
            }

            @Override
            public void onError(String code, String error) {
                callback.onFailure(code, error);
                Log.e(TAG, "onSuccess: 同意失败" );
            }
        });

    }
}
