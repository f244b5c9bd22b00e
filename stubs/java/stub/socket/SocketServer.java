// Stand-in for the app's socket server, which can't be had here: a TCP server on this machine that reads
// and writes the app's frames (long length, long timestamp, int command, long deadline, byte flag, then the
// content XOR-ed with app.socket.crypto.XorCipher). It answers heartbeats (11002) and the driver's login
// (11001: code 25000 when the backend state has the driver logged in, 25001 otherwise), answers any other
// frame that asks for a reply, keeps what drivers report, and pushes messages to bound drivers. It shares
// its state with the backend stand-in.
package stub.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.socket.crypto.XorCipher;
import stub.backend.BackendServer;
import stub.backend.BackendState;

public class SocketServer {
    public static final short LOGIN = 11001;
    public static final short HEARTBEAT = 11002;

    /** One frame as it travelled, content in plain text. */
    public static class Frame {
        public final long timestamp;
        public final short command;
        public final boolean flag;
        public final String content;
        public final long driverNo;

        Frame(long timestamp, short command, boolean flag, String content, long driverNo) {
            this.timestamp = timestamp;
            this.command = command;
            this.flag = flag;
            this.content = content;
            this.driverNo = driverNo;
        }
    }

    private final BackendState state;
    private final Map<Long, Connection> bound = new ConcurrentHashMap<>();
    /** Every frame received, oldest first (heartbeats included). */
    public final List<Frame> received = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public SocketServer(BackendState state) {
        this.state = state;
        state.channel = this::push;
    }

    public synchronized SocketServer start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Connection c = new Connection(server.accept());
                    Thread t = new Thread(c::serve, "socket-stub");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "socket-stub-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Connection c : bound.values()) c.close();
        bound.clear();
    }

    public boolean isBound(long driverNo) {
        return bound.containsKey(driverNo);
    }

    /** Sends a message to a bound driver; false when the driver has no bound connection. */
    public boolean push(long driverNo, short command, String content) {
        Connection c = bound.get(driverNo);
        if (c == null) return false;
        try {
            c.write(System.currentTimeMillis(), command, content);
            return true;
        } catch (IOException e) {
            bound.remove(driverNo, c);
            return false;
        }
    }

    /** Closes a driver's connection from the server's side, as a network drop would. */
    public void drop(long driverNo) {
        Connection c = bound.remove(driverNo);
        if (c != null) c.close();
    }

    private final class Connection {
        private final Socket socket;
        private final DataOutputStream out;
        private long driverNo;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void serve() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = (int) in.readLong();
                    long timestamp = in.readLong();
                    short command = (short) in.readInt();
                    in.readLong();
                    boolean flag = in.readByte() == 1;
                    byte[] body = new byte[length];
                    in.readFully(body);
                    String content = new String(XorCipher.xor(body), StandardCharsets.UTF_8);
                    handle(new Frame(timestamp, command, flag, content, driverNo));
                }
            } catch (IOException e) {
                close();
            }
        }

        private void handle(Frame frame) throws IOException {
            received.add(frame);
            if (frame.command == HEARTBEAT) {
                write(frame.timestamp, (short) -HEARTBEAT, "");
            } else if (frame.command == LOGIN) {
                long no = Long.parseLong(frame.content.split(",")[0]);
                BackendState.Driver d = state.driver(no);
                boolean loggedIn = d != null && d.token != null;
                if (loggedIn) {
                    driverNo = no;
                    Connection old = bound.put(no, this);
                    if (old != null && old != this) old.close();
                }
                write(frame.timestamp, (short) -LOGIN, BackendServer.obj("code", loggedIn ? "25000" : "25001").toJSONString());
            } else if (frame.flag) {
                write(frame.timestamp, (short) -frame.command, BackendServer.obj("code", "0").toJSONString());
            }
        }

        synchronized void write(long timestamp, short command, String content) throws IOException {
            byte[] body = XorCipher.xor(content.getBytes(StandardCharsets.UTF_8));
            out.writeLong(body.length);
            out.writeLong(timestamp);
            out.writeInt(command);
            out.writeLong(System.currentTimeMillis());
            out.writeByte(0);
            out.write(body);
            out.flush();
        }

        void close() {
            bound.remove(driverNo, this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
