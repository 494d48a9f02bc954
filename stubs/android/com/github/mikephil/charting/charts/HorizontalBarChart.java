// Stand-in for the chart library, which these registries do not serve:
// a horizontal bar chart that keeps the data it is given and draws one bar per entry, as long as
// its value, with its label. The styling setters only store their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawBarShadow, drawValueAboveBar, pinchZoom, drawGridBackground;
    private String description;
    private int maxVisibleValueCount, animationMillis;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxVisibleValueCount(int maxVisibleValueCount) {
        this.maxVisibleValueCount = maxVisibleValueCount;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    /**
     * The stub only stores the duration and draws the bars at full length at once, while the
     * library animates them growing over that time.
     */
    public void animateY(int millis) {
        this.animationMillis = millis;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /**
     * This stub draws only the labels and the bars, with each bar scaled to the largest value,
     * while the library also draws axes, grid lines, legend, description and value texts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the stub draws nothing, where the library draws its no-data text.
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float max = 1;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        float rowHeight = (float) getHeight() / data.getXVals().size();
        float labelWidth = rowHeight * 2;
        paint.setTextSize(rowHeight * 0.8f);
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float top = entry.getXIndex() * rowHeight;
                paint.setColor(Color.GRAY);
                canvas.drawText(data.getXVals().get(entry.getXIndex()), 0, top + rowHeight * 0.8f, paint);
                paint.setColor(set.getColor());
                canvas.drawRect(labelWidth, top + rowHeight * 0.1f, labelWidth + (getWidth() - labelWidth) * entry.getVal() / max, top + rowHeight * 0.9f, paint);
            }
        }
    }
}
