// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the sectors of a pie chart
// and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
}
