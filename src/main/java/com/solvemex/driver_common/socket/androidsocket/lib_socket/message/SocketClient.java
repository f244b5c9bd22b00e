package com.solvemex.driver_common.socket.androidsocket.lib_socket.message;

import app.socket.message.Message2;

/**
 * 服务器的通信接口，回调不在 Android 主线程内执行，请自行使用Handler
 */
public interface SocketClient {

    /**
     * 指定关联的通信服务器
     */
    void setServer(String host, int port);

    /**
     * 是否自动重连，设置为true，则在服务器断开后自动重连
     */
    void setAutoReconnect(boolean bool);

    /**
     * 异步连接，连接成功后回调 onConnected
     */
    void connect();

    /**
     * 发送一个信息包
     */
    void send(Message2 message);

    /**
     * 断开链接
     */
    void disconnect();

    /**
     * Drops the shared client, so the next getInstance makes a new one.
     */
    void release();
}
