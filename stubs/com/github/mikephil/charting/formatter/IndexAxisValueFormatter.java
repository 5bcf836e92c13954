/*
 * Stand-in for the MPAndroidChart library's IndexAxisValueFormatter, which no registry serves
 * here. The stand-in chart draws no axis labels.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    public IndexAxisValueFormatter(String[] values) {
    }
}
