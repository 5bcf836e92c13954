/*
 * Stand-in for the MPAndroidChart library's YAxis, which no registry serves here.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMinimum = Float.NaN;

    public void setAxisMinimum(float minimum) {
        this.axisMinimum = minimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
