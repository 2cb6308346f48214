/*
 * Backs a drag-reorderable grid from the dynamicgrid library with home devices, each shown by an
 * ItemHomeDeviceView that gets the DeviceBean2 at its position plus the adapter's edit status.
 * Items must be DeviceBean2, since getView, setEditStatus and isSelect cast them. Switching the
 * edit status to any non-zero value clears every item's selection, and isSelect reports whether
 * any item is still selected.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talvator.smart.widget.ItemHomeDeviceView;
import com.talvator.smart2.device.bean.DeviceBean2;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class HomeDeviceListAdapter2 extends BaseDynamicGridAdapter {

    /**
     * Edit mode code passed to each row view; 0 is the only state in which setEditStatus keeps
     * existing selections.
     */
    private int editStatus = 0;

    public HomeDeviceListAdapter2(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            convertView = new ItemHomeDeviceView(getContext());
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.build(i);
        return convertView;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
        //状态不为0时清空选择状态
        if (editStatus != 0) {
            for (int i = 0; i < getItems().size(); i++) {
                ((DeviceBean2) getItem(i)).setSelectState(false);
            }
        }
        // Redraws all rows so each view picks up the new status through Holder.build.
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        for (int i = 0; i < getItems().size(); i++) {
            if (((DeviceBean2) getItem(i)).getSelectState()) {
                return true;
            }
        }
        return false;
    }

    class Holder {
        ItemHomeDeviceView view;

        private Holder(View view) {
            this.view = (ItemHomeDeviceView) view;
        }

        void build(int position) {
            view.setDeviceInfo2((DeviceBean2) getItem(position), editStatus);
        }
    }
}
