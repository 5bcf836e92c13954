/*
 * Stand-in for the MPAndroidChart library's IndexAxisValueFormatter, which no registry serves
 * here: the label for an x value is the entry of the array at that index.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
