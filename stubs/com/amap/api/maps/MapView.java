/*
 * Stand-in for the AMap map SDK's MapView, which no registry serves here. A renderer is not
 * rebuilt: the map is a plain frame that lists each visible marker as a small labelled view and
 * shows the open info window over them.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
    final LinearLayout markerLayer;
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerLayer = new LinearLayout(context);
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        // Listed along the bottom edge, clear of panels laid over the top of the map.
        addView(markerLayer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty, unlike the SDK's MapView, which needs onCreate before its map works. This map is
     * ready from the constructor.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }
}
