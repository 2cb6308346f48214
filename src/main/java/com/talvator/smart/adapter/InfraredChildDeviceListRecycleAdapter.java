/*
 * Lists infrared child devices by name with an icon chosen by device type. Types 1, 2, 3 and 5
 * each have their own icon. It also defines public string keys for other classes to use.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.RemoteControlDeviceBean;

import java.util.List;

public class InfraredChildDeviceListRecycleAdapter extends BaseRecycleAdapter<RemoteControlDeviceBean> {
    private static final String TAG = "RemoteControlDeviceAdap";
    /**
     * These key constants share the same prefix. None of them is read in this class.
     */
    public static final String DEVICE_TYPE = "com.talvator.device_type";
    public static final String DEVICE_NAME = "com.talvator.device_name";
    public static final String FIRMWARE_VERSION = "com.talvator.firmware_version";
    public static final String DEVICE_CUSTOM = "com.talvator.device_custom";
    public static final String DEVICE_CUSTOM_EDIT = "com.talvator.device_custom_edit";
    public static final String DEVICE_BEAN = "com.talvator.device_bean";
    Context context;
    int type;

    public InfraredChildDeviceListRecycleAdapter(Context context, List<RemoteControlDeviceBean> dataList, int layoutResId, int type, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutResId, commonClickListener);
        Log.e(TAG, "InfraredChildDeviceListRecycleAdapter: " + dataList);
        // Calling size requires a non-null list. Both lines log at error level.
        Log.e(TAG, "InfraredChildDeviceListRecycleAdapter: dataList.size()" + dataList.size());
        this.context = context;
        this.type = type;
    }

    @Override
    public void bindData(BaseViewHolder holder, RemoteControlDeviceBean bean, int position) {
        // The device name is set for every row.
        holder.setText(R.id.tv_left,  bean.getDeviceName());
        // Types other than 1, 2, 3 and 5 set no image, so a recycled row keeps whatever icon it
        // showed last.
        if (bean.getType() == 1) {//空调
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_air);
        } else if (bean.getType() == 2) {
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_tv);//电视
        } else if (bean.getType() == 3) {//机顶盒
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_box);

        }else if ( bean.getType() == 5) {//自定义
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_custom);
        }
    }



}
