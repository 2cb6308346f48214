/*
 * A drag-rearrangeable grid of rooms built on BaseDynamicGridAdapter; each cell shows the room's
 * name, its image and a right-hand icon chosen by editStatus. setEditStatus changes the mode,
 * clears every selection when entering either edit mode and redraws the grid. isSelect reports
 * whether any room is selected. Every item must be a GroupBean, since each access casts to it.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class RoomsListAdapter extends BaseDynamicGridAdapter {
    public RoomsListAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheeseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_room_list, null);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }
        // The cast fails with ClassCastException if the list holds anything but GroupBean.
        holder.build((GroupBean) getItem(position));
        return convertView;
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

        void build(GroupBean item) {
            titleText.setText(item.getGroupName());
            image.setImageResource(FbImagesUtils.roomImages[item.getPic()]);
            // Only mode 1 shows each room's own selection; modes 0 and 2 show the same choose
            // icon, and any other value leaves the icon a recycled view already had.
            switch (editStatus) {
                //不可编辑
                case 0:
                    ivRight.setImageResource(R.mipmap.choose);
                    break;
                //可编辑单选
                case 1:
                    if (item.getSelectState()) {
                        ivRight.setImageResource(R.mipmap.icon_select_pre);
                    } else {
                        ivRight.setImageResource(R.mipmap.icon_home_roomtoadd_infrareditreasure_check);
                    }
                    break;
                //可编辑多选
                case 2:
                    ivRight.setImageResource(R.mipmap.choose);
                    break;
            }
        }
    }

    /**
     * 编辑状态
     * 0：不可编辑
     * 1：可编辑单选
     * 2：可编辑多选
     */
    private int editStatus = 0;

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
        // Entering mode 1 or 2 clears every selection; returning to 0 keeps the flags, which mode
        // 0 does not display but isSelect still counts.
        if (editStatus != 0) {
            for (int i = 0; i < getItems().size(); i++) {
                GroupBean item = (GroupBean) getItem(i);
                item.setSelectState(false);
            }
        }
        // Redraws every cell so the right-hand icons match the new mode.
        notifyDataSetChanged();
    }
    /**
     * 判断是否有选中，只有编辑状态（可编辑单选 与 可编辑多选）才会有选中状态
     */
    public boolean isSelect() {
        // Stops at the first selected room; an empty list returns false.
        for (int i = 0; i < getItems().size(); i++) {
            GroupBean item = (GroupBean) getItem(i);
            if (item.getSelectState()) {
                return true;
            }
        }
        return false;
    }
}
