/*
 * Stand-in for the AMap map SDK's Marker, which no registry serves here: a marker the stand-in
 * map shows as a view of its own.
 */
package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private final View view;
    private Object object;

    public Marker(AMap map, MarkerOptions options, View view) {
        this.map = map;
        this.options = options;
        this.view = view;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public View getView() {
        return view;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
