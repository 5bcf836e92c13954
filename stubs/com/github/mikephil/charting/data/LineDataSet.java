/*
 * Stand-in for the MPAndroidChart library's LineDataSet, which no registry serves here: the
 * entries of one line, and the colours and sizes the stand-in chart draws it with.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    // The stand-in chart joins the points with straight segments whatever the mode.
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    /**
     * An unset colour stays 0 and draws transparent here, unlike the library, which gives each set
     * a visible default.
     */
    private int color;
    private int circleColor;
    private float lineWidth = 1f;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    // Values, their text and the mode are not drawn.
    public void setDrawValues(boolean draw) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }

    public void setMode(Mode mode) {
    }
}
