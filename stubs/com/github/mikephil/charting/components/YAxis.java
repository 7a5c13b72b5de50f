// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer served only outside
// Maven Central): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
