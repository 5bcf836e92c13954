/*
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory, which no registry serves here.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;
    public static final float HUE_GREEN = 120f;
    public static final float HUE_BLUE = 240f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0f);
    }
}
