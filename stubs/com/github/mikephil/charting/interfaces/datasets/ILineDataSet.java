// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a line data set as charts read it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();
    int getColor();
}
