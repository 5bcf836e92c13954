/*
 * Stand-in for the AMap search SDK's route results, which no registry serves here: the paths a
 * route search found, each with its distance in metres, duration in seconds and steps.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteResult {
    private final List<Path> paths;

    RouteResult(List<Path> paths) {
        this.paths = paths;
    }

    public List<Path> getPaths() {
        return paths;
    }

    public static class Path {
        private final float distance;
        private final long duration;
        private final List<Step> steps;

        Path(float distance, long duration, List<Step> steps) {
            this.distance = distance;
            this.duration = duration;
            this.steps = steps;
        }

        public float getDistance() {
            return distance;
        }

        public long getDuration() {
            return duration;
        }

        public List<Step> getSteps() {
            return steps;
        }
    }

    public static class Step {
        private final List<LatLonPoint> polyline;

        Step(List<LatLonPoint> polyline) {
            this.polyline = polyline;
        }

        public List<LatLonPoint> getPolyline() {
            return polyline;
        }
    }
}
