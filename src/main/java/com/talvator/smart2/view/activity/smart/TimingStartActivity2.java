/*
 * Lets the user pick an hour, a minute and a set of weekdays for a timed scene start, and returns
 * them packed into one integer condition. initBase reads an existing TaskTime to seed the hour,
 * the minute and the weekday mask. initView sets up the toolbar and two looping wheels whose
 * listeners overwrite the hour and minute strings. initData marks the weekday views from the mask,
 * or selects all seven. Each weekday tap toggles a view's selected state, and showSelectWeek
 * rebuilds the mask and the summary label from those states; on confirm, the packed value goes
 * into the "result" extra.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelListView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.TaskTime;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时开始
 */
public class TimingStartActivity2 extends BaseToolBarActivity {
    private static final String TAG = "TimingStartActivity2";
    public static final String TIMING = "com.talvator.timing";
    /**
     * Two-digit strings as shown on the wheels. They start at "12" and are parsed with
     * Integer.parseInt on confirm, so "08" gives 8.
     */
    String hour = "12";
    String minute = "12";
    /**
     * Weekday names, Monday first, filled in initData. Index i matches textViewList index i and
     * bit i of weekByte.
     */
    String[] week;
    /**
     * Weekday views indexed like week. Their selected states are what showSelectWeek turns into
     * weekByte.
     */
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Reused scratch buffer for the joined day names; showSelectWeek clears it before each use.
     */
    StringBuffer stringBuffer = new StringBuffer();
    @BindView(R.id.wlv_hour)
    WheelListView wlvHour;
    @BindView(R.id.wlv_minute)
    WheelListView wlvMinute;
    @BindView(R.id.rl_time_select)
    RelativeLayout rlTimeSelect;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_week_0)
    TextView tvWeek0;
    @BindView(R.id.tv_week_1)
    TextView tvWeek1;
    @BindView(R.id.tv_week_2)
    TextView tvWeek2;
    @BindView(R.id.tv_week_3)
    TextView tvWeek3;
    @BindView(R.id.tv_week_4)
    TextView tvWeek4;
    @BindView(R.id.tv_week_5)
    TextView tvWeek5;
    @BindView(R.id.tv_week_6)
    TextView tvWeek6;
    @BindView(R.id.tv_week_select)
    TextView tvWeekSelect;
    /**
     * Bit mask of the selected weekdays. Bit i stands for week[i] and textViewList[i], so bit 0 is
     * Monday and bit 6 is Sunday. It is read from the task being edited, then rebuilt in
     * showSelectWeek and never edited directly.
     */
    int weekByte = 0;


    //接收修改任务的定时任务时间
    public static final String UPDATE_TIMING = "com.talvator.update_timing";
    /**
     * Set only when an existing timer is edited. Null means a new condition with all days
     * preselected.
     */
    TaskTime taskTime;

    SceneConditionItemBean sceneConditionItemBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initBase() {
        taskTime = (TaskTime) getIntent().getSerializableExtra(UPDATE_TIMING);
        sceneConditionItemBean=(SceneConditionItemBean) getIntent().getSerializableExtra("result");
        // When a TaskTime arrives under UPDATE_TIMING, its hour, minute and week mask replace the
        // defaults "12", "12" and 0.
        if (taskTime != null) {
            hour = taskTime.getHour();
            minute = taskTime.getMinute();
            weekByte = taskTime.getWeekByte();
        }

    }

    @Override
    public void initView() {
        setTopTitle(getResources().getString(R.string.timed_start));
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                TimingStartActivity2.this.finish();
            }
        });
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {

                //判断是否选择了星期
                if (weekByte == 0) {
                    showToast(getResources().getString(R.string.scene_timed_hint));
                    return;
                }
                Log.e(TAG, "initView: " + (weekByte << 16) + "..." + (Integer.parseInt(hour) << 8) + "..." + minute + "..." + ((weekByte << 16) + ((Integer.parseInt(hour) << 8)) + Integer.parseInt(minute)));
                Intent intent = new Intent();
                // The time value packs the mask into bits 16 and up, the hour into bits 8 to 15
                // and the minute into bits 0 to 7. Monday to Friday (31) at 08:30 gives (31 << 16)
                // + (8 << 8) + 30 = 2031616 + 2048 + 30 = 2033694. Addition acts like OR because
                // the fields do not overlap, since the hour is under 24 and the minute under 60.
                intent.putExtra("result",
                        new SceneConditionItemBean()
                        .setCondition(new AutoSceneBean.Event.Condition().setType(0)
                                .setTime(new AutoSceneBean.State().setCmp(0).setVal1((weekByte << 16) + (Integer.parseInt(hour) << 8) + Integer.parseInt(minute))))
                );
                // The caller receives result code 0 together with the packed condition in the
                // "result" extra.
                setResult(0, intent);
                finish();

            }
        });
        initHourPicker();
        initMinutePicker();
    }


    @Override
    public void initData() {
        week = new String[]{getResources().getString(R.string.Monday), getResources().getString(R.string.Tuesday), getResources().getString(R.string.Wednesday), getResources().getString(R.string.Thursday), getResources().getString(R.string.Friday), getResources().getString(R.string.Saturday), getResources().getString(R.string.Sunday)};
        // The list starts at tvWeek1 and ends with tvWeek0, so index 0 is Monday and index 6 is
        // Sunday, matching week.
        textViewList.add(tvWeek1);
        textViewList.add(tvWeek2);
        textViewList.add(tvWeek3);
        textViewList.add(tvWeek4);
        textViewList.add(tvWeek5);
        textViewList.add(tvWeek6);
        textViewList.add(tvWeek0);
        if (taskTime != null) {
            // Walks the binary string from its last character, so j counts bits from the lowest.
            // For example, weekByte 5 is "101", which selects index 0 (Monday) and index 2
            // (Wednesday).
            String s = Integer.toBinaryString(weekByte);
            boolean[] aBoolean = new boolean[8];
            int j = -1;
            for (int i = s.length() - 1; i >= 0; i--) {
                j++;
                if (s.substring(i, i + 1).equals("1")) {
                    aBoolean[j] = true;
                    textViewList.get(j).setSelected(true);
                    textViewList.get(j).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
                }
            }
        } else {
            // A new timer starts with all seven days selected, which showSelectWeek turns into
            // mask 127 and the every-day label.
            for (int i = 0; i < week.length; i++) {
                textViewList.get(i).setSelected(true);
                textViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
            }
        }
        // Rebuilds weekByte from the view states just set, so the mask and the label agree before
        // any tap.
        showSelectWeek();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5, R.id.tv_week_6})
    public void onListener(View view) {
        switch (view.getId()) {
            case R.id.tv_week_0:
                weekSelectStatus(tvWeek0);
                showSelectWeek();
                break;
            case R.id.tv_week_1:
                weekSelectStatus(tvWeek1);
                showSelectWeek();
                break;
            case R.id.tv_week_2:
                weekSelectStatus(tvWeek2);
                showSelectWeek();
                break;
            case R.id.tv_week_3:
                weekSelectStatus(tvWeek3);
                showSelectWeek();
                break;
            case R.id.tv_week_4:
                weekSelectStatus(tvWeek4);
                showSelectWeek();
                break;
            case R.id.tv_week_5:
                weekSelectStatus(tvWeek5);
                showSelectWeek();
                break;
            case R.id.tv_week_6:
                weekSelectStatus(tvWeek6);
                showSelectWeek();
                break;
        }
    }

    private void initHourPicker() {
        // The wheel loops, and its start index is hour - 2 + 48, which is the hour minus two, plus
        // two full rounds of 24. For the default "12" that is 58.
        wlvHour.setItems(getHourData(), Integer.parseInt(hour) - 2 + 24 * 2);
        wlvHour.setMinimumWidth(100);

        wlvHour.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        wlvHour.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
        wlvHour.setCanLoop(true);
        LineConfig config = new LineConfig();
        config.setAlpha(1);
        wlvHour.setLineConfig(config);
        wlvHour.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onChange(int position, String item) {
                LogUtils.e(TAG, "initHourPicker: " + position);
                // The listener receives the item text, so hour always holds a two-digit string
                // from getHourData.
                hour = item;
            }
        });
    }

    private void initMinutePicker() {
        // Same scheme as the hour wheel with 60 entries: minute "12" starts at index 12 - 2 + 120
        // = 130.
        wlvMinute.setItems(getMinuteData(), Integer.parseInt(minute) - 2 + 60 * 2);
        wlvMinute.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        wlvMinute.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
        wlvMinute.setCanLoop(true);
        LineConfig config = new LineConfig();
        config.setAlpha(1);
        wlvMinute.setLineConfig(config);
        wlvMinute.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onChange(int position, String item) {
                minute = item;
            }
        });
    }


    /**
     * Returns "00" to "23". The zero padding keeps the labels two digits wide, and
     * Integer.parseInt still reads them as numbers.
     */
    private List<String> getHourData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + String.valueOf(i));
            } else {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    /**
     * Returns "00" to "59" in the same padded form as the hours.
     */
    private List<String> getMinuteData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + String.valueOf(i));
            } else {
                list.add(String.valueOf(i));
            }
        }
        return list;
    }

    /**
     * 星期选择状态
     *
     * @param view
     */
    private void weekSelectStatus(TextView view) {
        // Selected state and text color are flipped together: selected views get the white color
        // resource, others the black one. Only the selected state feeds the mask.
        if (view.isSelected()) {
            view.setSelected(false);
            view.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        } else {
            view.setSelected(true);
            view.setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
        }

    }

    /**
     * 显示选择星期
     */
    private void showSelectWeek() {
        // Recomputes weekByte from scratch on each call, so a deselected day drops its bit. The
        // compound assignment casts the double from Math.pow back to int, which is exact for these
        // small powers of two.
        int selectCount = 0;
        stringBuffer.setLength(0);
        weekByte = 0;
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {
                selectCount++;
                weekByte += Math.pow(2, i);
                stringBuffer.append(week[i]).append("、");
            }
            // On the last index the trailing separator is cut off. When nothing is selected the
            // buffer is empty, so a separator is added first and substring(0, 0) yields "" instead
            // of throwing for a length of -1.
            if (i == textViewList.size() - 1) {
                if (selectCount == 0) {
                    stringBuffer.append("、");
                }
                tvWeekSelect.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
            }
        }
        // Special labels override the joined names. Only indexes 5 and 6 (Saturday and Sunday)
        // gives the rest label, and only 0 to 4 gives the working-day label. All seven gives the
        // every-day label, and none gives an empty label.
        if (!textViewList.get(1).isSelected() && !textViewList.get(2).isSelected() && !textViewList.get(3).isSelected() && !textViewList.get(4).isSelected() && !textViewList.get(0).isSelected() && textViewList.get(5).isSelected() && textViewList.get(6).isSelected()) {
            tvWeekSelect.setText(getResources().getString(R.string.rest));
        } else if (textViewList.get(1).isSelected() && textViewList.get(2).isSelected() && textViewList.get(3).isSelected() && textViewList.get(4).isSelected() && textViewList.get(0).isSelected() && !textViewList.get(5).isSelected() && !textViewList.get(6).isSelected()) {
            tvWeekSelect.setText(getResources().getString(R.string.WorkingDay));
        } else if (selectCount == 7) {
            tvWeekSelect.setText(getResources().getString(R.string.EveryDay));
        } else if (selectCount == 0) {
            tvWeekSelect.setText("");
        }
        Log.e(TAG, "showSelectWeek...weekByte: " + weekByte);
    }


}
