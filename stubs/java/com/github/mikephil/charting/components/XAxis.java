// Stand-in for MPAndroidChart's XAxis: position and label-skip settings, only held.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private int labelsToSkip;
    private boolean labelsToSkipSet;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelsToSkip(int count) {
        // MPAndroidChart raises negative counts to zero; this stub doesn't.
        this.labelsToSkip = count;
        this.labelsToSkipSet = true;
    }

    public void resetLabelsToSkip() {
        this.labelsToSkip = 0;
        this.labelsToSkipSet = false;
    }
}
