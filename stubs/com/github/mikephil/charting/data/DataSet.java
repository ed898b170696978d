// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a labelled list of entries
// with its colour and options, kept as set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private boolean drawValues = true, highlightEnabled = true;

    public DataSet(List<T> values, String label) { this.values = new ArrayList<>(values); this.label = label; }
    public List<T> getValues() { return values; }
    public String getLabel() { return label; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
}
