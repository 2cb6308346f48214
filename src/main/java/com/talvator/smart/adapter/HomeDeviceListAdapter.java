/*
 * Feeds a draggable grid with device cells, building each as an ItemHomeDeviceView from a
 * DeviceBean and the adapter's edit status. Every item must be a DeviceBean, or the casts throw.
 * Switching into a non-zero edit status clears every item's selection before the redraw. isSelect
 * then reports whether any item has been selected since.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.widget.ItemHomeDeviceView;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class HomeDeviceListAdapter extends BaseDynamicGridAdapter {

    /**
     * Only zero versus non-zero is tested here. The value itself is passed unchanged to each cell.
     */
    private int editStatus = 0;  // 都不是

    public HomeDeviceListAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = new ItemHomeDeviceView(getContext());
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.build(position);

        return convertView;
    }

    public int getEditStatus() {
        return editStatus;
    }

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
        // Entering any non-zero status resets all selections so none carries over. Setting 0
        // leaves the selections as they are.
        if (editStatus!=0){
            for (int i=0;i<getItems().size();i++){
                DeviceBean deviceBean = (DeviceBean) getItem(i);
                deviceBean.setSelectState(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelect() {
        // Returns at the first selected item, and an empty list gives false.
        for (int i=0;i<getItems().size();i++){
            DeviceBean deviceBean = (DeviceBean) getItem(i);
            if (deviceBean.getSelectState()){
                return true;
            }
        }
        return false;
    }

    class Holder {

        ItemHomeDeviceView view;

        private Holder(View view) {
            // The cast holds because getView only ever creates ItemHomeDeviceView instances as
            // convert views.
            this.view = (ItemHomeDeviceView) view;
        }

        void build(int position) {
            // The edit status is read at bind time, so the refresh in setEditStatus updates every
            // visible cell.
            view.setDeviceInfo((DeviceBean) HomeDeviceListAdapter.this.getItem(position), editStatus);
        }
    }


}
