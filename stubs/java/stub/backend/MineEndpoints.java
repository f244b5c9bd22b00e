// Stand-in for the app's backend, which can't be had here: the endpoints of the driver's own pages
// (settings switches and same-way destination, account cancellation, withdraw and its setup, photo
// upload) and of the center's violations and appeals.
// Driver attrs used: bookOrderSwitch, relayOrderSwitch, sameWaySwitch (1/0), sameWayAddresses (saved
// destinations), sameWayAddress (the one the switch is on for),
// sameWayTime, sameWayDay/sameWayUsed (times used that day), cancelled (reason), cancelledPhotos
// (their URLs, comma-joined), bankCard,
// cashOutPassword (md5 hex), alipayLogonId, cashedOut (fen), appeals (list of maps), carNumber and
// insurance (its policy, absent when the car has none), alipayTargetId (the last Alipay sign request),
// epidemicAudits (audit status by config type; absent means not yet filed), closedTypes (the center's
// activity types not open for the driver's lease and city).
// Orders (BackendState.orders) of the driver with a "freezeReason" are its violations; its balance
// is the fee of its paid orders (6/7/13) less what it has withdrawn.
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class MineEndpoints {
    /** The app's codes: no bank card, no withdraw password, no Alipay account (CheckCode). */
    static final int NO_CARD = 610011, NO_PASSWORD = 610012, NO_ALIPAY = 610013;
    /** Same-way switch refused: no times left today; no address chosen. */
    static final int NO_SAME_WAY_TIMES = 31001, NO_SAME_WAY_ADDRESS = 31002;
    static final int SAME_WAY_PER_DAY = 3;
    /** Destinations a driver may keep, and days before a saved one may change. */
    static final int DEST_SLOTS = 3, DEST_MODIFY_DAYS = 7;
    /** The reasons an appeal may give (the dictionary queryDicList serves). */
    static final List<String> APPEAL_REASONS = List.of("乘客原因取消", "系统计费异常", "路况原因绕路", "其他");
    /** The app's code for a car with no insurance on record. */
    static final int NO_INSURANCE = 600004;
    private static final AtomicLong NEXT_ID = new AtomicLong(5001);

    private MineEndpoints() {}

    static void register(BackendServer s) {
        s.loginEndpoint("dpu/queryDriverSwitchConfigByNo/1.0", req -> switches(req.driver));
        s.loginEndpoint("dpu/onOrOff/1.0", req -> {
            int type = req.intParam("type", 0), on = req.intParam("switch", -1);
            if (on != 0 && on != 1) throw BackendError.badParam("switch");
            String key = type == 2 ? "bookOrderSwitch" : type == 4 ? "relayOrderSwitch" : type == 5 ? "sameWaySwitch" : null;
            if (key == null) throw BackendError.badParam("type");
            if (type == 5 && on == 1) {
                if (sameWayLeft(req.driver) <= 0) throw new BackendError(NO_SAME_WAY_TIMES, "今日顺路单次数已用完");
                Map<String, Object> addr = address(req.driver, req.param("sameWayAddressId"));
                if (addr == null) throw new BackendError(NO_SAME_WAY_ADDRESS, "请先设置顺路目的地");
                req.driver.attrs.put("sameWayAddress", addr);
                req.driver.attrs.put("sameWayTime", req.require("sameWayTime"));
                req.driver.attrs.put("sameWayUsed", used(req.driver) + 1);
                req.driver.attrs.put("sameWayDay", LocalDate.now().toString());
            }
            req.driver.attrs.put(key, on);
            return sameWayLeft(req.driver);
        });
        s.loginEndpoint("dpu/queryDriverSameWayAddress/1.0", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : addresses(req.driver)) {
                JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(a));
                long days = (req.state.now() - num(a, "savedAt")) / 86_400_000L;
                row.put("daysAfterModify", Math.max(0, DEST_MODIFY_DAYS - days));
                list.add(row);
            }
            return BackendServer.obj("driverNo", req.driver.driverNo, "cityCode", req.driver.cityCode, "destNumber", DEST_SLOTS,
                    "destModifyDay", DEST_MODIFY_DAYS, "sameWayAddressList", list);
        });
        // Saves a destination into a new slot (no id) or over the slot of that id.
        s.loginEndpoint("dpu/saveSameWayAddress/1.0", req -> {
            List<Map<String, Object>> list = addresses(req.driver);
            Map<String, Object> old = address(req.driver, req.param("id"));
            if (old == null && list.size() >= DEST_SLOTS) throw new BackendError(NO_SAME_WAY_ADDRESS, "顺路目的地已满");
            JSONObject addr = BackendServer.obj("id", old == null ? String.valueOf(NEXT_ID.getAndIncrement()) : old.get("id"),
                    "driverNo", req.driver.driverNo, "cityName", req.param("cityName"), "cityCode", req.param("cityCode"),
                    "addressNo", req.longParam("addressNo", 0), "addressName", req.require("addressName"),
                    "addressLg", req.doubleParam("addressLg", 0), "addressLt", req.doubleParam("addressLt", 0), "savedAt", req.state.now());
            if (old == null) list.add(addr); else list.set(list.indexOf(old), addr);
            return addr;
        });
        s.loginEndpoint("dpu/preCheckSameWayAddress/1.0", req -> {
            Map<String, Object> addr = address(req.driver, req.require("addressId"));
            if (addr == null) throw new BackendError(NO_SAME_WAY_ADDRESS, "该目的地不存在");
            if (sameWayLeft(req.driver) <= 0) throw new BackendError(NO_SAME_WAY_TIMES, "今日顺路单次数已用完");
            return BackendServer.obj("addressId", addr.get("id"));
        });

        s.loginEndpoint("car-ins/getCarInsuranceByCarNumber/1.0", req -> {
            if (!req.require("carNumber").equals(req.driver.attrs.get("carNumber"))) throw BackendError.badParam("carNumber");
            Object policy = req.driver.attrs.get("insurance");
            if (policy == null) throw new BackendError(NO_INSURANCE, "暂无保险信息");
            return String.valueOf(policy);
        });
        // Binding Alipay: a target id for this driver's authorisation and the signature over it that the app hands the SDK.
        s.loginEndpoint("bss-ins/generateAlipaySign/1.0", req -> {
            String targetId = req.driver.driverNo + "-" + NEXT_ID.getAndIncrement();
            req.driver.attrs.put("alipayTargetId", targetId);
            String sign = BackendServer.sign(Map.of("target_id", targetId), String.valueOf(req.driver.token));
            return BackendServer.obj("targetId", targetId, "sign", "sign=" + sign + "&sign_type=MD5");
        });
        // The driver's epidemic audit of a kind (1 vaccine, 2 nucleic acid, 3 driving form).
        s.loginEndpoint("bss-ins/queryEpidemicAuditDetail/1.0", req -> {
            mine(req);
            int type = req.intParam("configType", 0);
            if (type < 1 || type > 3) throw BackendError.badParam("configType");
            Map<?, ?> audits = (Map<?, ?>) req.driver.attrs.getOrDefault("epidemicAudits", Map.of());
            return BackendServer.obj("configType", type, "driverNo", req.driver.driverNo, "cityCode", req.driver.cityCode,
                    "auditStatus", audits.containsKey(type) ? audits.get(type) : 0);
        });

        // Whether an activity of the center (2: invite to earn) is open for the driver's lease and city.
        s.loginEndpoint("numen/checkType/1.0", req -> {
            if (!req.require("leaseNo").equals(String.valueOf(req.driver.attrs.get("leaseNo")))) throw BackendError.badParam("leaseNo");
            if (!req.require("cityCode").equals(req.driver.cityCode)) throw BackendError.badParam("cityCode");
            return !((List<?>) req.driver.attrs.getOrDefault("closedTypes", List.of())).contains(req.intParam("type", 0));
        });

        // Cancelling the account: refused while the driver has an order not yet paid or a balance to withdraw.
        s.loginEndpoint("bss-ins/preCheckDriverLogoff/1.0", req -> {
            mine(req);
            for (Map<String, Object> o : req.state.orders.values()) {
                if (num(o, "driverNo") == req.driver.driverNo && !List.of(4L, 6L, 7L, 13L).contains(num(o, "orderStatus"))) {
                    throw new BackendError(BackendError.BAD_PARAM, "您还有未完成的订单，暂时无法注销");
                }
            }
            if (balance(req.driver, req.state) > 0) throw new BackendError(BackendError.BAD_PARAM, "您的账户还有余额未提现，暂时无法注销");
            return "";
        });
        s.loginEndpoint("bss-ins/driverLogoff/1.0", req -> {
            mine(req);
            req.driver.attrs.put("cancelled", req.require("reason"));
            req.driver.attrs.put("cancelledPhotos", req.param("photo", ""));
            req.state.logout(req.driver);
            return "";
        });
        s.endpoint("rubick/2/upload", TripEndpoints::upload);

        // Withdraw: money in fen; "0" only checks the driver is set up for it.
        s.loginEndpoint("bss-ins/preCheckCashOut/1.0", req -> {
            long money = req.longParam("money", -1);
            if (money < 0) throw BackendError.badParam("money");
            if (req.driver.attrs.get("bankCard") == null) throw new BackendError(NO_CARD, "司机没有绑定银行卡号");
            if (req.driver.attrs.get("cashOutPassword") == null) throw new BackendError(NO_PASSWORD, "司机没有设置提现密码");
            if (req.driver.attrs.get("alipayLogonId") == null) throw new BackendError(NO_ALIPAY, "司机没有支付宝账号");
            if (money > balance(req.driver, req.state)) throw new BackendError(BackendError.BAD_PARAM, "提现金额超过账户余额");
            return BackendServer.obj("alipayLogonId", req.driver.attrs.get("alipayLogonId"), "balance", balance(req.driver, req.state));
        });
        s.loginEndpoint("bss-ins/cashOut/1.0", req -> {
            long money = req.longParam("money", 0);
            if (!req.require("cashOutPassword").equalsIgnoreCase(String.valueOf(req.driver.attrs.get("cashOutPassword")))) {
                throw new BackendError(BackendError.BAD_PARAM, "提现密码错误");
            }
            if (money <= 0 || money > balance(req.driver, req.state)) throw new BackendError(BackendError.BAD_PARAM, "提现金额超过账户余额");
            req.driver.attrs.merge("cashedOut", money, (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
            return BackendServer.obj("money", money, "balance", balance(req.driver, req.state));
        });
        s.loginEndpoint("bss-ins/bindBankCard/1.0", req -> {
            String card = req.require("bankCardNo").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw BackendError.badParam("bankCardNo");
            req.driver.attrs.put("bankCard", card + "/" + req.require("openingBank"));
            return true;
        });
        s.loginEndpoint("bss-ins/initCashOutPassword/1.0", req -> {
            req.driver.attrs.put("cashOutPassword", req.require("cashOutPassword"));
            return true;
        });
        s.loginEndpoint("bss-ins/bindAlipayAccount/1.0", req -> {
            req.require("authorizationCode");
            req.driver.attrs.put("alipayLogonId", req.require("alipayLogonId"));
            return BackendServer.obj("alipayLogonId", req.driver.attrs.get("alipayLogonId"));
        });

        // Violations (orders with a freezeReason) and the driver's appeals against them.
        s.loginEndpoint("numen/queryDriverRadarList/1.0", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : req.state.orders.values()) {
                if (num(o, "driverNo") == req.driver.driverNo && o.get("freezeReason") != null) rows.add(o);
            }
            rows.sort(Comparator.comparingLong(o -> -num(o, "useTime")));
            return page(req, rows);
        });
        s.loginEndpoint("numen/queryDriverRadarDetail/1.0", req -> {
            Map<String, Object> o = violation(req, req.require("orderNo"));
            return BackendServer.obj("orderNo", o.get("orderNo"), "orderInfoAndFeeDTO", o, "orderFeeDTO", o,
                    "response", appeal(req.driver, num(o, "orderNo")));
        });
        s.loginEndpoint("numen/queryDriverRemoteList/1.0", req -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : appeals(req.driver)) {
                rows.add(BackendServer.obj("orderInfoAndFeeDTO", req.state.orders.get(String.valueOf(a.get("orderNo"))), "response", a));
            }
            java.util.Collections.reverse(rows);
            return page(req, rows);
        });
        s.loginEndpoint("numen/queryDriverRemoteDetail/1.0", req -> {
            Map<String, Object> o = violation(req, req.require("orderNo"));
            Map<String, Object> a = appeal(req.driver, num(o, "orderNo"));
            if (a == null || num(a, "id") != req.longParam("workOrderId", 0)) throw BackendError.badParam("workOrderId");
            return BackendServer.obj("orderNo", o.get("orderNo"), "orderInfoAndFeeDTO", o, "orderFeeDTO", o, "response", a);
        });
        s.loginEndpoint("numen/queryDicList/1.0", req -> APPEAL_REASONS);
        s.loginEndpoint("numen/creatRemoteDto/1.0", req -> {
            Map<String, Object> o = violation(req, req.require("orderNo"));
            String reason = req.require("appealReason");
            if (!APPEAL_REASONS.contains(reason)) throw BackendError.badParam("appealReason");
            if (appeal(req.driver, num(o, "orderNo")) != null) throw new BackendError(BackendError.BAD_PARAM, "该订单已申诉");
            String images = req.param("appealImgPath", "");
            long id = NEXT_ID.getAndIncrement();
            appeals(req.driver).add(BackendServer.obj("id", id, "orderNo", o.get("orderNo"), "cityCode", req.driver.cityCode,
                    "createTime", req.state.now(), "useTime", o.get("useTime"), "questionFeedback", reason,
                    "questionDesc", req.param("appealDescribe", ""), "imageList", images.isEmpty() ? List.of() : List.of(images.split(",")),
                    "workOrderStatus", 1, "workOrderStatusStr", "处理中", "handleResultType", 0, "handleResultTypeStr", "待处理"));
            return String.valueOf(id);
        });
    }

    private static void mine(BackendRequest req) {
        if (req.longParam("driverNo", 0) != req.driver.driverNo) throw BackendError.badParam("driverNo");
    }

    private static JSONObject switches(BackendState.Driver d) {
        boolean sameWay = d.attrs.getOrDefault("sameWaySwitch", 0).equals(1);
        return BackendServer.obj("driverNo", d.driverNo, "bookOrderSwitch", d.attrs.getOrDefault("bookOrderSwitch", 1),
                "relayOrderSwitch", d.attrs.getOrDefault("relayOrderSwitch", 0), "showRelayOrderSwitch", 1, "showSameWaySwitch", 1,
                "sameWaySwitch", sameWay ? 1 : 0, "sameWayDayTimes", sameWayLeft(d),
                "sameWayTime", sameWay ? d.attrs.get("sameWayTime") : null, "sameWayAddressDTO", sameWay ? d.attrs.get("sameWayAddress") : null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(BackendState.Driver d) {
        return (List<Map<String, Object>>) d.attrs.computeIfAbsent("sameWayAddresses", k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> address(BackendState.Driver d, String id) {
        for (Map<String, Object> a : addresses(d)) if (String.valueOf(a.get("id")).equals(id)) return a;
        return null;
    }

    private static int used(BackendState.Driver d) {
        return LocalDate.now().toString().equals(d.attrs.get("sameWayDay")) ? (int) d.attrs.getOrDefault("sameWayUsed", 0) : 0;
    }

    private static int sameWayLeft(BackendState.Driver d) {
        return SAME_WAY_PER_DAY - used(d);
    }

    /** Fen the driver may withdraw: paid orders' fees less what it has withdrawn. */
    static long balance(BackendState.Driver d, BackendState state) {
        long fen = 0;
        for (Map<String, Object> o : state.orders.values()) {
            long st = num(o, "orderStatus");
            if (num(o, "driverNo") == d.driverNo && (st == 6 || st == 7 || st == 13) && o.get("fee") != null) {
                fen += Math.round(Double.parseDouble(o.get("fee").toString()) * 100);
            }
        }
        return fen - ((Number) d.attrs.getOrDefault("cashedOut", 0L)).longValue();
    }

    private static Map<String, Object> violation(BackendRequest req, String orderNo) {
        Map<String, Object> o = req.state.orders.get(orderNo);
        if (o == null || num(o, "driverNo") != req.driver.driverNo || o.get("freezeReason") == null) {
            throw new BackendError(BackendError.BAD_PARAM, "违规记录不存在");
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> appeals(BackendState.Driver d) {
        return (List<Map<String, Object>>) d.attrs.computeIfAbsent("appeals", k -> new CopyOnWriteArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> appeal(BackendState.Driver d, long orderNo) {
        for (Map<String, Object> a : appeals(d)) if (num(a, "orderNo") == orderNo) return a;
        return null;
    }

    private static JSONObject page(BackendRequest req, List<?> rows) {
        int num = Math.max(1, req.intParam("pageNum", 1)), size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (num - 1) * size), to = Math.min(rows.size(), from + size);
        return BackendServer.obj("list", rows.subList(from, to), "pageNum", num, "pageSize", size, "total", rows.size(),
                "hasNext", to < rows.size());
    }

    private static long num(Map<String, ?> o, String key) {
        Object v = o.get(key);
        return v == null ? 0 : v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString());
    }
}
