/*
 * Runs a background loop that opens a MulticastSocket on port 20089 and repeatedly blocks on
 * receiving datagrams into one shared buffer. If setup throws, the error is printed, socket stays
 * null and each pass skips the receive.
 */
package com.talvator.smart.utils.airkiss;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class UdpReceiveThread extends Thread {

    private final String TAG = "UdpReceiveThread";

    MulticastSocket socket;
    DatagramPacket packet;


    public UdpReceiveThread() {
    }

    @Override
    public void run() {
        // One 1024-byte buffer is reused for every packet, so its contents are only meaningful up
        // to packet.getLength() of the latest receive.
        byte[] msg = new byte[1024];
        try {
            InetAddress address = InetAddress.getByName("255.255.255.255");
            socket = new MulticastSocket(20089);
            socket.joinGroup(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loop has no exit condition, so the thread keeps running until the process ends.
        while (true) {
            try {
                packet = new DatagramPacket(msg, msg.length);
                if (socket != null) {
                    socket.receive(packet);
                }
            } catch (Exception e) {
                Log.e(TAG, "UdpReceiveThread:  "+ e.getMessage());
                e.printStackTrace();
            }
            // The packet is recreated on each pass, so a null address means nothing was received
            // into it this time.
            if (packet.getAddress()!=null){
                // 结果未被使用
                "netlink_success".equals(new String(msg, 0, packet.getLength()));
            }
        }
    }

}
