/*
 * Bridges the app and the socket service: start stores the login message and its callback, builds
 * the message handler and launches SocketService, after which events arrive as Messages on the
 * static handler. The handler updates the connection status and notifies the single status
 * listener, re-sends the login on each connect, and routes send, timeout and reply events to the
 * callback waiting in pendingRequests under the message's timestamp. A reply with no waiting
 * callback counts as a push and goes to the registered filters instead. sendRequest is the
 * outgoing path that fills pendingRequests, and the three listener collections are changed
 * together by addListener and removeListener.
 */
package app.socket.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusSocketConnected;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.message.SocketConnectionStatus;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.service.SocketService;
import com.solvemex.driver_common.utils.AppUtils;

import app.socket.listener.MessageFilter;
import app.socket.message.Message2;
import app.socket.message.MessageCallback;
import app.socket.status.StatusListener;

import happiness.sdk.basis.tool.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

//通过Handler接收SocketService发来的消息并分发给回调和监听器
public class SocketClient {
    /**
     * Static so that code holding no SocketClient reference can post to it; it stays null until
     * start has run initHandler, and each start replaces it.
     */
    public static Handler handler;
    private ExecutorService executor;
    private static SocketClient instance;

    /**
     * These three collections are kept in step by addListener and removeListener: the id list
     * blocks duplicate ids, the set is what message dispatch iterates, and the map finds the
     * filter to drop for an id.
     */
    private static ArrayList<Integer> listenerIds = new ArrayList<>();
    private static HashSet<MessageFilter> listeners = new HashSet<>();
    private static HashMap<Integer, MessageFilter> listenersById = new HashMap<>();
    private SocketConnectionStatus status = SocketConnectionStatus.STATUS_DISCONNECTED;
    private StatusListener statusListener;

    /**
     * Maps a message timestamp to the callback awaiting its outcome, and stays null until the
     * first start creates it. A second put under the same timestamp replaces the earlier callback.
     */
    private static ConcurrentHashMap<Long, MessageCallback> pendingRequests;

    /**
     * The login message and its callback are kept from start so sendLogin can resend them on every
     * connect.
     */
    private Message2 request;
    private MessageCallback callback;




    static {
        // Reads the process name from /proc/<pid>/cmdline when the class loads; read failures are
        // only printed and do not stop loading.
        File statusFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
        try (BufferedReader reader = new BufferedReader(new FileReader(statusFile))) {
            String line = reader.readLine();
            String appName = line.trim();
            File file = new File(Environment.getExternalStorageDirectory(), String.format("caocao/%s/socket", appName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private SocketClient() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }


    public void showRunningNotification(String title, String text, String activityName) {
    }

    /**
     * Must run on a thread with a Looper, because initHandler uses the no-argument Handler
     * constructor, which binds to the calling thread's looper. From API 26 (O) the service is
     * started with startForegroundService, and below that with startService.
     */
    public void start(final Context context,String host,int port,int retryCount,long heartbeatInterval,Message2 unBindMessage,Message2 loginMessage ,MessageCallback sendCallback){
        Context appContext=context.getApplicationContext();

        this.request=loginMessage;
        this.callback=sendCallback;

        // The existing table is kept across repeated start calls, so callbacks that are still
        // waiting survive.
        if (pendingRequests == null) {
            pendingRequests = new ConcurrentHashMap<>();
        }

        initHandler();

        executor = Executors.newSingleThreadExecutor();//创建成单线程

        //启动服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, SocketService.class));
        } else {
            context.startService(new Intent(context, SocketService.class));
        }

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //从msg中取出消息
                Message2 message2 = null;
                // Status events carry only a what code; for them no data entry exists and message2
                // stays null. The class loader is set on the Bundle first so the Message2
                // parcelable can be unmarshalled.
                if (msg != null && msg.getData() != null) {
                    Bundle bundle = msg.getData();
                    bundle.setClassLoader(Message2.class.getClassLoader());
                    message2 = bundle.getParcelable("data");
                }
                // Each of the four status cases sets status and calls statusListener only if one
                // has been set.
                switch (msg.what) {
                    // 状态改变
                    case 5592405: // 已断开
                        status = SocketConnectionStatus.STATUS_DISCONNECTED;
                        if (statusListener != null) {
                            statusListener.onStatusChanged(status);
                        }
                        break;
                    case 6710886: // 连接中
                        status = SocketConnectionStatus.STATUS_CONNECTING;
                        if (statusListener != null) {
                            statusListener.onStatusChanged(status);
                        }
                        break;
                    // On connect the stored login is re-sent first, then EventBusSocketConnected
                    // is posted, and only after that does the status become connected. The status
                    // listener therefore hears of the connection after the login has already been
                    // handed to the socket.
                    case 4473924: // 已连接
                        sendLogin();
                        EventBus.getDefault().post(new EventBusSocketConnected());
                        status = SocketConnectionStatus.STATUS_CONNECTED;
                        if (statusListener != null) {
                            statusListener.onStatusChanged(status);
                        }
                        break;
                    // Every waiting callback gets onReadException and the table is emptied, so any
                    // reply that still arrives later finds no callback and is treated as a push.
                    case 489335: // 读取异常
                        for (Long key : pendingRequests.keySet()) {
                            pendingRequests.get(key).onReadException();
                        }
                        pendingRequests.clear();
                        status = SocketConnectionStatus.STATUS_READ_EXCEPTION;
                        if (statusListener != null) {
                            statusListener.onStatusChanged(status);
                        }
                        break;
                    // 消息发送相关
                   case 1118481: // 发送成功
                        if (message2 != null) {
                            MessageCallback messageCallback = pendingRequests.get(message2.getTimestamp());
                            if (messageCallback != null) {
                                messageCallback.sendSuccess(message2);
                            }
                        }
                        break;
                    // remove ends the request here, so a reply that arrives after a failure goes
                    // to the filters.
                    case 2236962: // 发送失败
                        if (message2 != null) {
                            MessageCallback messageCallback = pendingRequests.remove(message2.getTimestamp());
                            if (messageCallback != null) {
                                messageCallback.sendFailedCallback(message2);
                            }
                        }
                        break;
                    // The callback is kept after a timeout, so a late reply still reaches
                    // sendReplySuccessCallback.
                    case 559240: // 接收超时
                        if (message2 != null) {
                            MessageCallback messageCallback = pendingRequests.get(message2.getTimestamp());
                            if (messageCallback != null) {
                                messageCallback.receiveTimeOut(message2);
                            }
                        }
                        break;
                    case 3355443: // 收到消息
                        // 收到消息一定要判断是被请求的消息还是主动推送
                        if (message2 != null) {
                            MessageCallback messageCallback = pendingRequests.remove(message2.getTimestamp());
                            if (messageCallback != null) {
                                 messageCallback.sendReplySuccessCallback(message2);
                            } else {
                                // Filters are tried in HashSet iteration order, which is not
                                // registration order, and the first whose matches returns true
                                // ends the loop. A filter that throws is logged and the loop moves
                                // on to the next one.
                                for (MessageFilter listener : listeners) {
                                    try {
                                        if (listener.matches(message2)) {
                                            break;
                                        }
                                    } catch (Exception e) {
                                        LogUtils.e("socket", "listener回调抛异常");
                                        e.printStackTrace();
                                        try {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("exception", e.getCause().toString());
                                            params.put("time", System.currentTimeMillis());
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                   default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Resends the stored login under a fresh timestamp: the entry under the old timestamp is
     * removed first, so only the new timestamp is registered once the send succeeds.
     */
    private void sendLogin() {
        if (request == null) {
            return;
        }

        // 移除旧的 pending request
        pendingRequests.remove(request.getTimestamp());

        // 更新时间
       request.refreshTimestamp();
        // 更新登录内容
        try {
            // Rebuilt on each connect so the latest stored position is sent. With driver number 7,
            // Android ID a1 and no stored location it reads 7,?,0,a1,0,0.0,0.0,pass. If anything
            // here throws, the login is dropped without calling the callback.
            String content = DriverPrefs.getDriver().getDriverNo() + "," +
                    "?," +
                    0 + "," +
                    AppUtils.getAndroidId()
                    + ",0"
                    + "," +
                    (DriverSharedPrefs.getLocationInfo() != null ? DriverSharedPrefs.getLocationInfo().getLat() : 0.0)
                    + "," +
                    (DriverSharedPrefs.getLocationInfo() != null ? DriverSharedPrefs.getLocationInfo().getLng() : 0.0)
                    + "," +
                    "pass";
           request.setContent(content);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Without a live socket client the callback is told of the failure and nothing is
        // recorded.
        if (SocketService.getSocketClient() == null) {
            if (callback != null) {
                callback.sendFailedCallback(request);
            }
            return;
        }
        try {
            SocketService.getSocketClient().send(request);
            // Registered only after send returns, under the refreshed timestamp, so the reply
            // event can find the callback.
            pendingRequests.put(request.getTimestamp(), callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.sendFailedCallback(request);
            }
            e.printStackTrace();
        }

    }

    /**
     * 添加消息处理
     */
    public void addListener(MessageFilter listener, Integer id) {
        // A repeated id is ignored, so the filter first registered under an id stays until
        // removeListener. The set holds a single copy of a filter added under two ids, so removing
        // either id stops it from receiving messages.
        if (listenerIds.contains(id)) {
            return;
        }
        listenerIds.add(id);
        listeners.add(listener);
        listenersById.put(id, listener);
    }

    /**
     * 移除消息处理器
     */
    public void removeListener(Integer id) {
        // id is an Integer, so this calls remove(Object) and drops that value, not the entry at
        // that index.
        listenerIds.remove(id);
        MessageFilter remove = listenersById.get(id);
        if (remove != null) {
            listeners.remove(remove);
            listenersById.remove(id);
        }
    }

    /**
     * 发送消息
     */
    public void sendRequest(final Message2 message, final MessageCallback callback) {
        if (SocketService.getSocketClient() == null) {
            if (callback != null) {
                callback.sendFailedCallback(message);
            }
            return;
        }
        // Once more than 200 entries are waiting, meaning 201 or more, the whole table is replaced
        // by an empty one. After that, none of the dropped callbacks receive any later event.
        if (pendingRequests != null && pendingRequests.size() > 200) {
            pendingRequests = new ConcurrentHashMap<>();
        }

        if (SocketService.getSocketClient() == null) {
            if (callback != null) {
                callback.sendFailedCallback(message);
            }
            return;
        }
        try {
            SocketService.getSocketClient().send(message);
            // A null callback means the message is sent without tracking; nothing is stored, so
            // any reply to it goes to the filters.
            if (callback != null) {
                pendingRequests.put(message.getTimestamp(), callback);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.sendFailedCallback(message);
            }
            e.printStackTrace();
        }
    }

    /**
     * Acts only if the service has a socket client, and disconnects before releasing.
     */
    public void closeConnection() {
        if (SocketService.getSocketClient() != null) {
            SocketService.getSocketClient().disconnect();
            SocketService.getSocketClient().release();
        }

    }

    /**
     * 设置 socket 链接状态监听
     */
    public void setStatusListener(StatusListener listener) {
       // Only one status listener is kept; a later call replaces it, and passing null stops
       // notifications.
       statusListener = listener;
    }

    /**
     * Versions longer than 8 characters are refused. Shorter non-empty ones are right-padded with
     * spaces to exactly 8, so 1.2.3 is stored as 1.2.3 followed by three spaces. An empty string
     * stays empty, null is passed to putString unchanged, and commit writes synchronously.
     */
    public static void saveAppVersion(Context context, String appVersion) throws RuntimeException {
        if (!TextUtils.isEmpty(appVersion) && appVersion.length() > 8) {
            throw new RuntimeException("版本长度不能超过8个字符");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("SP_SOCKET", Context.MODE_PRIVATE);
        StringBuilder stringBuilder;
        if (appVersion != null) {
            stringBuilder = new StringBuilder(appVersion);
            while (stringBuilder.length() > 0 && stringBuilder.length() < 8) {
                stringBuilder.append(" ");
            }
            appVersion = stringBuilder.toString();
        }
        sharedPreferences.edit()
                .putString("KEY_APPVERSION_NAME", appVersion)
                .commit();
    }

}
