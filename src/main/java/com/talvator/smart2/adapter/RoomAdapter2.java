/*
 * List or grid adapter that draws an icon per entry, with an optional caption. The item count
 * comes from the icon array alone. Captions come from string resource ids or from plain strings
 * depending on the constructor, and a type other than 1 hides every caption.
 */
package com.talvator.smart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kdlc.lczx.R;

public class RoomAdapter2 extends BaseAdapter {
    private int[] images;
    private String[] text;
    private int[] textId;
    private LayoutInflater layoutInflater;
    //默认为title
    private int type = 1;

    /**
     * Caption mode with resource ids: text stays null, so build reads textId, which needs at least
     * as many entries as images.
     */
    public RoomAdapter2(Context context, int[] images, int[] textId) {
        this.images = images;
        this.textId = textId;
        this.type = 1;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Any type other than 1 hides captions; with type 1, text must be at least as long as images.
     */
    public RoomAdapter2(Context context, int[] images, String[] text, int type) {
        this.images = images;
        this.text = text;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, not a view or a caption.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_room, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.build(position);
        return convertView;
    }

    class Holder {
        ImageView image;
        TextView titleText;
        View view;

        private Holder(View v) {
            view = v;
            titleText = (TextView) v.findViewById(R.id.tv_right);
            image = (ImageView) v.findViewById(R.id.iv_icon);
        }

        void build(int position) {
            image.setBackgroundResource(images[position]);
            // When text is null, textId is used; when text is set, it wins even if textId is also
            // set.
            if (type == 1) {
                if (text == null) {
                    titleText.setText(textId[position]);
                } else {
                    titleText.setText(text[position]);
                }
            } else {
                // In icon-only mode item 21 is hidden; other positions make a recycled view
                // visible again.
                if (position == 21) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // Icon-only mode hides the caption on every row, including rows reused from
                // caption mode.
                titleText.setVisibility(View.GONE);
            }
        }
    }
}
