/*
 * Stand-in for the AMap map SDK's BitmapDescriptor, which no registry serves here: a marker icon,
 * either a bitmap or the hue of a default marker.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getHue() {
        return hue;
    }
}
