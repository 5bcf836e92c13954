/*
 * Stand-in for the MPAndroidChart library's Legend, which no registry serves here. The stand-in
 * chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
