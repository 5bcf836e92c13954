/*
 * Stand-in for the AMap search SDK's RideRouteResult, which no registry serves here.
 */
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult extends RouteResult {
    RideRouteResult(List<Path> paths) {
        super(paths);
    }
}
