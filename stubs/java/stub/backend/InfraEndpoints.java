// Stand-in for the app's backend, which can't be had here: the log collector (loganUrl), the push
// binding and the push messages' read marks.
package stub.backend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class InfraEndpoints {
    private InfraEndpoints() {}

    static void register(BackendServer s) {
        // ReportClient's lines, kept per driver (its "user") in attrs "logs" as "type:content".
        s.unsignedEndpoint("logan/upload.json", req -> {
            BackendState.Driver d = req.state.driver(req.longParam("user", -1));
            if (d == null) throw BackendError.badParam("user");
            logs(d).add(req.require("type") + ":" + req.require("content"));
            return null;
        });
        // The device's push id bound to the driver (pushes go to it), kept in attrs "pushId".
        s.loginEndpoint("notify-web/pushBindingAddOrEdit/1.0", req -> {
            req.driver.attrs.put("pushId", req.require("pushId"));
            return BackendServer.obj("pushId", req.driver.attrs.get("pushId"), "userType", req.intParam("userType", 1));
        });
        // A tapped push notification marks its message read; kept in attrs "readPushIds".
        s.loginEndpoint("message-engine/markAsReadByPushId/1.0", req -> {
            list(req.driver, "readPushIds").add(req.require("pushId"));
            return null;
        });
    }

    /** The log lines the driver's app uploaded. */
    static List<String> logs(BackendState.Driver d) {
        return list(d, "logs");
    }

    @SuppressWarnings("unchecked")
    private static List<String> list(BackendState.Driver d, String key) {
        return (List<String>) d.attrs.computeIfAbsent(key, k -> new CopyOnWriteArrayList<String>());
    }
}
