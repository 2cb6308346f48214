/*
 * Feeds a grid of learned infrared keys: each cell is an item_custom_study view whose button shows
 * the key's learn name from the LearnObject list. Views are inflated once and reused through a
 * tag-held ViewHolder. The delete icon is hidden on each bind, and setIsShowDelete records a flag
 * and calls notifyDataSetChanged, which makes the grid ask getView for its rows again.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.talvator.smart.presenter.CustomStudyPresenter;
import com.talvator.smart.presenter.presenter_interface.CustomStudyPresenterIF;
import com.talvator.smart.view.activity.device.infrared.CustomStudyActivity;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.kdlc.lczx.R;

import java.util.List;

public class GridAdapter2 extends BaseAdapter {
    final int position = 0;
    private CustomStudyActivity customStudyActivity = new CustomStudyActivity();
    private boolean isShowDelete;
    private Context context;
    /**
     * Backing list held by reference from the constructor; getCount, getItem and getView all read
     * it directly.
     */
    private List<InfraredChildDevice.LearnObject> datas;
    private CustomStudyPresenterIF customStudyPresenterIF = new CustomStudyPresenter(customStudyActivity);
    private static final String TAG = "GridAdapter";
    private String uuid;
    private String firmwareVersion;

    public GridAdapter2(Context context, List<InfraredChildDevice.LearnObject> datas) {
        this.context = context;
        this.uuid = uuid;
        this.firmwareVersion = firmwareVersion;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position1) {
        return datas.get(position1);
    }

    @Override
    public long getItemId(int position1) {
        return position1;
    }

    @Override
    public View getView(final int position1, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // getItem returns Object, so the cast restores the LearnObject type; an index outside
        // datas throws from List.get.
        final InfraredChildDevice.LearnObject learnObject = (InfraredChildDevice.LearnObject) getItem(position1);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_study, null);
            holder = new ViewHolder();
            holder.btnStudyKey = (Button) convertView.findViewById(R.id.btn_study);
            holder.deleteStudyKeyImg = (ImageView) convertView.findViewById(R.id.iv_delete_study_key);
            // Both image fields are looked up by the same id, so they refer to one ImageView in
            // the row.
            holder.ivDeleteKey = (ImageView) convertView.findViewById(R.id.iv_delete_study_key);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.btnStudyKey.setText(learnObject.getLearnName());
        // Visibility is reset on every bind so a recycled cell never keeps a shown delete icon.
        holder.deleteStudyKeyImg.setVisibility(View.GONE);
        holder.ivDeleteKey.setVisibility(View.GONE);
        return convertView;
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    class ViewHolder {
        /**
         * itme title
         */
        Button btnStudyKey;
        ImageView deleteStudyKeyImg;
        ImageView ivDeleteKey;
    }
}
