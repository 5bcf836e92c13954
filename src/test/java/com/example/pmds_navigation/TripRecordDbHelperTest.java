/*
 * Checks TripRecordDbHelper on Robolectric's application. An empty store gives zero trips and zero
 * saving. Three trips saved out of date order come back newest first with their fields, totals and
 * count. clearAllRecords empties the store, and a trip without a date is refused.
 */
package com.example.pmds_navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.pmds_navigation.database.TripRecordDbHelper;
import com.example.pmds_navigation.model.TripRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** The trip store's rules that the records, profile and report rest on. */
@RunWith(RobolectricTestRunner.class)
public class TripRecordDbHelperTest {

    @Test
    public void ordersByDateNewestFirstSumsCountsAndClears() {
        TripRecordDbHelper db = new TripRecordDbHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, db.getTotalCarbonSaved(), 0);
        assertEquals(0, db.getTotalTrips());

        // Saved out of date order: the list follows the trip date, not the insert order.
        assertTrue(db.saveTripRecord(new TripRecord("B", "C", 3, 2.0, 0.25, new Date(2000))) > 0);
        db.saveTripRecord(new TripRecord("C", "D", 4, 3.0, 0.5, new Date(3000)));
        db.saveTripRecord(new TripRecord("A", "B", 1, 1.0, 0.125, new Date(1000)));

        List<TripRecord> trips = db.getAllTripRecords();
        assertEquals(3, trips.size());
        assertEquals("C", trips.get(0).getStartPoint());
        assertEquals("B", trips.get(1).getStartPoint());
        assertEquals("A", trips.get(2).getStartPoint());
        // Date equality compares milliseconds, so the stored date must come back exactly.
        assertEquals(new Date(3000), trips.get(0).getTripDate());
        assertEquals(4, trips.get(0).getTransportMode());
        // 0.25 + 0.5 + 0.125 = 0.875, the sum of all three savings.
        assertEquals(0.875, db.getTotalCarbonSaved(), 1e-9);
        assertEquals(3, db.getTotalTrips());

        // After clearing, the totals return to the empty store's zero rather than a stale sum.
        db.clearAllRecords();
        assertTrue(db.getAllTripRecords().isEmpty());
        assertEquals(0, db.getTotalTrips());
        assertEquals(0, db.getTotalCarbonSaved(), 0);
    }

    @Test
    public void aTripWithoutADateIsNotSaved() {
        TripRecordDbHelper db = new TripRecordDbHelper(RuntimeEnvironment.getApplication());
        // -1 marks the refused save, unlike the positive result of the save in the test above.
        assertEquals(-1, db.saveTripRecord(new TripRecord("A", "B", 1, 1.0, 0.1, null)));
        assertEquals(0, db.getTotalTrips());
    }
}
