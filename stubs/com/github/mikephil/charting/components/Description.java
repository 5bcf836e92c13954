/*
 * Stand-in for the MPAndroidChart library's Description, which no registry serves here. The
 * stand-in chart draws no caption, so the settings change nothing.
 */
package com.github.mikephil.charting.components;

public class Description {
    public void setText(String text) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
