/*
 * Defines the connection states that gate connecting, sending and disconnect handling.
 */
package com.solvemex.driver_common.socket.androidsocket.lib_socket.message;

/**
 * SOCKET连接状态
 */
public enum SocketConnectionStatus {

    STATUS_CONNECTED,
    STATUS_CONNECTING,
    STATUS_DISCONNECTED,
    STATUS_READ_EXCEPTION;
}
