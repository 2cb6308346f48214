/*
 * Binds central-air entries into RecyclerView rows, each showing an icon picked by the adapter's
 * type code and the entry's name. Tapping a row starts CentralAirControlActivity with the entry's
 * device bean, child device id, name, the list size and the type, using the key constants defined
 * here. The last row hides its divider and shows the fill line view instead.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.bean.CentralAirBean;
import com.talvator.smart.view.activity.device.control_device.CentralAirControlActivity;
import com.talvator.smart.R;

import java.util.List;

public class CentralAirRecyclerAdapter extends BaseRecycleAdapter<CentralAirBean> {

    /**
     * Intent extra keys under which the row click handler passes entry data to
     * CentralAirControlActivity.
     */
    public static final String CENTRAL_AIR_CHILD_DEVICE_ID = "com.talvator.central_air_child_device_id";
    public static final String CENTRAL_AIR_DEVICE_NAME = "com.talvator.device_name";
    public static final String CENTRAL_AIR_SUM = "com.talvator.central_air_sum";

    /**
     * Type code fixed at construction: 1, 2 or 3 picks the row icon, and it is also passed to the
     * control activity as the "type" extra.
     */
    int type;
    private List<CentralAirBean> mDataList;

    public CentralAirRecyclerAdapter(Context context, int type, List<CentralAirBean> mDataList, int layout, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, mDataList, layout, commonClickListener);
        this.mDataList = mDataList;
        this.type = type;
    }

    @Override
    public void bindData(BaseViewHolder holder, CentralAirBean data, int position) {
        // A type other than 1, 2 or 3 sets no icon, so the ImageView keeps its layout default or a
        // recycled row's image.
        switch (type){
            case 1:
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_detailsofinfraredequipment_air);
                break;
            case 2:
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_antifreeze_pre);
                break;
            case 3:
                holder.setImageResource(R.id.iv_left, R.mipmap.icon_freshairpanel_deils);
                break;
        }
        holder.setText(R.id.tv_left, data.getAirName());

        //横线
        View v_line = holder.getView(R.id.v_line);
        View v_fill_line = holder.getView(R.id.v_fill_line);
        // A new listener is set on every bind so that it captures this row's data; the position
        // argument it receives is not used.
        holder.setCommonClickListener(new BaseViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(context, CentralAirControlActivity.class);
                intent.putExtra("com.talvator.device_bean", data.getDeviceBean());
                intent.putExtra(CENTRAL_AIR_CHILD_DEVICE_ID, data.getChildDeviceId());
                intent.putExtra(CENTRAL_AIR_DEVICE_NAME, data.getAirName());
                intent.putExtra(CENTRAL_AIR_SUM, mDataList.size());
                intent.putExtra("type",type);
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(int position) {

            }
        });
        // Example: with 4 entries, only position 3 hides v_line and shows v_fill_line; both
        // branches set both views because rows are recycled.
        if (position == mDataList.size() - 1) {
            v_line.setVisibility(View.GONE);
            v_fill_line.setVisibility(View.VISIBLE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            v_fill_line.setVisibility(View.GONE);
        }
    }
}
