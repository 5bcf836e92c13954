/*
 * Stand-in for the MPAndroidChart library's LineDataSet, which no registry serves here: the
 * entries of one line and how it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    // The stand-in chart joins the points with straight segments whatever the mode.
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color;
    private int circleColor;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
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

    public void setDrawValues(boolean draw) {
        this.drawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
