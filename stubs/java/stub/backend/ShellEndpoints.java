// Stand-in for the app's backend, which can't be had here: the endpoints the home shell calls at start.
package stub.backend;

final class ShellEndpoints {
    private ShellEndpoints() {}

    static void register(BackendServer s) {
        // An update is offered while the app's version is below the newest one the state holds.
        s.endpoint("config-service/checkAppVersion/1.0", req -> {
            String latest = req.state.appVersion;
            boolean older = compare(req.require("currentVersion"), latest) < 0;
            return BackendServer.obj("version", latest, "needUpdateFlag", older, "needForceUpdateFlag", false,
                    "recommendTimes", older ? 3 : 0, "updateDesc", java.util.List.of("新版本 " + latest));
        });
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
