// Stand-in for MPAndroidChart's axis base: line, grid and label settings, only held.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float axisLineWidth = 1f;
    private float gridLineWidth = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setAxisLineWidth(float width) {
        // Stored as given; MPAndroidChart turns this width from dp into pixels.
        this.axisLineWidth = width;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }
}
