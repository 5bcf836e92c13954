/*
 * Robolectric tests for ReportActivity, started with the extras that TransportModeActivity sends.
 * They read back the saved trip through TripRecordDbHelper and the running total from the
 * emission_savings preferences, where it is stored as a double's raw bits. They check the shown
 * amounts, the earth GIF, the continue button, a recreation, and a missing end name.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The trip report: saving the trip and the running total. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private static ReportActivity report(double saved, String start, String end) {
        // setup drives the activity through create, start and resume, so its start-up work is done
        // before any assertion runs.
        return Robolectric.buildActivity(ReportActivity.class, intent(saved, start, end)).setup().get();
    }

    private static Intent intent(double saved, String start, String end) {
        return new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("savedEmission", saved)
                .putExtra("startName", start)
                .putExtra("endName", end)
                .putExtra("transportMode", 3)
                // As TransportModeActivity sends it: a float.
                .putExtra("distance", 2.5f);
    }

    private static double storedTotal() {
        long bits = RuntimeEnvironment.getApplication()
                .getSharedPreferences("emission_savings", Context.MODE_PRIVATE).getLong("total_savings", 0);
        // An unset key gives 0 bits, which decode to 0.0.
        return Double.longBitsToDouble(bits);
    }

    /** Glide decodes on its own threads and hands the animation to the main thread. */
    private static boolean playsTheGif(ReportActivity activity) throws InterruptedException {
        ImageView earth = activity.findViewById(R.id.ivEarth);
        // Polls up to 100 times at 50 ms each, about 5 seconds in all, running main-thread work
        // each time until a drawable arrives.
        for (int i = 0; i < 100 && earth.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return earth.getDrawable() instanceof GifDrawable;
    }

    private static String text(ReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savesTheTripAddsToTheTotalAndContinuesToTheMap() throws Exception {
        ReportActivity first = report(0.5, "Home", "Park");
        // Each test starts from an empty database, so this is the only trip.
        List<TripRecord> trips = new TripRecordDbHelper(first).getAllTripRecords();
        assertEquals(1, trips.size());
        TripRecord trip = trips.get(0);
        assertEquals("Home", trip.getStartPoint());
        assertEquals("Park", trip.getEndPoint());
        assertEquals(3, trip.getTransportMode());
        // The float 2.5 reaches the record as 2.5, since the value is exact in both float and
        // double.
        assertEquals(2.5, trip.getDistance(), 1e-9);
        assertEquals(0.5, trip.getCarbonSaved(), 1e-9);
        assertEquals("0.50 kg CO₂", text(first, R.id.tvSavedAmount));
        // After the first trip, the running total equals that trip's saving.
        assertEquals("0.50 kg CO₂", text(first, R.id.tvCumulativeAmount));
        assertTrue(playsTheGif(first));

        ReportActivity second = report(0.25, "Park", "Home");
        // 0.5 + 0.25 = 0.75, because each report adds its saving to the stored total.
        assertEquals(0.75, storedTotal(), 1e-9);
        assertEquals("0.25 kg CO₂", text(second, R.id.tvSavedAmount));
        assertEquals("0.75 kg CO₂", text(second, R.id.tvCumulativeAmount));
        assertEquals(2, new TripRecordDbHelper(second).getTotalTrips());

        second.findViewById(R.id.btnContinue).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        // Continue starts MainActivity and finishes the report.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aRecreatedReportShowsTheTripWithoutSavingItAgain() {
        ActivityController<ReportActivity> controller =
                Robolectric.buildActivity(ReportActivity.class, intent(0.5, "Home", "Park")).setup();
        // Recreation runs onCreate again with the same intent, yet the count stays 1 and the total
        // 0.5, so the trip is saved once while the amounts still show.
        controller.recreate();
        ReportActivity again = controller.get();
        assertEquals(1, new TripRecordDbHelper(again).getTotalTrips());
        assertEquals(0.5, storedTotal(), 1e-9);
        assertEquals("0.50 kg CO₂", text(again, R.id.tvSavedAmount));
        assertEquals("0.50 kg CO₂", text(again, R.id.tvCumulativeAmount));
    }

    @Test
    public void withoutBothNamesNoTripIsSavedButTheTotalStillGrows() {
        // A null end name skips the trip record but still adds 0.4 to the total.
        ReportActivity activity = report(0.4, "Home", null);
        assertEquals(0, new TripRecordDbHelper(activity).getTotalTrips());
        assertEquals(0.4, storedTotal(), 1e-9);
        assertEquals("0.40 kg CO₂", text(activity, R.id.tvCumulativeAmount));
    }
}
