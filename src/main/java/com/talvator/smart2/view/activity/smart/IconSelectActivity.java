/*
 * Shows a grid of scene icons and returns the tapped one to the caller. initData fills the grid
 * with a RoomAdapter built from FbImagesUtils.smallIcons and the scene_name string array. Tapping
 * a cell returns its position under ICON with result code ICON_RESULT and closes the screen.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;

import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.FbImagesUtils;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IconSelectActivity extends BaseToolBarActivity {

    private final static String TAG = "IconSelectActivity";

    /**
     * Result extra key; its value is the grid position, which is also the index into the icon
     * array and the name array.
     */
    public static final String ICON = "com.talvator.icon";
    public static final int ICON_RESULT = 2;

    @BindView(R.id.gv_icon)
    GridView gvIcon;

    SimpleAdapter simpleAdapter;

    List<Map<String, Object>> mapList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon_select;
    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.icon_select));
        setTopLeftButton(R.mipmap.icon_return, this::finish);
    }

    @Override
    public void initBase() {

    }

    @Override
    public void initData() {
        String[] scene_name = getResources().getStringArray(R.array.scene_name);
        // The icon array and the name array are read at the same positions, so they must line up
        // entry by entry.
        gvIcon.setAdapter(new RoomAdapter(this, FbImagesUtils.smallIcons, scene_name, 1));
    }

    @Override
    public void initListener() {
        // The position is returned as-is, so the caller must map it back through the same icon
        // array.
        gvIcon.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(ICON, position);
            setResult(ICON_RESULT, intent);
            finish();
        });
    }

}
