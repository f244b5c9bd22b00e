// Stand-in for the app's backend, which can't be had here: the in-service trip's endpoints (arrive,
// passenger phone check, waiting fee, billing, products, destination change, reassign and next order,
// rent-order odometer readings), the fee and its payment (online, cash, QR code), reports, police calls,
// the city config and file uploads (trip recordings, odometer photos).
// Orders are the maps WorkEndpoints describes (BackendState.orders, the app's Order field names); the
// order's detail (dc/orderDetail) is served there. Trip fields kept on an order: arrivedDate, freeWaitTime (min),
// waitingFeeSwitch, checkPhoneFlag, waitStart/waitMs (waiting fee clock), startBillTime/endBillTime and
// startBillLt/Lg, endBillLt/Lg, endLt/endLg/endPoiId (destination), orderProductList (maps with spOrderNo,
// orderStatus 1 to prepare, 2 prepared, 3 served, 4 cancelled), relayOrder (1: a real-time order the dispatcher
// gave the driver during a trip; it waits in status 9, to pickup, behind that trip and is the next order handed
// on), startDistance/endDistance (odometer km of a rent order, orderType 7), feeList/fee/totalFee, extraFee,
// payWay, soundUrl. The detail carries the passenger's call number (bindPhone, see MyOrderEndpoints).
// Status flow: 9 to pickup -> 12 arrived -> 3 billing -> 8 billed -> 5 online / 10 QR (to pay) -> 6 paid.
package stub.backend;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TripEndpoints {
    /** The app's codes: the order was cancelled; an odometer reading it can't take. */
    static final int CANCELLED = 121013, BAD_MILEAGE = 61040;
    /** Tariff (yuan): start, per km, per billed minute, per waited minute; free waiting minutes. */
    static final double START_FEE = 12, PER_KM = 2.6, PER_MIN = 0.5, PER_WAIT_MIN = 1;
    static final int FREE_WAIT_MIN = 10;
    /** A next order starting within this many minutes may be handed to another driver. */
    static final int TIGHT_MIN = 60;
    /** An odometer reading more than this above the car's last one is asked again. */
    static final int MAX_TRIP_KM = 1000;

    private TripEndpoints() {}

    static void register(BackendServer s) {
        // The status poll of the trip screen.
        s.loginEndpoint("dc/queryOrderStatus/1.0", req -> order(req).get("orderStatus"));
        s.loginEndpoint("dc/driverArrived/1.0", req -> {
            Map<String, Object> o = step(req, 9, 12);
            o.put("arrivedDate", req.state.now());
            o.put("arrivedLt", req.doubleParam("lat", 0));
            o.put("arrivedLg", req.doubleParam("lng", 0));
            o.putIfAbsent("freeWaitTime", FREE_WAIT_MIN);
            o.putIfAbsent("waitingFeeSwitch", true);
            tellNextOrder(req.state, req.driver.driverNo);
            return BackendServer.obj("arrivedDate", o.get("arrivedDate"), "freeWaitTime", o.get("freeWaitTime"),
                    "waitingFeeSwitch", o.get("waitingFeeSwitch"));
        });
        s.loginEndpoint("dc/checkPhoneComplete/1.0", req -> {
            inStatus(order(req), 12).put("checkPhoneFlag", 1);
            return BackendServer.obj("checkPhoneFlag", 1);
        });
        s.loginEndpoint("billing/start/1.0", req -> {
            Map<String, Object> o = inStatus(order(req), 12);
            o.putIfAbsent("waitStart", req.state.now());
            return "等候计费开始";
        });
        s.loginEndpoint("billing/end/1.0", req -> {
            endWait(inStatus(order(req), 12), req.state.now());
            return "等候计费结束";
        });
        s.loginEndpoint("dc/startBill/1.0", req -> {
            Map<String, Object> o = order(req);
            if (num(inStatus(o, 12), "checkPhoneFlag") != 1) throw new BackendError(BackendError.BAD_PARAM, "请先核对乘客手机尾号");
            step(req, 12, 3);
            endWait(o, req.state.now());
            o.put("startBillTime", req.state.now());
            o.put("startBillLt", req.doubleParam("lat", 0));
            o.put("startBillLg", req.doubleParam("lng", 0));
            return BackendServer.obj("orderNo", o.get("orderNo"), "orderStatus", 3);
        });
        // A rent order's fee waits for the end odometer reading (distanceStatus 1), others are priced at once.
        s.loginEndpoint("dc/stopBill/1.0", req -> {
            Map<String, Object> o = step(req, 3, 8);
            o.put("endBillTime", req.state.now());
            o.put("endBillLt", req.doubleParam("lat", 0));
            o.put("endBillLg", req.doubleParam("lng", 0));
            if (num(o, "orderType") == 7) o.put("distanceStatus", 1);
            else price(o, metres(o, "startBillLt", "startBillLg", "endBillLt", "endBillLg") / 1000);
            return feeDetail(o);
        });
        s.loginEndpoint("dc/confirmProduct/1.0", req -> product(req, 1, 2));
        s.loginEndpoint("dc/overProduct/1.0", req -> product(req, 1, 3));
        s.loginEndpoint("dc/cancelProduct/1.0", req -> product(req, 1, 4));
        s.loginEndpoint("dc/payOnline/1.0", req -> pay(req, 5, "online"));
        s.loginEndpoint("dc/payCash/1.0", req -> pay(req, 6, "cash"));
        s.loginEndpoint("dc/payQrcodePrepare/1.0", req -> pay(req, 10, "qrcode"));
        // The code the passenger scans; paying it (pay/scan) settles the order.
        s.loginEndpoint("dc/payQrcode/1.0", req -> {
            Map<String, Object> o = order(req);
            int status = (int) num(o, "orderStatus");
            if (status == 6 || status == 7) throw new BackendError(10011, "订单已支付");
            inStatus(o, 10).put("qrCode", UUID.randomUUID().toString().replace("-", ""));
            o.put("qrPayType", req.intParam("payType", 3));
            return BackendServer.obj("qrcodePayUrl", "http://127.0.0.1:18080/pay/scan?code=" + o.get("qrCode"));
        });
        // The passenger's payment app paying a scanned code: the order is paid and its driver told (-11062).
        s.unsignedEndpoint("pay/scan", req -> {
            String code = req.require("code");
            for (Map<String, Object> o : req.state.orders.values()) {
                if (code.equals(o.get("qrCode")) && num(o, "orderStatus") == 10) {
                    o.put("orderStatus", 6);
                    o.put("payWay", num(o, "qrPayType") == 4 ? "wechat" : "alipay");
                    req.state.tell(num(o, "driverNo"), (short) -11062, BackendServer.obj("outOrderNo", o.get("orderNo"),
                            "realPayAmount", Math.round(numD(o, "fee") * 100)).toJSONString());
                    return "支付成功";
                }
            }
            throw new BackendError(BackendError.BAD_PARAM, "二维码已失效");
        });
        // Hands the order to another driver (it goes back to the pool) and answers the reassignment.
        s.loginEndpoint("dc/dispatcherOrder/1.0", req -> {
            Map<String, Object> o = inStatus(order(req), 2);
            o.put("driverNo", 0L);
            o.put("orderStatus", 1);
            return BackendServer.obj("orderNo", o.get("orderNo"), "bizType", o.get("bizType"), "dispatcherFlag", 0,
                    "dispatcherStatus", 2, "remark", "已改派给其他司机");
        });
        // The driver's relay order is handed on first (the app serves it from the trip screen), else the next booked one.
        s.loginEndpoint("dc/queryDriverNextOrder/1.0", req -> {
            Map<String, Object> next = nextBooked(req.state, req.driver.driverNo);
            for (Map<String, Object> o : req.state.orders.values()) {
                if (num(o, "driverNo") == req.driver.driverNo && num(o, "relayOrder") == 1 && num(o, "orderStatus") == 9) next = o;
            }
            if (next == null) return null;
            return BackendServer.obj("orderNo", next.get("orderNo"), "bizType", next.get("bizType"), "orderType", next.get("orderType"),
                    "orderStatus", next.get("orderStatus"), "useTime", next.get("useTime"),
                    "formatDate", new SimpleDateFormat("MM-dd HH:mm").format(num(next, "useTime")), "desc", num(next, "orderType") == 1 ? "实时" : "预约",
                    "startLocation", next.get("startLocation"), "endLocation", next.get("endLocation"),
                    "isRelayOrder", num(next, "relayOrder") == 1);
        });
        s.loginEndpoint("dc/updateDestination/1.0", req -> {
            Map<String, Object> o = order(req);
            int status = (int) num(o, "orderStatus");
            if (status != 9 && status != 12 && status != 3) throw new BackendError(BackendError.BAD_PARAM, "订单状态已变更");
            o.put("endLocation", req.require("newDestination"));
            o.put("endLt", req.doubleParam("newOrderEndLt", 0));
            o.put("endLg", req.doubleParam("newOrderEndLg", 0));
            o.put("endPoiId", req.param("newPoiId", ""));
            o.put("endCityCode", req.param("cityCode", ""));
            return BackendServer.obj("orderNo", o.get("orderNo"), "endLocation", o.get("endLocation"));
        });
        // The passenger waits at the pick-up point until the trip starts.
        s.loginEndpoint("mesh/trackQuery/1.0", req -> {
            long customer = req.longParam("customerNo", -1);
            for (Map<String, Object> o : req.state.orders.values()) {
                int status = (int) num(o, "orderStatus");
                if (num(o, "driverNo") == req.driver.driverNo && num(o, "customerNo") == customer && (status == 9 || status == 12)) {
                    return BackendServer.obj("lat", numD(o, "startLt"), "lng", numD(o, "startLg"));
                }
            }
            return BackendServer.obj("lat", 0, "lng", 0);
        });
        // The route the passenger's app draws: straight from origin to destination ("lng,lat") at 30 km/h.
        s.loginEndpoint("vss/polyline/1.0", req -> {
            double[] from = lngLat(req.require("origin")), to = lngLat(req.require("destination"));
            int metres = (int) AMapUtils.calculateLineDistance(new LatLng(from[1], from[0]), new LatLng(to[1], to[0]));
            order(req).put("routeDistance", metres);
            return BackendServer.obj("distance", metres, "duration", metres * 3600 / 30_000, "steps", List.of());
        });
        // What is left to the pick-up point (destination 1) or the destination (2).
        s.endpoint("vss/measureAdd/1.0", req -> {
            Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
            if (o == null) throw BackendError.badParam("orderNo");
            o.put("remainDistance", req.longParam("distance", 0));
            o.put("remainDuration", req.longParam("duration", 0));
            return "ok";
        });
        s.loginEndpoint("remote-csc/reportOrderCheck/1.0", req -> {
            Map<String, Object> o = order(req);
            o.put("reportChecked", req.state.now());
            return BackendServer.obj("orderNo", o.get("orderNo"), "bizLine", req.intParam("bizLine", 1));
        });
        s.loginEndpoint("remote-csc/callPolice/1.0", req -> {
            JSONObject call = BackendServer.obj("orderNo", req.longParam("orderNo", 0), "address", req.param("address", ""),
                    "lt", req.doubleParam("lt", 0), "lg", req.doubleParam("lg", 0), "phone", req.param("phone", ""),
                    "callPoliceType", req.intParam("callPoliceType", 0), "time", req.state.now());
            list(req.driver.attrs, "policeCalls").add(call);
            Map<String, Object> o = req.state.orders.get(req.param("orderNo", ""));
            if (o != null && num(o, "driverNo") == req.driver.driverNo) list(o, "policeCalls").add(call);
            return "报警信息已发送";
        });
        // The city's settings; cities without drivers get none.
        s.loginEndpoint("numen/queryAppConfig/1.0", req -> {
            String city = req.param("cityCode", req.driver.cityCode);
            boolean served = false;
            for (BackendState.Driver d : req.state.drivers()) served |= d.cityCode.equals(city);
            if (!served) throw new BackendError(BackendError.BAD_PARAM, "城市未开通: " + city);
            List<JSONObject> maxDistance = new ArrayList<>();
            for (int type : new int[]{1, 2, 4, 5, 6, 7}) maxDistance.add(BackendServer.obj("orderType", type, "maxDistance", type == 1 ? 300 : 500));
            return BackendServer.obj("virtualPointMinute", 5, "imOpen", 1, "imDialogShowTime", 3000, "phoneSwitch", 1,
                    "showFirstAide", 1, "showCollectUserInfo", 1, "maxDistanceList", maxDistance,
                    "questionnaireUrl", "http://127.0.0.1:18080/mobile/m-driver/questionnaire",
                    "endpoint", "http://127.0.0.1:18080/", "noBucketEndpoint", "http://127.0.0.1:18080/",
                    "backetName", "driver-" + city, "accessKeyId", "driver-" + req.driver.driverNo,
                    "accessKeySecret", Integer.toHexString((city + req.driver.driverNo).hashCode()));
        });
        // Odometer readings (km): checked against the car's last one, which a reading sets.
        s.loginEndpoint("dc/checkDistance/1.0", req -> {
            int km = req.intParam("carDistance", -1);
            int last = ((Number) req.driver.attrs.getOrDefault("odometer", 0)).intValue();
            return BackendServer.obj("check", km < last || km > last + MAX_TRIP_KM, "carDistance", last);
        });
        s.loginEndpoint("dc/orderBillDistance/1.0", req -> {
            Map<String, Object> o = order(req);
            int km = reading(req);
            if (req.intParam("distanceStatus", 1) == 1) {
                o.put("startDistance", km);
                o.put("startDistanceImage", req.param("distanceImageUrl", ""));
                return BackendServer.obj("orderNo", o.get("orderNo"), "startDistance", km);
            }
            if (km < num(o, "startDistance")) throw new BackendError(BAD_MILEAGE, "结束里程不能小于开始里程");
            inStatus(o, 8).put("endDistance", km);
            o.put("endDistanceImage", req.param("distanceImageUrl", ""));
            o.put("distanceStatus", 2);
            price(o, km - num(o, "startDistance"));
            return feeDetail(o);
        });
        s.loginEndpoint("dc/addBaocheOrderDistance/1.0", req -> {
            Map<String, Object> o = order(req);
            int km = reading(req);
            list(o, "distanceList").add(BackendServer.obj("distanceStatus", req.intParam("distanceStatus", 1), "carDistance", km,
                    "distanceImageUrl", req.param("distanceImageUrl", ""), "createTime", req.state.now()));
            return BackendServer.obj("orderNo", o.get("orderNo"), "carDistance", km);
        });
        s.loginEndpoint("dc/addOrderDistance/1.0", req -> {
            int km = reading(req);
            list(req.driver.attrs, "punchIns").add(BackendServer.obj("punchInId", req.longParam("punchInId", 0), "carDistance", km,
                    "distanceImageUrl", req.param("distanceImageUrl", "")));
            return BackendServer.obj("carDistance", km);
        });
        // Files the app uploads (photos, recordings) are kept under their URL.
        s.endpoint("2/upload", TripEndpoints::upload);
        s.loginEndpoint("dc/uploadSound/1.0", req -> {
            Map<String, Object> o = order(req);
            String url = req.require("soundUrl");
            if (!req.state.files.containsKey(url)) throw BackendError.badParam("soundUrl");
            o.put("soundUrl", url);
            return BackendServer.obj("orderNo", o.get("orderNo"), "soundUrl", url);
        });
    }

    /** Keeps the uploaded file under the URL it answers ({part name: URL}); GET on that URL serves it. */
    static String upload(BackendRequest req) {
        if (req.files.isEmpty()) throw BackendError.badParam("file");
        Map.Entry<String, byte[]> part = req.files.entrySet().iterator().next();
        String url = "http://127.0.0.1:18080/files/" + UUID.nameUUIDFromBytes(part.getValue());
        req.state.files.put(url, part.getValue());
        return BackendServer.obj(part.getKey(), url).toJSONString();
    }

    static void download(BackendState state, com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        byte[] file = state.files.get("http://127.0.0.1:18080" + ex.getRequestURI().getPath());
        ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        if (file != null) ex.getResponseBody().write(file);
        ex.close();
    }

    /** The dispatcher's word on the driver's next booked order (-11060): how soon it starts, and whether it may be handed on. */
    public static void tellNextOrder(BackendState state, long driverNo) {
        Map<String, Object> next = nextBooked(state, driverNo);
        if (next == null) return;
        long minutes = (num(next, "useTime") - state.now()) / 60_000;
        state.tell(driverNo, (short) -11060, BackendServer.obj("orderNo", next.get("orderNo"), "bizType", next.get("bizType"),
                "nextTimeMin", minutes, "dispatcherFlag", minutes < TIGHT_MIN ? 1 : 0, "dispatcherStatus", 0,
                "remark", next.get("startLocation") + " → " + next.get("endLocation")).toJSONString());
    }

    /** The order with its points as the app reads them (halfWayDTOList; destination in originDestinationList, destinationList) and the passenger's call number (bindPhone). */
    static Map<String, Object> detail(BackendState state, Map<String, Object> o) {
        JSONObject copy = new JSONObject(new java.util.LinkedHashMap<>(o));
        copy.put("bindPhone", MyOrderEndpoints.callNumber(state, o, (String) o.get("customerMobile")));
        if (o.get("endLocation") != null) {
            copy.put("halfWayDTOList", List.of(
                    BackendServer.obj("address", o.get("startLocation"), "lt", numD(o, "startLt"), "lg", numD(o, "startLg")),
                    BackendServer.obj("address", o.get("endLocation"), "lt", numD(o, "endLt"), "lg", numD(o, "endLg"))));
            List<JSONObject> dest = List.of(BackendServer.obj("endLocation", o.get("endLocation"), "endLt", numD(o, "endLt"),
                    "endLg", numD(o, "endLg"), "endPoiId", o.get("endPoiId"), "cityCode", o.get("endCityCode")));
            copy.put("originDestinationList", dest);
            copy.put("destinationList", dest);
        }
        return copy;
    }

    /** The fee page's data for a billed order: online and cash, and QR code where the order allows it (qrcodePay 1). */
    static JSONObject feeDetail(Map<String, Object> o) {
        return BackendServer.obj("orderNo", o.get("orderNo"), "bizType", o.get("bizType"), "orderType", o.get("orderType"),
                "totalFee", o.get("totalFee"), "feeList", o.getOrDefault("feeList", List.of()),
                "payType", num(o, "qrcodePay") == 1 ? Arrays.asList(1, 2, 3) : Arrays.asList(1, 2),
                "extraFeeSet", 1, "orderProductList", o.get("orderProductList"));
    }

    private static Map<String, Object> order(BackendRequest req) {
        Map<String, Object> o = req.state.orders.get(req.require("orderNo"));
        if (o == null || num(o, "driverNo") != req.driver.driverNo) {
            throw new BackendError(BackendError.BAD_PARAM, "订单不存在");
        }
        return o;
    }

    private static Map<String, Object> inStatus(Map<String, Object> o, int status) {
        if (num(o, "orderStatus") == 4) throw new BackendError(CANCELLED, "订单已取消");
        if (num(o, "orderStatus") != status) throw new BackendError(BackendError.BAD_PARAM, "订单状态已变更");
        return o;
    }

    private static Map<String, Object> step(BackendRequest req, int from, int to) {
        Map<String, Object> o = inStatus(order(req), from);
        o.put("orderStatus", to);
        return o;
    }

    private static void endWait(Map<String, Object> o, long now) {
        Object start = o.remove("waitStart");
        if (start != null) o.merge("waitMs", now - ((Number) start).longValue(), (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
    }

    /**
     * Prices the billed order from its kilometres, billed minutes and waited minutes (from arrival, or the
     * use time when later, to the start of billing, less the free minutes; plus the waiting the driver timed),
     * plus the extra fees sent at payment.
     */
    private static void price(Map<String, Object> o, double km) {
        long minutes = (num(o, "endBillTime") - num(o, "startBillTime")) / 60_000;
        long waitFrom = Math.max(num(o, "arrivedDate"), num(o, "useTime"));
        long waited = Math.max(0, (num(o, "startBillTime") - waitFrom) / 60_000 - num(o, "freeWaitTime")) + num(o, "waitMs") / 60_000;
        List<JSONObject> fees = new ArrayList<>();
        fees.add(BackendServer.obj("feeName", "起步费", "fee", yuan(START_FEE)));
        fees.add(BackendServer.obj("feeName", String.format("里程费(%.1f公里)", km), "fee", yuan(km * PER_KM)));
        fees.add(BackendServer.obj("feeName", "时长费(" + minutes + "分钟)", "fee", yuan(minutes * PER_MIN)));
        if (waited > 0) fees.add(BackendServer.obj("feeName", "等候费(" + waited + "分钟)", "fee", yuan(waited * PER_WAIT_MIN)));
        if (numD(o, "extraFee") > 0) fees.add(BackendServer.obj("feeName", "附加费", "fee", yuan(numD(o, "extraFee"))));
        double total = 0;
        for (JSONObject f : fees) total += f.getDoubleValue("fee");
        o.put("km", km);
        o.put("feeList", fees);
        o.put("fee", total);
        o.put("totalFee", yuan(total));
    }

    /** Collects a billed order: products still to be served are refused, extra fees are added. */
    @SuppressWarnings("unchecked")
    private static Object pay(BackendRequest req, int status, String way) {
        Map<String, Object> o = inStatus(order(req), 8);
        for (Object p : list(o, "orderProductList")) {
            if (num((Map<String, Object>) p, "orderStatus") == 1) throw new BackendError(BackendError.BAD_PARAM, "请确认服务情况");
        }
        double extra = 0;
        for (String fee : new String[]{"parkFee", "highSpeedFee", "bridgeFee", "otherFee"}) extra += req.doubleParam(fee, 0);
        o.put("extraFee", extra);
        price(o, numD(o, "km"));
        o.put("orderStatus", status);
        o.put("payWay", way);
        return BackendServer.obj("orderNo", o.get("orderNo"), "totalFee", o.get("totalFee"));
    }

    /** Moves a product of the driver's order (spOrderNo) from one status to the next. */
    @SuppressWarnings("unchecked")
    private static Object product(BackendRequest req, int from, int to) {
        long sp = req.longParam("spOrderNo", -1);
        for (Map<String, Object> o : req.state.orders.values()) {
            if (num(o, "driverNo") != req.driver.driverNo) continue;
            for (Object p : list(o, "orderProductList")) {
                Map<String, Object> product = (Map<String, Object>) p;
                if (num(product, "spOrderNo") != sp) continue;
                if (num(product, "orderStatus") != from) throw new BackendError(BackendError.BAD_PARAM, "服务状态已变更");
                product.put("orderStatus", to);
                return BackendServer.obj("spOrderNo", sp, "orderStatus", to);
            }
        }
        throw BackendError.badParam("spOrderNo");
    }

    private static int reading(BackendRequest req) {
        int km = req.intParam("carDistance", -1);
        if (km < 0) throw new BackendError(BAD_MILEAGE, "里程填写有误");
        req.driver.attrs.put("odometer", km);
        return km;
    }

    private static Map<String, Object> nextBooked(BackendState state, long driverNo) {
        Map<String, Object> next = null;
        for (Map<String, Object> o : state.orders.values()) {
            if (num(o, "driverNo") == driverNo && num(o, "orderStatus") == 2 && (next == null || num(o, "useTime") < num(next, "useTime"))) next = o;
        }
        return next;
    }

    private static double metres(Map<String, Object> o, String lat1, String lng1, String lat2, String lng2) {
        return AMapUtils.calculateLineDistance(new LatLng(numD(o, lat1), numD(o, lng1)), new LatLng(numD(o, lat2), numD(o, lng2)));
    }

    private static double[] lngLat(String s) {
        String[] f = s.split(",");
        try {
            return new double[]{Double.parseDouble(f[0]), Double.parseDouble(f[1])};
        } catch (RuntimeException e) {
            throw BackendError.badParam("origin/destination");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        return (List<Object>) m.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    private static String yuan(double v) {
        return String.format("%.2f", v);
    }

    private static long num(Map<String, Object> o, String key) {
        return WorkEndpoints.num(o, key);
    }

    private static double numD(Map<String, Object> o, String key) {
        return WorkEndpoints.numD(o, key);
    }
}
