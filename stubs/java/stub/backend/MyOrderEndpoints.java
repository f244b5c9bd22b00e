// Stand-in for the app's backend, which can't be had here: the driver's order lists and order detail
// actions (order list by tab and page, start pickup, driver remark, order track), from BackendState.orders
// (the order shape WorkEndpoints describes). A finished trip's track lies on its order as "track": a list of
// points {lt, lg, speed, createtime}.
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MyOrderEndpoints {
    /** Order list tabs (type): 0 not finished (booked, in service, to pay), 1 finished (paid, cancelled). */
    private static final Set<Integer> FINISHED = Set.of(4, 6, 7, 13, -1, 45);

    private MyOrderEndpoints() {}

    static void register(BackendServer s) {
        s.loginEndpoint("dc/orderListV2/1.0", req -> {
            boolean finished = req.intParam("type", 0) == 1;
            int size = Math.max(1, req.intParam("pageSize", 10)), page = Math.max(1, req.intParam("pageNum", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : req.state.orders.values()) {
                if (num(o, "driverNo") == req.driver.driverNo && FINISHED.contains((int) num(o, "orderStatus")) == finished) rows.add(o);
            }
            Comparator<Map<String, Object>> byUseTime = Comparator.comparingLong(o -> num(o, "useTime"));
            rows.sort(finished ? byUseTime.reversed() : byUseTime);
            List<JSONObject> list = new ArrayList<>();
            for (Map<String, Object> o : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                list.add(new JSONObject(new java.util.LinkedHashMap<>(o))
                        .fluentPut("formatDate", new SimpleDateFormat("MM-dd HH:mm").format(num(o, "useTime"))));
            }
            return BackendServer.obj("list", list, "pageNum", page, "hasNext", page * size < rows.size());
        });
        // Start pickup: a booked order (2) goes into service (3) from where the driver stands.
        s.loginEndpoint("dc/startService/1.0", req -> {
            Map<String, Object> o = order(req);
            if (num(o, "orderStatus") != 2) throw new BackendError(BackendError.BAD_PARAM, "订单状态已变更");
            o.put("orderStatus", 3);
            o.put("startServiceLng", req.doubleParam("lng", 0));
            o.put("startServiceLat", req.doubleParam("lat", 0));
            return o;
        });
        s.loginEndpoint("dc/updateDriverRemark/1.0", req -> {
            order(req).put("driverRemark", req.param("driverRemark", ""));
            return null;
        });
        s.loginEndpoint("numen/orderTrack/1.0", req -> BackendServer.obj("list", order(req).getOrDefault("track", List.of())));
    }

    private static Map<String, Object> order(BackendRequest req) {
        Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
        if (o == null || num(o, "driverNo") != req.driver.driverNo) throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
        return o;
    }

    private static long num(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v == null ? 0 : v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }
}
