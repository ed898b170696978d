// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
