/*
 * Picks a MAC address by walking the network interfaces in enumeration order and formatting each
 * hardware address as lower-case hex pairs joined by colons. It returns wlan0's address as soon as
 * that interface is seen, and otherwise the first address it found.
 */
package com.solrinor.util;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * MAC address of this phone, which the camera cloud takes as the client's id.
 */
public class WLANUtil {

    /**
     * WLAN网卡的MAC地址（小写，冒号分隔）；无WLAN网卡时取第一个有硬件地址的网卡
     */
    public static String getMacAddress() {
        // Stays empty when no interface has a hardware address or enumeration fails, so callers
        // get "" rather than null.
        String first = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                byte[] mac = nif.getHardwareAddress();
                // Loopback and other interfaces without a hardware address report null or an empty
                // array and are skipped.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Example: bytes 0x0A and -1 format as "0a:ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    return sb.toString();
                }
                if (first.isEmpty()) {
                    first = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return first;
    }
}
