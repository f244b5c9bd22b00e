/*
 * Callbacks for socket connection events: incoming messages, send success or failure, disconnect,
 * reconnecting and connected.
 */
package app.socket.listener;

import app.socket.message.Message2;

/**
 * 架链接监听器
 */
public interface ConnectionListener {
	public void onMessage(Message2 message);

	public void onDisconnected();

	public void onMessageSent(Message2 message);

	public void onMessageFailed(Message2 message);

	public void onReconnecting();

	public void onConnected();
}
