// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) { this.dataSets = new ArrayList<>(dataSets); }
    public List<T> getDataSets() { return dataSets; }
}
