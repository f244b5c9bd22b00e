// Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK httpserver)
// speaking the app's protocol. It checks the SignUtils signature, decrypts bodies sent with header
// "e: 1" (EncryptCapInterceptor), resolves the token to a driver in BackendState, runs the
// registered endpoint and answers the BaseEntity envelope {"code","message","data"} as JSON,
// encrypted with the request's key when the request was encrypted.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.security.MessageDigest;

public class BackendServer {

    /** An endpoint: gets the decoded request, returns the envelope's data (or throws/returns a BackendError). */
    public interface Handler {
        Object handle(BackendRequest req) throws Exception;
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;
        /** Signed as the gateway checks it (NetGateVerification): non-empty params, then "key=" + key. */
        boolean gateSigned;
        /** A server that checks no signature (the log collector under loganUrl). */
        boolean unsigned;
        Route(boolean needsLogin, Handler handler) { this.needsLogin = needsLogin; this.handler = handler; }
    }

    private final BackendState state;
    private final String signKey;
    private final String cipherKey;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Keys from src/main/assets/server.properties (or -Dbackend.config=FILE), fresh state. */
    public BackendServer() {
        this(new BackendState());
    }

    public BackendServer(BackendState state) {
        this(state, loadConfig());
    }

    public BackendServer(BackendState state, Properties config) {
        this(state, config.getProperty("signKey"), config.getProperty("cipherKey"));
    }

    public BackendServer(BackendState state, String signKey, String cipherKey) {
        this.state = state;
        this.signKey = signKey;
        this.cipherKey = cipherKey;
        Endpoints.registerAll(this);
    }

    public BackendState state() { return state; }

    /** Registers an endpoint anyone may call. Path as in the app's API interfaces, e.g. "cap/syncTime/1.0". */
    public BackendServer endpoint(String path, Handler handler) {
        routes.put(normalize(path), new Route(false, handler));
        return this;
    }

    /** Registers an endpoint that answers NOT_LOGGED_IN unless the token belongs to a driver. */
    public BackendServer loginEndpoint(String path, Handler handler) {
        routes.put(normalize(path), new Route(true, handler));
        return this;
    }

    /** Registers an endpoint of the gateway, whose requests carry the gateway's signature instead of SignUtils'. */
    public BackendServer gateEndpoint(String path, Handler handler) {
        Route route = new Route(false, handler);
        route.gateSigned = true;
        routes.put(normalize(path), route);
        return this;
    }

    /** Registers an endpoint whose requests carry no signature. */
    public BackendServer unsignedEndpoint(String path, Handler handler) {
        Route route = new Route(false, handler);
        route.unsigned = true;
        routes.put(normalize(path), route);
        return this;
    }

    public synchronized BackendServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext("/mobile/", WebPages::handle);
        server.createContext("/release/", ex -> ShellEndpoints.download(state, ex));
        server.createContext("/files/", ex -> TripEndpoints.download(state, ex));
        server.start();
        return this;
    }

    /** The bound port (useful after start(0)). */
    public int port() { return server.getAddress().getPort(); }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer s = new BackendServer().start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[backend] stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** An ordered JSON object from key, value pairs: obj("time", 1, "name", "x"). */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put(String.valueOf(kv[i]), kv[i + 1]);
        return o;
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        // from the raw target: URI would read a leading "//x" as an authority
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String path = normalize(URLDecoder.decode(q < 0 ? target : target.substring(0, q), StandardCharsets.UTF_8));
        String key = null;          // the request's AES key when it came encrypted
        BackendState.Driver driver = null;
        int status = 200;
        Map<String, Object> envelope;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseUrlEncoded(q < 0 ? null : target.substring(q + 1), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            Headers h = ex.getRequestHeaders();
            if (body.length > 0 && !"GET".equals(method)) {
                String ct = String.valueOf(h.getFirst("Content-Type")).toLowerCase();
                String text = new String(body, StandardCharsets.UTF_8);
                if ("1".equals(h.getFirst("e")) && h.getFirst("k") != null) {
                    String json;
                    try {
                        String k = CapCrypto.unwrapKey(h.getFirst("k"), cipherKey);
                        json = CapCrypto.decrypt(text, k);
                        putJson(json, params);
                        key = k;
                    } catch (Exception e) {
                        throw new BackendError(BackendError.DECRYPT_FAILED, "解密失败");
                    }
                } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                    parseUrlEncoded(text, params);
                } else if (ct.startsWith("multipart/")) {
                    parseMultipart(body, h.getFirst("Content-Type"), params, files); // boundary is case-sensitive
                } else {
                    // plain JSON, or the app's unencrypted resend: Base64 of the JSON (header pv)
                    String t = text.trim();
                    putJson(t.startsWith("{") ? t : new String(CapCrypto.base64Decode(t), StandardCharsets.UTF_8), params);
                }
            }
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                throw new BackendError(BackendError.NOT_FOUND, "接口不存在: /" + path);
            }
            String sign = params.get("sign");
            if (!route.unsigned && (sign == null || !sign.equalsIgnoreCase(route.gateSigned ? gateSign(params, signKey) : sign(params, signKey)))) {
                throw new BackendError(BackendError.BAD_SIGN, "签名错误");
            }
            driver = state.driverByToken(params.get("token"));
            if (route.needsLogin && driver == null) {
                throw new BackendError(BackendError.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            Object data = route.handler.handle(new BackendRequest(method, path, params, files, key != null, driver, state));
            if (data instanceof BackendError) throw (BackendError) data;
            envelope = obj("code", 0, "message", "success", "data", data);
        } catch (BackendError e) {
            envelope = obj("code", e.code, "message", e.getMessage(), "data", null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            envelope = obj("code", BackendError.INTERNAL, "message", "服务器内部错误: " + e, "data", null);
        }
        String json = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        byte[] out;
        try {
            out = (key != null ? CapCrypto.encrypt(json, key) : json).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (key != null) ex.getResponseHeaders().set("e", "1");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
        System.out.println("[backend] " + method + " /" + path + " -> " + envelope.get("code")
                + (key != null ? " (encrypted)" : "") + (driver != null ? " driver=" + driver.driverNo : ""));
    }

    /** SignUtils' signature: MD5 hex of "k=v&" over the params sorted by name (sign excluded) + key. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway's signature: SignUtils' over the non-empty params, with "key=" before the key. */
    static String gateSign(Map<String, String> params, String key) {
        Map<String, String> filled = new TreeMap<>(params);
        filled.values().removeIf(String::isEmpty);
        return sign(filled, "key=" + key);
    }

    private static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/+", "/");
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void putJson(String json, Map<String, String> into) {
        JSONObject o = JSON.parseObject(json);
        if (o == null) return;
        for (Map.Entry<String, Object> e : o.entrySet()) {
            into.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
    }

    /** Text fields go to params, file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            String content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase().contains("filename=")) files.put(name.group(1), bytes);
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** server.properties from -Dbackend.config, ./src/main/assets/, or the class path. */
    public static Properties loadConfig() {
        Properties p = new Properties();
        String file = System.getProperty("backend.config", "src/main/assets/server.properties");
        try (InputStream in = new File(file).isFile() ? new FileInputStream(file)
                : BackendServer.class.getClassLoader().getResourceAsStream("assets/server.properties")) {
            if (in == null) throw new IllegalStateException("server.properties not found (working dir should be /work/main)");
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p;
    }
}
