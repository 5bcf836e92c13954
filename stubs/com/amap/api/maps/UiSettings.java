/*
 * Stand-in for the AMap map SDK's UiSettings, which no registry serves here. The stand-in map
 * draws no controls, so the switches change nothing.
 */
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
