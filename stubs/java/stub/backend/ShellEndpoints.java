// Stand-in for the app's backend, which can't be had here: the endpoints the home shell calls at start.
package stub.backend;

final class ShellEndpoints {
    private ShellEndpoints() {}

    static void register(BackendServer s) {
        // An update is offered while the app's version is below the release the state holds.
        s.endpoint("config-service/checkAppVersion/1.0", req -> {
            String latest = req.state.appVersion;
            boolean older = compare(req.require("currentVersion"), latest) < 0;
            return BackendServer.obj("version", latest, "needUpdateFlag", older, "needForceUpdateFlag", older && req.state.releaseForced,
                    "recommendTimes", older ? req.state.releaseRecommendTimes : 0, "updateDesc", req.state.releaseNotes,
                    "appDownloadUrl", "http://127.0.0.1:" + s.port() + "/release/driver-" + latest + ".apk");
        });
    }

    /** Serves the package of the release the state holds under /release/driver-VERSION.apk; another version is not found. */
    static void download(BackendState state, com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        boolean current = ex.getRequestURI().getPath().equals("/release/driver-" + state.appVersion + ".apk");
        byte[] apk = current ? ("driver " + state.appVersion + "\n" + String.join("\n", state.releaseNotes)).getBytes(java.nio.charset.StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(current ? 200 : 404, current ? apk.length : -1);
        ex.getResponseBody().write(apk);
        ex.close();
    }

    /** Compares dotted version names part by number; a part that is no number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }
}
