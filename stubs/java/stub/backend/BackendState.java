// Stand-in for the app's backend, which can't be had here: all of its state, in memory. One
// instance is shared by the HTTP stand-in (BackendServer) and a later socket stand-in.
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BackendState {

    /** A driver account as the stand-in keeps it. */
    public static class Driver {
        public final long driverNo;
        public final String phone;
        public volatile String name;
        public volatile String cityCode = "";
        /** Current login token, null when logged out. */
        public volatile String token;
        /** Anything else later endpoints want to keep per driver (status, location, ...). */
        public final Map<String, Object> attrs = new ConcurrentHashMap<>();

        Driver(long driverNo, String phone, String name) {
            this.driverNo = driverNo;
            this.phone = phone;
            this.name = name;
        }
    }

    private final AtomicLong nextDriverNo = new AtomicLong(100001);
    private final AtomicLong nextOrderNo = new AtomicLong(880000001L);
    private final Map<Long, Driver> drivers = new ConcurrentHashMap<>();
    private final Map<String, Driver> driversByPhone = new ConcurrentHashMap<>();
    private final Map<String, Driver> driversByToken = new ConcurrentHashMap<>();
    /** How far the server's clock runs ahead of this machine's, in ms. */
    public volatile long clockSkew;
    /** The newest app version; the update check offers it to an older app. */
    public volatile String appVersion = "1.0.0";
    /** That release: whether it must be installed, how many times the home page may offer it, and its notes. */
    public volatile boolean releaseForced;
    public volatile int releaseRecommendTimes = 3;
    public volatile java.util.List<String> releaseNotes = java.util.List.of("修复已知问题");
    /** Orders by order number; their shape is up to the endpoints that add them. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    /** SMS codes sent, by phone; a login uses its code up. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Dictionary entries ({label, value, ...}) by type code (config-service). */
    public final Map<String, List<Map<String, Object>>> dictData = new ConcurrentHashMap<>();
    /** Numbers the messages a driver confirms (dc/confirmMessage) and the call numbers bound to orders. */
    public final AtomicLong nextMessageId = new AtomicLong(1);

    /** A state holding the drivers of /backend/drivers.csv. */
    public BackendState() {
        java.io.InputStream in = BackendState.class.getResourceAsStream("/backend/drivers.csv");
        if (in == null) return;
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] f = line.split(",");
                Driver d = addDriver(f[0], f[1]);
                d.cityCode = f[2];
                d.attrs.put("leaseNo", f[3]);
                if (f.length > 5) {
                    d.attrs.put("carNumber", f[4]);
                    d.attrs.put("cityName", f[5]);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    public synchronized Driver addDriver(String phone, String name) {
        Driver existing = driversByPhone.get(phone);
        if (existing != null) return existing;
        Driver d = new Driver(nextDriverNo.getAndIncrement(), phone, name);
        drivers.put(d.driverNo, d);
        driversByPhone.put(phone, d);
        return d;
    }

    public Driver driver(long driverNo) { return drivers.get(driverNo); }

    public Driver driverByPhone(String phone) { return phone == null ? null : driversByPhone.get(phone); }

    public Driver driverByToken(String token) {
        return token == null || token.isEmpty() ? null : driversByToken.get(token);
    }

    public List<Driver> drivers() { return new ArrayList<>(drivers.values()); }

    /** Gives the driver a fresh token (the old one stops working) and returns it; a device still on the old one is told (-11043). */
    public synchronized String login(Driver d) {
        boolean elsewhere = d.token != null;
        logout(d);
        String token = UUID.randomUUID().toString().replace("-", "");
        d.token = token;
        driversByToken.put(token, d);
        if (elsewhere) {
            tell(d.driverNo, (short) -11043, BackendServer.obj("driverNo", d.driverNo, "token", token, "toast", "您的账号已在其他设备登录").toJSONString());
        }
        return token;
    }

    /** Where the messages the state produces for a driver's app go; the socket stand-in delivers them. */
    public interface Channel {
        boolean push(long driverNo, short command, String content);
    }

    public volatile Channel channel = (driverNo, command, content) -> false;

    /** Sends a driver's app a message over its live channel (e.g. -11006 order assigned, -11065 order cancelled); false when not connected. */
    public boolean tell(long driverNo, short command, String content) {
        return channel.push(driverNo, command, content);
    }

    public synchronized void logout(Driver d) {
        if (d.token != null) driversByToken.remove(d.token);
        d.token = null;
    }

    /** Adds a booked car order (bizType 1, orderType 2) of the driver, in the shape the endpoints read; more fields may be put on it. */
    public Map<String, Object> addOrder(long driverNo, int status, long useTime, String from, String to) {
        String no = newOrderNo();
        Map<String, Object> o = new java.util.HashMap<>();
        o.put("orderNo", Long.parseLong(no));
        o.put("driverNo", driverNo);
        o.put("bizType", 1);
        o.put("orderType", 2);
        o.put("orderStatus", status);
        o.put("useTime", useTime);
        o.put("startLocation", from);
        o.put("endLocation", to);
        orders.put(no, o);
        return o;
    }

    /** Files the app uploaded, by the URL the upload answered. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public String newOrderNo() {
        return String.valueOf(nextOrderNo.getAndIncrement());
    }
}
