/*
 * Shows temperature/humidity or PM devices so the user can pick a default. Each row shows the
 * device's name, or its type's default name when the name is blank, plus the type's icon. A row is
 * marked when its device uid matches the uid saved in FbSPUtils for the current mode. A click
 * saves the chosen uid for that mode and finishes the hosting Activity. The mode string given to
 * the constructor decides which saved uid is compared and which is written, and in
 * temperature/humidity mode the choice also goes through setSettingInfo first.
 */
package com.talvator.smart2.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.TempHumDeviceBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.SettingInfoBean;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.kdlc.lczx.R;

import java.util.List;

public class SelectTempHumRecyclerAdapter extends BaseRecycleAdapter<TempHumDeviceBean> {
    private static final String TAG = "SelectTempHumRecyclerAd";
    /**
     * Same list given to the base adapter, kept here so bindData can find the last row and the
     * click handler can read the item at the clicked position.
     */
    private List<TempHumDeviceBean> mDataList;
    /**
     * Finished right after a selection is saved.
     */
    Activity mActivity = null;
    /**
     * Mode string, compared with "com.talvator.my_temp_hum" when binding and also with
     * "com.talvator.my_pm" when saving.
     */
    String mType;

    public SelectTempHumRecyclerAdapter(Activity context, List<TempHumDeviceBean> list, int layoutId, String type) {
        super(context, list, layoutId, null);
        mDataList = list;
        mActivity = context;
        mType = type;
    }

    @Override
    public void bindData(BaseViewHolder holder, TempHumDeviceBean bean, int position) {

        View view_left = holder.getView(R.id.v_left);
        View view_fill = holder.getView(R.id.v_fill);
        TextView tv_default_show = holder.getView(R.id.tv_default_show);

        DeviceBean deviceBean = bean.getDeviceBean();

        String deviceName = deviceBean.getName();
        // The type is resolved from device id, zone type, snid and uuid. It gives the fallback
        // name and the icon index getType() - 1, so a type of 1 picks index 0 of deviceIconArrPre.
        FbDeviceUtils.DeviceType type = FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid());
        if (deviceName.isEmpty()) {
            holder.setText(R.id.tv_left, type.getDefaultName());
        } else {
            holder.setText(R.id.tv_left, deviceBean.getName());
        }

        holder.setImageResource(R.id.iv_left, FbImagesUtils.deviceIconArrPre[type.getType() - 1]);

        // Any type other than "com.talvator.my_temp_hum" is treated as the PM list when marking the
        // current default.
        if (mType.equals("com.talvator.my_temp_hum")) {
            Log.e(TAG, "bindData: 温湿度" + deviceBean.getDeviceuid());
            if (FbSPUtils.getInstance().getTempHumDeviceUid().equals(deviceBean.getDeviceuid())) {
                tv_default_show.setVisibility(View.VISIBLE);
            } else {
                tv_default_show.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "bindData: pm2.5" + deviceBean.getDeviceuid());
            if (FbSPUtils.getInstance().getPMDeviceUid().equals(deviceBean.getDeviceuid())) {
                tv_default_show.setVisibility(View.VISIBLE);
            } else {
                tv_default_show.setVisibility(View.GONE);
            }
        }

        // The last row shows the fill view and hides the left view, and other rows do the reverse.
        // Because both branches set both views, a recycled holder never keeps the wrong state.
        if (position == mDataList.size() - 1) {
            view_fill.setVisibility(View.VISIBLE);
            view_left.setVisibility(View.GONE);
        } else {
            view_fill.setVisibility(View.GONE);
            view_left.setVisibility(View.VISIBLE);
        }

        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(final int position) {

                Log.e(TAG, "onItemClickListener" + mDataList.get(position).getDeviceBean().getDeviceuid());


                // The chosen device is sent through setHumidityDevice only in temperature/humidity
                // mode; the result is only logged.
                if (mType.equals("com.talvator.my_temp_hum")) {
                TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(mDataList.get(position).getDeviceBean()), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        Log.e(TAG, "setSettingInfo...onSuccess: ");
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + errorMsg);
                    }
                });
                }

                // A mode matching neither string saves nothing, but the activity still finishes
                // below.
                if (mType.equals("com.talvator.my_temp_hum")) {
                    FbSPUtils.getInstance().saveTempHumDevice(mDataList.get(position).getDeviceBean().getDeviceuid());
                } else if (mType.equals("com.talvator.my_pm")) {
                    FbSPUtils.getInstance().savePMDevice(mDataList.get(position).getDeviceBean().getDeviceuid());
                }
                mActivity.finish();


            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });

    }

}
