/*
 * Stand-in for a powered-on gateway's Wi-Fi setup by AirKiss: the gateway reads the Wi-Fi name and password
 * from the lengths of the phone's UDP packets (sent to port 10000 at GatewayConfigInternetActivity.AIRKISS_ADDRESS,
 * which pointApp sets to this machine), keeps them and, once it has them whole, answers the phone on port 9090
 * with the random byte the packets carried. One listener per process, for the cloud stand-in last started.
 */
package com.talvator.standin;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GatewayWifi {

    private static volatile GatewayService gateways;
    private static DatagramSocket socket;

    private GatewayWifi() {
    }

    /** The gateways of this cloud hear the phone's AirKiss packets from now on. */
    static synchronized void listen(GatewayService service) {
        gateways = service;
        if (socket != null) return;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 10000));
        } catch (java.net.SocketException e) {
            System.err.println("[gateway stand-in] no AirKiss listener: " + e);
            return;
        }
        Thread t = new Thread(GatewayWifi::run, "gateway-airkiss");
        t.setDaemon(true);
        t.start();
    }

    private static void run() {
        List<Integer> lengths = new ArrayList<>();
        DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
        while (true) {
            try {
                socket.receive(p);
                lengths.add(p.getLength());
                // A prefix code (0x4X) starts each round again: the data before it may be whole by now.
                if ((p.getLength() & 0xF0) != 0x40) continue;
                byte[][] wifi = decode(lengths);
                if (wifi == null) continue;
                lengths.clear();
                String bindid = gateways.wifi(new String(wifi[1], StandardCharsets.UTF_8), new String(wifi[0], StandardCharsets.UTF_8));
                if (bindid != null) {
                    byte[] answer = (bindid + ":" + (char) wifi[2][0]).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length, p.getAddress(), 9090));
                }
            } catch (java.io.IOException e) {
                return;
            }
        }
    }

    /**
     * The password, the Wi-Fi name and the random byte from AirKiss packet lengths (see AirKissEncoder): the magic
     * code gives the data's length, the prefix code the password's, and each sequence (CRC, index, up to four bytes
     * as 0x100 | byte) four bytes of password, random byte and name; null while some are missing.
     */
    static byte[][] decode(List<Integer> l) {
        int total = -1, password = -1;
        int[] data = new int[512];
        Arrays.fill(data, -1);
        for (int i = 0; i + 1 < l.size(); i++) {
            int a = l.get(i), b = l.get(i + 1);
            if (a < 0x10 && (b & 0xF0) == 0x10) total = ((a == 8 ? 0 : a) << 4) | (b & 0xF);
            if ((a & 0xF0) == 0x40 && (b & 0xF0) == 0x50) password = ((a & 0xF) << 4) | (b & 0xF);
            // The sequence CRC (a) is only range-checked here, not compared with the bytes that
            // follow; an AirKiss receiver drops a sequence whose CRC does not match.
            if (a >= 0x80 && a < 0x100 && b >= 0x80 && b < 0x100) {
                for (int k = 0; k < 4 && i + 2 + k < l.size() && l.get(i + 2 + k) >= 0x100; k++) {
                    data[(b & 0x7F) * 4 + k] = l.get(i + 2 + k) & 0xFF;
                }
            }
        }
        if (total <= 0 || password < 0 || password >= total) return null;
        byte[] bytes = new byte[total];
        for (int i = 0; i < total; i++) {
            if (data[i] < 0) return null;
            bytes[i] = (byte) data[i];
        }
        return new byte[][]{Arrays.copyOf(bytes, password), Arrays.copyOfRange(bytes, password + 1, total), {bytes[password]}};
    }
}
