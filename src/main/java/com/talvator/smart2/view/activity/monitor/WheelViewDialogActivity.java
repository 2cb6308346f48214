/*
 * Shows a bottom-anchored dialog of four cascading wheels (year, month, day, hour) built from the
 * comma-separated timeData extra. When confirm is pressed it asks ITHKVideoView to play back video
 * for the chosen hour. onCreate sizes the window, clears the WheelViewBean table, stores one
 * parsed row per entry through the shared DAO session and collects the sorted distinct years. The
 * other wheels are then filled from the stored rows: updateMonth filters by year, updateDay by
 * year and month, and updateTime by all three. The mCurrent fields carry each chosen value down to
 * the next query and into the playback call.
 */
package com.talvator.smart2.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.bean.WheelViewBean;
import com.talvator.smart.dao.WheelViewBeanDao;
import com.talvator.smart.widget.wheelview.ArrayWheelAdapter;
import com.talvator.smart.widget.wheelview.OnWheelChangedListener;
import com.talvator.smart.widget.wheelview.WheelView;
import com.solrinor.camera.control.ITHKVideoView;
import com.kdlc.lczx.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Handles its own button clicks and wheel changes by registering itself as both listeners.
 */
public class WheelViewDialogActivity extends AppCompatActivity implements View.OnClickListener,OnWheelChangedListener{

    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private WheelView mViewTime;
    private TextView   mTvCancel;
    private TextView   mTvConfirm;

    /**
     * Sorted choice arrays behind each wheel; a wheel's current item is an index into its array,
     * so each array is rebuilt together with its adapter.
     */
    private String[] yearDatas;
    private String[] monthDatas;
    private String[] dayDatas;
    private String[] timeDatas;
    private View mView;
    private Display mDisplay;

    /**
     * Values chosen at each level; later queries use them as filters, and showSelectedResult joins
     * them into the playback key.
     */
    private String mCurrentYear;
    private String mCurrentMonth;
    private String mCurrentDay;
    private String mCurrentHour;
    private String mCurrentDistrictName = "";
    private String mCurrentZipCode = "";
    private ITHKVideoView ithkVideoView;
    private Intent intent;
    /**
     * Distinct years taken from timeData; the HashSet drops repeats but keeps no order, so the
     * years are sorted afterwards.
     */
    private Set<String> yearSet = new HashSet<>();
    private String timeData;
    /**
     * Query results kept only to pull out the distinct values for the next wheel.
     */
    private List<WheelViewBean> monthList;
    private List<WheelViewBean> dayList;
    private List<WheelViewBean> timeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheelviewdialog);
        getWindow().setGravity(Gravity.BOTTOM);

        ithkVideoView = new ITHKVideoView(this);
        intent = getIntent();
        timeData = intent.getStringExtra("timeData");
        //获取屏幕信息
        mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and 40% of the display height; for example, a 1920 px
        // display gives (int) 768.0 = 768 px.
        layoutParams.height = (int) (dm.heightPixels * 0.4);
        getWindow().setAttributes(layoutParams);

        // Views must be found before listeners are attached and before setUpData binds adapters to
        // them.
        setUpViews();
        setUpListener();

        // Every stored WheelViewBean is removed first, so the later queries only see entries from
        // this launch's timeData.
        MyApplication.getDaoSession().deleteAll(WheelViewBean.class);

                // 每条记录为 yyyyMMddHH 格式，逗号分隔
                for (int i = 0; i < timeData.split(",").length; i++) {
                    // Each entry is cut at fixed positions, so abcdefghij gives year abcd, month
                    // ef, day gh and hour ij. An entry shorter than 10 characters makes substring
                    // throw, and a missing timeData extra fails at split.
                    WheelViewBean wheelViewBean = new WheelViewBean();
                    wheelViewBean.setYear(timeData.split(",")[i].substring(0, 4));
                    wheelViewBean.setMonth(timeData.split(",")[i].substring(4, 6));
                    wheelViewBean.setDay(timeData.split(",")[i].substring(6, 8));
                    wheelViewBean.setHour(timeData.split(",")[i].substring(8, 10));
                    MyApplication.getDaoSession().getWheelViewBeanDao().insertOrReplace(wheelViewBean);
                    yearSet.add(timeData.split(",")[i].substring(0, 4));
                }
        yearDatas = new String[yearSet.size()];
        yearDatas = yearSet.toArray(yearDatas);
        // Fixed-width digit fields sort as text in the same order as numbers, so the earliest year
        // comes first.
        Arrays.sort(yearDatas);
        for (int i = 0; i < yearDatas.length; i++) {
            Log.e("onCreateyearDatas: ", yearDatas[i]);

        }
        // This runs only after yearDatas is filled, because updateMonth indexes into it.
        setUpData();
    }
        // 初始化控件
        private void setUpViews() {
            mViewYear = (WheelView) findViewById(R.id.cv_year);
            mViewMonth = (WheelView) findViewById(R.id.cv_month);
            mViewDay = (WheelView) findViewById(R.id.cv_day);
            mViewTime = (WheelView) findViewById(R.id.cv_hour);
            mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
            mTvCancel = (TextView) findViewById(R.id.tv_cancel);
            mView = findViewById(R.id.view);
        }
        // 添加change事件
        private void setUpListener() {
            mViewYear.addChangingListener(this);
            mViewMonth.addChangingListener(this);
            mViewDay.addChangingListener(this);
            mViewTime.addChangingListener(this);
            mTvConfirm.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
        }


        // 设置年月日时数据
        private void setUpData() {
            // Only the year wheel gets its adapter here; the other three get theirs inside the
            // update methods, from the current selection above them.
            mViewYear.setViewAdapter(new ArrayWheelAdapter<>(this, yearDatas));
            // 设置可见条目数量
            mViewYear.setVisibleItems(7);
            mViewMonth.setVisibleItems(7);
            mViewDay.setVisibleItems(7);
            mViewTime.setVisibleItems(7);
            updateMonth();
            updateDay();
            updateTime();

        }

    /**
     * 根据当前选中的年、月或日，更新下一级WheelView的信息
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Year, month and day changes cascade to the next level.
        if (wheel == mViewYear) {
            // A change on the hour wheel does nothing here, because onClick reads that wheel's
            // current item when confirm is pressed.
            updateMonth();
        } else if (wheel == mViewMonth) {
            updateDay();
        } else if (wheel == mViewDay) {
            updateTime();
        }
    }
    /**
     * Reads the month chosen on the month wheel and queries rows that match both mCurrentYear and
     * that month. mCurrentYear must already have been set by updateMonth. It then resets the day
     * wheel to its first entry and cascades into updateTime.
     */
    private void updateDay() {
        int pCurrent = mViewMonth.getCurrentItem();
            mCurrentMonth = monthDatas[pCurrent];
        Log.e("updateDay: ", ""+mCurrentMonth);

        QueryBuilder<WheelViewBean> qb = MyApplication.getDaoSession().getWheelViewBeanDao().queryBuilder();
        // Days are gathered through a set because several hours of one day share a day value;
        // entries for hours 08 and 09 of the same day give a single day choice.
        dayList = qb.where(qb.and(WheelViewBeanDao.Properties.Year.eq(mCurrentYear),WheelViewBeanDao.Properties.Month.eq(mCurrentMonth))).list();
        Set daySet = new HashSet();
        for (int i = 0; i < dayList.size(); i++) {
            daySet.add(dayList.get(i).getDay());
        }
        dayDatas = new String[daySet.size()];
        dayDatas = (String[]) daySet.toArray(dayDatas);
        Arrays.sort(dayDatas);
        if (dayDatas == null) {
            dayDatas = new String[]{""};
        }
        //把Data数据绑定到滑轮上
        mViewDay.setViewAdapter(new ArrayWheelAdapter<>(this, dayDatas));
        mViewDay.setCurrentItem(0);
        updateTime();
    }

    /**
     * Reads the chosen year from yearDatas and fetches every stored row with that year. It builds
     * the sorted distinct months, resets the month wheel to its first entry and cascades into
     * updateDay, which in turn refreshes the hours.
     */
    private void updateMonth() {
        int pCurrent = mViewYear.getCurrentItem();
            mCurrentYear = yearDatas[pCurrent];
        Log.e("updateMonth: ", ""+mCurrentYear);

        // The year goes in as a bound parameter of the raw where clause rather than being joined
        // into the SQL text.
        monthList = MyApplication.getDaoSession().queryRaw(WheelViewBean.class, "where year = ?", mCurrentYear);
             Set monthSet = new HashSet();
             for (int i = 0; i < monthList.size(); i++) {
                 monthSet.add(monthList.get(i).getMonth());
             }
             monthDatas = new String[monthSet.size()];
             monthDatas = (String[]) monthSet.toArray(monthDatas);
             Arrays.sort(monthDatas);
        if (monthDatas == null) {
            monthDatas = new String[]{""};
        }
        //把Data数据绑定到滑轮上
        mViewMonth.setViewAdapter(new ArrayWheelAdapter<>(this, monthDatas));
        mViewMonth.setCurrentItem(0);
        updateDay();
    }

    /**
     * Filters the stored rows by the current year, month and day and lists their distinct hours in
     * sorted order. The hour is the last level, so nothing cascades from here.
     */
    private void updateTime() {
        int pCurrent = mViewDay.getCurrentItem();
                mCurrentDay = dayDatas[pCurrent];

        Log.e("updateTime: ", ""+mCurrentDay);

        QueryBuilder<WheelViewBean> qb = MyApplication.getDaoSession().getWheelViewBeanDao().queryBuilder();
        timeList = qb.where(qb.and(WheelViewBeanDao.Properties.Year.eq(mCurrentYear),WheelViewBeanDao.Properties.Month.eq(mCurrentMonth),WheelViewBeanDao.Properties.Day.eq(mCurrentDay))).list();
        Log.e("updateTime: ", "timeList.size():"+timeList.size());
           Set hourSet = new HashSet();
            for (int j = 0; j < timeList.size(); j++) {
            hourSet.add(timeList.get(j).getHour());
                }
        timeDatas = new String[hourSet.size()];
        timeDatas = (String[]) hourSet.toArray(timeDatas);
        Arrays.sort(timeDatas);
        if (timeDatas == null) {
            timeDatas = new String[]{""};
        }
        //把Data数据绑定到滑轮上
        mViewTime.setViewAdapter(new ArrayWheelAdapter<>(this, timeDatas));
        // Resetting to the first item makes the earliest hour the default that confirm picks up.
        mViewTime.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Only the hour is read from a wheel at this point; year, month and day come from
                // fields the cascade has already set.
                mCurrentHour = timeDatas[mViewTime.getCurrentItem()];
                showSelectedResult();
                break;
            default:
                break;
        }
    }

    private void showSelectedResult() {
        // The sid extra is passed as both of the first two arguments. The last argument joins the
        // four values with no separators, which rebuilds the 10-character form of a timeData
        // entry.
        ithkVideoView.playPlaybackVideoForDeviceNew(intent.getStringExtra("sid"),intent.getStringExtra("sid"),"1.0",mCurrentYear+mCurrentMonth+mCurrentDay+mCurrentHour);

    }
}
