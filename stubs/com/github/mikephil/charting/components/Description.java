/*
 * Stand-in for the MPAndroidChart library's Description, which no registry serves here: the
 * caption the chart draws in its corner.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";
    private int textColor;
    private float textSize = 12f;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
