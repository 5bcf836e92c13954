/*
 * Stand-in for the AMap search SDK's WalkRouteResult, which no registry serves here.
 */
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    WalkRouteResult(List<Path> paths) {
        super(paths);
    }
}
