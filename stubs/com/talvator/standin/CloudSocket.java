/*
 * Stand-in part: the WebSocket of the smart-home cloud stand-in (see SmartHomeCloud). The app logs in
 * with "bindid bindstr identity", gets "Login OK", sends "HeartBeat" every minute and receives the
 * gateway's reports (JSON with a "code") and user notices (JSON with "ObjectID").
 */
package com.talvator.standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class CloudSocket extends WebSocketServer {

    private final SmartHomeCloud cloud;
    private final CountDownLatch started = new CountDownLatch(1);

    CloudSocket(SmartHomeCloud cloud) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.cloud = cloud;
        setReuseAddr(true);
        setDaemon(true);
    }

    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("WebSocket server did not start");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if ("HeartBeat".equals(text)) return;
        String[] login = text.trim().split(" ");
        if (login.length == 3 && cloud.gateways.accepts(login[0], login[1])) {
            conn.setAttachment(login);
            conn.send("Login OK");
        } else {
            conn.close(1008, "login refused");
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Sends a report to every app logged in for this gateway. */
    void sendToGateway(String bindid, String text) {
        for (WebSocket conn : getConnections()) {
            String[] login = conn.getAttachment();
            if (login != null && login[0].equals(bindid) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    /** Sends a notice to every app that logged in under this identity (user objectid or login code). */
    void sendToIdentity(String identity, String text) {
        for (WebSocket conn : getConnections()) {
            String[] login = conn.getAttachment();
            if (login != null && login[2].equals(identity) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }
}
