/*
 * Shows one icon per position with an optional caption in a ListView or GridView style adapter.
 * The first constructor takes caption string resource ids and always uses captions; the second
 * takes caption strings and an explicit type, where any type other than 1 hides captions. The
 * count comes from the images array, so caption arrays must be at least as long in caption mode.
 * Holder caches the two views per recycled row and build fills them for a position.
 */
package com.talvator.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvator.smart.R;

public class RoomAdapter extends BaseAdapter {

    /**
     * Drives getCount, and getItem returns the drawable resource id boxed as an Integer.
     */
    private int[] images;
    private String[] text;

    private int[] textId;

    /**
     * 标志类型，1：有文字 2，无文字
     */
    private int type = 1;
    private LayoutInflater layoutInflater;

    public RoomAdapter(Context context, int[] images, int[] textId) {
        this.images = images;
        this.textId = textId;
        // Caption mode is forced here, so build reads textId because text stays null in this
        // constructor.
        type = 1;
        layoutInflater = LayoutInflater.from(context);
    }


    public RoomAdapter(Context context, int[] resArr, String[] text, int type) {

        this.images = resArr;
        this.text = text;
        this.type = type;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_room, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.build(i);
        return convertView;
    }


    class Holder {
        View view;
        ImageView image;

        TextView titleText;

        private Holder(View view) {
            this.view = view;
            titleText = (TextView) view.findViewById(R.id.tv_right);

            image = (ImageView) view.findViewById(R.id.iv_icon);
        }

        void build(int position) {
            image.setBackgroundResource(images[position]);
            if (type == 1) {
                // text is null only when the first constructor was used, which is why textId is
                // the fallback.
                if (text == null) {
                    titleText.setText(textId[position]);
                } else {
                    titleText.setText(text[position]);
                }
                titleText.setVisibility(View.VISIBLE);
            } else {
                // In caption-less mode the item at position 21 is hidden; a recycled view is
                // made visible again for other positions.
                if (position == 21) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // Captions are hidden for every position in caption-less mode, not only for
                // position 21.
                titleText.setVisibility(View.GONE);
            }
        }
    }

}
