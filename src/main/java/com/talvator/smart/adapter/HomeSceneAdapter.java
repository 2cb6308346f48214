/*
 * Feeds a draggable grid of scenes, showing each SceneBean's name and an icon picked by the
 * scene's icon number. Cells reuse their child lookups through a holder kept in the view's tag.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class HomeSceneAdapter extends BaseDynamicGridAdapter {

    public HomeSceneAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_scene,null);
            holder = new CheeseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }

        // Every item must be a SceneBean, or this cast throws.
        holder.build((SceneBean) getItem(position));

        return convertView;
    }


    private class CheeseViewHolder {
        private ImageView image;

        private TextView titleText;

        private CheeseViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_right);
            image = (ImageView) view.findViewById(R.id.iv_icon);
        }

        void build(SceneBean scene) {
            titleText.setText(scene.getSceneName());
            // The icon number is used directly as an index into homeSmallIcons, so it must lie
            // within that array. For example, icon 2 selects the third entry. The icon is set as
            // the background, not as the image source.
            image.setBackgroundResource(FbImagesUtils.homeSmallIcons[scene.getIcon()]);
        }
    }

}
