/*
 * Keeps a single TCP connection to a configured server, with heartbeats, framed messages and
 * optional automatic reconnection. getInstance stores the shared listener, heartbeat and context;
 * setServer and connect then start a worker thread that opens the socket, schedules heartbeats and
 * blocks in receiveLoop. When that loop ends, handleDisconnect runs, resets the state and, if
 * allowed, schedules a reconnect through the handler. Sends go through one shared single-thread
 * executor and are written only while the status is CONNECTED. The status field is the gate shared
 * by all of these paths: connect only starts from DISCONNECTED, and handleDisconnect acts only
 * once per connection.
 */
package com.solvemex.driver_common.socket.androidsocket.lib_socket.message;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.socket.crypto.XorCipher;
import app.socket.listener.ConnectionListener;
import app.socket.message.Message2;

import com.google.gson.Gson;
import com.solvemex.driver_common.base.DriverPrefs;

import happiness.sdk.basis.tool.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SocketClientImpl implements SocketClient, Runnable {

    /**
     * Written as the payload when a message has empty content, giving a zero-length body.
     */
    private final static byte[] EMPTY_BYTES = new byte[]{};

    /**
     * 默认心跳间隔（ms）
     */
    private static int heartbeatInterval;

    /**
     * 心跳循环
     */
    private ScheduledExecutorService heartbeatExecutor;
    /**
     * 连接状态
     */
    private SocketConnectionStatus status = SocketConnectionStatus.STATUS_DISCONNECTED;

    /**
     * Encoding used both to encode outgoing content and to decode incoming payloads.
     */
    private static Charset charset = Charset.forName("UTF-8");

    /**
     * 待服务端回应的消息列表
     */
    private LinkedBlockingDeque pendingAcks;


    /**
     * Uses the no-argument constructor, so reconnect tasks run on the Looper of the thread that
     * first creates the instance; that thread must have a Looper.
     */
    private Handler handler = new Handler();
    /**
     * 自动重连
     */
    private boolean autoReconnect;

    /**
     * 连接过程中被主动断开
     */
    private boolean cancelConnect;


    /**
     * Created only once, until release clears it.
     */
    private static SocketClient instance;
    /**
     * 异步发送处理器
     */
    private static ExecutorService sendExecutor;
    /**
     * 心跳消息(需要自定义)
     */
    private static Message2 heartbeatMessage;

    /**
     * Replaced on every connection attempt in run; its state is checked by receiveLoop before each
     * frame.
     */
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;


    /**
     * Raw stream for reading payloads into a partly filled buffer; the header fields go through
     * the DataInputStream on the same socket.
     */
    private InputStream rawInput;


    /**
     * Static listener overwritten by every getInstance call, so the latest caller receives all
     * events.
     */
    private static ConnectionListener callback;
    /**
     * 上下文
     */
    private static Context context;


    static {
        File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String processName = reader.readLine().trim();
            new File(Environment.getExternalStorageDirectory(), String.format("ridehub/%s/socket", processName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the client is disconnected and auto-reconnect is on; then it either
     * connects after 1 s or, with no network, checks again after 10 s.
     */
    private void scheduleReconnect() {
        //如果不是处于断开连接状态，不需要重新连接
        if (status != SocketConnectionStatus.STATUS_DISCONNECTED) {
            return;
        }
        if (autoReconnect) {
            // Drops any queued network check so at most one is pending.
            handler.removeCallbacks(reconnectTask);
            reconnectCount++;
            if (isNetworkAvailable()) {
                LogUtils.log("_RIDEHUB_SOCKET", "有网络，立刻重连Socket， initSocket");
                handler.postDelayed(connectTask, 1000);
            } else {
                LogUtils.log("_RIDEHUB_SOCKET", "无网络，10秒后自动重连Socket， autoReconnectSocket");
                handler.postDelayed(reconnectTask, 10000);
            }
        }
    }


    /**
     * 收到服务端回应后，从待回应列表中移除对应消息
     */
    private void removePending(Message2 message) {
        // Matches replies to sent messages by timestamp alone, removing every pending entry with
        // that timestamp.
        Iterator<Message2> iterator = pendingAcks.iterator();
        while (iterator.hasNext()) {
            Message2 m = iterator.next();
            if (m.getTimestamp() == message.getTimestamp()) {
                iterator.remove();
            }
        }
    }

    /**
     * 关闭Socket，每重新建立连接前执行之
     */
    private void closeSocket() {
        // Drops the stream references and pending connect tasks before closing, so no queued retry
        // reuses the old socket.
        if (socket != null && !socket.isClosed()) {
            try {
                LogUtils.log("_RIDEHUB_SOCKET", "关闭原来的SOCKET");
                rawInput = null;
                input = null;
                output = null;
                if (handler != null) {
                    handler.removeCallbacks(connectTask);
                    handler.removeCallbacks(reconnectTask);
                }
                socket.close();
                socket = null;
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    /**
     * The send executor is static and created once, so every instance shares one send thread.
     */
    private SocketClientImpl() {
        Handler handler = new Handler();
        //防止多个实例启动多个executor
        if (sendExecutor == null) {
            sendExecutor = Executors.newSingleThreadExecutor();
        }
        if (pendingAcks == null) {
            pendingAcks = new LinkedBlockingDeque();
        } else {
            pendingAcks.clear();
        }
    }


    /**
     * 单例模式获取SocketClient
     */
    public static SocketClient getInstance(long intervalParam, Message2 heartbeatParam, ConnectionListener callbackParam, Context contextParam) {
        // Overwrites the shared configuration on each call, even when the instance already exists.
        context = contextParam;
        heartbeatInterval = (int) intervalParam;
        heartbeatMessage = heartbeatParam;
        callback = callbackParam;
        if (instance == null) {
            instance = new SocketClientImpl();
        }

        final SharedPreferences sp = contextParam.getSharedPreferences("SP_SOCKET", Activity.MODE_PRIVATE);
        String APP_VERSION_CODE = sp.getString("KEY_APPVERSION_NAME", null);

        return instance;
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // Requires getInstance to have set the context first; treats the device as online only
        // when an active network reports itself available.
        Context context = SocketClientImpl.context;

        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean available = false;
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            available = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        }

        if (available) {
            LogUtils.log("_RIDEHUB_SOCKET", "检查网络" + (available ? "已连接" : "断开"));
        } else {
            LogUtils.log("_RIDEHUB_SOCKET", "检查网络" + (available ? "已连接" : "断开"));
        }
        return available;
    }


    /**
     * Number of reconnect attempts since the last success; reset on connect and on disconnect().
     */
    private int reconnectCount = 0;


    /**
     * Re-runs the reconnect decision after the 10 s wait used when the network is down.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            scheduleReconnect();
        }
    };

    /**
     * Runs on the heartbeat executor and goes through send, so it queues behind other outgoing
     * messages.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.log("_RIDEHUB_SOCKET", "发送心跳");
            // Puts the current driver number into the heartbeat; without a driver, it keeps its
            // previous content.
            if (DriverPrefs.getDriver() != null) {
                heartbeatMessage.setContent(DriverPrefs.getDriver().getDriverNo() + "");
            }
            send(heartbeatMessage);
        }
    };


    @Override
    public void connect() {
        // Acts only when disconnected; switching to CONNECTING before the thread starts makes
        // repeated calls no-ops.
        if (SocketConnectionStatus.STATUS_DISCONNECTED == status) {
            LogUtils.log("_RIDEHUB_SOCKET", "初始化SOCKET");
            closeSocket();
            status = SocketConnectionStatus.STATUS_CONNECTING;
            Thread thread = new Thread(this);
            thread.setName(SocketClientImpl.class.getSimpleName());
            thread.start();
        }
    }

    /**
     * Reads frames until the socket closes or a read fails; every failure, including a read
     * timeout, is rethrown so run's finally block disconnects.
     */
    private void receiveLoop() throws Exception {
        try {
            while (true) {
                if (socket == null || !socket.isConnected()) {
                    break;
                }
                Message2 message = new Message2();
                // Frame header: 8-byte length, 8-byte timestamp, 4-byte command, 8-byte deadline,
                // 1-byte flag, 29 bytes in all, then a payload of that length; the length is also
                // stored as the type.
                final int length = (int) input.readLong();
                message.setType(length);
                message.setTimestamp(input.readLong());
                message.setCommand((short) input.readInt());
                message.setDeadline(input.readLong());
                message.setFlag(1 == input.readByte());


                // Rejects payloads above 2 MiB (2,097,152 bytes) before allocating the buffer.
                if (length > 1024 * 1024 * 2) {
                    throw new RuntimeException("后台发送数据过大");
                }

                /**
                 * 读取数据
                 */
                final byte[] base = new byte[length];
                int upto = 0;
                int size = 0;

                while (true) {
                    if (socket == null || !socket.isConnected()) {
                        break;
                    }
                    // A single read may return only part of the payload, so bytes are added until
                    // upto equals the length.
                    size = rawInput.read(base, upto, length - upto);
                    upto += size;
                    if (upto == length) {
                        // Payload is transformed in place with the same cipher doSend uses, then
                        // decoded as UTF-8.
                        XorCipher.xor(base);
                        message.setContent(new String(base, charset));
                        LogUtils.log("_RIDEHUB_SOCKET_MSG_RECEIVE", message.toString());

                        /**
                         * 心跳回执不通知监听器
                         */
                        if (-message.getCommand() != heartbeatMessage.getCommand()) {
                            // A reply whose command is the negation of the heartbeat command is
                            // skipped: with heartbeat 5, an incoming -5 gives 5 and is not passed
                            // on.
                            callback.onMessageFailed(message);
                            removePending(message);
                        }

                        long receiveTimestamp = System.currentTimeMillis();
                        break;
                    }
                }
            }
        } catch (Throwable e) {

            /**
             * 读取异常，通知监听器后抛出
             */
            callback.onReconnecting();
            // Listener hears about the failure before the exception leaves the loop.
            System.gc();
            throw new Exception(e);
        }
    }

    /**
     * 初始化状态，如果之前是连接状态，回调onDisconnected通知断开，如果有自动重连，那么开始自动重连
     */
    private void handleDisconnect() {
        // Early return makes disconnect handling run once, and it skips reconnecting when
        // disconnect() has already set the status.
        if (status == SocketConnectionStatus.STATUS_DISCONNECTED) {
            LogUtils.log("socket______", "socket状态为断开");
            return;
        }
        // Status changes before the listener is called, so send calls made from the callback
        // report failure instead of writing.
        status = SocketConnectionStatus.STATUS_DISCONNECTED;
        if (socket != null && !socket.isClosed()) {
            LogUtils.log("socket______", "关闭socket");
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //层层通知，断开，然后重连
        callback.onDisconnected();
        // Stops heartbeats right away so none are sent for a dead socket.
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdownNow();
            heartbeatExecutor = null;
        }
        // Reconnects only if auto-reconnect is still on; disconnect() turns it off.
        if (autoReconnect) {
            LogUtils.log("socket______", "自动重连socket");
            scheduleReconnect();
        }
    }


    /**
     * Worker thread body: connect, set up streams and heartbeats, block in receiveLoop, and always
     * end in handleDisconnect.
     */
    @Override
    public void run() {

        try {
            socket = new Socket();
            // Connect timeout is twice the heartbeat interval; with 30,000 ms it is 60,000 ms.
            socket.connect(new InetSocketAddress(InetAddress.getByName(host), port), heartbeatInterval * 2);
            if (socket.isConnected()) {
                // Handles a disconnect() that came during the connect: the new socket is closed
                // and nothing is reported.
                if (cancelConnect) {
                    cancelConnect = false;
                    if (socket != null) {
                        socket.close();
                        socket = null;
                    }
                    return;
                }
                socket.setKeepAlive(true);
                // Read timeout is 2.5 heartbeat intervals, 75,000 ms for 30,000, so a silent
                // server ends receiveLoop with a timeout.
                socket.setSoTimeout((int) (heartbeatInterval * 2.5));
                rawInput = socket.getInputStream();
                input = new DataInputStream(socket.getInputStream());
                output = new DataOutputStream(socket.getOutputStream());

                // Status becomes CONNECTED before the heartbeats start, so the first heartbeat
                // after 2 s passes doSend's check.
                status = SocketConnectionStatus.STATUS_CONNECTED;
                callback.onConnected();
                reconnectCount = 0;
                if (heartbeatExecutor != null) {
                    heartbeatExecutor.shutdown();
                }
                // Any earlier heartbeat executor is shut down first, so only one heartbeat
                // schedule is active.
                heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
                heartbeatExecutor.scheduleWithFixedDelay(heartbeatTask, 2000, heartbeatInterval, TimeUnit.MILLISECONDS);
                // Blocks on this thread until the connection fails or closes.
                receiveLoop();
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            LogUtils.logException("_RIDEHUB_SOCKET", e);
        } catch (Error e) {
            LogUtils.logError("_RIDEHUB_SOCKET", e);
        } finally {
            // Runs on success, failure and error alike, so every attempt ends in a state that can
            // reconnect.
            handleDisconnect();
        }
    }

    /**
     * Set by setServer and resolved again on each connection attempt in run.
     */
    private String host;
    private int port;

    @Override
    public void setServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void setAutoReconnect(boolean bool) {
        this.autoReconnect = bool;
    }

    /**
     * Queues the message on the shared single-thread executor, so sends are written one at a time
     * in the order they were queued.
     */
    @Override
    public void send(final Message2 message) {
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doSend(message);
            }
        });
    }

    /**
     * 实际进行发送的地方
     */
    private void doSend(Message2 message) {
        // Only a CONNECTED client writes; otherwise the message goes straight to the listener's
        // onMessage.
        if (status == SocketConnectionStatus.STATUS_CONNECTED) {
            try {
                // Deadline is overwritten with the send time, whatever the caller set.
                message.setDeadline(System.currentTimeMillis());
                byte[] base = EMPTY_BYTES;
                if (!TextUtils.isEmpty(message.getContent())) {
                    base = message.getContent().getBytes(charset);
                    XorCipher.xor(base);
                }

                Log.d("message_cmd", new Gson().toJson(message));


                // Header fields are written in the same order receiveLoop reads them; type is set
                // to the payload byte length.
                message.setType(base.length);
                output.writeLong(base.length);
                output.writeLong(message.getTimestamp());
                output.writeInt(message.getCommand());
                output.writeLong(message.getDeadline());
                if (message.isFlag()) {
                    output.writeByte(1);
                } else {
                    output.writeByte(0);
                }
                output.write(base);
                output.flush();
                callback.onMessageSent(message);
                // Flagged messages wait in pendingAcks until a reply with the same timestamp comes
                // back.
                if (message.isFlag()) { //需要服务端回复
                    message.setReplyTime(System.currentTimeMillis());
                    pendingAcks.add(message);
                }
                LogUtils.log("_RIDEHUB_SOCKET_MSG_SEND", message.toString());
            } catch (Exception e) {
                // A failed write passes the message to the listener and tears down the connection.
                callback.onMessage(message);
                handleDisconnect();
            }
        } else {
            callback.onMessage(message);
        }
    }

    /**
     * Stops the connection on request and turns off auto-reconnect, so the worker's later
     * handleDisconnect neither reports nor reconnects.
     */
    @Override
    public void disconnect() {
        LogUtils.log("_RIDEHUB_SOCKET", "关闭socket");
        // During a connect, this flag makes run close the new socket when the connect completes.
        if (status == SocketConnectionStatus.STATUS_CONNECTING) {
            cancelConnect = true;
        }
        reconnectCount = 0;
        //如果要手动关闭连接，那么不需要再次自动重连
        autoReconnect = false;
        // Stops heartbeats immediately, interrupting a heartbeat in progress.
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdownNow();
        }

        if (handler != null) {
            handler.removeCallbacks(connectTask);
            handler.removeCallbacks(reconnectTask);
        }
        // Status is set before closing, so the worker's handleDisconnect sees DISCONNECTED and
        // returns early.
        status = SocketConnectionStatus.STATUS_DISCONNECTED;

        try {
            rawInput = null;
            input = null;
            output = null;
            if (socket != null) {
                // onDisconnected fires here only when the socket had connected.
                if (socket.isConnected()) {
                    socket.close();
                    socket = null;
                    callback.onDisconnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears only the static reference, so the next getInstance builds a new object.
     */
    @Override
    public void release() {
        instance = null;
    }

    /**
     * Posted by scheduleReconnect; calls connect, which only proceeds if the client is still
     * disconnected.
     */
    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };
}
