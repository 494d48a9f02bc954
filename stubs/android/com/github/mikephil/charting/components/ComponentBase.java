// Stand-in for the chart library, which these registries do not serve:
// what axes and the legend share: they only store their styling.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private int textColor;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
