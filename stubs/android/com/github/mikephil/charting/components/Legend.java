// Stand-in for the chart library, which these registries do not serve:
// the legend, which only stores its styling.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition { BELOW_CHART_LEFT }

    private LegendPosition position;
    private float formSize, xEntrySpace;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }
}
