/*
 * Receives each change of socket connection status as a SocketConnectionStatus value.
 */
package app.socket.status;

import com.solvemex.driver_common.socket.androidsocket.lib_socket.message.SocketConnectionStatus;

public interface StatusListener {
	public void onStatusChanged(SocketConnectionStatus status);
}
