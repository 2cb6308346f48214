/*
 * Backs the home-edit screen with three user-SDK requests: updating a home's info, deleting a home
 * and loading its member list. Each shows a loading dialog first and dismisses it in both
 * callbacks. Successful updates and deletions are announced on the default EventBus, so
 * subscribers elsewhere can refresh their own data without holding a reference to this presenter.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.massage_event.HomeInfoUpdateEvent;
import com.talvator.smart.massage_event.UpdateGatewayEvent;
import com.talvator.smart.massage_event.UpdatePushEvent;
import com.talvator.smart.presenter.presenter_interface.HomeInfoEditPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.HomeMemberBean;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnHomeMembersCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.HomeInfoEditViewIF;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoEditPresenter extends Base implements HomeInfoEditPresenterIF {
    private HomeInfoEditViewIF homeInfoEditViewIF;

    public HomeInfoEditPresenter(HomeInfoEditViewIF homeInfoEditViewIF) {
        this.homeInfoEditViewIF = homeInfoEditViewIF;
    }

    @Override
    public void updateHomeInfo(User.HomeInfo homeInfo) {
        homeInfoEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().updateHomeInfo(homeInfo, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "onSuccess: " + strings[0]);
                //更新家庭信息
                EventBus.getDefault().post(new HomeInfoUpdateEvent().setType(2));
                // The same view method receives the real member list in getHomeMemberInfo; here it
                // is called with null after a successful update.
                homeInfoEditViewIF.updateInfo(null);
                homeInfoEditViewIF.dismissAwaitDialog();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code +"..."+errorMessage);
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.showToast(R.string.update_failure);
            }
        });
    }

    @Override
    public void deleteHome(String homeId) {
        homeInfoEditViewIF.showAwaitDialog(R.string.dialog_loading);
        // Computed before the request, from the stored current home: true only when a current home
        // exists and its id equals homeId.
        final boolean finalTag = FbSPUtils.getInstance().getCurrentHomeInfo() != null && FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(homeId);
        TalvaTorSdk.getUserInstance().deleteHome(homeId, new OnResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                LogUtils.e(TAG, "deleteHome...onSuccess: " + finalTag);
                // Push and gateway subscribers are notified of the deletion before the view gets
                // its toast and deleteHomeSuccess call.
                EventBus.getDefault().post(new UpdatePushEvent());
                EventBus.getDefault().post(new UpdateGatewayEvent());
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.showToast(R.string.delete_succeed);
                homeInfoEditViewIF.deleteHomeSuccess();
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code + "..."+errorMessage);
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.showToast(R.string.delete_failure);
            }
        });
    }

    @Override
    public void getHomeMemberInfo(String homeId) {
        homeInfoEditViewIF.showAwaitDialog(R.string.dialog_loading);
        TalvaTorSdk.getUserInstance().getHomeMemberList(homeId, new OnHomeMembersCallback() {
            @Override
            public void onSuccess(List<HomeMemberBean> homeMemberBeanList) {
                // The member list goes straight to the view; on error only the dialog is closed,
                // with no toast and no list update.
                LogUtils.e(TAG, "onSuccess: " + homeMemberBeanList.size());
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.updateInfo(homeMemberBeanList);
            }

            @Override
            public void onError(String code, String errorMessage) {
                LogUtils.e(TAG, "onError: " + code+"..."+errorMessage);
                homeInfoEditViewIF.dismissAwaitDialog();
            }
        });
    }
}
