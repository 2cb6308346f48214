/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout.footer),
 * which no registry serves: a footer built in code from a small progress wheel and a line of text
 * that says what pulling up will do, that it is loading, or that there is no more data.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Locale;

/**
 * The library's ClassicsFooter also shows an arrow that turns as the pull passes the trigger
 * point, while this stub shows only a progress wheel while loading and a line of text.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView mTitle;
    private final ProgressBar mProgress;
    private final boolean mChinese;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = size / 2;
        addView(mProgress, progressParams);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mChinese = "zh".equals(Locale.getDefault().getLanguage());
        showState();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        mState = newState;
        showState();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showState();
    }

    private void showState() {
        mProgress.setVisibility(mState == RefreshState.Loading ? VISIBLE : GONE);
        if (mNoMoreData && mState != RefreshState.Loading) {
            mTitle.setText(mChinese ? "没有更多数据了" : "No more data");
        } else if (mState == RefreshState.ReleaseToLoad) {
            mTitle.setText(mChinese ? "释放立即加载" : "Release to load more");
        } else if (mState == RefreshState.Loading) {
            mTitle.setText(mChinese ? "正在加载..." : "Loading...");
        } else if (mState == RefreshState.LoadFinish) {
            mTitle.setText(mChinese ? "加载完成" : "Load finished");
        } else {
            mTitle.setText(mChinese ? "上拉加载更多" : "Pull up to load more");
        }
    }
}
