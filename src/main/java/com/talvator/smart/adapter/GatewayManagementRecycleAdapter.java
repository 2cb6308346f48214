/*
 * Fills each gateway-bind row with a title, an icon and an account line, working from one bind
 * record at a time. The bind string is checked first: if it contains "#", that picks a fixed title
 * and icon. Otherwise the numeric type picks them. The SDK's gateway data can then override the
 * title for one matching row. All text and the image go into the row's ItemHomeManagementView
 * through its chained setters.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseRecycleAdapter;
import com.talvator.smart.base.BaseViewHolder;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.widget.ItemHomeManagementView;

import java.util.List;

public class GatewayManagementRecycleAdapter extends BaseRecycleAdapter<User.HomeInfo.Bind> {
    private static final String TAG = "DeviceLinkRecycleAdapte";
    List<User.HomeInfo.Bind> list;

    public GatewayManagementRecycleAdapter(Context context, List<User.HomeInfo.Bind> list, int layoutResId, BaseViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layoutResId, commonClickListener);
        this.list = list;

    }

    @Override
    public void bindData(BaseViewHolder holder, User.HomeInfo.Bind bind, int position) {
        // Every branch below assigns both values, because the switch has a default, so these empty
        // and null starting values never reach the view.
        String upText = "";
        Drawable drawable = null;
        // The bind string must be non-null, or contains throws. A "#" match wins over the type, so
        // a bind holding "#" gets the DDGateway title and icon whatever its type is.
        if (bind.getBindstr().contains("#")) {
            upText = context.getResources().getString(R.string.DDGateway);
            drawable = context.getResources().getDrawable(R.mipmap.icon_gateway_type_dingdong);
        } else {
            int type = bind.getType() ;
            // Type 1 gets the main title and the mother icon, and type 2 gets the generic title
            // with the 6180 icon. Any other value, including 0, gets the generic title with the
            // type-1 icon.
            switch (type) {
                case 1:
                    upText = context.getResources().getString(R.string.gateway_name_main_smart_home);
                    drawable = context.getResources().getDrawable(R.mipmap.icon_gateway_type_dingdong_mother);
                    break;
                case 2:
                    upText = context.getResources().getString(R.string.gateway_name_smart_home);
                    drawable = context.getResources().getDrawable(R.mipmap.icon_gateway_type_6180);
                    break;
                default:
                    upText = context.getResources().getString(R.string.gateway_name_smart_home);
                    drawable = context.getResources().getDrawable(R.mipmap.icon_gateway_type_1);
                    break;
            }

        }
        // The guards run in order, so a null data object, a null or empty gateway list, or an
        // empty bindname stops the check before get(0) or the comparison could throw. Only the
        // first gateway in the list is compared. For example, a bind with id "A1" against a first
        // gateway with bindid "A1" and bindname "Hall" ends up titled "Hall". The bind's id must
        // be non-null for equals to run.
        if(TalvaTorSdk.getDeviceInstance().getGatewayData()!=null && TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway()
                !=null&& TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().size()>0&&!TextUtils.isEmpty(TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0).getBindname())
                &&bind.getBindid().equals(TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0).getBindid())){
            // The gateway's bindname replaces the title only on the row whose bind matches that gateway.
            upText =TalvaTorSdk.getDeviceInstance().getGatewayData().getGateway().get(0).getBindname();
        }
        ((ItemHomeManagementView) holder.getView(R.id.igmv_item)).setUpText(upText).
                setDownText(context.getResources().getString(R.string.gateway_account) + ": " +  bind.getBindid()).setRightText("")
                .setLeftImage(drawable);
    }


}
