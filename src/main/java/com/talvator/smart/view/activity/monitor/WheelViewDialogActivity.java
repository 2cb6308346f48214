/*
 * Shows a bottom-anchored, full-width picker with four cascading wheels (year, month, day, hour),
 * built from the comma-separated "timeData" extra, whose entries are in yyyyMMddHH form. onCreate
 * clears the WheelViewBean table, stores each entry split into its four parts and collects the
 * distinct years in sorted order. updateMonth calls updateDay, which calls updateTime; each
 * queries that table for the level below using the selections above it and resets its wheel to the
 * first item. Turning a wheel therefore rebuilds every wheel under it. Confirm joins the chosen
 * parts into one yyyyMMddHH string and starts playback for the "sid" extra.
 */
package com.talvator.smart.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.WheelViewBean;
import com.talvator.smart.dao.WheelViewBeanDao;
import com.talvator.smart.widget.wheelview.ArrayWheelAdapter;
import com.talvator.smart.widget.wheelview.OnWheelChangedListener;
import com.talvator.smart.widget.wheelview.WheelView;
import com.solrinor.camera.control.ITHKVideoView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class WheelViewDialogActivity extends AppCompatActivity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private WheelView mViewTime;


    private TextView mTvConfirm;
    private TextView mTvCancel;
    private View mView;

    private String mCurrentDistrictName = "";
    private String mCurrentZipCode = "";

    private Display mDisplay;
    private Intent intent;
    private ITHKVideoView ithkVideoView;
    /**
     * Raw "timeData" extra: comma-separated entries, each at least 10 characters long, or the
     * substring calls in onCreate throw StringIndexOutOfBoundsException.
     */
    private String timeData;

    private String[] yearDatas;
    private String[] monthDatas;
    private String[] dayDatas;
    private String[] timeDatas;

    private List<WheelViewBean> monthList;
    private List<WheelViewBean> dayList;
    private List<WheelViewBean> timeList;

    /**
     * The current selection of each wheel; confirm concatenates them in year, month, day, hour
     * order.
     */
    private String mCurrentYear;
    private String mCurrentMonth;
    private String mCurrentDay;
    private String mCurrentHour;


    /**
     * Collects each year once, however many entries share it; onCreate turns it into the sorted
     * yearDatas.
     */
    private Set<String> yearSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheelviewdialog);
        getWindow().setGravity(Gravity.BOTTOM); //重力居下


        ithkVideoView = new ITHKVideoView(this);
        intent = getIntent();
        timeData = intent.getStringExtra("timeData");

        mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT width and WRAP_CONTENT height make the window span the screen width and
        // take only the height of its content at the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);


        setUpViews();
        setUpListener();
        // Clears rows from any earlier launch, so the wheel queries only see entries from this
        // timeData.
        MyApplication.getDaoSession().deleteAll(WheelViewBean.class);
        // 每项格式为 yyyyMMddHH，拆分后存库
        for (int i = 0; i < timeData.split(",").length; i++) {
            // The fixed offsets split an entry into four parts; for example "1234567890" gives
            // year "1234", month "56", day "78" and hour "90".
            WheelViewBean wheelViewBean = new WheelViewBean();
            wheelViewBean.setYear(timeData.split(",")[i].substring(0, 4));
            wheelViewBean.setMonth(timeData.split(",")[i].substring(4, 6));
            wheelViewBean.setDay(timeData.split(",")[i].substring(6, 8));
            wheelViewBean.setHour(timeData.split(",")[i].substring(8, 10));
            MyApplication.getDaoSession().getWheelViewBeanDao().insertOrReplace(wheelViewBean);
            yearSet.add(timeData.split(",")[i].substring(0, 4));
        }
        // toArray fills the pre-sized array, and sort orders the strings ascending; fixed-width
        // zero-padded parts make text order match numeric order, as in "09" before "10".
        yearDatas = new String[yearSet.size()];
        yearDatas = yearSet.toArray(yearDatas);
        Arrays.sort(yearDatas);
        for (int i = 0; i < yearDatas.length; i++) {
            Log.e("onCreateyearDatas: ", yearDatas[i]);
        }

        // Must run after yearDatas is filled, because updateMonth indexes it at the year wheel's
        // current item.
        setUpData();
    }

    private void setUpViews() {
        mViewYear = (WheelView) findViewById(R.id.cv_year);
        mViewMonth = (WheelView) findViewById(R.id.cv_month);
        mViewDay = (WheelView) findViewById(R.id.cv_day);
        mViewTime = (WheelView) findViewById(R.id.cv_hour);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mView = findViewById(R.id.view);
    }

    private void setUpListener() {
        // 添加change事件
        mViewYear.addChangingListener(this);
        // 添加change事件
        mViewMonth.addChangingListener(this);
        // 添加change事件
        mViewDay.addChangingListener(this);
        // 添加change事件
        mViewTime.addChangingListener(this);
        // 添加onclick事件
        mTvConfirm.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void setUpData() {
        // Only the year wheel gets its adapter here; the other three wheels get theirs inside the
        // update methods.
        mViewYear.setViewAdapter(new ArrayWheelAdapter<>(this, yearDatas));
        // 设置可见条目数量
        mViewYear.setVisibleItems(7);
        mViewMonth.setVisibleItems(7);
        mViewDay.setVisibleItems(7);
        mViewTime.setVisibleItems(7);
        // updateMonth already runs updateDay and updateTime, so the two calls after it rebuild the
        // same wheels from the same selections.
        updateMonth();
        updateDay();
        updateTime();


    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A change rebuilds only the wheels below the one that moved; hour-wheel changes are not
        // handled here, and its value is read only on confirm.
        if (wheel == mViewYear) {
            updateMonth();
        } else if (wheel == mViewMonth) {
            updateDay();
        } else if (wheel == mViewDay) {
            updateTime();
        }
    }

    /**
     * Reads the month at the month wheel's index and uses mCurrentYear, which updateMonth set, to
     * find the distinct days for that year and month.
     */
    private void updateDay() {
        int pCurrent = mViewMonth.getCurrentItem();
        mCurrentMonth = monthDatas[pCurrent];
        Log.e("updateDay: ", "" + mCurrentMonth);
        QueryBuilder<WheelViewBean> qb = MyApplication.getDaoSession().getWheelViewBeanDao().queryBuilder();
        dayList = qb.where(qb.and(WheelViewBeanDao.Properties.Year.eq(mCurrentYear), WheelViewBeanDao.Properties.Month.eq(mCurrentMonth))).list();
        Set<String> dayset = new HashSet<>();
        for (int i = 0; i < dayList.size(); i++) {
            dayset.add(dayList.get(i).getDay());
        }
        dayDatas = new String[dayset.size()];
        dayDatas = dayset.toArray(dayDatas);
        Arrays.sort(dayDatas);
        if (dayDatas == null) {
            dayDatas = new String[]{""};
        }
        mViewDay.setViewAdapter(new ArrayWheelAdapter<String>(this, dayDatas));
        // Resetting to index 0 keeps updateTime's dayDatas lookup inside the new, possibly shorter
        // array.
        mViewDay.setCurrentItem(0);
        updateTime();
    }

    /**
     * 根据所选年份，更新月份
     */
    private void updateMonth() {
        int pCurrent = mViewYear.getCurrentItem();
        mCurrentYear = yearDatas[pCurrent];
        Log.e("updateMonth: ", "" + mCurrentYear);
        // Raw query with one bound parameter: it selects every stored row whose year equals the
        // selected year, and the set then drops repeated months.
        monthList = MyApplication.getDaoSession().queryRaw(WheelViewBean.class, "where year = ?", mCurrentYear);
        Set<String> monthset = new HashSet<>();
        for (int i = 0; i < monthList.size(); i++) {
            monthset.add(monthList.get(i).getMonth());
        }
        monthDatas = new String[monthset.size()];
        monthDatas = monthset.toArray(monthDatas);
        Arrays.sort(monthDatas);
        if (monthDatas == null) {
            monthDatas = new String[]{""};
        }
        mViewMonth.setViewAdapter(new ArrayWheelAdapter<String>(this, monthDatas));
        mViewMonth.setCurrentItem(0);
        updateDay();
    }


    /**
     * 根据所选年月日，更新小时
     */
    private void updateTime() {
        int pCurrent = mViewDay.getCurrentItem();
        mCurrentDay = dayDatas[pCurrent];
        Log.e("updateTime: ", "" + mCurrentDay);
        QueryBuilder<WheelViewBean> qb = MyApplication.getDaoSession().getWheelViewBeanDao().queryBuilder();
        // Matching on year, month and day together returns only the hours stored for that exact
        // date.
        timeList = qb.where(qb.and(WheelViewBeanDao.Properties.Year.eq(mCurrentYear), WheelViewBeanDao.Properties.Month.eq(mCurrentMonth), WheelViewBeanDao.Properties.Day.eq(mCurrentDay))).list();
        Log.e("updateTime: ", "timeList.size():" + timeList.size());
        Set<String> timeset = new HashSet<>();
        for (int i = 0; i < timeList.size(); i++) {
            timeset.add(timeList.get(i).getHour());
        }
        timeDatas = new String[timeset.size()];
        timeDatas = timeset.toArray(timeDatas);
        Arrays.sort(timeDatas);
        if (timeDatas == null) {
            timeDatas = new String[]{""};
        }
        mViewTime.setViewAdapter(new ArrayWheelAdapter<String>(this, timeDatas));
        mViewTime.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // The hour is read only here, from the hour wheel's current index into timeDatas.
                mCurrentHour = timeDatas[mViewTime.getCurrentItem()];
                showSelectedResult();
                break;
            default:
                break;
        }
    }

    private void showSelectedResult() {
        // The concatenation rebuilds an entry in the input form, for example "1234" + "56" + "78"
        // + "90" gives "1234567890"; the dialog stays open after this call.
        ithkVideoView.playPlaybackVideoForDeviceNew(intent.getStringExtra("sid"),intent.getStringExtra("sid"),"1.0",mCurrentYear + mCurrentMonth
                + mCurrentDay + mCurrentHour);
    }

}
