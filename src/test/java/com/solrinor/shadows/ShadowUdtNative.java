package com.solrinor.shadows;

import com.solrinor.standin.UdtStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs com.solrinor.network.udt.UdtNative on UdtStandIn (JDK sockets) instead of the native "udt"
 * library, which is not loaded.
 */
@Implements(className = "com.solrinor.network.udt.UdtNative", isInAndroidSdk = false)
public class ShadowUdtNative {

    /**
     * Runs in place of the static initializer, so none of its static setup runs.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * This one-int overload creates a UDP socket, while b(int) below creates a UDT socket.
     */
    @Implementation
    protected int a(int socketId) {
        return UdtStandIn.createUdpSocket(socketId);
    }

    @Implementation
    protected int a(int listen, int s, int socketId) {
        return UdtStandIn.bindToUdp(listen, s, socketId);
    }

    @Implementation
    protected int a(int s, String localPort, int socketId) {
        return UdtStandIn.bindUdp(s, localPort, socketId);
    }

    /**
     * Has the same parameter types as b(int, String, String, int); only the method name decides
     * whether the call accepts or connects.
     */
    @Implementation
    protected int a(int listen, String nodeip, String nodePort, int socketId) {
        return UdtStandIn.accept(listen, nodeip, nodePort, socketId);
    }

    @Implementation
    protected int a(int socket, byte[] buffer, int size, int socketId) {
        return UdtStandIn.receive(socket, buffer, size, socketId);
    }

    @Implementation
    protected int a(int s, byte[] buffer, int size, String hostIp, String hostPort, int socketId) {
        return UdtStandIn.sendTo(s, buffer, size, hostIp, hostPort, socketId);
    }

    @Implementation
    protected int a(int s, byte[] buffer, int size, byte[] remoteIp, byte[] remotePort, int socketId) {
        return UdtStandIn.receiveFrom(s, buffer, size, remoteIp, remotePort, socketId);
    }

    /**
     * Both this and c(int, int) end in UdtStandIn.close with the same arguments.
     */
    @Implementation
    protected void a(int socket, int socketId) {
        UdtStandIn.close(socket, socketId);
    }

    @Implementation
    protected int b(int socketId) {
        return UdtStandIn.createUdtSocket(socketId);
    }

    @Implementation
    protected int b(int listenSocket, int socketId) {
        return UdtStandIn.listen(listenSocket, socketId);
    }

    @Implementation
    protected int b(int socket, String host, String port, int socketId) {
        return UdtStandIn.connect(socket, host, port, socketId);
    }

    @Implementation
    protected int b(int socket, byte[] buffer, int len, int socketId) {
        return UdtStandIn.send(socket, buffer, len, socketId);
    }

    @Implementation
    protected void b(int listen_socket, int optionCase, int socketId) {
        UdtStandIn.setOption(listen_socket, optionCase, socketId);
    }

    @Implementation
    protected String c(int socketId) {
        return UdtStandIn.lastError(socketId);
    }

    @Implementation
    protected void c(int socket, int socketId) {
        UdtStandIn.close(socket, socketId);
    }
}
