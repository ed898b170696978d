// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a bar chart, plotted plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Draws only bars and x labels; the library also draws by default a legend, a description,
     * grid lines and each bar's value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        if (data == null) return;
        List<List<BarEntry>> series = new ArrayList<>();
        for (BarDataSet set : data.getDataSets()) series.add(set.getValues());
        if (!fit(series, 0.5f)) return;
        float half = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            for (BarEntry e : set.getValues())
                canvas.drawRect(px(e.getX() - half), py(e.getY()), px(e.getX() + half), py(0f), paint);
            drawXLabels(canvas, set.getValues());
        }
    }
}
