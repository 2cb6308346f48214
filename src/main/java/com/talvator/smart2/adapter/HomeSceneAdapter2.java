/*
 * Supplies cells for a draggable dynamic grid, each showing a scene's name and its small icon.
 * getView reuses cell views through a holder stored in the view's tag. Every item in the list must
 * be an AutoSceneBean, because it is cast without a check.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class HomeSceneAdapter2 extends BaseDynamicGridAdapter {

    public HomeSceneAdapter2(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder cheeseViewHolder;
        // A new cell is inflated and its holder attached as the tag; a reused cell gets its holder
        // back from the tag, which saves the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_scene, null);
            cheeseViewHolder = new CheeseViewHolder(convertView);
            convertView.setTag(cheeseViewHolder);
        } else {
            cheeseViewHolder = (CheeseViewHolder) convertView.getTag();
        }
        cheeseViewHolder.build((AutoSceneBean) getItem(position));
        return convertView;
    }

    private class CheeseViewHolder {
        private TextView titleText;
        private ImageView image;

        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_right);
            image = (ImageView) view.findViewById(R.id.iv_icon);
        }

        void build(AutoSceneBean cheese) {
            titleText.setText(cheese.getName());
             // getImgOrder indexes homeSmallIcons directly, so it must lie within that array's
             // bounds.
             image.setBackgroundResource(FbImagesUtils.homeSmallIcons[cheese.getImgOrder()]);
        }
    }
}
