/*
 * Shows a grid of small icons labelled with the scene_name strings. When a cell is tapped, it
 * returns that grid position to the calling activity and closes. Each override of the base toolbar
 * activity sets up one part of the screen: the layout, the toolbar, the grid contents or the tap
 * handler.
 */
package com.talvator.smart.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.FbImagesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IconSelectActivity extends BaseToolBarActivity {

    private static final String TAG = IconSelectActivity.class.getSimpleName();
    @BindView(R.id.gv_icon)
    GridView gvIcon;
    List<Map<String, Object>> mapList = new ArrayList<>();
    SimpleAdapter simpleAdapter;
    /**
     * Extra key for the chosen icon, stored as an int grid position; tapping the third cell
     * returns 2.
     */
    public static final String ICON = "com.talvator.icon";
    /**
     * Result code passed to setResult in place of RESULT_OK, so the caller must compare the result
     * code against this value.
     */
    public static final int ICON_RESULT = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon_select;
    }

    @Override
    public void initBase() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.icon_select));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    public void initListener() {
        gvIcon.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(ICON, position);
            setResult(ICON_RESULT, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        // 要显示的条目
        String array[] = getResources().getStringArray(R.array.scene_name);
        // The position reported by the click handler is an index into the list this adapter shows.
        gvIcon.setAdapter(new RoomAdapter(this, FbImagesUtils.smallIcons, array, 1));
    }



}
