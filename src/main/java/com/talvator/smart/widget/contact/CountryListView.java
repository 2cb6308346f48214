/*
 * Draws the adapter's section titles as a column of letters over the right edge of the list. A
 * touch that starts in that strip selects the first row of the section under the finger. Drawing
 * and hit testing both split the full view height into equal slots, one per section. Both take
 * their sections from getIndexSections, which returns null in search mode or when the adapter is
 * not a SectionIndexer with sections.
 */
package com.talvator.smart.widget.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * List with a letter index along its right edge (the sections of its SectionIndexer adapter);
 * touching a letter jumps to the first row of that section. The index is hidden in search mode.
 */
public class CountryListView extends ListView {

    private boolean inSearchMode = false;
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indexWidth;
    /**
     * Set by an ACTION_DOWN inside the index strip and kept until the gesture ends; while it is
     * true, moves keep jumping even outside the strip.
     */
    private boolean indexTouched = false;

    public CountryListView(Context context) {
        this(context, null);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        // Passing the platform listViewStyle keeps the usual list look when no style is given.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CountryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indexPaint.setColor(0xFF666666);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        indexPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        indexWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        invalidate();
    }

    private Object[] getIndexSections() {
        ListAdapter adapter = getAdapter();
        if (inSearchMode || !(adapter instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the letters sit on top of the rows.
        super.dispatchDraw(canvas);
        Object[] sections = getIndexSections();
        if (sections == null) {
            return;
        }
        // Each letter gets an equal slot: 1300 px over 26 sections is 50 px each. Subtracting the
        // mean of ascent and descent centres the text on the slot's middle.
        float itemHeight = (float) getHeight() / sections.length;
        float x = getWidth() - indexWidth / 2;
        Paint.FontMetrics fm = indexPaint.getFontMetrics();
        for (int i = 0; i < sections.length; i++) {
            float y = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, indexPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = getIndexSections();
        if (sections != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                indexTouched = ev.getX() >= getWidth() - indexWidth;
            }
            if (indexTouched) {
                // The finger's height picks the slot: y 130 of 1300 px with 26 sections gives 2.6,
                // truncated to section 2. The clamp covers drags above or below the view.
                int section = (int) (ev.getY() / getHeight() * sections.length);
                section = Math.max(0, Math.min(section, sections.length - 1));
                setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
                if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    indexTouched = false;
                }
                // Consuming the event keeps the list from scrolling while the index is in use.
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
