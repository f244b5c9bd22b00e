// Stand-in for the app's web pages, which can't be had here: serves each page the app opens under
// mobileUrl (stubs/resources/backend/pages.csv) as plain HTML whose script asks the app, through its JS
// bridge, for the driver (nativeGetUserInfo), sets the screen's title (nativeChangeTitle) and closes the
// page (nativeClosePage). The query the app adds is shown as it arrived.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class WebPages {
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                WebPages.class.getResourceAsStream("/backend/pages.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] f = line.split(",", 2);
                TITLES.put(f[0], f[1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private WebPages() {
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/mobile/+", "");
        String title = TITLES.get(path);
        String query = ex.getRequestURI().getQuery();
        byte[] body = (title == null ? "<html><body>页面不存在: /" + escape(path) + "</body></html>" : "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + "<h1>" + escape(title) + "</h1><p id=\"driver\"></p><p>" + escape(query == null ? "" : query) + "</p>"
                + "<button onclick=\"WebViewJavascriptBridge.callHandler('nativeClosePage',null,function(){})\">关闭</button>"
                + "<script>document.addEventListener('WebViewJavascriptBridgeReady',function(){"
                + "var b=window.WebViewJavascriptBridge;"
                + "b.callHandler('nativeChangeTitle',{title:'" + escape(title) + "'},function(){});"
                + "b.callHandler('nativeGetUserInfo',null,function(r){var d=JSON.parse(r).data;"
                + "document.getElementById('driver').textContent=d?d.name+' '+d.phone:'未登录';});"
                + "});</script></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(title == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
