/*
 * Stand-in for the MPAndroidChart library's axis base, which no registry serves here.
 */
package com.github.mikephil.charting.components;

public class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
