package com.example.pmds_navigation.model;

/**
 * A chosen place: a search result or a PMD station set as the start or destination.
 */
public class PlaceModel {
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Latitude comes before longitude, the opposite of PMDStationMarker; a swapped call still
     * compiles.
     */
    public PlaceModel(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
