// Stand-in for the app's backend, which can't be had here: the map module's endpoints.
package stub.backend;

import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    }
}
