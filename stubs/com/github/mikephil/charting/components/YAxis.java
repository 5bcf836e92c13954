/*
 * Stand-in for the MPAndroidChart library's YAxis, which no registry serves here. Only the
 * minimum matters to the stand-in chart: the line is scaled from it.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    private float axisMinimum = Float.NaN;

    public void setAxisMinimum(float minimum) {
        this.axisMinimum = minimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean draw) {
    }
}
