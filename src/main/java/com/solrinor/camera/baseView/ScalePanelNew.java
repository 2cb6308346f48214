/*
 * A horizontally scrolling time ruler whose red center line marks the time held in mCalendar, with
 * each hour spanning scaleUnit pixels. A drag adds pixels to mMove, and changeMoveAndValue then
 * moves whole hours from mMove into mValue. Each onDraw turns mValue and mMove back into hour,
 * minute and second, writes them into mCalendar, and draws ticks outward from the center. Dragging
 * is clamped so the center stays between startTime and endTime, and the on-screen part of that
 * span is shaded. The listener gets onValueChange during movement and onValueChangeEnd when a
 * gesture ends, and setCalendar is ignored from touch down until that end.
 */
package com.solrinor.camera.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScalePanelNew extends View{

    private final String TAG = ScalePanelNew.class.getSimpleName();
    private float mWidth;
    private float mHeight;
    /**
     * current value of current middle index point
     */
    private int mValue = 12;

    /**
     * width of one hour in dp
     */
    private int mLineDivider = 1000;

    /**
     * screen density
     */
    private float mDensity;


    float lineTop; // 刻度尺轴距顶部的距离
    float lineBottom; // 刻度尺轴距底部距离

    float textWidth = 0;
    int gap = 12; // 文字与刻度尺间距
    private TextPaint textPaint;
    private TextPaint dateAndTimePaint;
    private Paint linePaint;


    private static final int TEXT_SIZE = 14;
    private static final int ITEM_MAX_HEIGHT = 40;
    private static final int ITEM_HALF_DIVIDER = 1000;
    public static final int MOD_TYPE_HALF = 2;
    public static final int MOD_TYPE_ONE = 10;

    int indexWidth = 2; // 居中红色刻度线宽度
    int indexTitleWidth = 24; //  居中红色刻度尖端宽度
    int indexTitleHight = 10; //  居中红色刻度尖端高度
    int shadow = 6; // 阴影宽度
    String color = "#FF0000"; // 居中刻度线颜色

    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private int mMinVelocity;
    private float mPosX; // touch down x position
    private float mPosY;
    private float mLastX; // finger last x position
    private float mCurrentPosX; // current finger position
    private float mCurrentPosY;
    /**
     * Pixel offset of the center from the start of hour mValue. After changeMoveAndValue its size
     * is below scaleUnit; a negative value means the center lies in the previous hour.
     */
    private float mMove; // offset
    /**
     * Pixels per hour, mLineDivider times density, e.g. 1000 × 2.0 = 2000 px.
     */
    private float scaleUnit;
    /**
     * Fraction 0..1 of the current hour at the center, derived from mMove in drawScaleLine.
     */
    private float offsetPercent; // 当前移动的小时的偏移百分比
    private boolean isTouch = false; // 是否触摸
    /**
     * Guards the forward date step in drawScaleLine so the day is advanced once when hour becomes
     * 0; cleared on any frame whose hour is nonzero.
     */
    private boolean isChange = true;
    private Paint middlePaint;
    /**
     * Set when a leftward drag hits endTime; further leftward moves are ignored until the finger
     * reverses or setCalendar lands before endTime.
     */
    private boolean isRightStop = false; // 是否在右侧停止不动
    /**
     * Set when a rightward drag hits startTime; released the same way from the other side.
     */
    private boolean isLeftStop = false; // 是否在左侧停止不动
    public boolean isEnd;
    /**
     * True from ACTION_DOWN until notifyChangeOver, so outside setCalendar calls cannot fight an
     * ongoing drag.
     */
    public boolean isChangeFromInSide;

    private List<TVideoFile> data;
    private Paint bgColorPaint;
    private Calendar leftCalendar;
    private Calendar rightCalendar;

    private Calendar mCalendar;
    private int hour;
    private int minute;
    private int second;
    String timeStr;
    String dateStr;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    /**
     * Bounds for dragging, shading and listener clamping; the constructor sets both to the moment
     * of construction, so the allowed range is empty until the setters are called.
     */
    public Calendar startTime;
    public Calendar endTime;

    private ScalePanel.OnValueChangeListener mListener;

    public ScalePanelNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Its offset is consumed in computeScroll; ACTION_DOWN stops it.
        mScroller = new Scroller(getContext());
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.parseColor("#464646"));

        middlePaint = new Paint();

        bgColorPaint = new Paint();
        bgColorPaint.setStrokeWidth(2);
        bgColorPaint.setColor(Color.parseColor("#9965E680"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TEXT_SIZE * mDensity);

        dateAndTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dateAndTimePaint.setTextSize(18 * mDensity);



        // Must follow the mDensity assignment above, since scaleUnit depends on it.
        scaleUnit = mLineDivider * mDensity;

        mCalendar = Calendar.getInstance();
        // Seeds hour, minute, second, mValue and mMove from the current time so the center starts
        // at now.
        initDateAndTime(mCalendar);
        leftCalendar = Calendar.getInstance();
        rightCalendar = Calendar.getInstance();

        startTime = Calendar.getInstance();
        // Setting HOUR_OF_DAY to its own value leaves the instant unchanged.
        startTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));

        endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));

    }

    /**
     * offset of the current minute and second within the current hour
     */
    private void initOffSet() {
        // e.g. 30 min 0 s with scaleUnit 2000: 1800 × 2000 / 3600 = 1000 px past the hour start.
        mMove = (minute*60+second) * scaleUnit / 3600.0f;
    }

    /**
     * init date and time
     * @param calendar
     */
    private void initDateAndTime(Calendar calendar) {
        // Keeps the caller's Calendar object itself, so the drawing and clamping code later
        // mutates that same object.
        mCalendar = calendar;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
        mValue = hour;

        initOffSet();
    }

    public void setCalendar(Calendar calendar) {
        // Ignored during a drag. Setting isChange avoids a spurious day step on the next draw if
        // the new hour is 0. Each stop flag is released only when the new time lies strictly
        // inside that side's bound.
        if(!isChangeFromInSide) {
            initDateAndTime(calendar);
            invalidate();
            isChange = true;
            if(calendar.after(startTime)){
                isLeftStop = false;
            }
            if(calendar.before(endTime)){
                isRightStop = false;
            }
        }
    }

    public void setValueChangeListener(ScalePanel.OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Returns the center hour as a float; it is in 0..23 only after a draw has normalized it.
     */
    public float getValue() {
        return mValue ;
    }

    private boolean isNeedDrawableLeft;

    private boolean isNeedDrawableRight;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cached for drawing and touch math; both stay 0 until the first layout.
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    /**
     * draw scale line and text
     **/
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        float centerPosition = mWidth / 2;
        float startPosition = 0;
        float hourWidth = scaleUnit; // once unit
        lineBottom = mHeight - getPaddingBottom();
        lineTop = lineBottom - ITEM_MAX_HEIGHT * mDensity;
        startPosition = lineTop;
        float leftX;
        float rightX;

        // Maps any hour onto 0..23, e.g. -1 % 24 = -1, then +24 = 23; and 24 % 24 = 0.
        if (mValue > 0) {
            mValue %= 24;
        } else if (mValue < 0) {
            mValue %= 24;
            mValue += 24;
        }

        // A negative mMove puts the center in hour mValue - 1, e.g. mMove -500 at 2000 px/h gives
        // offsetPercent 0.75, i.e. 45 min into the previous hour.
        if (mMove < 0) {
            if (mValue == 0) {
                // hour still holds the previous frame's value, so the date is stepped back only on
                // the first frame after crossing midnight backward.
                if(hour != 23){
                    mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) - 1);
                }
            }
            hour = mValue - 1;
            if (hour == -1) {
                hour = 23;
            }
            offsetPercent = mMove / scaleUnit + 1;

        } else if (mMove >= 0) {
            offsetPercent = mMove / scaleUnit;
            hour = mValue;
            // isChange is false only after a frame with a nonzero hour, so reaching hour 0 moving
            // forward advances the date once.
            if (hour == 0 && isChange == false) {
                mCalendar.set(Calendar.DATE, mCalendar.get(Calendar.DATE) + 1);
                isChange = true;
            }
        }
        if (hour != 0) {
            isChange = false;
        }
        // count the minute and second
        countMinAndSecond(offsetPercent);

        // Writes the derived time into mCalendar and formats timeStr; nothing is painted here.
        drawTimeText(canvas);


        // draw scale Data, one hour per step outwards from the center until both sides are off screen
        for (int i = 0; ; i++) {
            // draw the hour right of the center
            leftX = centerPosition - mMove + i * hourWidth;
            // Each hour is split into 6 ten-minute sections of 10 one-minute ticks, about 33 px
            // apart at 2000 px/h. Minute ticks start lowest and ten-minute ticks at half height;
            // the full-height hour tick is drawn below.
            for (int x = 0; x < 6; x += 1) {
                for (int y = 0; y < 10; y += 1) {
                    canvas.drawLine(leftX + x * hourWidth / 6 + y * hourWidth / 60,
                            startPosition + ITEM_MAX_HEIGHT, leftX + x * hourWidth / 6 + y * hourWidth / 60,
                            lineBottom, linePaint);
                }
                canvas.drawLine(leftX + x * hourWidth / 6,
                        startPosition + ITEM_MAX_HEIGHT / 2, leftX + x * hourWidth / 6,
                        lineBottom, linePaint);
                // Labels go only on the ten-minute ticks x = 1..5; x = 0 gets the hour label
                // instead.
                if (x != 0 && x != 6 && isEnabled()) {
                    textWidth = Layout.getDesiredWidth(int2Str(mValue + i), textPaint);
                    canvas.drawText(int2Str(mValue + i, x), leftX + x * hourWidth / 6 - textWidth / 2, startPosition - 5 + ITEM_MAX_HEIGHT / 2, textPaint);

                }
            }

            // Once an hour start passes the right edge, the flag stays false for all later i, and
            // that side's hour ticks stop.
            if(!isNeedDrawableRight || leftX - ITEM_MAX_HEIGHT / 2 + getPaddingRight() >= mWidth){  //Whether it is drawn beyond the right side
                isNeedDrawableRight = false;
            }else {

                rightX = centerPosition - mMove + i * hourWidth;
                canvas.drawLine(rightX, startPosition,
                        rightX, lineBottom, linePaint);
                textWidth = Layout.getDesiredWidth(int2Str(mValue + i), textPaint);
                if (isEnabled()) {
                    canvas.drawText(int2Str(mValue + i), rightX - textWidth / 2,
                            startPosition - 5, textPaint);
                }
            }
            // i = 0 is the hour holding the center and is drawn once; each i > 0 also draws hour
            // mValue - i to the left.
            if (i > 0) {
                leftX = centerPosition - mMove - i * hourWidth;
                for (int x = 0; x < 6; x += 1) {
                    for (int y = 0; y < 10; y += 1) {
                        canvas.drawLine(leftX + x * hourWidth / 6 + y * hourWidth / 60,
                                startPosition + ITEM_MAX_HEIGHT, leftX + x * hourWidth / 6 + y * hourWidth / 60,
                                lineBottom, linePaint);
                    }
                    canvas.drawLine(leftX + x * hourWidth / 6,
                            startPosition + ITEM_MAX_HEIGHT / 2, leftX + x * hourWidth / 6,
                            lineBottom, linePaint);
                    if (x != 0 && x != 6 && isEnabled()) {

                        textWidth = Layout.getDesiredWidth(int2Str(mValue - i), textPaint);
                        canvas.drawText(int2Str(mValue - i, x), leftX + x * hourWidth / 6 - textWidth / 2, startPosition - 5 + ITEM_MAX_HEIGHT / 2, textPaint);

                    }
                }
                if(!isNeedDrawableLeft || leftX + ITEM_MAX_HEIGHT / 2 <= getPaddingLeft()) { // is beyond the left side
                    isNeedDrawableLeft = false;

                }else {
                    canvas.drawLine(leftX, startPosition,
                            leftX, lineBottom, linePaint);
                    textWidth = Layout.getDesiredWidth(int2Str(mValue - i), textPaint);
                    if (isEnabled()) {
                        canvas.drawText(int2Str(mValue - i), leftX - textWidth / 2,
                                startPosition - 5, textPaint);
                    }
                }
            }

            // The loop ends only when both sides are past the edges. The shading is then painted
            // over the ticks before the canvas is restored.
            if (!isNeedDrawableLeft && !isNeedDrawableRight) {
                calulateDrawPosition(canvas);
                canvas.restore();
                return;
            }
        }
    }

    private void calulateDrawPosition(Canvas canvas) {
        // Half the view width in milliseconds, e.g. width 1080 at 2000 px/h: 540 / 2000 × 3600000
        // = 972000 ms.
        long dpTime = (long) (mWidth/2 / scaleUnit * 3600.0f * 1000.0f);
        long lCurrentTime = mCalendar.getTimeInMillis();
        leftCalendar.setTimeInMillis(lCurrentTime - dpTime);
        rightCalendar.setTimeInMillis(lCurrentTime + dpTime);
        for (int i = 0; i < 1; i++) {
            Calendar tempStartCalendar = startTime;
            Calendar tempEndCalendar = endTime;

            // If startTime is on screen, shade from startTime to endTime. Otherwise, if the left
            // edge lies inside the range, shade from the left edge. If neither holds, no shading
            // is drawn.
            if (leftCalendar.before(tempStartCalendar) && rightCalendar.after(tempStartCalendar) ) {
                drawBgColor(canvas, tempStartCalendar, tempEndCalendar, i);
                break;
            }else if ( leftCalendar.after(tempStartCalendar) && leftCalendar.before(tempEndCalendar)) {

                drawBgColor(canvas, leftCalendar, tempEndCalendar, i);
                break;

            }
        }
    }

    /**
     * draw bgcolor
     * @param canvas
     */
    public void drawBgColor(Canvas canvas, Calendar startTime, Calendar endTime, int currentIndex) {
            // With currentIndex 0, as calulateDrawPosition passes it, the loop below makes no
            // passes, so this rectangle is the only one drawn.
            drawBgColorRect(getPositionByTime(startTime), 0, getPositionByTime(endTime), mHeight, canvas);
        for (int i = currentIndex + 1; i < 1; i++) {
            float startX = getPositionByTime(startTime);
            float endX = getPositionByTime(endTime);
            if (startX <= mWidth) {
                drawBgColorRect(startX, 0, endX, mHeight, canvas);
            } else {
                break;
            }
        }
    }

    /**
     * draw the color bg
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param canvas
     */
    private void drawBgColorRect(float left, float top, float right, float bottom, Canvas canvas) {
        canvas.drawRect(left, top, right, bottom, bgColorPaint);
    }

    /**
     *  get Position X by Time
     * @param calendar
     * @return
     */
    public float getPositionByTime(Calendar calendar) {
        float xPosition = 0;
        // Both branches use the same formula: x = center − (mCalendar − calendar) in hours ×
        // scaleUnit. A time 30 min earlier at 2000 px/h in a 1080 px view gives 540 − 1000 = −460.
        long mEnd = mCalendar.getTimeInMillis() - calendar.getTimeInMillis();
        if (mEnd >= 0) {
            xPosition = (float) (mWidth / 2 - mEnd * 1.0 / 3600 / 1000 * scaleUnit);
        } else {
            xPosition = (float) (mWidth / 2 - mEnd * 1.0 / 3600 / 1000 * scaleUnit);
        }
        return xPosition;

    }

    public void setTimeData(List<TVideoFile> data) {
        this.data = data;
    }

    private void drawTimeText(Canvas canvas) {
        // Makes mCalendar match the ruler after drawScaleLine has settled the date, so listeners
        // and getPositionByTime see the shown time.
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        mCalendar.set(Calendar.SECOND, second);

        timeStr = date2timeStr(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(timeStr, 0, timeStr.length(), textPaint);
    }

    private void drawDateText(Canvas canvas) {

        dateStr = date2DateStr(mCalendar.getTime());
        textWidth = Layout.getDesiredWidth(dateStr, 0, dateStr.length(), textPaint);
        canvas.drawText(dateStr, mWidth / 2 - textWidth - 35 * mDensity, 50, dateAndTimePaint);
    }

    public int [] countMinAndSecond(float mH) {
        // mH is a fraction of an hour, e.g. 0.75 → 2700 s → 45 min 0 s. The fields are updated as
        // well as returned.
        float totalSecond = mH * 3600;
        minute = (int) (totalSecond / 60);
        second = (int) (totalSecond % 60);
        return new int[]{minute,second};
    }

    /**
     * draw the center indicator line
     * @param canvas
     */
    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        middlePaint.setStrokeWidth(indexWidth);
        middlePaint.setColor(Color.parseColor(color));
        // vertical center line
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, middlePaint);
        // top left line
        for (int i = 0; i < 13; i++) {
            // Each loop fans 13 lines one pixel apart, filling a triangular tip mHeight/8 tall at
            // the top or bottom of the center line.
            canvas.drawLine(mWidth / 2 - i, 0, mWidth / 2, mHeight / 8, middlePaint);
        }
        for (int i = 0; i < 13; i++) {
            canvas.drawLine(mWidth / 2 + i, 0, mWidth / 2, mHeight / 8, middlePaint);
        }
        for (int i = 0; i < 13; i++) {
            canvas.drawLine(mWidth / 2, mHeight - mHeight / 8, mWidth / 2 - i, mHeight, middlePaint);
        }

        for (int i = 0; i < 13; i++) {
            canvas.drawLine(mWidth / 2, mHeight - mHeight / 8, mWidth / 2 + i, mHeight, middlePaint);
        }
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float xPosition = event.getX();
        // A disabled view still consumes events but never moves.
        if (!isEnabled()) {
            return true;
        }

        // initial velocity tracker
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (action) {
            // touch down
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                mScroller.forceFinished(true);
                mLastX = xPosition;
                isChangeFromInSide = true;
                isTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentPosX = event.getX();
                mCurrentPosY = event.getY();
                // Direction is judged against the touch-down point, not the last move. A finger
                // moving right goes back in time, so it is dropped while isLeftStop holds.
                if (mCurrentPosX - mPosX > 0) {
                    isRightStop = false;
                    Log.e("","\u5411\u53f3");
                    Log.e(TAG,"isLeftStop->" + isLeftStop);
                    if(isLeftStop){
                        return true;
                    }
                } else if (mCurrentPosX - mPosX < 0) {
                    Log.e("","\u5411\u5de6");
                    Log.e(TAG,"isRightStop->" + isRightStop);
                    isLeftStop = false;
                    if(isRightStop){
                        return true;
                    }
                }
                float sTime = getPositionByTime(startTime);
                float eTime = getPositionByTime(endTime);
                float center = mWidth / 2;
                // Positive when the finger moves left, which moves the center forward in time.
                float slidePoint = mLastX - xPosition;
                Log.e(TAG,"xPosition->" + xPosition);
                Log.e(TAG,"mLastX->" + mLastX);
                float temp = slidePoint;

                // keep the middle line between startTime and endTime
                if(mLastX - xPosition >= eTime - center){
                    isRightStop = true;
                    temp = eTime - center;
                }
                if(mLastX - xPosition <= sTime - center){
                    isLeftStop = true;
                    temp = sTime - center;
                }

                mMove += temp;


                // Folds whole hours out of mMove and notifies the listener.
                changeMoveAndValue();
                break;

            // Reports the clamped time, then ends the gesture. Returning false skips the mLastX
            // update below, and countMoveEnd has already reset it to 0.
            case MotionEvent.ACTION_UP:
                countMoveEnd();
                countVelocityTracker(event);
                return false;
            case MotionEvent.ACTION_CANCEL:
                countMoveEnd();
                countVelocityTracker(event);
                return false;
            default:
                break;
        }
        mLastX = xPosition;
        return true;
    }

    /**
     * call postInvalidate()
     */
    private void changeMoveAndValue() {
        // The cast truncates toward zero, e.g. mMove 4500 at 2000 px/h moves 2 hours into mValue
        // and leaves 500, while −2500 gives −1 and −500. Any nonzero mMove notifies and redraws,
        // even when no hour moves.
        float moveUnits = mMove / scaleUnit;
        int tValue = (int) moveUnits;
        if (Math.abs(moveUnits) > 0) {
            mValue += tValue;
            mMove -= tValue * scaleUnit;
            notifyValueChange();
            postInvalidate();
        }
    }

    private void countVelocityTracker(MotionEvent event) {
        // Velocity is measured in pixels per 10 ms with a cap of 50. notifyChangeOver then reports
        // onValueChangeEnd and re-enables setCalendar.
        mVelocityTracker.computeCurrentVelocity(10, 50);
        mVelocityTracker.getXVelocity();
        notifyChangeOver();
    }

    /**
     * move end
     */
    private void countMoveEnd() {
        mLastX = 0;
        notifyValueChange();
        postInvalidate();
    }

    private void notifyValueChange() {
        if (mListener != null) {
            // The clamping happens only when a listener is set. Fields are copied one by one, so
            // milliseconds are kept from mCalendar.
            if (mCalendar.before(startTime)) {
                mCalendar.set(Calendar.YEAR, startTime.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, startTime.get(Calendar.MONTH));
                mCalendar.set(Calendar.DATE, startTime.get(Calendar.DATE));
                mCalendar.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
                mCalendar.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
                mCalendar.set(Calendar.SECOND, startTime.get(Calendar.SECOND));
            }
            if (mCalendar.after(endTime)) {
                mCalendar.set(Calendar.YEAR, endTime.get(Calendar.YEAR));
                mCalendar.set(Calendar.MONTH, endTime.get(Calendar.MONTH));
                mCalendar.set(Calendar.DATE, endTime.get(Calendar.DATE));
                mCalendar.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
                mCalendar.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
                mCalendar.set(Calendar.SECOND, endTime.get(Calendar.SECOND));
            }
            mListener.onValueChange(mValue, mCalendar);
        }
    }

    private void notifyChangeOver() {
        if (mListener != null) {
            mListener.onValueChangeEnd(mCalendar);
        }
        isChangeFromInSide = false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Acts only while the Scroller is running: each step adds the change since mLastX to mMove
        // as a drag would, and reaching the final x ends the gesture.
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
                notifyChangeOver();
            } else {
                int xPosition = mScroller.getCurrX();
                mMove += (mLastX - xPosition);
                changeMoveAndValue();
                mLastX = xPosition;
            }
        }
    }

    /**
     * Normalizes to 0..23 and formats as HH:00, e.g. 25 → "01:00" and −1 → "23:00".
     */
    public String int2Str(int text) {
        if (text > 0) {
            text %= 24;
        } else if (text < 0) {
            text %= 24;
            text += 24;
        }
        String s = String.valueOf(text);
        if (s.length() == 1) {
            return "0" + s + ":00";
        } else if (s.length() == 2) {
            return s + ":00";
        } else {
            return "";
        }
    }
    /**
     * min is the ten-minute index, so (13, 3) gives "13:30".
     */
    public String int2Str(int text,int min) {
        if (text > 0) {
            text %= 24;
        } else if (text < 0) {
            text %= 24;
            text += 24;
        }
        String s = String.valueOf(text);
        if (s.length() == 1) {
            return "0" + s + ":" + min + "0";
        } else if (s.length() == 2) {
            return s + ":" + min + "0";
        } else {
            return "";
        }
    }

    public String date2DateStr(Date date){
        // A new formatter is built per call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(date);
    }
    public String date2timeStr(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return  sdf.format(date);
    }
}
