/*
 * Stand-in for the AMap search SDK's DriveRouteResult, which no registry serves here.
 */
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    DriveRouteResult(List<Path> paths) {
        super(paths);
    }
}
