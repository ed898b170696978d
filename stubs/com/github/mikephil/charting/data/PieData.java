// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the data set a pie chart shows.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) { super(Collections.singletonList(dataSet)); }
}
