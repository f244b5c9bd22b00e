// Stand-in for the app's backend, which can't be had here: the driver's order lists and order detail
// actions (order list by tab and page, start pickup, driver remark, extra remark, order track), feedback questionnaires,
// passenger-info survey and maintenance records, from BackendState.orders (the order shape WorkEndpoints
// describes). A finished trip's track lies on its order as "track": a list of points {lt, lg, speed, createtime};
// a paid order awaits its questionnaire until the survey page sets "questDone". Maintenance records lie on the
// driver as attrs "maintain": a list of {id, desc, recordDate, read (0/1)}. The passenger (customerMobile) is
// called through a number bound on the order ("calls": passenger's phone -> number), bound when a call asks
// for it (numen/bindPhone) or when the order is handed out to be served (list, detail: bindPhone).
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

    @SuppressWarnings("unchecked")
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
                        .fluentPut("formatDate", new SimpleDateFormat("MM-dd HH:mm").format(num(o, "useTime")))
                        .fluentPut("bindPhone", finished ? null : callNumber(req.state, o, (String) o.get("customerMobile"))));
            }
            return BackendServer.obj("list", list, "pageNum", page, "hasNext", page * size < rows.size());
        });
        // Start pickup: a booked order (2) goes on its way to the pick-up point (9) from where the driver stands.
        s.loginEndpoint("dc/startService/1.0", req -> {
            Map<String, Object> o = order(req);
            if (num(o, "orderStatus") != 2) throw new BackendError(BackendError.BAD_PARAM, "订单状态已变更");
            o.put("orderStatus", 9);
            o.put("startServiceLng", req.doubleParam("lng", 0));
            o.put("startServiceLat", req.doubleParam("lat", 0));
            return TripEndpoints.detail(req.state, o);
        });
        s.loginEndpoint("dc/updateDriverRemark/1.0", req -> {
            order(req).put("driverRemark", req.param("driverRemark", ""));
            return null;
        });
        s.loginEndpoint("dc/updateExtraRemark/1.0", req -> {
            order(req).put("extraRemark", req.param("extraRemark", ""));
            return null;
        });
        s.loginEndpoint("dc/questOrderList/1.0", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (Map<String, Object> o : req.state.orders.values()) {
                int status = (int) num(o, "orderStatus");
                if (num(o, "driverNo") != req.driver.driverNo || !(status == 6 || status == 7 || status == 13) || o.get("questDone") != null) continue;
                list.add(BackendServer.obj("orderNo", o.get("orderNo"), "orderTip", "请填写订单反馈", "startAddress", o.get("startLocation"),
                        "endAddress", o.get("endLocation"), "useTime", new SimpleDateFormat("MM-dd HH:mm").format(num(o, "useTime"))));
            }
            return list;
        });
        s.loginEndpoint("dc/collectUserInfo/1.0", req -> {
            order(req).put("userInfo", BackendServer.obj("behaviorType", req.param("behaviorType"), "useType", req.param("useType")));
            return null;
        });
        // Whether the passenger's info was collected for the order already: its record, or no data while it may be.
        s.loginEndpoint("dc/queryCollectUserInfo/1.0", req -> order(req).get("userInfo"));
        s.loginEndpoint("numen/bindPhone/1.0", req -> {
            Map<String, Object> o = order(req);
            if (!req.require("driverPhone").equals(req.driver.phone)) throw BackendError.badParam("driverPhone");
            return BackendServer.obj("covertPhone", callNumber(req.state, o, req.require("customerPhone")), "customerPhone", req.param("customerPhone"));
        });
        s.loginEndpoint("numen/maintainList/1.0", req -> req.driver.attrs.getOrDefault("maintain", List.of()));
        s.loginEndpoint("numen/maintainNewRead/1.0", req -> {
            for (Object r : (List<?>) req.driver.attrs.getOrDefault("maintain", List.of())) ((Map<String, Object>) r).put("read", 1);
            return "ok";
        });
        s.loginEndpoint("numen/orderTrack/1.0", req -> BackendServer.obj("list", order(req).getOrDefault("track", List.of())));
    }

    /** A call number that connects the driver's phone with the passenger's, bound to the order ("calls": customer -> number); null without a phone. */
    @SuppressWarnings("unchecked")
    static String callNumber(BackendState state, Map<String, Object> o, String customerPhone) {
        if (customerPhone == null) return null;
        Map<String, String> calls = (Map<String, String>) o.computeIfAbsent("calls", k -> new java.util.concurrent.ConcurrentHashMap<String, String>());
        return calls.computeIfAbsent(customerPhone, k -> String.format("170%08d", state.nextMessageId.getAndIncrement()));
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
