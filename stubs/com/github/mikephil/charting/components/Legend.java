// Stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer served only outside
// Maven Central): the legend and the form of its keys.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE }

    /**
     * Null until set, whereas the real legend starts with SQUARE.
     */
    private LegendForm form;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
