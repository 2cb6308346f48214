/*
 * Holds one RecyclerView item view. Its child views are looked up by id on first use and cached,
 * so later binds skip findViewById. The setters all go through getView and return the holder, so
 * calls can be chained. An optional listener gets whole-item clicks and long clicks as the adapter
 * position at the moment of the click.
 */
package com.talvator.smart.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder: caches the item's child views by id and forwards item clicks to a listener.
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by view id. An id not found in the item caches null, and because a null
     * entry looks the same as a missing one, it is searched again on each call.
     */
    private SparseArray<View> views;
    private Context context;
    private onItemCommonClickListener commonClickListener;

    public BaseViewHolder(View itemView, Context context, onItemCommonClickListener commonClickListener) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<>();
        setCommonClickListener(commonClickListener);
    }

    /**
     * Finds a child view once and keeps it for the next binds.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * stringId is a string resource id. TextView resolves it to its text, so it is not shown as a
     * number.
     */
    public BaseViewHolder setText(int viewId, int stringId) {
        TextView textView = getView(viewId);
        textView.setText(stringId);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Clicks and long clicks on the whole item report the item's adapter position.
     */
    public BaseViewHolder setCommonClickListener(onItemCommonClickListener commonClickListener) {
        // The field is stored before the null check. Handlers attached by an earlier call read the
        // field at click time, so they go quiet once it is null.
        this.commonClickListener = commonClickListener;
        // With no listener, no handlers are attached and the item's own click behaviour is left as
        // it is.
        if (commonClickListener == null) {
            return this;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseViewHolder.this.commonClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being removed or laid out, so the listener must allow for -1.
                    BaseViewHolder.this.commonClickListener.onItemClickListener(getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BaseViewHolder.this.commonClickListener != null) {
                    BaseViewHolder.this.commonClickListener.onItemLongClickListener(getAdapterPosition());
                }
                // Returning true consumes the long click, so an ordinary click is not reported
                // after it.
                return true;
            }
        });
        return this;
    }

    public interface onItemCommonClickListener {

        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
