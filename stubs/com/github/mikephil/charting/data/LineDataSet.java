// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer served only outside
// Maven Central): one line: its entries and look (its label, circles and fill are not drawn, so
// not kept).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR }

    private final List<Entry> entries;
    private Mode mode = Mode.LINEAR;
    /**
     * Starts at 1 pixel, whereas the real set starts at 2.5 dp and clamps setLineWidth to 0.2..10
     * dp before converting to pixels.
     */
    private float lineWidth = 1f;
    private float valueTextSize = 10f;
    /**
     * Starts at 0 (transparent), whereas the real set starts light blue.
     */
    private int color;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }
}
