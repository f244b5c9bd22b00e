/*
 * Hooks for a message's outcome; success and read-error hooks default to no-ops, while failure,
 * timeout and reply hooks are abstract.
 */
package app.socket.message;

public abstract class MessageCallback {
	public void sendSuccess(Message2 message) {
	}

	public void onReadException() {
	}

	public abstract void sendFailedCallback(Message2 message2);

	public abstract void receiveTimeOut(Message2 message2);

	public abstract void sendReplySuccessCallback(Message2 message2);
}
