/*
 * Backs the home edit screen with three independent user-SDK requests: updating a home's info,
 * deleting a home, and loading its members. Each one shows the loading dialog first and dismisses
 * it in both callbacks. Updates and deletes also post EventBus events for other subscribers. The
 * view is told the outcome through updateInfo, deleteHomeSuccess or toasts.
 */
package com.talvator.smart2.presenter;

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
import com.kdlc.lczx.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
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
            public void onSuccess(String... response) {
                LogUtils.e(TAG, "onSuccess: " + response[0]);
                // Subscribers receive a HomeInfoUpdateEvent carrying type 2 before the view is
                // touched, and the view then gets updateInfo with null instead of a member list.
                EventBus.getDefault().post(new HomeInfoUpdateEvent().setType(2));
                homeInfoEditViewIF.updateInfo(null);
                homeInfoEditViewIF.dismissAwaitDialog();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.showToast(R.string.update_failure);
            }
        });
    }

    @Override
    public void deleteHome(final String homeId) {

        homeInfoEditViewIF.showAwaitDialog(R.string.dialog_loading);

        // This is computed before the request starts; the null check keeps getHomeid from being
        // called when no current home is stored, and the value is only written to the log on
        // success.
        boolean tag = FbSPUtils.getInstance().getCurrentHomeInfo() != null
                && FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid().equals(homeId);

        TalvaTorSdk.getUserInstance().deleteHome(homeId, new OnResultCallback() {
            @Override
            public void onSuccess(String... response) {
                LogUtils.e(TAG, "deleteHome...onSuccess: "  + tag);
                // Both events carry no data and are posted before the dialog is dismissed and the
                // view is told of the deletion.
                EventBus.getDefault().post(new UpdatePushEvent());
                EventBus.getDefault().post(new UpdateGatewayEvent());
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.showToast(R.string.delete_succeed);
                homeInfoEditViewIF.deleteHomeSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMsg);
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
            public void onSuccess(List<HomeMemberBean> response) {
                // The member list is passed to updateInfo as returned, so an empty list still
                // reaches the view.
                LogUtils.e(TAG, "onSuccess: " + response.size());
                homeInfoEditViewIF.dismissAwaitDialog();
                homeInfoEditViewIF.updateInfo(response);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Failure only dismisses the dialog; no toast is shown, and updateInfo is not
                // called.
                LogUtils.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                homeInfoEditViewIF.dismissAwaitDialog();
            }
        });
    }
}
