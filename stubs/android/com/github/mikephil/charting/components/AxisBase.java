// Stand-in for the chart library, which these registries do not serve:
// the styling that both axes store.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine, drawGridLines;
    private float gridLineWidth;

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }
}
