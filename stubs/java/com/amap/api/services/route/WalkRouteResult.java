// Stand-in for the map SDK (com.amap.api), which cannot run here: result of a walking route search, which the app never asks for.
package com.amap.api.services.route;

public class WalkRouteResult {
}
