/*
 * Stand-in for the MPAndroidChart library's XAxis, which no registry serves here. The stand-in
 * chart spreads the entries evenly across its width and draws no axis, so the settings change
 * nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
    }

    public void setDrawGridLines(boolean draw) {
    }
}
