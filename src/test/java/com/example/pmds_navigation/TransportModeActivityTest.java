/*
 * Opens TransportModeActivity with two named points 0.01 degrees of latitude apart and checks the
 * text on each mode card. finishWith picks a card, presses finish and returns the ReportActivity
 * intent, whose mode code, names, distance and saving the tests then check. The station tests move
 * the start by clicking a marker view, then its info window, then the dialog; the last test does
 * this just before the first round's timeout.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Comparing walking, PMD and car between two points, and finishing the trip. */
@RunWith(RobolectricTestRunner.class)
public class TransportModeActivityTest {
    // Two points 0.01 degrees of latitude apart: 6371 km x 0.01 x pi / 180 = 1.111949 km.
    private static final double DISTANCE_KM = 6371.0 * Math.toRadians(0.01);

    private TransportModeActivity activity;

    @Before
    public void openWithTwoPoints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportModeActivity.class)
                .putExtra("startLat", 22.44).putExtra("startLng", 114.0)
                .putExtra("endLat", 22.45).putExtra("endLng", 114.0)
                .putExtra("startName", "Home").putExtra("endName", "Park");
        activity = Robolectric.buildActivity(TransportModeActivity.class, intent).setup().get();
        // Runs work posted during setup, such as search answers, and moves the clock 1 s, which
        // the timeout test counts on.
        idle();
    }

    private static void idle() {
        // Advances the paused looper's clock and runs each task falling due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent finishWith(int cardId) {
        activity.findViewById(cardId).performClick();
        activity.findViewById(R.id.btnFinish).performClick();
        // Pops the oldest started intent, so a second finish in one test reads its own; if none
        // started this gives null and the check below fails.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    @Test
    public void cardsShowEachModeAndWalkingFinishOpensTheReport() {
        // Durations at 5, 15 and 30 km/h.
        assertEquals("13 min", text(R.id.tvWalkingTime));
        assertEquals("1.1 km", text(R.id.tvWalkingDistance));
        assertEquals("0.00 kg CO₂", text(R.id.tvWalkingEmission));
        // 1.111949 km at 15 km/h is 4.45 min, at 5 km/h 13.34 min and at 30 km/h 2.22 min, each
        // shown as whole minutes.
        assertEquals("4 min", text(R.id.tvPMDTime));
        assertEquals("1.1 km", text(R.id.tvPMDDistance));
        // 1.111949 x 0.0135 = 0.01501 kg, which shows to two places as 0.02; the car's 1.111949 x
        // 0.1848 = 0.2055 shows as 0.21.
        assertEquals("0.02 kg CO₂", text(R.id.tvPMDEmission));
        assertEquals("2 min", text(R.id.tvCarTime));
        assertEquals("1.1 km", text(R.id.tvCarDistance));
        assertEquals("0.21 kg CO₂", text(R.id.tvCarEmission));

        Intent report = finishWith(R.id.cardWalking);
        assertEquals(1, report.getIntExtra("transportMode", 0));
        assertEquals("Home", report.getStringExtra("startName"));
        assertEquals("Park", report.getStringExtra("endName"));
        assertEquals(DISTANCE_KM, report.getFloatExtra("distance", 0), 1e-4);
        // Walking saves the whole car figure: 1.111949 x 0.1848 = 0.2055 kg; the default -1 makes
        // a missing extra fail.
        assertEquals(DISTANCE_KM * 0.1848, report.getDoubleExtra("savedEmission", -1), 1e-4);
    }

    @Test
    public void pmdAndCarCardsSetTheirModeCodeAndSaving() {
        Intent pmd = finishWith(R.id.cardPMD);
        assertEquals(3, pmd.getIntExtra("transportMode", 0));
        // PMD saves car minus PMD: 1.111949 x 0.1713 = 0.1905 kg.
        assertEquals(DISTANCE_KM * (0.1848 - 0.0135), pmd.getDoubleExtra("savedEmission", -1), 1e-4);

        Intent car = finishWith(R.id.cardCar);
        assertEquals(4, car.getIntExtra("transportMode", 0));
        assertEquals(0, car.getDoubleExtra("savedEmission", -1), 0);
        assertEquals(DISTANCE_KM, car.getFloatExtra("distance", 0), 1e-4);
    }

    @Test
    public void failedRouteShowsOnItsCard() {
        // Feeds the walking route callback no result and a non-success code.
        activity.onWalkRouteSearched(null, 1901);
        assertEquals("获取失败", text(R.id.tvWalkingTime));
        assertEquals("获取失败", text(R.id.tvWalkingDistance));
        assertEquals("获取失败", text(R.id.tvWalkingEmission));
        assertEquals("1.1 km", text(R.id.tvCarDistance));
    }

    /** Sets the first station as the start through its marker, window and dialog. */
    private String setFirstStationAsStart() {
        MapView map = activity.findViewById(R.id.map);
        // The marker list is the MapView's first child, added in its constructor.
        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        // The start and end markers come first, then one per station.
        TextView stationMarker = (TextView) markers.getChildAt(2);
        String station = stationMarker.getText().toString();
        // With no marker listener, or one returning false, the click opens the info window tapped
        // next.
        stationMarker.performClick();
        ((View) map.findViewById(R.id.tvPMDName).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return station;
    }

    @Test
    public void stationDialogResetsTheStartAndSearchesAgain() {
        String station = setFirstStationAsStart();
        assertNotEquals("1.1 km", text(R.id.tvWalkingDistance));
        Intent report = finishWith(R.id.cardWalking);
        assertEquals(station, report.getStringExtra("startName"));
        assertNotEquals(DISTANCE_KM, report.getFloatExtra("distance", 0), 1e-3);
    }

    @Test
    public void aStartChangedJustBeforeTheFirstTimeoutIsNotTimedOutByIt() {
        // The first round's timeout is due 15 s after opening: change the start 0.1 s before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(13900));
        // Setup's 1 s plus 13.9 s puts the change at 14.9 s; the helper's own 1 s idle then passes
        // 15 s, so a leftover first-round timeout would have shown its toast by the next line.
        setFirstStationAsStart();
        assertFalse(ShadowToast.showedToast("部分路线请求超时，请尝试重新选择"));
    }
}
