/*
 * Shows a grid of room types with their images, and what a tap does depends on the "type" extra.
 * Type 1 opens RoomAddActivity for that index, 11 opens RoomAddActivity2, and 2 sends the index
 * and image resource back to the caller with result code 1. Any other value makes a tap do
 * nothing, because the switch has no default. The title reads room_select for 1 and 11 and
 * room_select_icon otherwise; initView relies on type having been read in initBase.
 */
package com.talvator.smart.view.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvator.smart.R;
import com.talvator.smart.adapter.RoomAdapter;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.FbImagesUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart2.view.activity.room.RoomAddActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomChoiceActivity extends BaseToolBarActivity {

    /**
     * Stays 1 when the caller sends no "type" extra.
     */
    private int type = 1;
    @BindView(R.id.gv_rooms)
    GridView gvRooms;

    String[] roomDatas;
    private List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * Matches the result code that RoomAddActivity.onActivityResult checks.
     */
    int RESULT_CODE=1;


    @Override
    public void initBase() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        //初始化状态栏
        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));

        if (type !=1&&type!=11) {
            setTopTitle(getResources().getString(R.string.room_select_icon));
        }else {
            setTopTitle(getResources().getString(R.string.room_select));
        }

    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                //返回
                finish();
            }
        });
        gvRooms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent=new Intent();
                switch (type) {
                    case 1:
                        Intent mIntent=new Intent(mActivity,RoomAddActivity.class);
                        mIntent.putExtra("position",position);
                        startActivity(mIntent);
                        // Finishing here means going back from the add screen skips this grid.
                        finish();
                        break;

                    case 2:
                        // "icon" holds the drawable resource id; RoomAddActivity reads only
                        // "position".
                        intent.putExtra("icon", FbImagesUtils.roomImages[position]);
                        intent.putExtra("position",position);
                        setResult(RESULT_CODE,intent);
                        finish();
                        break;
                    case 11:
                        Intent roomIntent = new Intent(mActivity, RoomAddActivity2.class);
                        roomIntent.putExtra("position", position);
                        startActivity(roomIntent);
                        finish();
                        break;
                }

            }
        });
    }

    @Override
    public void initData() {


        roomDatas = getResources().getStringArray(R.array.room_type);

        // Images and names are paired by index, and the adapter also receives type.
        gvRooms.setAdapter(new RoomAdapter(this, FbImagesUtils.roomImages, roomDatas, type));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
