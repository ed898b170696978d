// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a line chart, plotted plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    /** The entry a tap picked (of the first line), shown with the marker; null when none. */
    private Entry highlighted;

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        List<List<Entry>> series = new ArrayList<>();
        if (!fitData(series)) return;
        paint.setStyle(Paint.Style.STROKE);
        // Every line is drawn straight at a fixed 3 dp with no circles or fill; MPAndroidChart
        // uses each set's own line width, mode, circles and fill.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getValues()) {
                if (path.isEmpty()) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        if (!series.isEmpty()) drawXLabels(canvas, series.get(0));
        MarkerView marker = getMarker();
        if (highlighted != null && marker != null) {
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(px(highlighted.getX()) + offset.x, py(highlighted.getY()) + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap highlights the entry of the first line nearest in x and refreshes the marker for it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineData data = getData();
        if (!isTouchEnabled() || !fitData(new ArrayList<>())) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlighted = null;
            // Only the first line is searched, and tapping the same entry again keeps it
            // highlighted; MPAndroidChart searches all sets and clears a highlight that is tapped
            // again.
            for (Entry e : data.getDataSets().get(0).getValues())
                if (highlighted == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(highlighted.getX()) - event.getX())) highlighted = e;
            if (highlighted != null && getMarker() != null) getMarker().refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY()));
            invalidate();
        }
        return true;
    }

    /** Fits the plot to the lines' entries (collected into series); false when there is nothing to plot. */
    private boolean fitData(List<List<Entry>> series) {
        if (getData() == null) return false;
        for (ILineDataSet set : getData().getDataSets()) series.add(set.getValues());
        return fit(series, 0f);
    }

    @Override
    public void setData(LineData data) { highlighted = null; super.setData(data); }
}
