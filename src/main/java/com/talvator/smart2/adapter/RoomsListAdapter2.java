/*
 * Adapter for a draggable grid of rooms. Each cell shows a name, a room icon and a right-hand
 * marker whose image depends on the edit mode. In mode 1 the marker shows whether the room is
 * selected; modes 0 and 2 show the same choose icon. Every item is cast to GroupBean2, so the list
 * must hold only that type.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.GroupBean2;
import com.kdlc.lczx.R;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class RoomsListAdapter2 extends BaseDynamicGridAdapter {

    /**
     * Known values are 0, 1 and 2; with any other value build leaves the marker showing whatever
     * it showed last.
     */
    private int editStatus = 0;

    public RoomsListAdapter2(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).
                    inflate(R.layout.item_room_list, null);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }
        holder.build((GroupBean2) getItem(position));
        return convertView;
    }

    public int getEditStatus() {
        return editStatus;
    }

    /**
     * Entering any non-zero mode first clears every selection, so mode 1 always starts with
     * nothing selected, while going back to 0 keeps the selections. notifyDataSetChanged then
     * redraws all cells with the new marker.
     */
    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
        if (editStatus != 0) {
            for (int i = 0; i < getItems().size(); i++) {
                ((GroupBean2) getItem(i)).setSelectState(false);
            }
        }
        notifyDataSetChanged();

    }

    /**判断有无选中的
     */
    public boolean isSelect() {
        // Stops at the first selected room; an empty grid gives false.
        for (int i = 0; i < getItems().size(); i++) {
            GroupBean2 groupBean = (GroupBean2) getItem(i);
            if (groupBean.getSelectState()){
                return true;
            }
        }
        return false;
    }

    private class CheeseViewHolder {
        private TextView titleText;
        private ImageView image;
        private ImageView ivRight;

        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_left);
            image = (ImageView) view.findViewById(R.id.iv_left);
            ivRight = (ImageView) view.findViewById(R.id.iv_right);

        }

        void build(GroupBean2 groupBean) {
            titleText.setText(groupBean.getName());

            image.setImageResource(FbImagesUtils.roomImages[groupBean.getImgOrder().intValue()]);

            // Only mode 1 looks at the selection state, showing one image for selected rooms and
            // another for the rest.
            switch (editStatus) {
                case 0:
                    ivRight.setImageResource(R.mipmap.choose);
                    break;
                case 1:
                    if (groupBean.getSelectState()){
                        ivRight.setImageResource(R.mipmap.icon_select_pre);
                    }else {
                        ivRight.setImageResource(R.mipmap.icon_home_roomtoadd_infrareditreasure_check);
                    }
                    break;
                case 2:
                    ivRight.setImageResource(R.mipmap.choose);
            }

        }

    }

}
