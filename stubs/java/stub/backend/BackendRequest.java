// Stand-in for the app's backend, which can't be had here: one decoded request as endpoints see it.
package stub.backend;

import java.util.Map;

public class BackendRequest {
    public final String method;
    /** Path without leading slash, e.g. "cap/syncTime/1.0". */
    public final String path;
    /** Decoded GET query / POST form / decrypted JSON params (including token, driverNo, timestamp, sign). */
    public final Map<String, String> params;
    /** File parts of a multipart request, by field name. */
    public final Map<String, byte[]> files;
    /** Whether the body arrived encrypted (the reply is then encrypted too). */
    public final boolean encrypted;
    /** The driver the token belongs to, or null. */
    public final BackendState.Driver driver;
    public final BackendState state;

    BackendRequest(String method, String path, Map<String, String> params, Map<String, byte[]> files,
                   boolean encrypted, BackendState.Driver driver, BackendState state) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.encrypted = encrypted;
        this.driver = driver;
        this.state = state;
    }

    public String param(String name) { return params.get(name); }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter, or a BAD_PARAM error when it is missing or empty. */
    public String require(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw BackendError.badParam(name);
        return v;
    }

    public long longParam(String name, long def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try { return Long.parseLong(v.trim()); } catch (NumberFormatException e) { throw BackendError.badParam(name); }
    }

    public int intParam(String name, int def) { return (int) longParam(name, def); }

    public double doubleParam(String name, double def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw BackendError.badParam(name); }
    }
}
