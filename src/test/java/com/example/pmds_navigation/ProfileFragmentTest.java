/*
 * Robolectric tests for the profile tab, reached through MainActivity.navigateToProfile. One test
 * saves trips through TripRecordDbHelper and checks the carbon total, the points at 10 per kg and
 * a 12-entry monthly chart. The other test stores only a total in the preferences and checks the
 * text and the chart values in that case.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The profile tab: saved carbon, points and the monthly chart. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private MainActivity activity;
    private View tab;

    private void openProfileTab() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.navigateToProfile();
        shadowOf(Looper.getMainLooper()).idle();
        // The profile is page 2, tagged f2.
        tab = activity.getSupportFragmentManager().findFragmentByTag("f2").getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private LineDataSet chartLine() {
        LineChart chart = tab.findViewById(R.id.lineChart);
        // The chart's first data set, with one entry per month.
        return chart.getData().getDataSetByIndex(0);
    }

    private static void saveTrip(int month, int day, double carbonSaved) {
        Calendar date = Calendar.getInstance();
        // A fixed year at 09:00, so each trip falls on the given month and day; Calendar months
        // count from 0.
        date.set(2025, month, day, 9, 0);
        new TripRecordDbHelper(RuntimeEnvironment.getApplication()).saveTripRecord(
                new TripRecord("Home", "Park", 1, 2.0, carbonSaved, date.getTime()));
    }

    @Test
    public void showsTheDatabaseTotalAndEachMonthsSaving() {
        // 0.25 + 0.5 + 1.25 = 2.00 kg, shown as 20 points, which is 10 points per kg.
        saveTrip(Calendar.MARCH, 3, 0.25);
        saveTrip(Calendar.MARCH, 20, 0.5);
        saveTrip(Calendar.JULY, 8, 1.25);
        openProfileTab();

        assertEquals("You have saved 2.00 kg of carbon,", text(R.id.tvSavedCarbon));
        assertEquals("you can exchange it for 20 points.", text(R.id.tvPoints));
        LineDataSet line = chartLine();
        // Twelve entries, with January at index 0.
        assertEquals(12, line.getEntryCount());
        for (int month = 0; month < 12; month++) {
            // March sums its two trips to 0.75, and months without trips are 0.
            float expected = month == Calendar.MARCH ? 0.75f : month == Calendar.JULY ? 1.25f : 0f;
            assertEquals(expected, line.getEntryForIndex(month).getY(), 1e-6);
        }

        tab.findViewById(R.id.btnExchange).performClick();
        // The exchange button answers with a toast.
        assertEquals("Points exchanged successfully!", ShadowToast.getTextOfLatestToast());
        tab.findViewById(R.id.btnGreenRecords).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreenRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTripsItShowsTheStoredTotalAndSampleValues() {
        // total_savings holds a double's raw bits in a long, so it is written with
        // doubleToLongBits; 2.5 kg gives 25 points.
        RuntimeEnvironment.getApplication().getSharedPreferences("emission_savings", Context.MODE_PRIVATE)
                .edit().putLong("total_savings", Double.doubleToLongBits(2.5)).commit();
        openProfileTab();

        assertEquals("You have saved 2.50 kg of carbon,", text(R.id.tvSavedCarbon));
        assertEquals("you can exchange it for 25 points.", text(R.id.tvPoints));
        LineDataSet line = chartLine();
        assertEquals(12, line.getEntryCount());
        for (int month = 0; month < 12; month++) {
            float value = line.getEntryForIndex(month).getY();
            // With no trips, every month holds a sample value from 80 up to but not including 150.
            assertTrue(value >= 80 && value < 150);
        }
    }
}
