/*
 * Robolectric tests for GreenRecordActivity. They seed trips either through TripRecordDbHelper or
 * through the empty-text menu, launch the screen, and read the rendered rows and totals. Rows are
 * read only after the RecyclerView has been laid out by hand.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** The green records screen: saved trips newest first with totals, or the empty text. */
@RunWith(RobolectricTestRunner.class)
public class GreenRecordActivityTest {

    /**
     * One day in milliseconds, kept as a long like the System.currentTimeMillis values it is
     * subtracted from.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String rowText(GreenRecordActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create row views, because findViewByPosition
        // returns null for rows not laid out; the tall area lets every row the tests ask for be
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(GreenRecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTripsNewestFirstWithTotals() {
        TripRecordDbHelper db = new TripRecordDbHelper(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // Saved out of date order: the trips are three days old, current and one day old, so a
        // list sorted newest first reads Office, Park, Home.
        db.saveTripRecord(new TripRecord("Home", "Park", 1, 1.5, 0.25, new Date(now - 3 * DAY)));
        db.saveTripRecord(new TripRecord("Office", "Mall", 3, 2.5, 0.5, new Date(now)));
        db.saveTripRecord(new TripRecord("Park", "Office", 4, 4.0, 0, new Date(now - DAY)));

        GreenRecordActivity activity = Robolectric.setupActivity(GreenRecordActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.text_empty).getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("From: Office\nTo: Mall", rowText(activity, 0, R.id.tvRoute));
        assertEquals("PMD", rowText(activity, 0, R.id.tvTransportMode));
        assertEquals("Distance: 2.5 km", rowText(activity, 0, R.id.tvDistance));
        // 0.5 is shown with two decimals, and the total below is 0.25 + 0.5 + 0 = 0.75.
        assertEquals("Carbon Saved: 0.50 kg", rowText(activity, 0, R.id.tvCarbonSaved));
        assertEquals("From: Park\nTo: Office", rowText(activity, 1, R.id.tvRoute));
        assertEquals("From: Home\nTo: Park", rowText(activity, 2, R.id.tvRoute));
        // Transport mode 1 shows this label, while mode 3 shows PMD.
        assertEquals("步行", rowText(activity, 2, R.id.tvTransportMode));
        assertEquals("Total Trips: 3", text(activity, R.id.tvTotalTrips));
        assertEquals("Total Carbon Saved: 0.75 kg", text(activity, R.id.tvTotalCarbonSaved));

        activity.findViewById(R.id.fab_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextLongPressAddsTestRecords() {
        GreenRecordActivity activity = Robolectric.setupActivity(GreenRecordActivity.class);
        View empty = activity.findViewById(R.id.text_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());

        // With no trips the empty text is showing, and a long press on it opens an options dialog
        // whose second item adds three sample trips; the list then replaces the empty text.
        empty.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        assertEquals("Add Test Records", options.getAdapter().getItem(1));
        shadowOf(options).performItemClick(1);

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("From: Shopping Mall\nTo: Home", rowText(activity, 0, R.id.tvRoute));
        assertEquals("Total Trips: 3", text(activity, R.id.tvTotalTrips));
        // These are the totals for the three sample trips the activity adds.
        assertEquals("Total Carbon Saved: 1.66 kg", text(activity, R.id.tvTotalCarbonSaved));
    }
}
