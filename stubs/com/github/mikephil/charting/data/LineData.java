/*
 * Stand-in for the MPAndroidChart library's LineData, which no registry serves here: the lines a
 * chart shows.
 */
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet[] dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.length;
    }

    /**
     * An index out of range throws here; the library returns null.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return dataSets[index];
    }
}
