/*
 * Stand-in for android-pickers' LinkagePicker (cn.addapp.pickers.picker), which no registry serves:
 * a dialog at the bottom of the screen with two or three linked WheelListViews (the items of a
 * wheel come from the DataProvider for the items chosen on the wheels before it) and a cancel /
 * confirm bar; confirming tells the OnMoreItemPickListener the chosen items. The wheels are built
 * in code; it always shows wheels, whatever setWheelModeEnable says.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.widget.WheelListView;

public class LinkagePicker {

    public interface DataProvider {
        /** True when there are only two wheels. */
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final Activity mActivity;
    private final DataProvider mProvider;
    private boolean mCanLoop = true;
    private boolean mCanLinkage = true;
    private boolean mWheelMode = true;
    private int mFirstIndex, mSecondIndex, mThirdIndex;
    private String mFirstItem, mSecondItem;
    private OnMoreItemPickListener<String> mListener;
    private Dialog mDialog;
    private WheelListView mFirstWheel, mSecondWheel, mThirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        mActivity = activity;
        mProvider = provider;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /** Whether the later wheels change their items with the choice on the earlier ones. */
    public void setCanLinkage(boolean canLinkage) {
        mCanLinkage = canLinkage;
    }

    public void setWheelModeEnable(boolean enable) {
        mWheelMode = enable;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        mFirstIndex = firstIndex;
        mSecondIndex = secondIndex;
        mFirstItem = null;
        mSecondItem = null;
    }

    /** Chooses the wheels' items by their text when the picker is shown; unknown text is ignored. */
    public void setSelectedItem(String firstItem, String secondItem) {
        mFirstItem = firstItem;
        mSecondItem = secondItem;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        mListener = listener;
    }

    private static List<String> orEmpty(List<String> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private void resolveSelectedItems() {
        List<String> first = orEmpty(mProvider.provideFirstData());
        if (mFirstItem != null && first.contains(mFirstItem)) mFirstIndex = first.indexOf(mFirstItem);
        List<String> second = orEmpty(mProvider.provideSecondData(mFirstIndex));
        if (mSecondItem != null && second.contains(mSecondItem)) mSecondIndex = second.indexOf(mSecondItem);
    }

    private WheelListView newWheel(LinearLayout row, List<String> items, int index) {
        WheelListView wheel = new WheelListView(mActivity);
        wheel.setCanLoop(mCanLoop && !items.isEmpty());
        wheel.setItems(items, 0);
        wheel.setSelectedIndex(index);
        wheel.setSelectedTextColor(Color.BLACK);
        wheel.setUnSelectedTextColor(Color.GRAY);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void setWheelItems(WheelListView wheel, List<String> items) {
        wheel.setCanLoop(mCanLoop && !items.isEmpty());
        wheel.setItems(items, 0);
        wheel.setSelectedIndex(0);
    }

    public void show() {
        resolveSelectedItems();
        boolean chinese = "zh".equals(Locale.getDefault().getLanguage());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mActivity.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mActivity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(mActivity);
        cancel.setText(chinese ? "取消" : "Cancel");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView confirm = new TextView(mActivity);
        confirm.setText(chinese ? "确定" : "OK");
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setGravity(Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final boolean onlyTwo = mProvider.isOnlyTwo();
        final List<String> firstItems = orEmpty(mProvider.provideFirstData());
        mFirstWheel = newWheel(wheels, firstItems, mFirstIndex);
        final int firstAtStart = Math.max(0, mFirstWheel.getSelectedIndex());
        mSecondWheel = newWheel(wheels, orEmpty(mProvider.provideSecondData(firstAtStart)), mSecondIndex);
        if (!onlyTwo) {
            mThirdWheel = newWheel(wheels, orEmpty(mProvider.provideThirdData(firstAtStart,
                    Math.max(0, mSecondWheel.getSelectedIndex()))), mThirdIndex);
        }
        mFirstWheel.setOnWheelChangeListener((position, item) -> {
            mFirstIndex = position;
            if (!mCanLinkage) return;
            setWheelItems(mSecondWheel, orEmpty(mProvider.provideSecondData(position)));
            mSecondIndex = 0;
            if (mThirdWheel != null) {
                setWheelItems(mThirdWheel, orEmpty(mProvider.provideThirdData(position, 0)));
                mThirdIndex = 0;
            }
        });
        mSecondWheel.setOnWheelChangeListener((position, item) -> {
            mSecondIndex = position;
            if (!mCanLinkage || mThirdWheel == null) return;
            setWheelItems(mThirdWheel, orEmpty(mProvider.provideThirdData(Math.max(0, mFirstWheel.getSelectedIndex()), position)));
            mThirdIndex = 0;
        });
        if (mThirdWheel != null) {
            mThirdWheel.setOnWheelChangeListener((position, item) -> mThirdIndex = position);
        }

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onItemPicked(mFirstWheel.getSelectedItem(), mSecondWheel.getSelectedItem(),
                        mThirdWheel == null ? null : mThirdWheel.getSelectedItem());
            }
        });
        mDialog.show();
    }
}
