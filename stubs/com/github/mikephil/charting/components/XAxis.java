/*
 * Stand-in for the MPAndroidChart library's XAxis, which no registry serves here. The stand-in
 * chart labels each entry below the line, one label per index.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private IndexAxisValueFormatter valueFormatter;

    // Labels are always drawn at the bottom, one per entry.
    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
