/*
 * Lets the user pick a delay on two looping wheels, one for minutes and one for seconds, and
 * returns it as a scene action. initData fills both wheels. Each wheel's change listener writes
 * the chosen number into minute or second. The confirm button set up in initBase reads those two
 * fields to build the result.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.widget.WheelListView;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart2.bean.SceneActionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class SmartDelayActivity extends BaseToolBarActivity {

    @BindView(R.id.wlv_minute)
    WheelListView wlvMinute;
    @BindView(R.id.wlv_second)
    WheelListView wlvSecond;


    /**
     * Both start at 0, so confirming without turning a wheel is refused with a toast.
     */
    int second = 0;
    int minute = 0;

    @Override
    protected void initData() {

        initMinutePicker();
        initSecondPicker();

    }

    private void initMinutePicker() {

        List<String> data = new ArrayList<>();
        // Labels run from "00" to "59". The listener later parses them back, so "07" becomes 7.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + String.valueOf(i));
            } else {
                data.add(String.valueOf(i));
            }
        }
        // The start index is minute - 2 + 120, which is 118 while minute is still 0, and it is
        // given to a wheel that loops.
        wlvMinute.setItems(data, minute - 2 + (data.size() * 2));
        wlvMinute.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        wlvMinute.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
        wlvMinute.setCanLoop(true);
        LineConfig config = new LineConfig();
        config.setAlpha(1);//线的透明度
        wlvMinute.setLineConfig(config);
        // Only the picked label is kept, and the position argument is ignored.
        wlvMinute.setOnWheelChangeListener((position, item) -> minute = Integer.parseInt(item));

    }

    private void initSecondPicker() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                data.add("0" + String.valueOf(i));
            } else {
                data.add(String.valueOf(i));
            }
        }
        wlvSecond.setItems(data, second - 2 + (data.size() * 2));
        wlvSecond.setSelectedTextColor(ContextCompat.getColor(this, R.color.color_black_33));
        wlvSecond.setUnSelectedTextColor(ContextCompat.getColor(this, R.color.color_grey_99));
        wlvSecond.setCanLoop(true);
        LineConfig config = new LineConfig();
        config.setAlpha(1);//线的透明度
        wlvSecond.setLineConfig(config);
        wlvSecond.setOnWheelChangeListener((position, item) -> second = Integer.parseInt(item));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_delay;
    }

    @Override
    protected void initBase() {
        setTopTitle(getResources().getString(R.string.timed_start));

        setTopLeftButton(R.mipmap.icon_return, this::finish);

        setTopRightButton(getResources().getString(R.string.confirm), () -> {

            // A total delay of zero is refused, so any result that is sent carries at least one
            // second.
            if (second == 0 && minute == 0) {
                showToast(getResources().getString(R.string.please_select));
            } else {
                Intent intent = new Intent();
                // The delay is stored in seconds, so 2 minutes and 30 seconds give 30 + 2 * 60 =
                // 150. The action goes back under the key "result" with result code 0.
                intent.putExtra("result", new SceneActionItemBean()
                        .setAutoSceneBean(new AutoSceneBean().setType(1)
                                .setAction(new AutoSceneBean.Action()
                                        .setDelay(second + minute * 60)
                                        .setType(0))));
                setResult(0, intent);
                finish();
            }

        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
