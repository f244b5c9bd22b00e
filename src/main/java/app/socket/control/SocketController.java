/*
 * Static entry points that wire the app to the socket layer. connectDriver builds the unbind and
 * login messages and a reply callback for the login, then passes them to SocketClient.start and
 * records the app version. The callback acts on the code field of the server's JSON reply: it
 * closes the connection, announces a successful bind, or stops the service and announces an
 * expired token. registerListener and unregisterListener manage a single push filter under one
 * fixed id, and startSocket and stopSocket control SocketService through the application context.
 */
package app.socket.control;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusSocketBindSuccess;
import com.solvemex.driver_common.eventbusDTO.EventBusTokenExpire;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.service.SocketService;
import com.solvemex.driver_common.utils.AppUtils;

import app.config.ServerConfig;
import app.socket.client.SocketClient;
import app.socket.listener.MessageFilter;
import app.socket.message.Message2;
import app.socket.message.MessageCallback;

import org.greenrobot.eventbus.EventBus;

public class SocketController {
    public static void startSocket(Context context) {
        context.getApplicationContext().startService(new Intent(context, SocketService.class));
    }

    public static void stopSocket(Context context) {
        context.getApplicationContext().stopService(new Intent(context, SocketService.class));
    }

    /**
     * 4369 is the only id this class uses, so at most one filter registered through it is active
     * at a time.
     */
    public static void unregisterListener() {
        SocketClient.getInstance().removeListener(4369);
    }

    public static void connectDriver(final Context context) {
        Message2 unBindMessage = new Message2();//解绑指令
        unBindMessage.setCommand((short) 11002);
        // Without a stored driver the unbind message gets no content.
        if (DriverPrefs.getDriver() != null) {
            unBindMessage.setContent(DriverPrefs.getDriver().getDriverNo() + "");
        }
        Message2 loginMessage = new Message2();//登录指令
        loginMessage.setCommand((short) 11001);
        // Without a stored driver the login gets no content here; SocketClient.sendLogin rebuilds
        // the same string before each send anyway.
        if (DriverPrefs.getDriver() != null) {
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
            loginMessage.setContent(content);
        }
        loginMessage.setFlag(true);
        // SocketClient keeps this callback and re-registers it under each new login timestamp, so
        // it handles the reply to every login, including those sent after a reconnect.
        MessageCallback sendCallback = new MessageCallback() {
            @Override
            public void sendReplySuccessCallback(Message2 message2) {
                JSONObject jsonObject = JSON.parseObject(message2.getContent());//解析content
                // Content that parses to nothing or has no code is ignored, as is any code other
                // than the three below.
                if (jsonObject != null && jsonObject.getString("code") != null) {
                    switch (jsonObject.getString("code")) {
                        case "10002":
                            SocketClient.getInstance().closeConnection();
                            break;
                        case "25000":
                            EventBus.getDefault().post(new EventBusSocketBindSuccess());
                            break;
                        case "25001":
                            // The service is stopped before the event is posted, so subscribers to
                            // the token-expired event find the socket already asked to stop.
                            stopSocket(context.getApplicationContext());
                            EventBus.getDefault().post(new EventBusTokenExpire());
                            break;
                    }
                }

            }

            @Override
            public void receiveTimeOut(Message2 message2) {
            }

            @Override
            public void sendFailedCallback(Message2 message2) {
            }
        };
        String appName = DriverSharedPrefs.getAppName();
        SocketClient.getInstance().showRunningNotification(appName, appName + "正在运行", "");
        // Passes a retry count of 0 and a heartbeat interval of 10 000 ms.
        SocketClient.getInstance().start(context.getApplicationContext(), ServerConfig.socketHost,
                ServerConfig.socketPort, 0, 1000 * 10, unBindMessage, loginMessage,
                sendCallback);
        SocketClient.saveAppVersion(context, DriverSharedPrefs.getVersionName());

    }

    public static void registerListener(MessageFilter listener) {
        // Removal comes first because addListener ignores an id that is already present; without
        // it the old filter would stay and the new one would be dropped.
        unregisterListener();
        SocketClient.getInstance().addListener(listener, 4369);
    }

}
