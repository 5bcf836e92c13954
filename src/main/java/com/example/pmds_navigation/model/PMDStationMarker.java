/*
 * Holds one PMD station's name, PMD count, id and coordinates, set once in the constructor and
 * read through getters.
 */
package com.example.pmds_navigation.model;

public class PMDStationMarker {
    private String name;
    private int numPMDs;
    private String id;
    private double longitude;
    private double latitude;

    /**
     * Takes longitude before latitude, the reverse of PlaceModel's constructor.
     */
    public PMDStationMarker(String name, int numPMDs, String id, double longitude, double latitude) {
        this.name = name;
        this.numPMDs = numPMDs;
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public int getNumPMDs() {
        return numPMDs;
    }

    public String getId() {
        return id;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
