package com.solrinor.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native "udt" library (libudt.so) behind com.solrinor.network.udt.UdtNative,
 * built on the JDK's plain sockets: the UDP socket calls use a DatagramSocket, and the UDT stream
 * (listen / accept / connect / send / recv) is a TCP connection on the same port number as the
 * UDP socket it is bound to. Sockets are int handles like the library's; -1 means failure and
 * lastError gives the reason, per socketId (the id UdtSocket passes on every call).
 */
public final class UdtStandIn {

    /** A UDT socket: listening (server) or connected (conn), maybe on top of a UDP socket. */
    private static final class UdtSock {
        int udpHandle = -1;
        ServerSocket server;
        Socket conn;
        int option;
    }

    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);
    private static final Map<Integer, Object> HANDLES = new ConcurrentHashMap<>();
    private static final Map<Integer, String> ERRORS = new ConcurrentHashMap<>();

    private UdtStandIn() {
    }

    private static int register(Object socket) {
        int handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, socket);
        return handle;
    }

    private static int fail(int socketId, String message) {
        ERRORS.put(socketId, message);
        return -1;
    }

    private static DatagramSocket udp(int handle) {
        Object s = HANDLES.get(handle);
        return s instanceof DatagramSocket ? (DatagramSocket) s : null;
    }

    private static UdtSock udt(int handle) {
        Object s = HANDLES.get(handle);
        return s instanceof UdtSock ? (UdtSock) s : null;
    }

    /** Creates an unbound UDP socket. */
    public static int createUdpSocket(int socketId) {
        try {
            DatagramSocket socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            return register(socket);
        } catch (IOException e) {
            return fail(socketId, "create udp socket: " + e.getMessage());
        }
    }

    /** Binds a UDP socket to a local port. */
    public static int bindUdp(int udpHandle, String localPort, int socketId) {
        DatagramSocket socket = udp(udpHandle);
        if (socket == null) {
            return fail(socketId, "bind: no udp socket " + udpHandle);
        }
        try {
            socket.bind(new InetSocketAddress(Integer.parseInt(localPort.trim())));
            return 0;
        } catch (IOException | RuntimeException e) {
            return fail(socketId, "bind " + localPort + ": " + e.getMessage());
        }
    }

    /** Sends one datagram; returns the bytes sent. */
    public static int sendTo(int udpHandle, byte[] buffer, int size, String hostIp, String hostPort, int socketId) {
        DatagramSocket socket = udp(udpHandle);
        if (socket == null) {
            return fail(socketId, "sendto: no udp socket " + udpHandle);
        }
        try {
            socket.send(new DatagramPacket(buffer, size, InetAddress.getByName(hostIp),
                    Integer.parseInt(hostPort.trim())));
            return size;
        } catch (IOException | RuntimeException e) {
            return fail(socketId, "sendto " + hostIp + ":" + hostPort + ": " + e.getMessage());
        }
    }

    /**
     * Receives one datagram into buffer; the source address goes into remoteIp and remotePort as
     * text, zero-padded. Returns its length.
     */
    public static int receiveFrom(int udpHandle, byte[] buffer, int size, byte[] remoteIp, byte[] remotePort, int socketId) {
        DatagramSocket socket = udp(udpHandle);
        if (socket == null) {
            return fail(socketId, "recvfrom: no udp socket " + udpHandle);
        }
        try {
            DatagramPacket packet = new DatagramPacket(buffer, size);
            socket.receive(packet);
            putText(remoteIp, packet.getAddress().getHostAddress());
            putText(remotePort, String.valueOf(packet.getPort()));
            return packet.getLength();
        } catch (IOException e) {
            return fail(socketId, "recvfrom: " + e.getMessage());
        }
    }

    private static void putText(byte[] target, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        java.util.Arrays.fill(target, (byte) 0);
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length));
    }

    /** Creates a UDT socket. */
    public static int createUdtSocket(int socketId) {
        return register(new UdtSock());
    }

    /** Puts a UDT socket on top of a UDP socket (it takes the UDP socket's port). */
    public static int bindToUdp(int udtHandle, int udpHandle, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null || udp(udpHandle) == null) {
            return fail(socketId, "bind2: no socket " + udtHandle + "/" + udpHandle);
        }
        sock.udpHandle = udpHandle;
        return 0;
    }

    /** Starts listening on the port of the UDP socket the UDT socket is on. */
    public static int listen(int udtHandle, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null) {
            return fail(socketId, "listen: no udt socket " + udtHandle);
        }
        DatagramSocket udpSocket = udp(sock.udpHandle);
        int port = udpSocket != null ? Math.max(udpSocket.getLocalPort(), 0) : 0;
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(port));
            sock.server = server;
            return 0;
        } catch (IOException e) {
            return fail(socketId, "listen " + port + ": " + e.getMessage());
        }
    }

    /** Waits for a peer; returns the connected socket. */
    public static int accept(int udtHandle, String nodeIp, String nodePort, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null || sock.server == null) {
            return fail(socketId, "accept: socket " + udtHandle + " is not listening");
        }
        try {
            UdtSock accepted = new UdtSock();
            accepted.conn = sock.server.accept();
            accepted.conn.setTcpNoDelay(true);
            return register(accepted);
        } catch (IOException e) {
            return fail(socketId, "accept: " + e.getMessage());
        }
    }

    /** Connects a UDT socket to a peer. */
    public static int connect(int udtHandle, String host, String port, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null) {
            return fail(socketId, "connect: no udt socket " + udtHandle);
        }
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), 10000);
            socket.setTcpNoDelay(true);
            sock.conn = socket;
            return 0;
        } catch (IOException | RuntimeException e) {
            return fail(socketId, "connect " + host + ":" + port + ": " + e.getMessage());
        }
    }

    /** Reads up to size bytes of the stream; -1 when the peer closed or on error. */
    public static int receive(int udtHandle, byte[] buffer, int size, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null || sock.conn == null) {
            return fail(socketId, "recv: socket " + udtHandle + " is not connected");
        }
        try {
            InputStream in = sock.conn.getInputStream();
            int n = in.read(buffer, 0, size);
            return n < 0 ? fail(socketId, "recv: connection closed by peer") : n;
        } catch (IOException e) {
            return fail(socketId, "recv: " + e.getMessage());
        }
    }

    /** Writes len bytes to the stream; returns len. */
    public static int send(int udtHandle, byte[] buffer, int len, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock == null || sock.conn == null) {
            return fail(socketId, "send: socket " + udtHandle + " is not connected");
        }
        try {
            sock.conn.getOutputStream().write(buffer, 0, len);
            sock.conn.getOutputStream().flush();
            return len;
        } catch (IOException e) {
            return fail(socketId, "send: " + e.getMessage());
        }
    }

    /** Keeps an option of a UDT socket. */
    public static void setOption(int udtHandle, int optionCase, int socketId) {
        UdtSock sock = udt(udtHandle);
        if (sock != null) {
            sock.option = optionCase;
        }
    }

    /** The last error of the caller with this socketId. */
    public static String lastError(int socketId) {
        String error = ERRORS.get(socketId);
        return error == null ? "" : error;
    }

    /** Closes a socket of any kind; a UDT socket also closes the UDP socket it is on. */
    public static void close(int handle, int socketId) {
        Object socket = HANDLES.remove(handle);
        try {
            if (socket instanceof DatagramSocket) {
                ((DatagramSocket) socket).close();
            } else if (socket instanceof UdtSock) {
                UdtSock sock = (UdtSock) socket;
                if (sock.server != null) {
                    sock.server.close();
                }
                if (sock.conn != null) {
                    sock.conn.close();
                }
                if (sock.udpHandle != -1) {
                    close(sock.udpHandle, socketId);
                }
            }
        } catch (IOException e) {
            ERRORS.put(socketId, "close: " + e.getMessage());
        }
    }
}
