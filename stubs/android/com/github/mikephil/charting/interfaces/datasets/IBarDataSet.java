// Stand-in for the chart library, which these registries do not serve:
// what the chart reads of a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    String getLabel();

    int getColor();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
