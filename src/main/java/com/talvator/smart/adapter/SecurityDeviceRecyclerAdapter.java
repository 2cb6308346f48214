/*
 * Lists security devices, and each row shows a name, an online state, a type icon, a right-hand
 * check icon and a divider that changes on the last row. The device type is resolved from four
 * device fields and supplies both the fallback name and the left icon. mSecurity is changed only
 * through notifyDataSetChanged(boolean), which then rebinds every row so the right icon follows
 * the new flag.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.SecurityDeviceBean;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.List;

public class SecurityDeviceRecyclerAdapter extends BaseRecycleAdapter<SecurityDeviceBean> {

    /**
     * When true, every row shows the checked icon; when false, only the zone types listed in
     * bindData do.
     */
    private boolean mSecurity = false;
    /**
     * The same list that is handed to the base adapter; its size tells bindData which position is
     * the last row.
     */
    List<SecurityDeviceBean> mDataList;

    public SecurityDeviceRecyclerAdapter(Context context, List<SecurityDeviceBean> datas, int layoutId) {
        super(context, datas, layoutId, null);
        mDataList = datas;

    }

    @Override
    public void bindData(BaseViewHolder holder, SecurityDeviceBean data, final int i) {
        View vLine = holder.getView(R.id.v_line);
        View vFillLine = holder.getView(R.id.v_fill_line);

        DeviceBean deviceBean = data.getDeviceBean();
        String deviceName = deviceBean.getName();
        int isOnline = deviceBean.getOnline();//设备是否在线


        // The resolved type gives the default name for unnamed devices and a 1-based index into
        // the icon array, so type 1 uses index 0.
        FbDeviceUtils.DeviceType deviceType = FbDeviceUtils.getDeviceType(deviceBean.getDeviceid(), deviceBean.getZonetype(), deviceBean.getSnid(), deviceBean.getUuid());


        //设备名称
        if (deviceName.isEmpty()) {
            holder.setText(R.id.tv_up_text, deviceType.getDefaultName());
        } else {
            holder.setText(R.id.tv_up_text, deviceBean.getName());
        }

        //在线或者离线
        if (isOnline == 0) {
            // Only an online value of 0 counts as offline; any other value shows the online text.
            holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_off_line));
        } else {
            holder.setText(R.id.tv_down_text, context.getResources().getString(R.string.device_on_line));
        }

        //项目前的图标
        holder.setImageResource(R.id.iv_left_image, FbImagesUtils.deviceIconArrPre[deviceType.getType() - 1]);

        //项目后的图标
        ImageView viewById = (ImageView) holder.getView(R.id.img_right);

        if (mSecurity) {
            viewById.setImageResource(R.mipmap.icon_security_checkthe);
        } else {

            int zoneType1 = data.getDeviceBean().getZonetype();

            // With the flag off, these four zone types still get the checked icon, and every other
            // zone type gets the alternate icon.
            if (zoneType1 == 40
                    || zoneType1 == 32769
                    || zoneType1 == 43
                    || zoneType1 == 44) {
                viewById.setImageResource(R.mipmap.icon_security_checkthe);
            } else {
                viewById.setImageResource(R.mipmap.icon_security_checkthe_pre);
            }

        }


        // The last row swaps the inset divider for the full-width fill line, and both branches set
        // both views so a recycled row never keeps the wrong divider.
        if (i == mDataList.size() - 1) {
            vFillLine.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.GONE);
        } else {
            vFillLine.setVisibility(View.GONE);
            vLine.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The flag is stored before notifying, so the rebind of every row reads the new value.
     */
    public final void notifyDataSetChanged(boolean security) {
        mSecurity = security;
        notifyDataSetChanged();
    }
}
