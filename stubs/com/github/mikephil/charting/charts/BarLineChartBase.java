// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the base of the line and bar
// charts: both axes, the gesture settings, and a plain plot of the entries in the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground;
    private final float[] viewPortOffsets = new float[4];
    private final RectF content = new RectF();
    private float minX, maxX, minY, maxY;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * These four flags are only stored and nothing reads them, whereas the library uses them to
     * allow dragging, zooming and the grid background.
     */
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    /** Fixed space around the plot, in pixels: left, top, right, bottom. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets[0] = left; viewPortOffsets[1] = top; viewPortOffsets[2] = right; viewPortOffsets[3] = bottom;
    }

    /** Fits the plot area and the value range to the entries (x widened by padX each side); false when empty. */
    protected boolean fit(List<? extends List<? extends Entry>> series, float padX) {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (List<? extends Entry> entries : series) for (Entry e : entries) {
            minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
        }
        if (minX > maxX) return false;
        minX -= padX; maxX += padX;
        minY = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(minY, 0f) : axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) maxY = axisLeft.getAxisMaximum();
        if (maxX <= minX) maxX = minX + 1f;
        if (maxY <= minY) maxY = minY + 1f;
        float dp = getResources().getDisplayMetrics().density;
        content.set(getPaddingLeft() + viewPortOffsets[0] + extraOffsets[0] * dp,
                getPaddingTop() + viewPortOffsets[1] + extraOffsets[1] * dp,
                getWidth() - getPaddingRight() - viewPortOffsets[2] - extraOffsets[2] * dp,
                getHeight() - getPaddingBottom() - viewPortOffsets[3] - extraOffsets[3] * dp);
        return content.width() > 0 && content.height() > 0;
    }

    protected float px(float x) { return content.left + (x - minX) / (maxX - minX) * content.width(); }

    protected float py(float y) { return content.bottom - (Math.min(Math.max(y, minY), maxY) - minY) / (maxY - minY) * content.height(); }

    /** Writes the x axis labels under the plot at each entry's x. */
    protected void drawXLabels(Canvas canvas, List<? extends Entry> entries) {
        // Labels every entry's x, whereas the library spaces x axis labels by the axis's label
        // count and granularity.
        if (!getXAxis().isEnabled() || !getXAxis().isDrawLabelsEnabled()) return;
        ValueFormatter formatter = getXAxis().getValueFormatter();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getXAxis().getTextColor());
        paint.setTextSize(getXAxis().getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            String label = formatter != null ? formatter.getFormattedValue(e.getX()) : String.valueOf((int) e.getX());
            canvas.drawText(label, px(e.getX()), content.bottom + paint.getTextSize() * 1.2f, paint);
        }
    }
}
