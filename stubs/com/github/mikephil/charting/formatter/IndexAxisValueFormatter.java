// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer served only outside
// Maven Central): axis labels taken from a list by the value's index. The stand-in chart draws no
// labels, so the list is not kept.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter {
    public IndexAxisValueFormatter(Collection<String> values) {
    }
}
