/*
 * Stand-in for the AMap map SDK's AMap controller, which no registry serves here. It keeps the
 * markers, polylines, camera and listeners the app sets; markers show as views in the MapView,
 * and tapping one goes through the marker and info window listeners as on the real map.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final int ICON_SIZE = 24;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;
    private Marker infoWindowMarker;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // Nothing is drawn beneath the markers, so there is no traffic or location layer to switch.
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Only records the update: the markers do not move or resize, unlike the library, where the
     * map view moves to it.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * Takes effect at once with no animation, the same as moveCamera here.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView view = new TextView(mapView.getContext());
        view.setText(options.getTitle());
        view.setTextColor(Color.BLACK);
        view.setPadding(8, 4, 8, 4);
        view.setCompoundDrawablePadding(8);
        view.setCompoundDrawables(iconDrawable(options.getIcon()), null, null, null);
        Marker marker = new Marker(this, options, view);
        view.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                showInfoWindow(marker);
            }
        });
        markers.add(marker);
        mapView.markerLayer.addView(view);
        return marker;
    }

    private Drawable iconDrawable(BitmapDescriptor icon) {
        if (icon == null) {
            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
        }
        Drawable drawable = icon.getBitmap() != null
                ? new BitmapDrawable(mapView.getResources(), icon.getBitmap())
                : new ColorDrawable(Color.HSVToColor(new float[]{icon.getHue(), 1f, 0.9f}));
        drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
        return drawable;
    }

    /**
     * Kept in a list but never drawn, whereas the library puts the line on the map.
     */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Shows the adapter's window for the marker, or a plain title and snippet view. */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            TextView plain = new TextView(mapView.getContext());
            String snippet = marker.getSnippet();
            plain.setText(snippet == null ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            plain.setTextColor(Color.BLACK);
            plain.setBackgroundColor(Color.WHITE);
            plain.setPadding(12, 8, 12, 8);
            window = plain;
        }
        hideInfoWindow();
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow = window;
        infoWindowMarker = marker;
        mapView.addView(window, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) {
            hideInfoWindow();
        }
        markers.remove(marker);
        mapView.markerLayer.removeView(marker.getView());
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            removeMarker(marker);
        }
        polylines.clear();
    }

    /**
     * The flag is ignored and everything is removed; the library keeps its my-location overlay
     * when the flag is true.
     */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }
}
