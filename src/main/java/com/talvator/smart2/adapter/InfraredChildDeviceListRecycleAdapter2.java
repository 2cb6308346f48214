/*
 * Lists infrared child devices by name, with an icon chosen from the device type or from whether
 * the device has learned objects. The click listener goes straight to the base class. The
 * constructor logs the list and its size, so the list passed in must not be null.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.util.Log;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.kdlc.lczx.R;

import java.util.List;

/**
 *  智能家居子设备列表
 */

public class InfraredChildDeviceListRecycleAdapter2 extends BaseRecycleAdapter<InfraredChildDevice> {
    Context context;
    int type;
    private static final String TAG = "RemoteControlDeviceAdap";
    public InfraredChildDeviceListRecycleAdapter2(Context context, List<InfraredChildDevice> dataList,
                                                  int layoutId, int type,
                                                  BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, layoutId, commonClickListener);
        Log.e(TAG, "InfraredChildDeviceListRecycleAdapter: "+dataList);
        Log.e(TAG, "InfraredChildDeviceListRecycleAdapter: dataList.size()"+dataList.size());
        // Kept in this class's own context field, which is assigned from the constructor argument.
        this.context = context;
        this.type = type;
    }

    @Override
    public void bindData(BaseViewHolder holder, InfraredChildDevice data, int position) {
        holder.setText(R.id.tv_left, data.getName());
        // Devices without learned objects get an icon by type: 1 air, 2 TV, 3 box, 5 custom. A
        // device with learned objects always gets the custom icon, whatever its type. Other type
        // values set no icon in this method.
        if (data.getLearnObjects() == null) {
            if (data.getDeviceType()==1){
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_air);
            }else if (data.getDeviceType()==2){
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_tv);
            }else if (data.getDeviceType()==3){
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_box);
            }else if (data.getDeviceType()==5){
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_custom);
            }
        } else {
            holder.setImageResource(R.id.iv_left, R.mipmap.icon_custom);
        }
    }
}
