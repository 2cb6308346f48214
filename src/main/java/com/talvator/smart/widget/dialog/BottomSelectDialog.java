/*
 * Builds a choice list that opens at the bottom edge, with every view made in code. onCreate
 * stacks, in a vertical white LinearLayout, an optional title with a line below it, a ListView
 * whose adapter draws each name as a centred TextView, an 8 dp grey gap and a cancel button. The
 * colours and sizes live in fields that both onCreate and the adapter's getView read, so
 * setItemColorAndSize works before or after the dialog is shown. Once the views exist, it
 * recolours the title directly and makes the list redraw its rows. The cancel button keeps the
 * item colour it had when onCreate ran.
 */
package com.talvator.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvator.smart.R;

import java.util.List;

/**
 * Choice list at the bottom of the screen: an optional title, the items and a cancel button.
 * Tapping an item closes the dialog and hands the item's position to the listener.
 */
public class BottomSelectDialog extends Dialog {

    /**
     * Told which item was picked; position is the index in the list of names.
     */
    public interface SelectDialogListener extends AdapterView.OnItemClickListener {
    }

    /**
     * Kept because the views are built in onCreate, which runs after the constructor returns.
     */
    private final Context mContext;
    /**
     * May be null; a tap on an item then only closes the dialog, as the check in the click handler
     * shows.
     */
    private final AdapterView.OnItemClickListener mListener;
    /**
     * The adapter is built on this list, so rows appear in its order and a click position indexes
     * it.
     */
    private final List<String> mNames;
    /**
     * A null title leaves out both the title view and the line under it.
     */
    private final String mTitle;

    /**
     * Defaults until setItemColorAndSize runs; both sizes are in sp.
     */
    private int mTitleColor = DialogViews.HINT_COLOR;
    private int mItemColor = DialogViews.TEXT_COLOR;
    private int mTitleSize = 14;
    private int mItemSize = 16;

    /**
     * Stays null before onCreate and also after it when there is no title, which is why
     * setItemColorAndSize checks it.
     */
    private TextView mTvTitle;
    /**
     * Null until onCreate; setItemColorAndSize only refreshes it once it exists.
     */
    private ArrayAdapter<String> mAdapter;

    /**
     * Same as the five-argument constructor with no title.
     */
    public BottomSelectDialog(Context context, int theme, AdapterView.OnItemClickListener listener, List<String> names) {
        this(context, theme, listener, names, null);
    }

    public BottomSelectDialog(Context context, int theme, AdapterView.OnItemClickListener listener, List<String> names, String title) {
        super(context, theme);
        this.mContext = context;
        this.mListener = listener;
        this.mNames = names;
        this.mTitle = title;
    }

    /**
     * Colours (ARGB) and text sizes (sp) of the title and of the items.
     */
    public void setItemColorAndSize(int titleColor, int itemColor, int titleSize, int itemSize) {
        this.mTitleColor = titleColor;
        this.mItemColor = itemColor;
        this.mTitleSize = titleSize;
        this.mItemSize = itemSize;
        // Before onCreate there is nothing to update, because the fields just set are read when
        // the views are built.
        if (mTvTitle != null) {
            mTvTitle.setTextColor(titleColor);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        // The refresh makes the list call getView again, and getView reads the new mItemColor and
        // mItemSize for every visible row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own title bar so only the built views show; Android requires this
        // call before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        if (mTitle != null) {
            mTvTitle = new TextView(mContext);
            mTvTitle.setText(mTitle);
            mTvTitle.setTextColor(mTitleColor);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            mTvTitle.setGravity(Gravity.CENTER);
            // 48 dp is the minimum touch height, the same as each item row and the buttons built
            // by DialogViews.
            mTvTitle.setMinHeight(DialogViews.dp(mContext, 48));
            root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(DialogViews.horizontalLine(mContext));
        }

        ListView listView = new ListView(mContext);
        // The layout resource id 0 is never used, because getView below builds each row itself and
        // never inflates a layout.
        mAdapter = new ArrayAdapter<String>(mContext, 0, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only if it is a TextView. Its text, colour and size are
                // reset on every call, so a recycled row never keeps another row's text or an old
                // style.
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                item.setText(getItem(position));
                item.setTextColor(mItemColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemSize);
                item.setGravity(Gravity.CENTER);
                item.setMinHeight(DialogViews.dp(mContext, 48));
                return item;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the caller's listener runs, and the listener gets
                // the same parent, view, position and id as the list click.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            }
        });
        // The list takes what room is left, so a fixed dialog height keeps the cancel button shown.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // An 8 dp band in the line colour sets the cancel button apart from the list.
        View gap = new View(mContext);
        gap.setBackgroundColor(DialogViews.LINE_COLOR);
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(mContext, 8)));
        // The cancel label comes from R.string.cancel and takes the item colour current at this
        // point.
        TextView tvCancel = DialogViews.button(mContext, mContext.getString(R.string.cancel), mItemColor);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        // Anchors the window to the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
    }
}
