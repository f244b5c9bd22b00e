// Stand-in for the app's backend, which can't be had here: the work page's endpoints (driver info,
// online state and face check, today's KPIs, current orders, fatigue rest, marketing notices).
// Orders live in BackendState.orders as maps with the app's Order field names: orderNo, driverNo,
// bizType, orderType, orderStatus (2 booked, 3/8/9/12 in service, 5/10 to pay, 6/7/13 paid, 4 cancelled),
// useTime, startLocation, endLocation, fee (yuan), startBillTime/endBillTime (ms), relayOrder (1: a relay order,
// listed after the trip in service while there is one; see TripEndpoints).
// Driver attrs used: online, onlineSince, onlineMs, peakMs, faceVerified, faceToken, driverStatus, stepStatus,
// signStatus, fillRate (share of registration filled), rejectReasons (review's reasons by item), activity
// (name of a reward activity joined), activityTarget (orders it asks for), pushIds/readPushIds (messages
// sent/read), lng/lat (where it went online), contractNo.
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WorkEndpoints {
    /** driverOnline answers: a face check is due; the driver is in a forced rest. */
    static final int FACE_CHECK = 62003;
    static final int RESTING = 62010;
    private static final long MIN = 60_000L, HOUR = 60 * MIN;
    /** Continuous service of 4 h asks 20 min rest (type 2); 10 h billed today ask 1 h (type 1). */
    private static final long SERVE_LIMIT = 4 * HOUR, SERVE_REST = 20 * MIN, BILL_LIMIT = 10 * HOUR, BILL_REST = HOUR;
    /** Gaps shorter than this keep a service run continuous. */
    private static final long BREAK = 20 * MIN;
    /** Peak hours counted in longTimeOfPeak: 7-9 and 17-19. */
    private static final int[][] PEAKS = {{7, 9}, {17, 19}};

    private WorkEndpoints() {}

    static void register(BackendServer s) {
        s.loginEndpoint("numen/queryDriverInfo/1.0", req -> BackendServer.obj("driverNo", req.driver.driverNo,
                "driverName", req.driver.name, "driverPhone", req.driver.phone, "cityCode", req.driver.cityCode,
                "leaseNo", req.driver.attrs.get("leaseNo"), "online", online(req.driver) ? 1 : 0,
                "carNumber", req.driver.attrs.get("carNumber"), "cityName", req.driver.attrs.get("cityName"),
                "driverStatus", req.driver.attrs.getOrDefault("driverStatus", 0),
                "stepStatus", req.driver.attrs.getOrDefault("stepStatus", 4),
                "signStatus", req.driver.attrs.getOrDefault("signStatus", 1),
                "fillRate", req.driver.attrs.getOrDefault("fillRate", 0.0),
                "auditRejectReason", rejectReasons(req.driver)));
        s.loginEndpoint("dc/driverOnlineStatus/1.0", req -> online(req.driver));
        s.loginEndpoint("dc/driverOnline/1.0", req -> {
            JSONObject rest = rest(req.driver, req.state);
            if (rest.getBooleanValue("needRest")) throw new BackendError(RESTING, rest.getString("text"));
            if (!Boolean.TRUE.equals(req.driver.attrs.get("faceVerified"))) throw new BackendError(FACE_CHECK, "请先完成人脸识别");
            if (!online(req.driver)) req.driver.attrs.put("onlineSince", req.state.now());
            req.driver.attrs.put("lng", req.doubleParam("lng", 0));
            req.driver.attrs.put("lat", req.doubleParam("lat", 0));
            req.driver.attrs.put("online", true);
            return "上线成功";
        });
        s.loginEndpoint("dc/driverOffline/1.0", req -> {
            goOffline(req.driver, req.state.now());
            return "下线成功";
        });
        s.loginEndpoint("numen/getFaceVerifyToken/1.0", req -> {
            req.require("metaInfo");
            String token = UUID.randomUUID().toString();
            req.driver.attrs.put("faceToken", token);
            return token;
        });
        s.loginEndpoint("numen/queryRealPersonVerifyResult/1.0", req -> {
            boolean passed = req.require("verificationToken").equals(req.driver.attrs.remove("faceToken"));
            if (passed) req.driver.attrs.put("faceVerified", true);
            return BackendServer.obj("passed", passed);
        });
        // No rest due: no data (a bean of type 0 would be spoken as a notice).
        s.loginEndpoint("risk-engine/checkDriverRest/1.0", req -> {
            JSONObject rest = rest(req.driver, req.state);
            return rest.getBooleanValue("needRest") ? rest : null;
        });
        s.loginEndpoint("statistics/queryDriverDayKpiCapNew/1.0", req -> kpi(req.driver, req.state));
        s.loginEndpoint("dc/workOrderList/1.0", req -> {
            JSONObject current = null;
            List<JSONObject> next = new ArrayList<>();
            List<Map<String, Object>> orders = ordersOf(req.driver, req.state);
            orders.sort(Comparator.comparingLong(o -> num(o, "relayOrder")));
            for (Map<String, Object> o : orders) {
                int status = (int) num(o, "orderStatus");
                boolean serving = status == 3 || status == 8 || status == 9 || status == 12;
                JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(o));
                row.put("timeDesc", new SimpleDateFormat("MM-dd HH:mm").format(num(o, "useTime")));
                row.put("biz", o.get("bizType"));
                row.put("isRelayOrder", num(o, "relayOrder"));
                // A relay order waits behind the trip in service, as booked ones do.
                if (status == 2 || serving && current != null && num(o, "relayOrder") == 1) next.add(row);
                else if (serving && current == null) current = row;
            }
            next.sort(Comparator.comparingLong(o -> o.getLongValue("useTime")));
            return BackendServer.obj("orderInfoDTO", current, "orderInfoDTOS", next);
        });
        s.loginEndpoint("dc/orderDetail/1.0", req -> TripEndpoints.detail(req.state, order(req)));
        s.loginEndpoint("dc/driverUncompletedOrderBill/1.0", req -> {
            Map<String, Object> o = order(req);
            if (o.get("feeList") != null) return TripEndpoints.feeDetail(o);
            String fee = String.format("%.2f", (double) numD(o, "fee"));
            return BackendServer.obj("orderNo", o.get("orderNo"), "bizType", o.get("bizType"), "orderType", o.get("orderType"),
                    "totalFee", fee, "feeList", List.of(BackendServer.obj("feeName", "行程费", "fee", fee)));
        });
        // Unread messages: pushes sent to the driver (attrs "pushIds") not yet marked read ("readPushIds").
        s.loginEndpoint("message-engine/unReadStatic/1.0", req -> {
            List<Object> unread = new ArrayList<>((List<?>) req.driver.attrs.getOrDefault("pushIds", List.of()));
            unread.removeAll((List<?>) req.driver.attrs.getOrDefault("readPushIds", List.of()));
            return BackendServer.obj("isAllRead", unread.isEmpty() ? 1 : 0);
        });
        // Today's reward activity: there is one while the driver has joined it; its dot shows until its target is met.
        s.loginEndpoint("marketing-service/queryCdjTodayActivity/1.0", req -> {
            boolean joined = req.driver.attrs.get("activity") != null;
            long target = ((Number) req.driver.attrs.getOrDefault("activityTarget", 1)).longValue();
            return BackendServer.obj("haveNewActivity", joined,
                    "clickStatus", joined && finishedToday(req.driver, req.state).size() < target);
        });
        // Dictionary entries of a type (state dictData) that carry the asked value.
        s.loginEndpoint("config-service/getDictDataListWithValue/1.0", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : req.state.dictData.getOrDefault(req.require("typeCode"), List.of())) {
                if (req.require("value").equals(String.valueOf(e.get("value")))) list.add(e);
            }
            return list;
        });
        // The contract the driver is to sign: a page of this server's web pages, for the asking driver.
        s.loginEndpoint("bss-ins/createContractUrl/1.0", req -> "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + s.port() + "/mobile/m-driver/contract/sign?driverNo=" + req.driver.driverNo
                + "&contractNo=" + req.driver.attrs.computeIfAbsent("contractNo", k -> UUID.randomUUID().toString().substring(0, 8)));
        // The reward activity the driver joined: a notice at start (0) and on the page's timer (2);
        // going offline (1) before its target is met asks first, else no notice.
        s.loginEndpoint("marketing-service/queryCdjCurrentActivity/1.0", req -> {
            Object name = req.driver.attrs.get("activity");
            if (name == null) return null;
            long target = ((Number) req.driver.attrs.getOrDefault("activityTarget", 1)).longValue();
            long done = finishedToday(req.driver, req.state).size();
            String progress = "「" + name + "」已完成" + done + "/" + target + "单";
            switch (req.intParam("currentStatus", 0)) {
                case 1: return done < target ? progress + "，现在下线将无法获得奖励" : null;
                default: return progress + (done < target ? "，继续加油" : "，奖励已达成");
            }
        });
    }

    /** Registration review's reasons (attrs "rejectReasons", texts by item), as DriverInfoBean.ReasonBean. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> rejectReasons(BackendState.Driver d) {
        List<JSONObject> list = new ArrayList<>();
        Map<String, List<String>> reasons = (Map<String, List<String>>) d.attrs.getOrDefault("rejectReasons", Map.of());
        for (List<String> texts : reasons.values()) list.add(BackendServer.obj("reason", texts));
        return list;
    }

    static boolean online(BackendState.Driver d) {
        return Boolean.TRUE.equals(d.attrs.get("online"));
    }

    private static void goOffline(BackendState.Driver d, long now) {
        if (!online(d)) return;
        long since = ((Number) d.attrs.get("onlineSince")).longValue();
        d.attrs.put("online", false);
        d.attrs.merge("onlineMs", now - since, (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
        d.attrs.merge("peakMs", peak(since, now), (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
    }

    private static Map<String, Object> order(BackendRequest req) {
        Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
        if (o == null || num(o, "driverNo") != req.driver.driverNo) throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
        return o;
    }

    private static List<Map<String, Object>> ordersOf(BackendState.Driver d, BackendState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : state.orders.values()) if (num(o, "driverNo") == d.driverNo) list.add(o);
        list.sort(Comparator.comparingLong(o -> num(o, "startBillTime")));
        return list;
    }

    private static List<Map<String, Object>> finishedToday(BackendState.Driver d, BackendState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        long today = dayStart(state.now());
        for (Map<String, Object> o : ordersOf(d, state)) {
            int s = (int) num(o, "orderStatus");
            if ((s == 5 || s == 6 || s == 7 || s == 10 || s == 13) && num(o, "endBillTime") >= today) list.add(o);
        }
        return list;
    }

    private static JSONObject kpi(BackendState.Driver d, BackendState state) {
        long now = state.now(), today = dayStart(now);
        List<Map<String, Object>> done = finishedToday(d, state);
        double water = 0;
        for (Map<String, Object> o : done) water += numD(o, "fee");
        int cancelled = 0;
        for (Map<String, Object> o : ordersOf(d, state)) if (num(o, "orderStatus") == 4 && num(o, "useTime") >= today) cancelled++;
        long onlineMs = ((Number) d.attrs.getOrDefault("onlineMs", 0L)).longValue();
        long peakMs = ((Number) d.attrs.getOrDefault("peakMs", 0L)).longValue();
        if (online(d)) {
            long since = Math.max(today, ((Number) d.attrs.get("onlineSince")).longValue());
            onlineMs += now - since;
            peakMs += peak(since, now);
        }
        String rate = done.size() + cancelled == 0 ? "0%" : Math.round(100.0 * done.size() / (done.size() + cancelled)) + "%";
        return BackendServer.obj("orderServeNum", done.size(), "waterSum", String.format("%.2f", water), "realOrderRate", rate,
                "onlineTime", String.format("%.1f", onlineMs / (double) HOUR), "longTimeOfPeak", String.format("%.1f", peakMs / (double) HOUR));
    }

    /** The rest the driver's billed service today asks for, as DriverRestBean. */
    private static JSONObject rest(BackendState.Driver d, BackendState state) {
        long now = state.now(), runStart = -1, runEnd = -1, billed = 0, lastEnd = 0, today = dayStart(now);
        for (Map<String, Object> o : ordersOf(d, state)) {
            long start = num(o, "startBillTime"), end = o.get("endBillTime") == null ? now : num(o, "endBillTime");
            if (start == 0) continue;
            if (end >= today) billed += end - Math.max(start, today);
            lastEnd = Math.max(lastEnd, end);
            if (runStart < 0 || start - runEnd > BREAK) runStart = start;
            runEnd = Math.max(runEnd, end);
        }
        JSONObject bean = BackendServer.obj("driverNo", d.driverNo, "needRest", false, "type", 0);
        long until = 0;
        if (billed >= BILL_LIMIT && now < lastEnd + BILL_REST) {
            until = lastEnd + BILL_REST;
            bean.fluentPut("type", 1).fluentPut("ruleTimes", "10").fluentPut("ruleRestTimes", "1");
        } else if (runEnd - runStart >= SERVE_LIMIT && now < runEnd + SERVE_REST) {
            until = runEnd + SERVE_REST;
            bean.fluentPut("type", 2).fluentPut("ruleTimes", "4").fluentPut("ruleRestTimes", "20");
        }
        if (until > 0) {
            bean.fluentPut("needRest", true).fluentPut("times", until)
                    .fluentPut("text", "您已连续服务超过" + bean.getString("ruleTimes") + "个小时，请休息一会儿，休息期间系统将不会为您派单");
        }
        return bean;
    }

    private static long peak(long from, long to) {
        long sum = 0;
        for (long day = dayStart(from); day < to; day += 24 * HOUR) {
            for (int[] p : PEAKS) sum += Math.max(0, Math.min(to, day + p[1] * HOUR) - Math.max(from, day + p[0] * HOUR));
        }
        return sum;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long num(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v == null ? 0 : v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }

    static double numD(Map<String, Object> o, String key) {
        Object v = o.get(key);
        return v == null ? 0 : v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
    }
}
