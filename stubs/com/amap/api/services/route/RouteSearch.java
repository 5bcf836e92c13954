/*
 * Stand-in for the AMap search SDK's RouteSearch, whose service can't be reached from here. It
 * answers each query from its own two points: one path with one straight step from start to end,
 * the great-circle distance in metres, and that distance at a plain speed for the mode, delivered
 * on the main thread as the service would. A query missing a point gets an error code.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;
    public static final int DrivingDefault = 0;

    private static final int CODE_MISSING_POINT = 1901;
    private static final double EARTH_RADIUS_METRES = 6371000;
    // Plain speeds in metres per second: walking 5 km/h, riding 15 km/h, driving 30 km/h.
    private static final double WALK_SPEED = 5 / 3.6;
    private static final double RIDE_SPEED = 15 / 3.6;
    private static final double DRIVE_SPEED = 30 / 3.6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * The mode is ignored here, so every query of a kind plans the same path; the service
         * plans by it.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Waypoints, avoid areas and the avoided road are ignored here; the service routes through
         * and around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        List<RouteResult.Path> paths = plan(query.fromAndTo, WALK_SPEED);
        mainHandler.post(() -> listener.onWalkRouteSearched(
                paths == null ? null : new WalkRouteResult(paths), code(paths)));
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        List<RouteResult.Path> paths = plan(query.fromAndTo, RIDE_SPEED);
        mainHandler.post(() -> listener.onRideRouteSearched(
                paths == null ? null : new RideRouteResult(paths), code(paths)));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<RouteResult.Path> paths = plan(query.fromAndTo, DRIVE_SPEED);
        mainHandler.post(() -> listener.onDriveRouteSearched(
                paths == null ? null : new DriveRouteResult(paths), code(paths)));
    }

    private static int code(List<RouteResult.Path> paths) {
        return paths == null ? CODE_MISSING_POINT : AMapException.CODE_AMAP_SUCCESS;
    }

    /** One straight path from start to end, or null when a point is missing. */
    private static List<RouteResult.Path> plan(FromAndTo fromAndTo, double metresPerSecond) {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            return null;
        }
        float distance = (float) greatCircleMetres(fromAndTo.from, fromAndTo.to);
        RouteResult.Step step = new RouteResult.Step(Arrays.asList(fromAndTo.from, fromAndTo.to));
        // The duration is the distance at the plain speed, not the service's road estimate: 1000 m
        // walking gives 1000 / (5 / 3.6) = 720 s.
        return Collections.singletonList(new RouteResult.Path(
                distance, Math.round(distance / metresPerSecond), Collections.singletonList(step)));
    }

    private static double greatCircleMetres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
