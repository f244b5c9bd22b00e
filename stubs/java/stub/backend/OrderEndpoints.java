// Stand-in for the app's backend, which can't be had here: the order pool (booking orders offered to
// drivers over the socket, -11011, grabbed with dc/bookOrderConfirm, the result told a moment later with -16001) and
// the station orders (listed by dc/companyOrderList, taken with dc/bookCompanyOrderConfirm, the result
// told with -16002 taken / -17001 refused). Orders live in BackendState.orders as maps with the app's
// Order field names (orderNo, driverNo 0 while nobody has it, bizType, orderType, orderStatus 1 waiting /
// 2 booked, useTime, startLocation, endLocation, estimatePrice, cityCode); a station order has
// "station" set to its station's name. A grab's -16001 carries the order and the id of a message the
// grabbing driver confirms (dc/confirmMessage; driver attrs "messages").
package stub.backend;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class OrderEndpoints {
    /** bookOrderConfirm answer: someone else has the order already. */
    static final int TAKEN = 121011;
    static final long ROUND_MS = 1000;

    private OrderEndpoints() {}

    static void register(BackendServer s) {
        s.loginEndpoint("dc/bookOrderConfirm/1.0", req -> {
            Map<String, Object> o = take(req, false);
            if (o == null) throw new BackendError(TAKEN, "订单已被抢");
            return BackendServer.obj("orderNo", o.get("orderNo"), "bizType", o.get("bizType"));
        });
        // The driver opened or dismissed the grab-success popup of its order.
        s.loginEndpoint("dc/bookOrderClick/1.0", req -> {
            Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
            if (o == null || num(o, "driverNo") != req.driver.driverNo) throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
            o.put("bookClickTime", req.state.now());
            return null;
        });
        // A message the driver was sent for confirmation (its "messages", by id) is confirmed with the tapped remark.
        s.loginEndpoint("dc/confirmMessage/1.0", req -> {
            Map<String, Object> m = messages(req.driver).get(req.longParam("msgId", 0));
            if (m == null) throw new BackendError(BackendError.BAD_PARAM, "消息不存在");
            m.put("remark", req.param("remark", ""));
            m.put("confirmTime", req.state.now());
            return null;
        });
        s.loginEndpoint("dc/companyOrderList/1.0", req -> {
            int size = req.intParam("pageSize", 20), page = Math.max(1, req.intParam("pageNum", 1));
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> o : req.state.orders.values()) {
                if (o.get("station") != null && num(o, "driverNo") == 0 && num(o, "orderStatus") == 1
                        && req.driver.cityCode.equals(o.getOrDefault("cityCode", req.driver.cityCode))) {
                    open.add(o);
                }
            }
            open.sort(Comparator.comparingLong(o -> num(o, "useTime")));
            int from = Math.min(open.size(), (page - 1) * size), to = Math.min(open.size(), from + size);
            return BackendServer.obj("list", open.subList(from, to), "pageNum", page, "pageSize", size,
                    "total", open.size(), "hasNext", to < open.size());
        });
        // The request is taken in; whether the driver got the order is told over the socket.
        s.loginEndpoint("dc/bookCompanyOrderConfirm/1.0", req -> {
            Map<String, Object> o = take(req, true);
            if (o != null) {
                req.state.tell(req.driver.driverNo, (short) -16002, JSON.toJSONString(o));
            } else {
                req.state.tell(req.driver.driverNo, (short) -17001, BackendServer.obj("orderNo", req.require("orderNo"),
                        "driverNo", req.driver.driverNo, "rejectReason", "该订单已被其他司机接单").toJSONString());
            }
            return true;
        });
    }

    /** Offers a waiting booking order of the state to every driver, as the dispatcher does (-11011). */
    public static void offer(BackendState state, String orderNo) {
        String content = JSON.toJSONString(state.orders.get(orderNo));
        for (BackendState.Driver d : state.drivers()) state.tell(d.driverNo, (short) -11011, content);
    }

    /** Gives the waiting order to the asking driver and tells it to all (-16001 for the pool); null when it is gone. */
    private static Map<String, Object> take(BackendRequest req, boolean station) {
        Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
        if (o == null || (o.get("station") != null) != station) throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
        synchronized (o) {
            if (num(o, "driverNo") != 0 || num(o, "orderStatus") != 1) return null;
            o.put("driverNo", req.driver.driverNo);
            o.put("orderStatus", 2);
        }
        if (!station) {
            // The order as it now stands, with the message the grabbing driver confirms.
            long msgId = req.state.nextMessageId.getAndIncrement();
            messages(req.driver).put(msgId, new ConcurrentHashMap<>(Map.of("orderNo", o.get("orderNo"))));
            com.alibaba.fastjson.JSONObject order = new com.alibaba.fastjson.JSONObject(new java.util.LinkedHashMap<>(o));
            String content = order.fluentPut("messageConfirmId", msgId)
                    .fluentPut("formatDate", new java.text.SimpleDateFormat("MM-dd HH:mm").format(num(o, "useTime"))).toJSONString();
            // The pool's round closes a moment after the grab; then every driver learns who has the order.
            CompletableFuture.delayedExecutor(ROUND_MS, TimeUnit.MILLISECONDS).execute(() -> {
                for (BackendState.Driver d : req.state.drivers()) req.state.tell(d.driverNo, (short) -16001, content);
            });
        }
        return o;
    }

    /** The messages sent to the driver for confirmation, by id: {orderNo, remark, confirmTime}. */
    @SuppressWarnings("unchecked")
    static Map<Long, Map<String, Object>> messages(BackendState.Driver d) {
        return (Map<Long, Map<String, Object>>) d.attrs.computeIfAbsent("messages", k -> new ConcurrentHashMap<Long, Map<String, Object>>());
    }

    private static long num(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(v.toString());
    }
}
