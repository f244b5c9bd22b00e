// Stand-in for the map SDK (com.amap.api), which cannot run here: result of a forward geocode, which the app never asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
