package app.driver.log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Driver log reporter. After start() each log line is posted, in order on one background thread,
 * as JSON to the upload URL given to start(). Lines logged before start() (a crash report saved when the
 * next process begins) wait and are posted by start().
 */
public class ReportClient {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile ReportClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private String app;
    private String user;
    private String deviceId;
    private String uploadUrl;
    private final List<JSONObject> waiting = new ArrayList<>();

    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }

    public synchronized void start(String app, String user, String deviceId, String uploadUrl) {
        this.app = app;
        this.user = user;
        this.deviceId = deviceId;
        this.uploadUrl = uploadUrl;
        for (JSONObject body : waiting) post(body);
        waiting.clear();
    }

    /**
     * @param content the log text
     * @param type    the log type number, sent as given
     */
    public synchronized void log(String content, int type) {
        JSONObject body = new JSONObject();
        body.put("type", type);
        body.put("time", System.currentTimeMillis());
        body.put("content", content);
        if (uploadUrl == null) {
            waiting.add(body);
            return;
        }
        post(body);
    }

    private void post(JSONObject body) {
        body.put("app", app);
        body.put("user", user);
        body.put("deviceId", deviceId);
        final Request request = new Request.Builder()
                .url(uploadUrl)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                .build();
        executor.execute(() -> {
            try (Response ignored = client.newCall(request).execute()) {
                // The reply is not read; a failed upload drops the line.
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
