/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry serves.
 * A chart is a renderer, so this is a plain one: it keeps the LineData it is given and draws it in
 * onDraw (grid, axis labels from the axes' formatters, each set as a straight, stepped or curved
 * line with its fill, circles and values), shows "no data" text without data, grows the lines in
 * from the left on animateX, and highlights the point nearest a touch: the listener is told and the
 * marker is drawn beside it. It draws no legend or description and does not zoom or pan by touch;
 * the view-port matrix set through getViewPortHandler() is applied to the lines.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends ViewGroup {

    private LineData mData;
    /**
     * Only kept for callers to configure; unlike the library, which draws both the legend and the
     * description label by default, nothing here reads these two objects when drawing.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;
    private Entry mHighlightEntry;

    private boolean mTouchEnabled = true;
    /**
     * Stored only: nothing in this stub writes to the log, while the library logs to Logcat when
     * logging is enabled.
     */
    private boolean mLogEnabled;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    /** Extra offsets in dp. */
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private final float mDensity;
    private final int mTouchSlop;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final Path mPath = new Path();
    private final Path mFillPath = new Path();
    private float mDownX, mDownY;
    private Highlight mHighlightAtDown;
    private float mYMin, mYMax, mXMin, mXMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float dp(float value) {
        return value * mDensity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The chart has no child views; the marker is drawn by hand.
    }

    // ---------------------------------------------------------------- settings

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /**
     * Dragging never pans the chart here; it only moves the highlight. The library pans a
     * zoomed-in chart when dragging is enabled.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Scaling is kept as a setting only: the stand-in always shows all the data. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    // ---------------------------------------------------------------- data

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Takes in changed entries: the bounds and axes are worked out again and the chart redrawn. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Grows the lines in from the left over the given time. */
    public void animateX(int durationMillis) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        mPhaseX = 0f;
        mAnimator.start();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    // ---------------------------------------------------------------- drawing

    /** Works out the value ranges, axis labels and the drawing area. */
    private void computeBounds() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        float dataMin = mData.getYMin(), dataMax = mData.getYMax();
        float range = Math.abs(dataMax - dataMin);
        if (range == 0) range = Math.max(1f, Math.abs(dataMax));
        // 10 % room above and below the data, as the library leaves by default.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : dataMin - range * 0.1f;
        // Only a custom minimum on the left axis is honoured. The library also uses a maximum set
        // on an axis, and takes each axis's custom limits from that axis.
        mYMax = dataMax + range * 0.1f;
        if (mYMax <= mYMin) mYMax = mYMin + 1;
        mXAxis.computeAxis(mXMin, mXMax);
        mAxisLeft.computeAxis(mYMin, mYMax);
        mAxisRight.computeAxis(mYMin, mYMax);

        float left = getPaddingLeft() + dp(mExtraLeft);
        float right = getWidth() - getPaddingRight() - dp(mExtraRight);
        float top = getPaddingTop() + dp(mExtraTop) + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom) - dp(4);
        left += yAxisWidth(mAxisLeft);
        right -= yAxisWidth(mAxisRight);
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float labelHeight = mTextPaint.getFontSpacing() + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
                bottom -= labelHeight;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelHeight;
            }
        }
        mContent.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0;
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0;
        for (float value : axis.mEntries) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest + dp(axis.getXOffset()) * 2;
    }

    private float pixelX(float x) {
        if (mXMax == mXMin) return mContent.centerX();
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float pixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mTextPaint.setColor(mNoDataTextColor);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        computeBounds();
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mLinePaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        canvas.save();
        canvas.clipRect(mContent);
        canvas.concat(mViewPortHandler.getMatrixTouch());
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            drawDataSet(canvas, set);
        }
        canvas.restore();
        drawHighlight(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1));
        // Grid lines come only from the left axis. The library also draws the right axis's grid
        // lines when that axis has them enabled, which is its default.
        if (axis.isDrawGridLinesEnabled() && left) {
            mLinePaint.setColor(axis.getGridColor());
            for (float value : axis.mEntries) {
                float y = pixelY(value);
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        }
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mContent.left - dp(axis.getXOffset()) : mContent.left + dp(axis.getXOffset());
        } else {
            mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mContent.right + dp(axis.getXOffset()) : mContent.right - dp(axis.getXOffset());
        }
        float half = (mTextPaint.descent() - mTextPaint.ascent()) / 2 - mTextPaint.descent();
        for (float value : axis.mEntries) {
            canvas.drawText(axis.getFormattedLabel(value), x, pixelY(value) + half + dp(axis.getYOffset()), mTextPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1));
        if (mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float value : mXAxis.mEntries) {
                float x = pixelX(value);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
        }
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean top = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float offset = dp(mXAxis.getYOffset());
        float y;
        switch (position) {
            case TOP:
                y = mContent.top - offset - mTextPaint.descent();
                break;
            case TOP_INSIDE:
                y = mContent.top + offset - mTextPaint.ascent();
                break;
            case BOTTOM_INSIDE:
                y = mContent.bottom - offset - mTextPaint.descent();
                break;
            default:
                y = mContent.bottom + offset - mTextPaint.ascent();
                break;
        }
        for (float value : mXAxis.mEntries) {
            String label = mXAxis.getFormattedLabel(value);
            canvas.drawText(label, pixelX(value), y, mTextPaint);
            if (position == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, pixelX(value), mContent.top - offset - mTextPaint.descent(), mTextPaint);
            }
        }
    }

    /** How many entries of the set are drawn at the present animation phase. */
    private int drawnCount(LineDataSet set) {
        int count = set.getEntryCount();
        return Math.max(Math.min(count, 1), Math.min(count, (int) Math.ceil((count - 1) * mPhaseX) + 1));
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = drawnCount(set);
        if (count == 0) return;
        List<Entry> values = set.getValues();
        mPath.reset();
        float firstX = pixelX(values.get(0).getX());
        mPath.moveTo(firstX, pixelY(values.get(0).getY()));
        for (int i = 1; i < count; i++) {
            Entry prev = values.get(i - 1);
            Entry cur = values.get(i);
            float px = pixelX(prev.getX()), py = pixelY(prev.getY());
            float cx = pixelX(cur.getX()), cy = pixelY(cur.getY());
            switch (set.getMode()) {
                case STEPPED:
                    mPath.lineTo(cx, py);
                    mPath.lineTo(cx, cy);
                    break;
                case HORIZONTAL_BEZIER: {
                    float mid = (px + cx) / 2;
                    mPath.cubicTo(mid, py, mid, cy, cx, cy);
                    break;
                }
                case CUBIC_BEZIER: {
                    // Control points follow the neighbours' slopes with an intensity of 0.2.
                    Entry before = values.get(Math.max(i - 2, 0));
                    Entry after = values.get(Math.min(i + 1, count - 1));
                    float c1x = px + (cx - pixelX(before.getX())) * 0.2f;
                    float c1y = py + (cy - pixelY(before.getY())) * 0.2f;
                    float c2x = cx - (pixelX(after.getX()) - px) * 0.2f;
                    float c2y = cy - (pixelY(after.getY()) - py) * 0.2f;
                    mPath.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
                    break;
                }
                default:
                    mPath.lineTo(cx, cy);
                    break;
            }
        }
        float lastX = pixelX(values.get(count - 1).getX());
        if (set.isDrawFilledEnabled() && count > 1) {
            mFillPath.set(mPath);
            mFillPath.lineTo(lastX, mContent.bottom);
            mFillPath.lineTo(firstX, mContent.bottom);
            mFillPath.close();
            Drawable fill = set.getFillDrawable();
            if (fill != null) {
                canvas.save();
                canvas.clipPath(mFillPath);
                fill.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                fill.draw(canvas);
                canvas.restore();
            } else {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getColor());
                mLinePaint.setAlpha(85);
                canvas.drawPath(mFillPath, mLinePaint);
                mLinePaint.setAlpha(255);
            }
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mLinePaint);

        if (set.isDrawCirclesEnabled()) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                // The circles have a fixed 4 dp radius and no hole. The library draws each set's
                // own circle radius, by default 8 dp, with a 4 dp hole.
                canvas.drawCircle(pixelX(values.get(i).getX()), pixelY(values.get(i).getY()), dp(4), mLinePaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            // Values are coloured with the line colour, whereas the library uses the set's value
            // text colour, black by default.
            mTextPaint.setColor(set.getColor());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = values.get(i);
                // Values are formatted with the left axis's label formatter, whereas the library
                // formats them with the data set's own value formatter.
                canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), pixelX(e.getX()), pixelY(e.getY()) - dp(6), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlightEntry == null) return;
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        float x = pixelX(mHighlightEntry.getX());
        float y = pixelY(mHighlightEntry.getY());
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        mLinePaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
        if (mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, mHighlight);
            MPPointF offset = mMarker.getOffset();
            // Keeps the marker inside the chart, as the library does.
            float left = Math.max(0, Math.min(x + offset.x, getWidth() - mMarker.getWidth()));
            float top = Math.max(0, Math.min(y + offset.y, getHeight() - mMarker.getHeight()));
            canvas.save();
            canvas.translate(left, top);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    // ---------------------------------------------------------------- touch

    /** The highlight of the entry nearest to x (then to y) on the screen, or null. */
    private Highlight highlightAt(float touchX, float touchY) {
        if (!hasData()) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getValues()) {
                float dx = Math.abs(pixelX(e.getX()) - touchX);
                float dy = Math.abs(pixelY(e.getY()) - touchY);
                if (dx < bestDx || dx == bestDx && dy < bestDy) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    private static boolean same(Highlight a, Highlight b) {
        return a != null && b != null && a.getX() == b.getX() && a.getY() == b.getY()
                && a.getDataSetIndex() == b.getDataSetIndex();
    }

    private void highlight(Highlight h) {
        if (same(h, mHighlight)) return;
        mHighlight = h;
        mHighlightEntry = h == null ? null : entryFor(h);
        if (mHighlightEntry == null) mHighlight = null;
        if (mSelectionListener != null) {
            if (mHighlight == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(mHighlightEntry, mHighlight);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData() || getWidth() == 0) return false;
        computeBounds();
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mHighlightAtDown = mHighlight;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - mDownX), dy = Math.abs(event.getY() - mDownY);
                if (mDragEnabled && dx > mTouchSlop && dx > dy) {
                    // Dragging sideways moves the highlight along the line.
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    highlight(highlightAt(event.getX(), event.getY()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = Math.abs(event.getX() - mDownX), dy = Math.abs(event.getY() - mDownY);
                if (dx <= mTouchSlop && dy <= mTouchSlop) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    // Touching the highlighted point again clears the highlight.
                    highlight(same(h, mHighlightAtDown) ? null : h);
                    performClick();
                }
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
