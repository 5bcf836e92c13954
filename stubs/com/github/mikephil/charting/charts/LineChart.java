/*
 * Stand-in for the MPAndroidChart library's LineChart, which no registry serves here. A charting
 * engine is not rebuilt: this plain View keeps the data set on it and draws each line's entries
 * joined by straight segments, with the x labels, the values and the description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

public class LineChart extends View {
    private static final float MARGIN = 40f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Neither a grid background nor a border is drawn.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    // The line is drawn whole at once.
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? Float.MAX_VALUE : axisLeft.getAxisMinimum();
        float max = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        float left = MARGIN;
        float top = MARGIN;
        float width = getWidth() - 2 * MARGIN;
        float height = getHeight() - 2 * MARGIN;
        float range = max > min ? max - min : 1f;

        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(1f);
            for (int g = 0; g <= 4; g++) {
                float y = top + height * g / 4f;
                canvas.drawLine(left, y, left + width, y, paint);
            }
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = left + (count > 1 ? width * i / (count - 1) : width / 2);
                float y = top + height - (entry.getY() - min) / range * height;
                if (i > 0) {
                    paint.setColor(set.getColor());
                    paint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(previousX, previousY, x, y, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize());
                    canvas.drawText(String.format(Locale.getDefault(), "%.1f", entry.getY()),
                            x, y - set.getCircleRadius() - 4, paint);
                }
                if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextSize(24f);
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()),
                            x, top + height + MARGIN * 0.75f, paint);
                }
                previousX = x;
                previousY = y;
            }
        }
        paint.setColor(description.getTextColor());
        paint.setTextSize(description.getTextSize());
        canvas.drawText(description.getText(), left, top / 2, paint);
    }
}
