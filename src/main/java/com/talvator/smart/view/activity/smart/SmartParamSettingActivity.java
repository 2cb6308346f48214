/*
 * Shows and edits the trigger thresholds of one smart-scene condition. The SmartScenesItemBean
 * arrives in the intent, and initData fills up to four rows from its condition codes and values.
 * Tapping a row opens a two-column wheel that writes the chosen comparison and value back into the
 * same bean. The confirm button posts the bean on EventBus and closes the screen. For devices 770
 * and 777, values are held in hundredths while stored: initData divides them by 100 for display
 * and confirm multiplies them back.
 */
package com.talvator.smart.view.activity.smart;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.talvator.smart.R;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.bean.SmartScenesItemBean;
import com.talvator.smart.massage_event.SmartParamSettingEvent;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 参数设置界面
 */
public class SmartParamSettingActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_param_1)
    ItemView ivParam1;
    @BindView(R.id.iv_param_2)
    ItemView ivParam2;
    @BindView(R.id.iv_param_3)
    ItemView ivParam3;
    @BindView(R.id.iv_param_4)
    ItemView ivParam4;

    /**
     * Read from the intent in initBase and edited in place by initData, the pickers and the
     * confirm button; the same object is posted back.
     */
    SmartScenesItemBean smartScenesItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_param_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four ItemView fields declared above; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initBase() {
        // Requires extras holding a Serializable SmartScenesItemBean under "data"; if the intent
        // has no extras, getExtras() returns null and this line throws.
        smartScenesItemBean = (SmartScenesItemBean) getIntent().getExtras().getSerializable("data");

        StatusBarColor.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.color_white_ff));
        setTopLeftButton(R.mipmap.icon_return, new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        setTopRightButton(getResources().getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick() {
                // 温湿度设备的阈值以百分之一为单位保存
                if (smartScenesItemBean.getDeviceId() == 770 || smartScenesItemBean.getDeviceId() == 777) {
                    // Undoes the division in initData, so a displayed 25 is posted as 2500.
                    smartScenesItemBean.setConditionValue1(smartScenesItemBean.getConditionValue1() * 100);
                    smartScenesItemBean.setConditionValue2(smartScenesItemBean.getConditionValue2() * 100);
                }

                // The bean itself is posted, so a receiver sees every edit made by the pickers.
                EventBus.getDefault().post(new SmartParamSettingEvent().setSmartScenesItemBean(smartScenesItemBean).setType(2));
                finish();
            }
        });

        // An empty device name falls back to the default name of the type resolved from id, zone
        // type, snid and uuid.
        setTopTitle(TextUtils.isEmpty(smartScenesItemBean.getDeviceName()) ?
                FbDeviceUtils.getDeviceType(smartScenesItemBean.getDeviceId(), smartScenesItemBean.getZoneType(),smartScenesItemBean.getSnid(),
                        smartScenesItemBean.getUuid()).getDefaultName():smartScenesItemBean.getDeviceName());
    }

    @Override
    protected void initData() {
        String strValue1 = "";
        // Condition codes map as 1 to "less than" and 3 to "greater than"; any other code leaves
        // the prefix empty.
        switch (smartScenesItemBean.getConditionBoolValue1()) {
            case 1:
                strValue1 = getResources().getString(R.string.less_than);
                break;
            case 3:
                strValue1 = getResources().getString(R.string.greater_than);
                break;
        }

        String strValue2 = "";
        switch (smartScenesItemBean.getConditionBoolValue2()) {
            case 1:
                strValue2 = getResources().getString(R.string.less_than);
                break;
            case 3:
                strValue2 = getResources().getString(R.string.greater_than);
                break;
        }


        // Each device id decides which rows show and their labels; 514, 528 and any unlisted id
        // leave the layout as inflated.
        switch (smartScenesItemBean.getDeviceId()) {
            case 262:
                ivParam1.setLeftText(getResources().getString(R.string.Illuminance));

                ivParam2.setVisibility(View.GONE);
                ivParam3.setVisibility(View.GONE);
                ivParam4.setVisibility(View.GONE);

                // For example, code 3 and value 200 give the greater-than label, then " 200Lux".
                ivParam1.setRightText(strValue1 + " " + smartScenesItemBean.getConditionValue1() + "Lux");

                break;
            case 514:
            case 528:
                break;
            case 544:
                ivParam1.setLeftText(getResources().getString(R.string.hue));
                ivParam2.setLeftText(getResources().getString(R.string.Saturation));
                ivParam3.setLeftText(getResources().getString(R.string.Brightness));
                ivParam4.setVisibility(View.GONE);

                break;
            case 770:
            case 777:
                ivParam1.setLeftText(getResources().getString(R.string.Temperature));
                ivParam2.setLeftText(getResources().getString(R.string.Humidity));

                // Integer division back to whole units: 2500 becomes 25, and 2550 also becomes 25.
                smartScenesItemBean.setConditionValue1(smartScenesItemBean.getConditionValue1() / 100);
                ivParam1.setRightText(strValue1 +" " + smartScenesItemBean.getConditionValue1() + "\u00B0C");

                // Value 2 is converted and shown only when a second condition code is set
                // (non-zero).
                if (smartScenesItemBean.getConditionBoolValue2() != 0) {
                    smartScenesItemBean.setConditionValue2(smartScenesItemBean.getConditionValue2() / 100);
                    ivParam2.setRightText(strValue2+ " " + smartScenesItemBean.getConditionValue2() + "%");
                }

                ivParam3.setVisibility(View.GONE);
                ivParam4.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void initListener() {
        ivParam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                switch (smartScenesItemBean.getDeviceId()) {
                    case 770:
                    case 777:
                        // Temperature choices run from -20 to 70 inclusive, which is 91 entries.
                        for (int i = -20; i <= 70; i++) {
                            list.add(i + "");
                        }

                        // Type 1 makes the picker read and write the first condition pair.
                        showBottomSelectDialog(1, list);
                        break;

                    case 262:
                        // A fixed ladder of 18 lux steps; the picker can only preselect a current
                        // value that matches one of them.
                        list.add("5");
                        list.add("10");
                        list.add("20");
                        list.add("30");
                        list.add("50");
                        list.add("75");
                        list.add("100");
                        list.add("150");
                        list.add("200");
                        list.add("300");
                        list.add("500");
                        list.add("750");
                        list.add("1000");
                        list.add("1500");
                        list.add("2000");
                        list.add("3000");
                        list.add("5000");
                        list.add("10000");

                        showBottomSelectDialog(1, list);
                        break;
                }
            }
        });

        ivParam2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (smartScenesItemBean.getDeviceId()) {
                    case 770:
                    case 777:
                        List<String> list = new ArrayList<>();

                        // Humidity choices run from 0 to 100 in steps of 5, which is 21 entries.
                        for (int i = 0; i <= 20; i++) {
                            list.add((i * 5) + "");
                        }

                        // Type 2 targets the second condition pair; no other device id opens a
                        // picker from this row.
                        showBottomSelectDialog(2, list);
                        break;
                }

            }
        });
    }

    /**
     * 显示底部选择对话框
     */
    private void showBottomSelectDialog(final int type, final List<String> data) {
        // With isOnlyTwo true, only two columns are used: comparison labels first, then the same
        // value list for either comparison.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideFirstData() {
                ArrayList<String> firstList = new ArrayList<>();
                firstList.add(getResources().getString(R.string.less_than));
                firstList.add(getResources().getString(R.string.greater_than));

                return firstList;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return data;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }


        };
        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanLoop(false);

        // Both wheels start at index 0 unless a current value matches below.
        int firstIndex = 0,secondIndex = 0;
        String selectItem = "";

        if (type == 1) {
            // Code 1 selects "less than" (index 0); every other code selects "greater than" (index
            // 1).
            firstIndex = smartScenesItemBean.getConditionBoolValue1() == 1 ? 0 : 1;

            // Finds the entry equal to the current value. For example, value 25 in the -20..70
            // list sits at index 45. With no match, the wheel stays at index 0.
            for (int i = 0; i < data.size(); i++) {
                if (smartScenesItemBean.getConditionValue1() == Integer.parseInt(data.get(i))){
                    selectItem = smartScenesItemBean.getConditionValue1() + "";
                    secondIndex = i;
                }
            }
        }else if (type == 2) {
            // When the second code is 2, the loop is skipped and both wheels open at index 0.
            if(smartScenesItemBean.getConditionBoolValue2() != 2) {
                firstIndex = smartScenesItemBean.getConditionBoolValue2() == 1 ? 0 : 1;

                for (int i = 0; i < data.size(); i++) {
                    if (smartScenesItemBean.getConditionValue2() == Integer.parseInt(data.get(i))){
                        selectItem = smartScenesItemBean.getConditionValue2() + "";
                        secondIndex = i;
                    }
                }
            }
        }

        picker.setSelectedIndex(firstIndex, secondIndex);
        picker.setCanLinkage(true);
        picker.setWheelModeEnable(true);

        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String firstData, String secondData, String thirdData) {
                // The chosen label is turned back into a code: "greater than" gives 3 and anything
                // else gives 1.
                int boolValue = firstData.equals(getResources().getString(R.string.greater_than)) ? 3 : 1;

                switch (type) {
                    case 1:
                        smartScenesItemBean.setConditionBoolValue1(boolValue);
                        // Each list entry is a decimal integer string, so parseInt gets the
                        // whole-unit value, which confirm later scales for 770 and 777.
                        smartScenesItemBean.setConditionValue1(Integer.parseInt(secondData));

                        ivParam1.setRightText(firstData+ " " + secondData);
                        break;
                    case 2:
                        smartScenesItemBean.setConditionBoolValue2(boolValue);
                        smartScenesItemBean.setConditionValue2(Integer.parseInt(secondData));

                        ivParam2.setRightText(firstData+ " " +secondData);
                        break;
                }


            }
        });
        // Nothing changes in the bean until the user picks; cancelling the picker leaves it as it
        // was.
        picker.show();
    }
}
