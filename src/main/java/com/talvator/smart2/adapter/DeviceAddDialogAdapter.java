/*
 * Supplies an adapter-backed list widget with rows showing group names from a list of GroupBean,
 * inflating item_device_add_dialog once per row view and reusing it through a tag-held Holder.
 * getItem returns the GroupBean and getItemId is just the position.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvator.smart.device.bean.GroupBean;
import com.kdlc.lczx.R;

import java.util.List;

public class DeviceAddDialogAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<GroupBean> textList;
    public DeviceAddDialogAdapter(Context context, List<GroupBean> textList) {
        super();
        this.textList=textList;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return textList.size();
    }

    @Override
    public Object getItem(int i) {
        return textList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new view gets its Holder stored as the tag, and a recycled view brings its Holder
        // back, so findViewById runs only once per view.
        if (view == null)
        {
            view = layoutInflater.inflate(R.layout.item_device_add_dialog, null);
            holder = new Holder(view);
            view.setTag(holder);
        }else
            holder = (Holder)view.getTag();
        holder.build(i);
        return view;
    }


    class Holder{
        private TextView titleText;
        private Holder(View view){
            titleText=(TextView)view.findViewById(R.id.tv_name);
        }
        void build(int position){
            // Rows past the end of the list or with an empty group name are skipped, leaving the
            // TextView's current text in place.
            if (textList.size()>position&&!TextUtils.isEmpty(textList.get(position).getGroupName())) {
                //设置内容
                titleText.setText(textList.get(position).getGroupName());
            }
        }
    }
}
