/*
 * Lets the user pick a daily time range and a set of weekdays for a scene condition, and returns
 * both packed into two ints. initData decodes any condition passed in under "result", ticks the
 * matching row (all day, daytime, night or custom) and selects the encoded days. The row listeners
 * keep timeBucketIndex and the tick marks in step, and showSelectWeek rebuilds weekByte and the
 * summary text after each day tap. The custom row opens a start/end dialog that writes the shared
 * hour and minute fields. The confirm button reads those fields, encodes them and finishes with
 * the new condition.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.widget.dialog.TimeStartEndDialog;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加（编辑）场景时间段的页面
 */

public class SceneTimeBucketActivity extends BaseToolBarActivity {
    @BindView(R.id.ll_time_1)
    LinearLayout llTime1;
    @BindView(R.id.ll_time_2)
    LinearLayout llTime2;
    @BindView(R.id.ll_time_3)
    LinearLayout llTime3;
    @BindView(R.id.ll_time_4)
    LinearLayout llTime4;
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
     * Start (hour1, minute1) and end (hour2, minute2) of the range; set by decoding in initData,
     * by the custom dialog, or by the preset branches on confirm.
     */
    int hour1;
    int minute1;
    int hour2;
    int minute2;
    /**
     * Condition handed in under the "result" extra; when it is null no row is preselected, and
     * weekByte stays 0 so no day is selected.
     */
    AutoSceneBean.Event.Condition timeBucketCondition;

    /**
     * Day names Monday to Sunday; index i names the day whose view sits at textViewList index i
     * and whose bit is 1 << i in weekByte.
     */
    String week[];

    /**
     * Reused by showSelectWeek for the day summary and emptied at the start of each call.
     */
    StringBuffer stringBuffer = new StringBuffer();

    /**
     * 0 means no row is chosen, and 1 to 4 mean the all-day, daytime, night and custom rows;
     * confirm refuses to finish while it is 0.
     */
    int timeBucketIndex = 0;

    /**
     * Selected days as bits, from bit 0 for Monday to bit 6 for Sunday; it is first decoded from
     * val1, then recomputed by showSelectWeek after initData and after each day tap.
     */
    int weekByte = 0;
    /**
     * Day bits of the end value; only set by decoding val2 in initData, otherwise 0, and written
     * back unchanged into val2 on confirm.
     */
    int weekByte2 = 0;

    /**
     * Day views in Monday-to-Sunday order: tvWeek1 to tvWeek6, then tvWeek0 last as Sunday.
     */
    List<TextView> textViewList = new ArrayList<>();

    @Override
    public void initBase() {
        timeBucketCondition = (AutoSceneBean.Event.Condition) getIntent().getSerializableExtra("result");

        setTopTitle(getResources().getString(R.string.time_bucket));

        setTopLeftButton(R.mipmap.icon_return, () -> SceneTimeBucketActivity.this.finish());
        setTopRightButton(getResources().getString(R.string.confirm), () -> {
            // The preset rows overwrite the range fields here; row 4 matches no branch and keeps
            // whatever the dialog or initData left in them.
            if (timeBucketIndex == 0) {
                showToast(R.string.time_hint);
                return;
            } else if (timeBucketIndex == 1) {
                hour1 = 0;
                minute1 = 0;
                hour2 = 23;
                minute2 = 59;
            } else if (timeBucketIndex == 2) {
                hour1 = 6;
                minute1 = 0;
                hour2 = 18;
                minute2 = 0;
            } else if (timeBucketIndex == 3) {
                hour1 = 18;
                minute1 = 1;
                hour2 = 29;
                minute2 = 59;
            }

            Intent intent = new Intent();
            // Each end is packed as day bits << 16, hour << 8, then minute: Monday to Friday (31)
            // from 6:00 gives 31*65536 + 6*256 + 0 = 2033152. initData reverses this with shifts
            // and subtractions.
            intent.putExtra("result", new AutoSceneBean.Event.Condition().setType(0)
                    .setTime(new AutoSceneBean.State()
                            .setCmp(5)
                            .setVal1((weekByte << 16) + (hour1 << 8) + minute1)
                            .setVal2((weekByte2 << 16) + (hour2 << 8) + minute2)));
            // Hands the new condition back to the caller under result code 0 and closes.
            SceneTimeBucketActivity.this.setResult(0, intent);
            SceneTimeBucketActivity.this.finish();
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // All four row listeners share one pattern. Tapping the ticked row clears the choice back
        // to 0; any other tap selects that row, unticks the other three and ticks this one.
        llTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeBucketIndex == 1) {
                    timeBucketIndex = 0;
                    llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                } else {
                    timeBucketIndex = 1;

                    llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
                }
            }
        });
        llTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeBucketIndex == 2) {
                    timeBucketIndex = 0;
                    llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                } else {
                    timeBucketIndex = 2;

                    llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
                }
            }
        });
        llTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeBucketIndex == 3) {
                    timeBucketIndex = 0;
                    llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                } else {
                    timeBucketIndex = 3;

                    llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
                }
            }
        });
        llTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeBucketIndex == 4) {
                    timeBucketIndex = 0;
                    llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                } else {
                    timeBucketIndex = 4;

                    llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                    llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
                    // Only the custom row opens the dialog, and only when it becomes selected, not
                    // when it is tapped again to clear it.
                    showTimeDialog();
                }
            }
        });
    }

    @Override
    public void initData() {

        ((TextView) llTime1.findViewById(R.id.tv_up_text)).setText(R.string.time_all_day);
        ((TextView) llTime1.findViewById(R.id.tv_down_text)).setText(R.string.time_all_day_hint);

        ((TextView) llTime2.findViewById(R.id.tv_up_text)).setText(R.string.time_daytime);
        ((TextView) llTime2.findViewById(R.id.tv_down_text)).setText(R.string.time_daytime_hint);
        ((TextView) llTime3.findViewById(R.id.tv_up_text)).setText(R.string.time_night);
        ((TextView) llTime3.findViewById(R.id.tv_down_text)).setText(R.string.time_night_hint);
        ((TextView) llTime4.findViewById(R.id.tv_up_text)).setText(R.string.time_customize);
        ((TextView) llTime4.findViewById(R.id.tv_down_text)).setText(R.string.time_customize_hint);

        llTime1.findViewById(R.id.iv_left_image).setVisibility(View.GONE);
        llTime2.findViewById(R.id.iv_left_image).setVisibility(View.GONE);
        llTime3.findViewById(R.id.iv_left_image).setVisibility(View.GONE);
        llTime4.findViewById(R.id.iv_left_image).setVisibility(View.GONE);

        // The order here must match textViewList and the bit order used in showSelectWeek.
        week = new String[]{
                getResources().getString(R.string.Monday), getResources().getString(R.string.Tuesday),
                getResources().getString(R.string.Wednesday), getResources().getString(R.string.Thursday),
                getResources().getString(R.string.Friday), getResources().getString(R.string.Saturday),
                getResources().getString(R.string.Sunday)
        };

        // Sunday's view (tvWeek0) is added last, so index 6 and bit 6 both mean Sunday.
        textViewList.add(tvWeek1);
        textViewList.add(tvWeek2);
        textViewList.add(tvWeek3);
        textViewList.add(tvWeek4);
        textViewList.add(tvWeek5);
        textViewList.add(tvWeek6);
        textViewList.add(tvWeek0);

        if (timeBucketCondition != null && timeBucketCondition.getTime() != null) {
            // Reverses the packing. For example, 2033152 >> 16 gives 31 for the days; 2033152 -
            // 31*65536 = 1536, and 1536 >> 8 gives hour 6; the remaining 0 is the minute.
            int value1 = timeBucketCondition.getTime().getVal1();
            weekByte = (value1 >> 16);
            hour1 = ((value1 - (weekByte << 16)) >> 8);
            minute1 = value1 - (weekByte << 16) - (hour1 << 8);

            int value2 = timeBucketCondition.getTime().getVal2();
            weekByte2 = (value2 >> 16);
            hour2 = ((value2 - (weekByte2 << 16)) >> 8);
            minute2 = value2 - (weekByte2 << 16) - (hour2 << 8);

            // The three presets are matched by exact start and end; any other range is shown as
            // the custom row.
            if (hour1 == 0 && minute1 == 0 && hour2 == 23 && minute2 == 59) {
                // performClick runs the row-1 listener, which sets the index to 1 and ticks the row.
                llTime1.performClick();
            } else if (hour1 == 6 && minute1 == 0 && hour2 == 18 && minute2 == 0) {
                llTime2.performClick();
            } else if (hour1 == 18 && minute1 == 1 && hour2 == 29 && minute2 == 59) {
                llTime3.performClick();
            } else {
                // For a custom range, the index and tick are set directly instead of calling
                // performClick, so the dialog does not open on entry; the decoded range is shown
                // as the row's text.
                timeBucketIndex = 4;
                llTime2.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                llTime3.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                llTime1.findViewById(R.id.tv_right).setBackgroundResource(R.drawable.shape_home_transfer_default);
                llTime4.findViewById(R.id.tv_right).setBackgroundResource(R.mipmap.icon_select_pre);
                ((TextView) llTime4.findViewById(R.id.tv_down_text)).setText(hour1 + ":" + minute1 + "~" + hour2 + ":" + minute2);
            }
        }

        // The -1 branch selects all seven days; otherwise each 1 bit of weekByte selects a day.
        if (weekByte != -1) {
            String binaryString = Integer.toBinaryString(weekByte);
            boolean[] rec = new boolean[8];
            int rec_i = -1;
            // Walks the binary string from its last character, so rec_i counts bit positions from
            // 0. For example, weekByte 5 is "101", which selects Monday (bit 0) and Wednesday (bit
            // 2).
            for (int i = binaryString.length() - 1; i >= 0; i--) {
                rec_i++;
                if (binaryString.substring(i, i + 1).equals("1")) {
                    rec[rec_i] = true;
                    textViewList.get(rec_i).setSelected(true);
                    textViewList.get(rec_i).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
                }
            }
        } else {
            for (int i = 0; i < week.length; i++) {
                textViewList.get(i).setSelected(true);
                textViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
            }
        }

        // Rebuilds weekByte from the views just selected and fills the summary text.
        showSelectWeek();

        // Each day tap flips that day, then recomputes weekByte and the summary.
        for (TextView textView : textViewList) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weekSelectStatus(textView);
                    showSelectWeek();
                }
            });
        }
    }

    /**
     * Toggles the selected state and switches the text colour between white when selected and dark
     * when not.
     */
    private void weekSelectStatus(TextView textView) {
        if (textView.isSelected()) {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        } else {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
        }
    }

    /**
     * Recomputes weekByte as the sum of 2^i over the selected indexes and joins their names with
     * "、". For example, Monday and Wednesday give 1 + 4 = 5 and the two names joined.
     */
    private void showSelectWeek() {
        stringBuffer.setLength(0);
        weekByte = 0;
        int weekSelectNumber = 0;
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {
                weekSelectNumber++;
                // Math.pow returns a double; the compound += casts the sum back to int, which is
                // exact for 2^0 to 2^6.
                weekByte += Math.pow(2, i);
                stringBuffer.append(week[i]).append("、");
            }
            // On the last index the trailing separator is cut off. With no days selected, a lone
            // separator is appended first, so the cut leaves an empty string instead of asking for
            // length -1.
            if (i == textViewList.size() - 1) {
                if (weekSelectNumber == 0) {
                    stringBuffer.append("、");
                }
                tvWeekSelect.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
            }
        }

        // Named summaries replace the list. Only Saturday and Sunday gives the rest label, exactly
        // Monday to Friday gives working day, all seven gives every day, and none gives once.
        if (!(textViewList.get(1).isSelected() || textViewList.get(2).isSelected() || textViewList.get(3).isSelected()
                || textViewList.get(4).isSelected() || textViewList.get(0).isSelected()
                || !textViewList.get(5).isSelected() || !textViewList.get(6).isSelected())) {

            tvWeekSelect.setText(getResources().getString(R.string.rest));
        } else if ((textViewList.get(1).isSelected() && textViewList.get(2).isSelected()
                && textViewList.get(3).isSelected() && textViewList.get(4).isSelected()
                && textViewList.get(0).isSelected() && !textViewList.get(5).isSelected()
                && !textViewList.get(6).isSelected())) {
            tvWeekSelect.setText(R.string.WorkingDay);
        } else if (weekSelectNumber == 7) {
            tvWeekSelect.setText(R.string.EveryDay);
        } else if (weekSelectNumber == 0) {
            tvWeekSelect.setText(R.string.once);
        }
        Log.e("BaseToolBarActivity", "showSelectWeek...weekByte: " + weekByte);
    }

    private void showTimeDialog() {
        // The dialog callback parses its four strings into the shared range fields and shows them
        // on the custom row; confirm later packs these fields.
        TimeStartEndDialog norDialog = new TimeStartEndDialog(SceneTimeBucketActivity.this.mActivity, R.style.SelectDialog,
                new TimeStartEndDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(String hour1, String minute1, String hour2, String minute2) {
                        SceneTimeBucketActivity.this.hour1 = Integer.parseInt(hour1);
                        SceneTimeBucketActivity.this.minute1 = Integer.parseInt(minute1);
                        SceneTimeBucketActivity.this.hour2 = Integer.parseInt(hour2);
                        SceneTimeBucketActivity.this.minute2 = Integer.parseInt(minute2);
                        ((TextView) llTime4.findViewById(R.id.tv_down_text)).setText(hour1 + ":" + minute1 + "~" + hour2 + ":" + minute2);
                    }
                });
        // Skips showing while the activity is finishing. After show, the window padding is cleared
        // and the width set to match the parent, with the height wrapping the content.
        if (!SceneTimeBucketActivity.this.mActivity.isFinishing()) {
            norDialog.show();
            //将属性设置给窗体
            Window dialogWindow = norDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            // 获取对话框当前的参数值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            norDialog.getWindow().setAttributes(p);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_time_bucket;
    }
}
