/*
 * Keeps a socket connection and periodic location updates running in a sticky background service.
 * onCreate reads the server settings and driver data, builds the heartbeat and location packets,
 * optionally goes foreground, then starts the socket and the location client. onDestroy stops them
 * in the reverse order. Socket events arrive on the listener, are moved onto this service's
 * handler and are forwarded as what-coded Messages to app.socket.client.SocketClient.handler. The
 * static socketClient is shared across the process through getSocketClient, which starts the
 * service while it is still null, and location results are published through EventBus.
 */
package com.solvemex.driver_common.socket.androidsocket.lib_socket.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusTravelLocation;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.message.SocketClient;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.message.SocketClientImpl;
import com.solvemex.driver_common.utils.AppUtils;

import com.solvemex.driver_common.ActivityStack;
import app.driver.common.IconRes;
import app.config.ServerConfig;
import app.socket.listener.ConnectionListener;
import app.socket.message.Message2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Sticky service that owns the single socket client and the location client. Socket events reach
 * app.socket.client.SocketClient.handler as Messages. Successful location results are stored in
 * DriverSharedPrefs.
 */
public class SocketService extends Service implements AMapLocationListener {

    private String serverAddress;//服务器地址

    private int serverPort;//端口

    /**
     * Milliseconds between heartbeats; set to 10 000 in onCreate and handed to
     * SocketClientImpl.getInstance.
     */
    private long heartbeatInterval;//心跳间隔

    /**
     * Command 11002, with the driver number as content, or no content when no driver is stored.
     */
    private Message2 heartbeatPacket;//心跳包

    /**
     * Command 11001, with a comma-separated content string built in onCreate from the driver, the
     * device and the last saved location.
     */
    private Message2 locationPacket;//位置包

    private String userId;

    /**
     * Only shown when a foreground notification is started, which needs a non-empty app name.
     */
    private String notificationText;//通知栏文本


    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread for a Service, so posted listener callbacks run there rather than on the
     * socket's thread.
     */
    private Handler handler = new Handler();

    /**
     * Static so other components reach the client without binding; null until onCreate runs and
     * again after onDestroy.
     */
    private static SocketClient socketClient;

    /**
     * Can still return null just after starting the service, because startService only schedules
     * onCreate; callers must handle null and ask again later. Nothing is started when no activity
     * is current.
     */
    public static SocketClient getSocketClient() {
        if (socketClient == null && ActivityStack.getInstance().getCurrentActivity() != null) {
            ActivityStack.getInstance().getCurrentActivity().startService(new Intent(ActivityStack.getInstance().getCurrentActivity(), SocketService.class));

        }
        return socketClient;
    }


    static {
        // Runs once when the class loads: reads the single line of /proc/<pid>/cmdline, which
        // holds the process name, and builds a per-process directory under external storage from
        // it. Read errors are printed, and the reader is closed in every case.
        File logDir;
        File logFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");//此文件保存的是该应用程序的名称（包名），直接用java的io读取里面的内容
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader(logFile));
            processName = reader.readLine().trim(); //此文件只有一行内容，读取第一行，并trim，即获取应用的包名
            logDir = new File(Environment.getExternalStorageDirectory(), String.format("fleetapp/%s/socket", processName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * A null payload leaves the Message without data, so only its what value tells the receiver
     * the event; otherwise the Message2 travels as a Parcelable under the key "data".
     */
    private Message createMessage(int what, Message2 message) {

        Message msg = new Message();

        if (message != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", message);
            msg.setData(bundle);

        }

        msg.what = what;

        return msg;
    }

    /**
     * Each callback posts to this service's handler, builds a Message with its own what code and
     * sends it to app.socket.client.SocketClient.handler. The receiving handler has to recognise
     * the same what values, and a failed send is printed and dropped rather than thrown out of the
     * callback.
     */
    private ConnectionListener socketListener = new ConnectionListener() {
        @Override
        public void onMessage(final Message2 message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = createMessage(2236962, message);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onDisconnected() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = createMessage(5592405, null);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onMessageSent(final Message2 message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = createMessage(1118481, message);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onMessageFailed(final Message2 message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Message msg = createMessage(3355443, message);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

            });
        }

        @Override
        public void onReconnecting() {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    Message msg = createMessage(489335, null);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });

        }

        @Override
        public void onConnected() {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    Message msg = createMessage(4473924, null);
                    try {
                        app.socket.client.SocketClient.handler.sendMessage(msg);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }

    };

    /**
     * 启动Socket通道.
     */
    private void startSocket() {

        // On the first start the client is created, pointed at serverAddress:serverPort and
        // connected. On later starts the instance is only fetched again, without setServer or
        // connect. In both cases auto-reconnect is switched on afterwards.
        SocketClient client;

        if (socketClient == null) {
            socketClient = SocketClientImpl.getInstance(heartbeatInterval, heartbeatPacket, socketListener, getApplicationContext());
            socketClient.setServer(serverAddress, serverPort);
            socketClient.connect();
            client = socketClient;
        } else {
            client = SocketClientImpl.getInstance(heartbeatInterval, heartbeatPacket, socketListener, getApplicationContext());
            socketClient = client;
        }
        client.setAutoReconnect(true);
    }

    /**
     * Both branches use notification id 1000. From API 26 a notification needs a channel, so a
     * high-importance "socket" channel is created with its sound removed and its content hidden on
     * the lock screen.
     */
    private void startForegroundNotification() {

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("socket", "运行通知", NotificationManager.IMPORTANCE_HIGH);

            channel.setSound(null,null);

            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(channel);
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(this, "socket");
            compatBuilder.setCategory("service");
            compatBuilder.setOngoing(true);
            compatBuilder.setAutoCancel(false);
            // 4 is Notification.DEFAULT_LIGHTS, so only the default light is requested, not the
            // default sound or vibration.
            compatBuilder.setDefaults(4);
            compatBuilder.setSmallIcon(IconRes.ic_notification);
            compatBuilder.setContentText(notificationText);

            startForeground(1000, compatBuilder.build());
        } else {
            builder = new Notification.Builder(this)
                    .setSmallIcon(IconRes.ic_notification)
                    .setContentText(notificationText);

            startForeground(1000, builder.build());
        }
    }

    /**
     * Null while location updates are stopped; startLocation creates it when needed.
     */
    AMapLocationClient locationClient;

    /**
     * The first call configures a new client for high-accuracy fixes with addresses, sensor data,
     * no cache and mock locations rejected, and registers this service as its listener. A later
     * call keeps the configured client and stops it before starting again, so the running session
     * is restarted instead of a second one being added.
     */
    protected void startLocation() {


        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            /**
             * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
             * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
             * 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
             */
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix every 5 000 ms.
            option.setInterval(5 * 1000);
            option.setMockEnable(false);
            option.setNeedAddress(true);
            option.setLocationCacheEnable(false);
            option.setSensorEnable(true);

            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(option);
            //设置定位回调监听
            locationClient.setLocationListener(this);

        } else {
            locationClient.stopLocation();
        }

        //启动定位
        locationClient.startLocation();
    }

    /**
     * 停止位置服务
     */
    protected void stopLocation() {
        // Destroying and nulling the client makes the next startLocation build and configure a
        // fresh one.
        if (locationClient != null) {
            // 停止定位后，本地定位服务并不会被销毁
            locationClient.stopLocation();
            // 销毁定位客户端，同时销毁本地定位服务。
            locationClient.onDestroy();

            locationClient.unRegisterLocationListener(SocketService.this);

            locationClient = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        serverAddress = ServerConfig.socketHost;

        serverPort = ServerConfig.socketPort;

        heartbeatInterval = 10*1000;

        heartbeatPacket = new Message2();

        heartbeatPacket.setCommand((short)11002);

        if (DriverPrefs.getDriver() != null) {

            heartbeatPacket.setContent(DriverPrefs.getDriver().getDriverNo() + "");
        }

        locationPacket = new Message2();
        locationPacket.setCommand((short)11001);

        if (DriverPrefs.getDriver() != null) {
            // Content layout: the driver number, a literal '?', 0, the Android id, 0, the saved
            // latitude and longitude, then 'pass'. Coordinates fall back to 0.0 when nothing is
            // saved, so driver 7 with no saved fix gives "7,?,0,<androidId>,0,0.0,0.0,pass".
            locationPacket.setContent(DriverPrefs.getDriver().getDriverNo() + ",?,0,"
                    + AppUtils.getAndroidId() + ",0," + (DriverSharedPrefs.getLocationInfo()!=null?DriverSharedPrefs.getLocationInfo().getLat():0.0) + ","  + (DriverSharedPrefs.getLocationInfo()!=null?DriverSharedPrefs.getLocationInfo().getLng():0.0) + ",pass");
        }

        locationPacket.setFlag(true);

        userId = DriverSharedPrefs.getAppName();

        notificationText = userId + "正在运行";

        // Without a stored app name the service does not go foreground and runs as a plain
        // background service.
        if (!TextUtils.isEmpty(userId)) {
            startForegroundNotification();
        }

        // A port that is not positive aborts creation with a RuntimeException, so neither the
        // socket nor location updates start.
        if (serverPort > 0) {

            startSocket();

            startLocation();

        } else {
            throw new RuntimeException("socket端口获取异常");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Location stops before the socket disconnects. Clearing the static client makes a later
        // getSocketClient start a new service.
        stopForeground(true);

        stopLocation();

        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. Because all
        // setup happens in onCreate, a restart rebuilds the socket and location client, and the
        // intent of repeated start calls is ignored.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Every result is posted as the raw AMapLocation, failures included, so subscribers must
        // check the error code themselves.
        EventBus.getDefault().post(aMapLocation);


        // Only error code 0 counts as a fix: it is copied, saved as the latest location (which a
        // later onCreate reads into the location packet) and announced as an
        // EventBusTravelLocation.
        if (aMapLocation.getErrorCode() == 0) {

            LocationInfo locationInfo = new LocationInfo();
            locationInfo = LocationInfo.copy(aMapLocation);
            DriverSharedPrefs.saveLocationInfo(locationInfo);

            EventBus.getDefault().post(new EventBusTravelLocation(aMapLocation));
        }
    }


}
