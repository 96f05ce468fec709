// Stand-in for MPAndroidChart's LineData: the x labels and the data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<String> xVals = new ArrayList<>();
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addXValue(String xVal) {
        xVals.add(xVal);
    }

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    // Nothing is cached from the data, so there is nothing to recompute.
    public void notifyDataChanged() {
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
