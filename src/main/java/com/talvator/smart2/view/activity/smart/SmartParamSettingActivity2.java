/*
 * Shows the threshold conditions of one sensor scene condition, lets the user edit them, and
 * returns the edited condition. initBase takes the condition bean from the "result" intent extra.
 * initData maps its stored comparison codes and values onto labels and row texts. Tapping a row
 * opens a two-column picker, and the choice is written straight back into the same bean. Confirm
 * sends that bean back under "result" with result code 11. The hex device-type string decides
 * which rows show and which part of the condition each row edits.
 */
package com.talvator.smart2.view.activity.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.utils.StatusBarColor;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart2.bean.SceneConditionItemBean;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class SmartParamSettingActivity2 extends BaseToolBarActivity {


  @BindView(R.id.iv_param_1)
  ItemView ivParam1;
  @BindView(R.id.iv_param_2)
  ItemView ivParam2;
  @BindView(R.id.iv_param_3)
  ItemView ivParam3;
  @BindView(R.id.iv_param_4)
  ItemView ivParam4;

  /**
   * The same object is loaded in initBase, read in initData and changed in place by the picker, so
   * confirm returns the edited object.
   */
  SceneConditionItemBean mSceneConditionItemBean;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_smart_param_setting;
  }

  @Override
  protected void initBase() {
    // The launching intent must carry extras with a SceneConditionItemBean under "result". The
    // title line below also needs that bean's device bean.
    mSceneConditionItemBean = (SceneConditionItemBean) getIntent().getExtras().getSerializable("result");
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
        if (mSceneConditionItemBean != null) {
          Intent intent = new Intent();
          intent.putExtra("result", mSceneConditionItemBean);
          SmartParamSettingActivity2.this.setResult(11, intent);
          finish();
        }
        finish();
      }
    });
    setTopTitle(mSceneConditionItemBean.getDeviceBean().getName());
  }

  /**
   * cmp1 and val1 hold the first row's comparison and value, and cmp2 and val2 hold the same for
   * humidity. initData maps codes 2 and 3 to 0 and 1. val1 and val2 seed the picker's starting
   * selection.
   */
  int cmp1;
  int val1;

  int cmp2;
  int val2;


  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

    // Only the first non-null of level, power and temperature fills the first row. Temperature is
    // kept in hundredths, so a stored 2350 becomes 23, because integer division drops the rest.
    if (mSceneConditionItemBean.getCondition().getLevel() != null) {
      cmp1 = mSceneConditionItemBean.getCondition().getLevel().getCmp();
      val1 = mSceneConditionItemBean.getCondition().getLevel().getVal1();
    } else if (mSceneConditionItemBean.getCondition().getPower() != null) {
      cmp1 = mSceneConditionItemBean.getCondition().getPower().getCmp();
      val1 = mSceneConditionItemBean.getCondition().getPower().getVal1();
    } else if (mSceneConditionItemBean.getCondition().getTemperature() != null) {
      cmp1 = mSceneConditionItemBean.getCondition().getTemperature().getCmp();
      val1 = mSceneConditionItemBean.getCondition().getTemperature().getVal1() / 100;
    }


    // Stored code 2 means less than and code 3 means greater than. Any other code leaves cmp1
    // unchanged and the label empty.
    switch (cmp1) {
      case 2:
        cmp1 = 0;
        conditionBoolValue1Str = getResources().getString(R.string.less_than);
        break;
      case 3:
        cmp1 = 1;
        conditionBoolValue1Str = getResources().getString(R.string.greater_than);
        break;
    }

    // Humidity is optional and is also kept in hundredths, so 4500 becomes 45.
    if (mSceneConditionItemBean.getCondition().getHumidity() != null) {
      cmp2 = mSceneConditionItemBean.getCondition().getHumidity().getCmp();
      val2 = mSceneConditionItemBean.getCondition().getHumidity().getVal1() / 100;
    }

    switch (cmp2) {
      case 2:
        cmp2 = 0;
        conditionBoolValue2Str = getResources().getString(R.string.less_than);
        break;
      case 3:
        cmp2 = 1;
        conditionBoolValue2Str = getResources().getString(R.string.greater_than);
        break;
    }

    // Illuminance and power devices show one row. The two temperature device types show a
    // temperature row and a humidity row. Any other type hides nothing and sets no text.
    switch (mSceneConditionItemBean.getCondition().getDeviceType()) {
      case "0x01060001":
        ivParam1.setLeftText(getResources().getString(R.string.Illuminance));
        ivParam2.setVisibility(View.GONE);
        ivParam3.setVisibility(View.GONE);
        ivParam4.setVisibility(View.GONE);
        // This reads the raw value again rather than val1, so getLevel() must be non-null for this
        // device type.
        ivParam1.setRightText(conditionBoolValue1Str + " " + mSceneConditionItemBean.getCondition()
          .getLevel().getVal1() + "Lux");
        break;
      case "0x00510001":
        ivParam1.setLeftText(getResources().getString(R.string.Power));
        ivParam2.setVisibility(View.GONE);
        ivParam3.setVisibility(View.GONE);
        ivParam4.setVisibility(View.GONE);
        ivParam1.setRightText(conditionBoolValue1Str + " " + mSceneConditionItemBean.getCondition()
          .getPower().getVal1() + "W");
        break;
      case "0x03020001":
      case "0x03090001":

        ivParam1.setLeftText(getResources().getString(R.string.Temperature));
        ivParam2.setLeftText(getResources().getString(R.string.Humidity));
        ivParam1.setRightText(conditionBoolValue1Str + " " + mSceneConditionItemBean.getCondition()
          .getTemperature().getVal1() / 100 +
          "°C");
        // With no humidity yet, the second row gets no right-hand text until the user picks a
        // value.
        if (mSceneConditionItemBean.getCondition().getHumidity() != null) {
          ivParam2.setRightText(conditionBoolValue2Str + " " + mSceneConditionItemBean.getCondition()
            .getHumidity().getVal1() / 100 + "%");
        }

        ivParam3.setVisibility(View.GONE);
        ivParam4.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * These are the comparison labels shown in the rows and used to preselect the picker's first
   * column. They stay empty unless a stored code 2 or 3 is found.
   */
  String conditionBoolValue1Str = "";
  String conditionBoolValue2Str = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void initListener() {

    // The first row edits level, power or temperature depending on the device type, and the list
    // of values depends on that type too.
    ivParam1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        List<String> data = new ArrayList<>();
        int type = -1;
        switch (mSceneConditionItemBean.getCondition().getDeviceType()) {
          case "0x01060001":
            type = 0;
            break;
          case "0x00510001":
            type = 1;
            break;
          case "0x03020001":
            type = 2;
            break;
          case "0x03090001":
            type = 3;
            break;
        }

        switch (type) {
          case 0:
            // Illuminance choices are 18 fixed steps from 5 to 10000. The power list below is the
            // same.
            data.add("5");
            data.add("10");
            data.add("20");
            data.add("30");
            data.add("50");
            data.add("75");
            data.add("100");
            data.add("150");
            data.add("200");
            data.add("300");
            data.add("500");
            data.add("750");
            data.add("1000");
            data.add("1500");
            data.add("2000");
            data.add("3000");
            data.add("5000");
            data.add("10000");
            showBottomSelectDialog(1, data);
            break;
          case 1:
            data.add("5");
            data.add("10");
            data.add("20");
            data.add("30");
            data.add("50");
            data.add("75");
            data.add("100");
            data.add("150");
            data.add("200");
            data.add("300");
            data.add("500");
            data.add("750");
            data.add("1000");
            data.add("1500");
            data.add("2000");
            data.add("3000");
            data.add("5000");
            data.add("10000");
            showBottomSelectDialog(1, data);
            break;
          case 2:
          case 3:
            // Temperature choices are whole degrees from -20 to 70, which makes 91 entries.
            for (int i = -20; i <= 70; i++) {
              data.add(i + "");
            }
            showBottomSelectDialog(1, data);
            break;
        }
      }
    });

    // The second row reacts only for the two temperature device types. It offers humidity from 0
    // to 100 in steps of 5, which makes 21 entries.
    ivParam2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        int type = -1;
        switch (mSceneConditionItemBean.getCondition().getDeviceType()) {
          case "0x03020001":
            type = 0;
            break;
          case "0x03090001":
            type = 1;
            break;
        }
        switch (type) {
          case 0:
          case 1:
            List<String> data = new ArrayList<>();
            for (int i = 0; i <= 20; i++) {
              data.add((i * 5) + "");
            }
            showBottomSelectDialog(2, data);
            break;
        }
      }
    });
  }

  // 显示界面底部选择框
  private void showBottomSelectDialog(int type, List<String> data) {


    // type 1 edits the first row and type 2 edits the humidity row. The first column is always
    // less than and greater than. The second column is the same data list whatever is chosen
    // first, so the picker shows exactly two columns.
    LinkagePicker picker = new LinkagePicker(this, new LinkagePicker.DataProvider() {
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
      public boolean isOnlyTwo() {
        return true;
      }

      @Override
      public List<String> provideThirdData(int firstIndex, int secondIndex) {
        return null;
      }
    });
    picker.setCanLoop(false);
    // Preselects the current label and value, for example greater than and "25" for a stored
    // temperature of 2500 with code 3.
    switch (type) {
      case 1:
        picker.setSelectedItem(conditionBoolValue1Str, val1 + "");
        break;
      case 2:
        picker.setSelectedItem(conditionBoolValue2Str, val2 + "");
        break;
    }


    picker.setCanLinkage(true);
    picker.setWheelModeEnable(true);
    picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
      @Override
      public void onItemPicked(String firstItem, String secondItem, String thirdItem) {
        int cmpResult = 0;
        // Any label other than greater than is stored as code 2, less than, which reverses the
        // mapping done in initData.
        if (firstItem.equals(getResources().getString(R.string.greater_than))) {
          cmpResult = 3;
        } else {
          cmpResult = 2;
        }

        int deviceKind = -1;
        switch (type) {
          case 1:

            // The device kind is worked out again here, so an unknown type leaves deviceKind at -1
            // and the pick changes nothing in the bean.
            switch (mSceneConditionItemBean.getCondition().getDeviceType()) {
              case "0x01060001":
                deviceKind = 0;
                break;
              case "0x00510001":
                deviceKind = 1;
                break;
              case "0x03020001":
                deviceKind = 2;
                break;
              case "0x03090001":
                deviceKind = 3;
                break;
            }

            switch (deviceKind) {
              case 0:
                mSceneConditionItemBean.getCondition().getLevel().setCmp(cmpResult);
                mSceneConditionItemBean.getCondition().getLevel().setVal1(Integer.parseInt(secondItem));
                ivParam1.setRightText(firstItem + " " + secondItem + "Lux");
                break;
              case 1:
                mSceneConditionItemBean.getCondition().getPower().setCmp(cmpResult);
                mSceneConditionItemBean.getCondition().getPower().setVal1(Integer.parseInt(secondItem));
                ivParam1.setRightText(firstItem + " " + secondItem + "W");
                break;
              case 2:
              case 3:
                mSceneConditionItemBean.getCondition().getTemperature().setCmp(cmpResult);
                // The picked whole degrees are scaled back to hundredths, so "23" is stored as
                // 2300.
                mSceneConditionItemBean.getCondition().getTemperature().setVal1(Integer.parseInt(secondItem) * 100);
                ivParam1.setRightText(firstItem + " " + secondItem + "°C");
                break;
            }

            break;
          case 2:

            switch (mSceneConditionItemBean.getCondition().getDeviceType()) {
              case "0x03020001":
                deviceKind = 0;
                break;
              case "0x03090001":
                deviceKind = 1;
                break;
              default:
                deviceKind = -1;
                break;
            }
            switch (deviceKind) {
              case 0:
              case 1:
                // Humidity always gets a new State that replaces any existing one, so a condition
                // without humidity gains it here. A pick of 45 is stored as 4500.
                mSceneConditionItemBean.getCondition().setHumidity(new AutoSceneBean.State()
                  .setCmp(cmpResult).setVal1(Integer.parseInt(secondItem) * 100));
                ivParam2.setRightText(firstItem + " " + secondItem + "%");

                break;
            }
            break;
        }


      }
    });
    picker.show();
  }
}
