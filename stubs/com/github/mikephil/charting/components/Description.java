// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
