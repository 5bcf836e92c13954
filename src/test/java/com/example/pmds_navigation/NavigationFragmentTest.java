/*
 * Robolectric tests for the map tab inside MainActivity. The expected station markers come from
 * the pmd/POI_pmd.csv asset, and each marker is found through the map view's first child, a group
 * of TextViews whose text is the marker title. The tests pick the start and destination in two
 * ways: from a station's info window and dialog, or from SearchActivity, whose result is fed back
 * to MainActivity. They then check the fields, the redrawn markers and the extras that Start sends
 * to TransportModeActivity.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The map tab: stations on the map, place search, and Start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    /**
     * Fresh for each test, because openMapTab runs before each one.
     */
    private MainActivity activity;
    private View fragmentView;

    @Before
    public void openMapTab() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // The map is page 0, so its fragment carries the tag f0.
        fragmentView = activity.getSupportFragmentManager().findFragmentByTag("f0").getView();
    }

    private static void idle() {
        // Advances the main looper's clock by a second, so work posted with a delay up to that
        // also runs, not only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private MapView map() {
        return fragmentView.findViewById(R.id.map);
    }

    /** The title of each marker the map shows, in the order they were added. */
    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        // In this map view the first child holds one TextView per marker, and its text is the
        // marker title.
        ViewGroup markers = (ViewGroup) map().getChildAt(0);
        for (int i = 0; i < markers.getChildCount(); i++) {
            titles.add(((TextView) markers.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private View markerView(String title) {
        ViewGroup markers = (ViewGroup) map().getChildAt(0);
        for (int i = 0; i < markers.getChildCount(); i++) {
            if (((TextView) markers.getChildAt(i)).getText().toString().equals(title)) {
                return markers.getChildAt(i);
            }
        }
        return null;
    }

    private List<String[]> csvRows() throws Exception {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getAssets().open("pmd/POI_pmd.csv")))) {
            // Skips the header row.
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                // A plain comma split with no quote handling; column 0 is the station name, column
                // 3 its longitude and column 4 its latitude, as the extras checks below use them.
                rows.add(line.split(","));
            }
        }
        return rows;
    }

    private TextView startField() {
        return fragmentView.findViewById(R.id.tvStartPoint);
    }

    @Test
    public void stationMarkerWindowAndDialogSetTheStartPoint() throws Exception {
        List<String> expected = new ArrayList<>();
        for (String[] row : csvRows()) {
            expected.add(row[0]);
        }
        // One marker per CSV row, in file order.
        assertEquals(expected, markerTitles());

        String station = expected.get(0);
        markerView(station).performClick();
        TextView windowName = map().findViewById(R.id.tvPMDName);
        assertEquals("Name: " + station, windowName.getText().toString());
        assertEquals(View.VISIBLE, map().findViewById(R.id.tvTip).getVisibility());

        ((View) windowName.getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button makes the station the start point.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(station, startField().getText().toString());
        // Redrawn: the station now stands as the start marker instead of a station marker.
        assertTrue(markerTitles().contains("Start: " + station));
        assertFalse(markerTitles().contains(station));
        // One station marker is replaced by the start marker, so the marker count stays the same.
        assertEquals(expected.size(), markerTitles().size());
    }

    @Test
    public void aRecreatedViewShowsTheStationsOnItsOwnMap() throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment tab = fragments.findFragmentByTag("f0");
        // Detaching and reattaching destroys the fragment's view and builds a new one with a new
        // MapView, and the markers must appear on that new map.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        fragmentView = tab.getView();
        assertEquals(csvRows().size(), markerTitles().size());
    }

    @Test
    public void searchListsMatchingPlacesAndTheChosenOneBecomesTheDestination() {
        fragmentView.findViewById(R.id.tvDestination).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.rvSearchResults);

        field.setText("T");
        idle();
        // A single character leaves the results empty.
        assertEquals("one character sends no search", 0, results.getAdapter().getItemCount());

        field.setText("tuen mun");
        idle();
        int count = results.getAdapter().getItemCount();
        assertTrue(count > 1);
        // Laying out the list makes rows exist for findViewByPosition.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        for (int i = 0; i < count; i++) {
            View row = results.getLayoutManager().findViewByPosition(i);
            String text = ((TextView) row.findViewById(R.id.tvPlaceName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvPlaceAddress)).getText();
            // Each row's name and address, joined, must contain the query in any letter case.
            assertTrue(text, text.toLowerCase().contains("tuen mun"));
        }

        View first = results.getLayoutManager().findViewByPosition(0);
        String name = ((TextView) first.findViewById(R.id.tvPlaceName)).getText().toString();
        first.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(name, result.getStringExtra("name"));
        assertNotNull(result.getStringExtra("address"));
        // Lower bounds well above the 0 default show that real coordinates came back rather than
        // missing extras.
        assertTrue(result.getDoubleExtra("latitude", 0) > 22);
        assertTrue(result.getDoubleExtra("longitude", 0) > 113);

        // Delivers the search result to MainActivity, which passes it to the map fragment that
        // started the search.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        assertEquals(name, ((TextView) fragmentView.findViewById(R.id.tvDestination)).getText().toString());
        // The destination marker is titled with a prefix, like the start marker.
        assertTrue(markerTitles().contains("Destination: " + name));

        // Back also finishes the search screen.
        search.findViewById(R.id.btnBack).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void startNeedsBothPointsAndOpensTheModeComparisonWithThem() throws Exception {
        View start = fragmentView.findViewById(R.id.btnStart);
        start.performClick();
        // With neither point set, Start shows a toast and starts nothing.
        assertEquals("Please select start and end points", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String[] first = csvRows().get(0);
        String[] second = csvRows().get(1);
        for (int i = 0; i < 2; i++) {
            String station = csvRows().get(i)[0];
            markerView(station).performClick();
            ((View) map().findViewById(R.id.tvPMDName).getParent()).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // For the first station the positive button sets the start; for the second the
            // negative button sets the destination.
            dialog.getButton(i == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
        }

        start.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransportModeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first[0], intent.getStringExtra("startName"));
        assertEquals(second[0], intent.getStringExtra("endName"));
        // Coordinates pass through unchanged within floating tolerance, with latitude from column
        // 4 and longitude from column 3.
        assertEquals(Double.parseDouble(first[4]), intent.getDoubleExtra("startLat", 0), 1e-9);
        assertEquals(Double.parseDouble(first[3]), intent.getDoubleExtra("startLng", 0), 1e-9);
        assertEquals(Double.parseDouble(second[4]), intent.getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(Double.parseDouble(second[3]), intent.getDoubleExtra("endLng", 0), 1e-9);
    }
}
