/*
 * Predicate deciding whether a Message2 is accepted, true on a match.
 */
package app.socket.listener;

import app.socket.message.Message2;

/**
 * 消息过滤器
 */
public interface MessageFilter {
	public boolean matches(Message2 message);
}
