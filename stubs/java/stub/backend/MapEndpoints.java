// Stand-in for the app's backend, which can't be had here: the map module's endpoints and the heat map's
// (drivers online where they went online: attrs online, lng, lat).
package stub.backend;

import com.amap.api.services.core.LocalPlaces;
import com.uber.h3core.H3Core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class MapEndpoints {
    private MapEndpoints() {}

    static void register(BackendServer s) {
        // The open service regions, under "0": each district (adcode) of amap/places.csv in a city
        // where the backend has drivers (driver cityCode = the adcode's first four digits + "00").
        s.gateEndpoint("barrier-fence/queryOpenRegionCitys/1.0", req -> {
            Map<String, Object> regions = new LinkedHashMap<>();
            for (LocalPlaces.Place p : LocalPlaces.all()) {
                for (BackendState.Driver d : req.state.drivers()) {
                    if (d.cityCode.equals(p.adCode.substring(0, 4) + "00")) {
                        regions.put(p.adCode, BackendServer.obj("cityCode", p.adCode, "cityName", p.city));
                    }
                }
            }
            List<Object> list = new ArrayList<>(regions.values());
            return BackendServer.obj("0", list);
        });
        // The heat map of a city (its city code or adcode, as the app's location gives it): the online drivers
        // standing in it (attrs lng/lat, nearest place of amap/places.csv) by H3 cell and as points, gzip'd as
        // ISO-8859-1 text; valid until the app's next poll.
        s.endpoint("visual/queryGeoRealDataList/1.0", req -> {
            String city = req.require("cityCode");
            Map<Long, Integer> cells = new LinkedHashMap<>();
            List<Object> points = new ArrayList<>();
            for (BackendState.Driver d : located(req.state)) {
                double lat = ((Number) d.attrs.get("lat")).doubleValue(), lng = ((Number) d.attrs.get("lng")).doubleValue();
                LocalPlaces.Place at = LocalPlaces.nearest(lat, lng);
                if (at == null || !(city.equals(at.cityCode) || city.regionMatches(0, at.adCode, 0, 4))) continue;
                cells.merge(h3().geoToH3(lat, lng, HEX_RES), 1, Integer::sum);
                points.add(BackendServer.obj("lat", lat, "lng", lng));
            }
            List<Object> grid = new ArrayList<>();
            cells.forEach((hex, n) -> grid.add(BackendServer.obj("hexagon", String.valueOf(hex), "count", n)));
            byte[] json = BackendServer.obj("expireTime", POLL_S, "gridDTOList", grid, "coordDTOList", points)
                    .toJSONString().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(json);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        });
        // Online drivers other than the asking one within radius metres of lng/lat.
        s.endpoint("numen/near/1.0", req -> {
            double lat = req.doubleParam("lat", 0), lng = req.doubleParam("lng", 0), radius = req.doubleParam("radius", 0);
            List<Object> cars = new ArrayList<>();
            for (BackendState.Driver d : located(req.state)) {
                double dLat = ((Number) d.attrs.get("lat")).doubleValue(), dLng = ((Number) d.attrs.get("lng")).doubleValue();
                if (d != req.driver && metres(lat, lng, dLat, dLng) <= radius) {
                    cars.add(BackendServer.obj("driverNo", d.driverNo, "latitude", dLat, "longitude", dLng));
                }
            }
            return cars;
        });
    }

    /** H3 resolution of the heat map's cells (about 5 km2 each). */
    private static final int HEX_RES = 7;
    /** The heat map page polls every five minutes. */
    private static final int POLL_S = 300;
    private static H3Core h3;

    private static synchronized H3Core h3() throws java.io.IOException {
        if (h3 == null) h3 = H3Core.newInstance();
        return h3;
    }

    /** Online drivers whose position is known. */
    private static List<BackendState.Driver> located(BackendState state) {
        List<BackendState.Driver> list = new ArrayList<>();
        for (BackendState.Driver d : state.drivers()) {
            if (WorkEndpoints.online(d) && d.attrs.get("lat") != null && d.attrs.get("lng") != null) list.add(d);
        }
        return list;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
