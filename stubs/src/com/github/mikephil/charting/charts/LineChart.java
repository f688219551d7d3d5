// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the real package and class names with only the members this app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws each data set as a line, all scaled to the smallest and largest x and y of the data, inside
 * the view less its offsets. It draws no axes, grid, borders or value labels and does not zoom.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        offsetLeft = offsetTop = offsetRight = offsetBottom = 8 * dp;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /** This stand-in does not zoom. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** This stand-in does not zoom. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** This stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** This stand-in draws no borders. */
    public void setDrawBorders(boolean enabled) {
    }

    /** This stand-in draws no value labels. */
    public void setMaxVisibleValueCount(int count) {
    }

    /**
     * The range is the exact data minimum and maximum; the real chart takes it from its axes,
     * whose default top and bottom spacing keeps the line clear of the view's edges.
     */
    private void calcRange() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
    }

    private float pixelX(float x) {
        float share = maxX > minX ? (x - minX) / (maxX - minX) : 0.5f;
        return offsetLeft + share * (getWidth() - offsetLeft - offsetRight);
    }

    private float pixelY(float y) {
        float share = maxY > minY ? (y - minY) / (maxY - minY) : 0.5f;
        return getHeight() - offsetBottom - share * (getHeight() - offsetTop - offsetBottom);
    }

    @Override
    protected void drawData(Canvas canvas) {
        calcRange();
        float dp = getResources().getDisplayMetrics().density;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                else path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
            }
            canvas.drawPath(path, paint);
            // The fill alpha is fixed at 85 here; the real chart uses the data set's own fill
            // alpha, whose default is 85.
            if (set.isDrawFilledEnabled() && set.getEntryCount() > 0) {
                Entry first = set.getEntryForIndex(0), last = set.getEntryForIndex(set.getEntryCount() - 1);
                path.lineTo(pixelX(last.getX()), getHeight() - offsetBottom);
                path.lineTo(pixelX(first.getX()), getHeight() - offsetBottom);
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
            }
            // Circles are drawn at a fixed 4dp in the line colour, not with the data set's circle
            // radius, circle colours and hole as in the real chart.
            if (!set.isDrawCirclesEnabled()) continue;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), 4 * dp, paint);
            }
        }
    }

    /**
     * Only the horizontal distance counts and ties keep the earlier set, so with several sets
     * sharing an x the first set wins; the real chart picks among them by vertical distance to the
     * touch.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        calcRange();
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(pixelX(e.getX()) - x);
                if (d < distance) {
                    distance = d;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                    nearest.setDraw(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
        }
        return nearest;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(h.getDrawX(), offsetTop, h.getDrawX(), getHeight() - offsetBottom, paint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(offsetLeft, h.getDrawY(), getWidth() - offsetRight, h.getDrawY(), paint);
        }
    }
}
