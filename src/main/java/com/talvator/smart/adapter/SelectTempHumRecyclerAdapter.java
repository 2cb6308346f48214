/*
 * Lists candidate devices for choosing the default temperature/humidity or PM2.5 source and marks
 * the current default with a label. The mode key given at construction decides which stored device
 * uid each row's uid is compared against, and what a tap saves. A tap stores the chosen uid in
 * shared preferences. In temperature/humidity mode it also sends the device to the server as the
 * humidity device. It then finishes the hosting activity.
 */
package com.talvator.smart.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.talvator.smart.R;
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

import java.util.List;

/**
 * 选择智能设备
 */
public class SelectTempHumRecyclerAdapter extends BaseRecycleAdapter<TempHumDeviceBean> {
    private static final String TAG = "SelectTempHumRecyclerAd";

    /**
     * This is finished after any tap, so it must be the activity that hosts this list.
     */
    Activity mActivity = null;
    /**
     * The same list the base adapter holds; tap positions index into it directly, and its size
     * identifies the last row.
     */
    private List<TempHumDeviceBean> mDataList;
    /**
     * This is the mode key. "com.talvator.my_temp_hum" selects the temperature/humidity default, and
     * any other value is treated as PM2.5 for display.
     */
    String mType;


    public SelectTempHumRecyclerAdapter(Activity context, List<TempHumDeviceBean> datas, int layoutId, String type) {
        super(context, datas, layoutId, null);
        mDataList = datas;
        mActivity = context;
        mType = type;
    }


    @Override
    public void bindData(BaseViewHolder holder, TempHumDeviceBean data, final int i) {

        View vLeft = holder.getView(R.id.v_left);
        View vFill = holder.getView(R.id.v_fill);
        TextView tvDefaultShow=(TextView) holder.getView(R.id.tv_default_show);

        DeviceBean deviceBean = data.getDeviceBean();
        String deviceName = deviceBean.getName();
        // The device type gives the fallback name and a 1-based index into the icon array, so type
        // 1 uses index 0.
        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid());


        //设备名称
        if (deviceName.isEmpty()) {
            holder.setText(R.id.tv_left, deviceType.getDefaultName());
        } else {
            holder.setText(R.id.tv_left, deviceBean.getName());
        }


        //项目前的图标
        holder.setImageResource(R.id.iv_left, FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1]);


        if (mType.equals("com.talvator.my_temp_hum")) {
            // Only the row whose uid equals the stored default uid shows the default label; if
            // nothing matches, no row shows it.
            Log.e(TAG, "bindData: 温湿度"+deviceBean.getDeviceuid());
            //当SharedPreference保存的Uid相同时，显示为默认项
            if(FbSPUtils.getInstance().getTempHumDeviceUid().equals(deviceBean.getDeviceuid())){
                tvDefaultShow.setVisibility(View.VISIBLE);
            }else {
                tvDefaultShow.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "bindData: pm2.5"+deviceBean.getDeviceuid());
            // Both branches set the label explicitly, so a recycled row never keeps a stale
            // default mark.
            if(FbSPUtils.getInstance().getPMDeviceUid().equals(deviceBean.getDeviceuid())){
                tvDefaultShow.setVisibility(View.VISIBLE);
            }else {
                tvDefaultShow.setVisibility(View.GONE);
            }
        }


        // The last row shows the full-width fill divider in place of the inset one.
        if (i == mDataList.size() - 1) {
            vFill.setVisibility(View.VISIBLE);
            vLeft.setVisibility(View.GONE);
        } else {
            vFill.setVisibility(View.GONE);
            vLeft.setVisibility(View.VISIBLE);
        }


        // The listener is set again on every bind and reads mDataList by the position the holder
        // reports, not from the item bound here.
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {

                Log.e(TAG, "onItemClickListener" + mDataList.get(position).getDeviceBean().getDeviceuid());
                // The selection is sent to the server as the humidity device only in temperature/humidity mode.
                // The result is only logged, and the screen closes without waiting for it.
                if (mType.equals("com.talvator.my_temp_hum")) {
                // The settings object carries only the humidity device, and it is sent before the
                // local save below.
                TalvaTorSdk.getUserInstance().setSettingInfo(new SettingInfoBean().setHumidityDevice(mDataList.get(position).getDeviceBean()), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... results) {
                        Log.e(TAG, "setSettingInfo...onSuccess: ");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        Log.e(TAG, "setSettingInfo...onError: " + errorCode + "..." + errorMessage);

                    }
                });
                }
                // Local storage is updated whatever the server call returns. Only the two known
                // mode keys save anything, so any other key closes the screen without saving.
                if (mType.equals("com.talvator.my_temp_hum")) {
                    FbSPUtils.getInstance().saveTempHumDevice(mDataList.get(position).getDeviceBean().getDeviceuid());
                } else if(mType.equals("com.talvator.my_pm")){
                    FbSPUtils.getInstance().savePMDevice(mDataList.get(position).getDeviceBean().getDeviceuid());
                }
                // Closes the selection screen at once, whether or not a uid was saved.
                mActivity.finish();

            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
    }

}
