/*
 * Stand-in for the AMap map SDK's Polyline, which no registry serves here: a line the map keeps
 * until it is removed or the map is cleared.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
