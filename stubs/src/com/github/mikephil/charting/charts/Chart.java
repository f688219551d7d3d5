// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the real package and class names with only the members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A view that holds the data it is given and draws it plainly on a Canvas. A tap selects the
 * value under it: the listener is told, and the marker, if any, is drawn there.
 */
public abstract class Chart<T> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T mData;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the first of the given values, or none for null; the listener is not told. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** The value drawn nearest the pixel, with its pixel set, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    protected abstract void drawData(Canvas canvas);

    protected void drawHighlight(Canvas canvas, Highlight h) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlighted = getHighlightByTouchPoint(event.getX(), event.getY());
            Entry e = highlighted == null ? null : getEntryForHighlight(highlighted);
            if (listener != null) {
                if (e == null) listener.onNothingSelected();
                else listener.onValueSelected(e, highlighted);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        Entry e = highlighted == null ? null : getEntryForHighlight(highlighted);
        if (e == null) return;
        drawHighlight(canvas, highlighted);
        if (marker != null) {
            marker.refreshContent(e, highlighted);
            marker.draw(canvas, highlighted.getDrawX(), highlighted.getDrawY());
        }
    }
}
