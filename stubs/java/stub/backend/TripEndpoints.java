// Stand-in for the app's backend, which can't be had here: the in-service trip's endpoints.
// Orders live in BackendState.orders as maps with the app's Order field names (orderNo, driverNo,
// bizType, orderType, orderStatus: 9 heading to the pick-up, 12 arrived, 3 billing, 4 cancelled ...).
package stub.backend;

import java.util.Map;

final class TripEndpoints {
    private TripEndpoints() {}

    static void register(BackendServer s) {
        s.loginEndpoint("dc/orderDetail/1.0", req -> order(req));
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
