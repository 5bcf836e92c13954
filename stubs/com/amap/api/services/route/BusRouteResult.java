/*
 * Stand-in for the AMap search SDK's BusRouteResult, which no registry serves here. The app
 * searches no bus routes, so it is never filled.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
