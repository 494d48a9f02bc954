// Stand-in for the chart library, which these registries do not serve:
// a value axis, which stores its lowest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float axisMinValue;

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }
}
