// Stand-in for the app's backend, which can't be had here: the in-service trip's endpoints.
// Orders are the maps WorkEndpoints describes (BackendState.orders, the app's Order field names);
// the order's detail (dc/orderDetail) is served there.
package stub.backend;

import java.util.Map;

final class TripEndpoints {
    private TripEndpoints() {}

    static void register(BackendServer s) {
        // The status poll of the trip screen.
        s.loginEndpoint("dc/queryOrderStatus/1.0", req -> order(req).get("orderStatus"));
    }

    private static Map<String, Object> order(BackendRequest req) {
        Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
        if (o == null || ((Number) o.get("driverNo")).longValue() != req.driver.driverNo) {
            throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
        }
        return o;
    }
}
