/*
 * Lets the user pick a time of day and a set of weekdays for a timed scene condition, optionally
 * prefilled from a TaskTime passed in the intent. Two looping wheels write the chosen hour and
 * minute strings. Seven toggleable day labels feed showSelectWeek, which rebuilds the summary text
 * and weekByte, a seven-bit day mask, after every change. initBase must run before initData, which
 * reads the prefilled mask. On confirm the time, summary and mask are posted on the EventBus as a
 * MessageSmart and the screen closes, but an empty mask blocks confirmation with a hint.
 */
package com.talvator.smart.view.activity.smart;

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

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.TaskTime;
import com.talvator.smart.massage_event.MessageSmart;
import com.talvator.smart.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimingStartActivity extends BaseToolBarActivity {
	private static final String TAG = "TimingStartActivity2";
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
	 * Zero-padded strings shared with the wheel listeners. They default to "12" and go straight
	 * into the confirm text and the TaskTime.
	 */
	String hour = "12";
	String minute = "12";
	String[] week;
	List<TextView> textViewList = new ArrayList<>();
	StringBuffer stringBuffer = new StringBuffer();
	/**
	 * Bit i is set when textViewList entry i is selected, so bit 0 is Monday through bit 6 Sunday.
	 * Weekdays give 31, the weekend 96 and every day 127.
	 */
	int weekByte = 0;
	/**
	 * Tags the posted MessageSmart as a timing condition.
	 */
	public static final String TIMING = "com.talvator.timing";
	/**
	 * Intent extra key under which an existing TaskTime arrives for editing.
	 */
	public static final String UPDATE_TIMING = "com.talvator.update_timing";
	TaskTime taskTime;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void initBase() {
		// A missing extra leaves taskTime null, which keeps the 12:12 defaults and lets initData
		// select all seven days.
		taskTime = (TaskTime) getIntent().getSerializableExtra(UPDATE_TIMING);
		if (taskTime != null) {
			hour = taskTime.getHour();
			minute = taskTime.getMinute();
			weekByte = taskTime.getWeekByte();
		}
	}

	@Override
	public void initView() {
		setTopTitle(getResources().getString(R.string.timed_start));
		setTopLeftButton(R.mipmap.icon_return, this::finish);
		setTopRightButton(getResources().getString(R.string.confirm), () -> {
			// weekByte is recomputed by showSelectWeek on every toggle, so zero means no day is
			// selected.
			if (weekByte == 0) {
				showToast(getResources().getString(R.string.scene_timed_hint));
				return;
			}
			// The summary may be a label such as working day or every day instead of a day list,
			// and that text is what gets stored as the week.
			String week = tvWeekSelect.getText().toString().trim();
			EventBus.getDefault().post(new MessageSmart(R.mipmap.icon_addthecondition_timing,
					hour + ":" + minute + "\t\t" + week, TIMING, new TaskTime().setHour(hour).setMinute(minute)
					.setWeek(week).setWeekByte(weekByte)));
			finish();
		});
		initHourPicker();
		initMinutePicker();
	}

	@Override
	public void initData() {
		week = new String[]{getResources().getString(R.string.Monday),
				getResources().getString(R.string.Tuesday),
				getResources().getString(R.string.Wednesday),
				getResources().getString(R.string.Thursday),
				getResources().getString(R.string.Friday),
				getResources().getString(R.string.Saturday),
				getResources().getString(R.string.Sunday)};
		// The list starts at tvWeek1 and ends with tvWeek0, so list index i matches week[i]:
		// tvWeek1 is Monday and tvWeek0 is Sunday. This order also fixes each day's bit in
		// weekByte.
		textViewList.add(tvWeek1);
		textViewList.add(tvWeek2);
		textViewList.add(tvWeek3);
		textViewList.add(tvWeek4);
		textViewList.add(tvWeek5);
		textViewList.add(tvWeek6);
		textViewList.add(tvWeek0);
		if (taskTime != null) {
			// Walks the binary string from its last character, so k-1 is the bit position. For 96
			// ("1100000") only positions 5 and 6 are 1, which selects Saturday and Sunday.
			String binaryStr = Integer.toBinaryString(weekByte);
			boolean[] canBeSelected = new boolean[8];
			int k = 0;
			for (int index = binaryStr.length() - 1; index >= 0; index--) {
				k++;
				String bit = binaryStr.substring(index, index + 1);
				if (bit.equals("1")) {
					canBeSelected[k - 1] = true;
					textViewList.get(k - 1).setSelected(true);
					textViewList.get(k - 1).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
				}
			}
		} else {
			// A new timing starts with every day selected.
			for (int i = 0; i < week.length; i++) {
				textViewList.get(i).setSelected(true);
				textViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_white_ff));
			}
		}
		// Runs in both branches so the summary and weekByte match the restored or default
		// selection.
		showSelectWeek();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_timing_start;
	}

	@OnClick({R.id.tv_week_0, R.id.tv_week_1, R.id.tv_week_2, R.id.tv_week_3, R.id.tv_week_4, R.id.tv_week_5, R
			.id.tv_week_6})
	public void onListener(View view) {
		// Each branch toggles the tapped day and then refreshes the summary and mask.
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
			default:
				break;
		}
	}

	private void initHourPicker() {
		// The start index is the hour minus 2 plus 48, e.g. 58 for "12". parseInt throws if a
		// restored hour is not numeric. Looping lets the wheel wrap from 23 back to 00.
		wlvHour.setItems(getHourData(), Integer.parseInt(hour) - 2 + 48);
		wlvHour.setMinimumWidth(100);
		wlvHour.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));// 设置选中
		// text 颜色
		wlvHour.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
		wlvHour.setCanLoop(true);
		LineConfig config = new LineConfig();
		config.setAlpha(1);
		wlvHour.setLineConfig(config);// 线配置，这里选择不显示线
		wlvHour.setOnWheelChangeListener((position, item) -> {
			LogUtils.e(TAG, "initHourPicker: " + position);
			// item is a zero-padded string from getHourData, so hour keeps its two-digit form in
			// the confirm text.
			hour = item;
		});
	}

	private void initMinutePicker() {
		// Follows the hour wheel's scheme with an offset of 120, e.g. 130 for minute "12".
		wlvMinute.setItems(getMinuteData(), Integer.parseInt(minute) - 2 + 120);
		wlvMinute.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));// 设置选中
		// text 颜色
		wlvMinute.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
		wlvMinute.setCanLoop(true);
		LineConfig config = new LineConfig();
		config.setAlpha(1);
		wlvMinute.setLineConfig(config);// 线配置，这里选择不显示线
		wlvMinute.setOnWheelChangeListener((position, item) -> {
			minute = item;
		});
	}

	private List<String> getHourData() {
		List<String> hour = new ArrayList<>();
		// Produces "00" to "23", so each list position equals its hour value.
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hour.add("0" + String.valueOf(i));
			} else {
				hour.add(String.valueOf(i));
			}
		}
		return hour;
	}

	private List<String> getMinuteData() {
		List<String> minute = new ArrayList<>();
		// Produces "00" to "59" in the same padded form.
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minute.add("0" + String.valueOf(i));
			} else {
				minute.add(String.valueOf(i));
			}
		}
		return minute;
	}

	@Override
	public void initListener() {
	}

	/**
	 * Selected state and text colour change together, with white text when selected and black when
	 * not. showSelectWeek reads only the selected state.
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
	 * 显示选中的周数
	 */
	private void showSelectWeek() {
		// Both the buffer and the mask are rebuilt from scratch, so repeated calls never
		// accumulate.
		stringBuffer.setLength(0);
		weekByte = 0;
		int selectedCount = 0;
		for (int i = 0; i < textViewList.size(); i++) {
			if (textViewList.get(i).isSelected()) {
				selectedCount++;
				// Adds 2^i. For example, Monday and Wednesday give 1 + 4 = 5 and a text with those
				// two names joined by 、.
				weekByte += (int) Math.pow(2, i);
				stringBuffer.append(week[i]).append("、");
			}
			if (i == textViewList.size() - 1) {
				// With nothing selected the buffer is empty. Adding one separator lets the
				// substring below drop a character and yield "" instead of throwing.
				if (selectedCount == 0) {
					stringBuffer.append("、");
				}
				tvWeekSelect.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
			}
		}
		// Exactly the two weekend days or exactly the five weekdays get a label, and so do all
		// seven days. With none selected the text is empty. Each of these replaces the joined
		// list.
		if (!textViewList.get(1).isSelected() && !textViewList.get(2).isSelected()
				&& !textViewList.get(3).isSelected() && !textViewList.get(4).isSelected()
				&& !textViewList.get(0).isSelected() && textViewList.get(5).isSelected()
				&& textViewList.get(6).isSelected()) {
			tvWeekSelect.setText(getResources().getString(R.string.rest));
		} else if (textViewList.get(1).isSelected() && textViewList.get(2).isSelected()
				&& textViewList.get(3).isSelected() && textViewList.get(4).isSelected()
				&& textViewList.get(0).isSelected() && !textViewList.get(5).isSelected()
				&& !textViewList.get(6).isSelected()) {
			tvWeekSelect.setText(getResources().getString(R.string.WorkingDay));
		} else if (selectedCount == 7) {
			tvWeekSelect.setText(getResources().getString(R.string.EveryDay));
		} else if (selectedCount == 0) {
			tvWeekSelect.setText("");
		}
		Log.e(TAG, "showSelectWeek...weekByte: " + weekByte);
	}
}
