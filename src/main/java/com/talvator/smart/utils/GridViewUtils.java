/*
 * Sets a GridView's height to fit its items up to a given number of rows, taking the row count
 * from item and column counts and the row height from the measured first item.
 */
package com.talvator.smart.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.lang.reflect.Field;

public class GridViewUtils {
    static String TAG = "GridViewUtils";
    /**
     * 根据适配器的项数设置GridView的高度，最多显示row行
     *
     * @param row 最多显示的行数
     * @param gridView 要计算高度的GridView
     */

    public static void setGridViewHeight(int row, GridView gridView) {
        // 对应的GridView的adapter
        BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
        // The cast above needs a BaseAdapter; without an adapter the height is left as is.
        if (adapter == null) {
            // 当没有设置adapter的时候结束程序
            return;
        }
        gridView.getNumColumns();
        // 列数，读取失败时默认为4
        int columns = 4;
        try {

            // Reads the requested column count by reflection from a private field; on failure 4 is
            // kept.
            Field field = GridView.class.getDeclaredField("mRequestedNumColumns");

            // 设置私有属性的访问权限
            field.setAccessible(true);

            columns = Integer.valueOf(field.get(gridView).toString());
            // AUTO_FIT holds no fixed count, so the laid-out count is used.
            if (columns == GridView.AUTO_FIT) {
                columns = gridView.getNumColumns();
            }

        } catch (NoSuchFieldException e) {

            e.printStackTrace();

        } catch (IllegalAccessException e) {

            e.printStackTrace();

        }
        if (adapter.getCount() == 0) {
            return;
        }
        // 获取第一项的视图
        View listItem = adapter.getView(0, null, gridView);
        // 测量子view的宽高
        listItem.measure(0, 0);
        // Example: 10 items in 4 columns gives ceil(2.5) = 3 rows; row = 2 caps it at 2.
        int rowCount = (int) Math.ceil(adapter.getCount() / (double) columns);
        Log.e(TAG, "setGridViewHeight: "+rowCount );
        // Capped at row; an empty adapter returned earlier, since getView(0) needs an item.
        rowCount = rowCount <= row ? rowCount : row;
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // 重新计算totalHeight,item间距;
        int totalHeight = rowCount * (listItem.getMeasuredHeight() + DensityUtils.dp2px(16));
        // Every row is taken as tall as item 0 plus a 16 dp gap.
        layoutParams.height = totalHeight;
        // 设置父view中gridView的高度
        gridView.setLayoutParams(layoutParams);
        // 更改记录后,记得刷新gridView,调用此方法,会重新绘制
        adapter.notifyDataSetChanged();
    }
}
