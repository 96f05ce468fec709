// Stand-in for MPAndroidChart's YAxis: range, label and formatter settings, only held.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisValueFormatter valueFormatter;
    private YAxisLabelPosition position;
    private boolean startAtZero;
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;
    private boolean inverted;
    private float spaceTop;
    private float spaceBottom;
    private boolean showOnlyMinMax;
    private int labelCount;
    private boolean forceLabels;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }

    public void setShowOnlyMinMax(boolean enabled) {
        this.showOnlyMinMax = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        // Stores the count as given, while MPAndroidChart's YAxis clamps it to between 2 and 25.
        this.labelCount = count;
        this.forceLabels = force;
    }
}
