/*
 * Classifies the device's UDP NAT by exchanging one-byte probe requests with two servers. Their
 * addresses and ports come from the public static fields, which must be set before checgNatType is
 * called. checgNatType opens the shared socket ds and runs up to five probe stages in order, each
 * retried three times through sendDatagram. sendDatagram stores the address and port reported in a
 * reply in IP_return and PORT_return for the caller to read. The socket stays open after the check
 * until closeRec closes it. CheckTcp separately tests a TCP connect to the first server.
 */
package com.solrinor.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.solrinor.log.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 检测NAT类型
 * 0    "失败"
 * 1    "有公网IP" 或 "全透射锥型"
 * 2    "IP受限锥型"
 * 3    "端口限制锥型"
 * 4    "对称型"
 */

public class CheckNatType {

    private static final String TAG = "CheckNatType";
    public static final int NAT_CHANNEL_TCP_FAIL = 0;
    public static final int NAT_CHANNEL_TCP_FREE = 1;
    public static final int NAT_CHANNEL_UDP_FAIL = 0;
    public static final int NAT_CHANNEL_UDP_PUBLIC = 1;  // Open Internet 或公网IP
    public static final int NAT_CHANNEL_UDP_IP_RESTRICT = 2;  // Restrict Cone 或IP受限锥型
    public static final int NAT_CHANNEL_UDP_IP_PORT_RESTRICT = 3;  // Port Restrict Cone 或 端口限制锥型
    public static final int NAT_CHANNEL_UDP_SYMMETRIC = 4;  // Symmetric 或 对称型
    public static final int NAT_CHANNEL_UDP_FULL = 1;//全透射锥形
    /**
     * Mapped port and IP parsed from the latest reply; both keep their older values when a reply
     * times out.
     */
    private static int PORT_return = 0;
    private static String IP_return = "";
    /**
     * Flag of the latest reply as decimal text, "0" after a timeout; the shown code only logs it.
     */
    private static String dowhatStr;
    public static int firstUdpPort = 0000;
    public static int secondUdpPort = 0000;
    public static int firstTcpPort = 0000;
    public static int secondTcpPort = 0000;
    public static String firstIP = "";
    public static String secondIP = "";
    private static String localIP;    // 本地IP
    /**
     * Local port of ds, refreshed by each sendDatagram call and compared with the mapped port in
     * stage one.
     */
    private static int localPort;    // 本地套接字端口
    static DatagramSocket ds;

    public static int getLocalUdpPort() {
        return localPort;
    }

    /**
     * 获得本机IP
     *
     */
    public static String getLocalIP(Context context) {
        String ip = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Return the wifi info of the current connected network
        if (wifiInfo != null && wifiInfo.getNetworkId() > -1) {
            // getIpAddress holds the first octet in the low byte, so 0x0101A8C0 is printed as
            // 192.168.1.1.
            int i_ip = wifiInfo.getIpAddress();
            ip = String.format("%d.%d.%d.%d",
                    (i_ip & 0xFF), (i_ip >> 8 & 0xFF), (i_ip >> 16 & 0xFF),
                    i_ip >> 24 & 0xFF);
        }
        ip = ip.trim();
        // Without a wifi connection ip stays empty, and the loopback address is returned instead.
        if (ip.equals("")) {
            return "127.0.0.1";
        } else {
            return ip;
        }
    }

    /**
     * 检测网络类型
     * 0    "失败"
     * 1    "有公网IP" 或 "全透射锥型"
     * 2    "IP受限锥型"
     * 3    "端口限制锥型"
     * 4    "对称型"
     */

    public static int checgNatType(Context context) {
        int num_fail = 0; //失败次数
        localIP = getLocalIP(context); //获得本地IP
        byte[] b1 = new byte[1];
        b1[0] = 1;
        try {
            // If creation fails, ds keeps its previous value. When that value is null, every
            // sendDatagram returns "", so stage one counts three failures and returns 0.
            ds = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        //第一类请求1发现是否有公网IP
        String str_return = null;
        String ip_return = null;
        int port_return = 0;
        // Stage one sends up to three requests with flag 1 to the first server. The first reply
        // with flag 1 records the mapped address, and a match with both the local IP and the local
        // port gives the public result.
        for (int i = 3; i > 0; i--) {
            LogUtil.logDebug(TAG, "=============NatCheck-1============");
            str_return = sendDatagram(ds, firstIP, firstUdpPort, b1);
            if (!str_return.equals("1")) {
                num_fail++;
                LogUtil.logDebug(TAG, "dowhat--->" + dowhatStr);
            } else {
                ip_return = IP_return;
                port_return = PORT_return;
                LogUtil.logDebug(TAG, "ip_return1===" + ip_return);
                LogUtil.logDebug(TAG, "port_return1===" + port_return);
                // Cleared so that stage three compares against values from its own reply; a
                // stage-three reply without a port field then leaves PORT_return at 0.
                IP_return = "";
                PORT_return = 0;
                System.out.println("dowhat--->" + dowhatStr);
                if (localIP.equals(ip_return) && (localPort == port_return)) {
                    LogUtil.logDebug(TAG, "[Reslut]  public net\n");
                    return NAT_CHANNEL_UDP_PUBLIC;
                }
                break;
            }
        }
        // Three timeouts or wrong flags mean ip_return was never set, and returning here keeps
        // stage three from calling equals on null.
        if (num_fail == 3)
            return NAT_CHANNEL_UDP_FAIL;

        byte[] b11 = new byte[1];
        b11[0] = 11;
        //第二类请求11发现是否全透射锥型
        for (int i = 3; i > 0; i--) {
            LogUtil.logDebug(TAG, "=============NatCheck-FULL-11============");
            str_return = sendDatagram(ds, firstIP, firstUdpPort, b11);
            if (str_return.equals("11")) {
                LogUtil.logDebug(TAG, "NAT_CHANNEL_UDP_FULL");
                return NAT_CHANNEL_UDP_FULL;
            } else {
                LogUtil.logDebug(TAG, "dowhat--->" + dowhatStr);
            }
        }
        byte[] b4 = new byte[1];
        b4[0] = 41;

        //第三类发现是否对称型41
        num_fail = 0; // 失败次数归零
        // Stage three asks the second server. A mapped IP or port that differs from stage one's is
        // classified as symmetric, and three failed tries return 0.
        for (int i = 3; i > 0; i--) {
            LogUtil.logDebug(TAG, "=============NatCheck-symmetric-41=============");
            str_return = sendDatagram(ds, secondIP, secondUdpPort, b4);
            if (!str_return.equals("41")) {
                num_fail++;
                LogUtil.logDebug(TAG, "dowhat--->" + dowhatStr);
            } else {
                String ip_return2 = IP_return;
                int port_return2 = PORT_return;
                LogUtil.logDebug(TAG, "ip_return2-->" + ip_return2);
                LogUtil.logDebug(TAG, "port_return2-->" + port_return2);
                if (!ip_return.equals(ip_return2) || !(port_return == port_return2)) {
                    LogUtil.logDebug("CheckNatType", "第三次检测--->" + ip_return2);
                    LogUtil.logDebug(TAG, "[Reslut]symmetric nat");
                    return NAT_CHANNEL_UDP_SYMMETRIC;
                }
                break;
            }
        }
        if (num_fail == 3)
            return NAT_CHANNEL_UDP_FAIL;

        //第四步，是否IP受限锥型21
        byte[] b21 = new byte[1];
        b21[0] = 21;
        // Stages four and five send 21 and then 31 to the first server, and the first matching
        // echoed flag decides. If neither comes back, the result is 0 even though earlier stages
        // got replies.
        for (int i = 3; i > 0; i--) {
            LogUtil.logDebug(TAG, "=============NatCheck-IP-21============");
            str_return = sendDatagram(ds, firstIP, firstUdpPort, b21);
            if (str_return.equals("21")) {
                LogUtil.logDebug(TAG, "NAT_CHANNEL_UDP_IP_RESTRICT");
                return NAT_CHANNEL_UDP_IP_RESTRICT;
            } else {
                LogUtil.logDebug(TAG, "dowhat--->" + dowhatStr);
            }
        }
        byte[] b31 = new byte[1];
        b31[0] = 31;
        //第五步，是否端口限制锥型31
        for (int i = 3; i > 0; i--) {
            LogUtil.logDebug(TAG, "=============NatCheck-IP_PORT-31============");
            str_return = sendDatagram(ds, firstIP, firstUdpPort, b31);
            if (str_return.equals("31")) {
                LogUtil.logDebug(TAG, "NAT_CHANNEL_UDP_IP_PORT_RESTRICT");
                return NAT_CHANNEL_UDP_IP_PORT_RESTRICT;
            } else {
                LogUtil.logDebug(TAG, "dowhat--->" + dowhatStr);
            }
        }
        return NAT_CHANNEL_UDP_FAIL;
    }

    /**
     * TCP 检测
     */
    public static int CheckTcp() {
        // Any exception, such as a refused or timed-out connect or an unresolvable host, ends in
        // NAT_CHANNEL_TCP_FAIL.
        try {
            Socket socket = null;
            LogUtil.logDebug(TAG, "开始检测TCP!");

            socket = new Socket();
            // Success means only that the TCP connect finished within 6 seconds; the socket is
            // closed afterwards.
            try {
                socket.connect(new InetSocketAddress(firstIP, firstTcpPort), 6000);
                LogUtil.logDebug(TAG, "检测TCP通过！！");
                return NAT_CHANNEL_TCP_FREE;
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NAT_CHANNEL_TCP_FAIL;
    }


    /**
     * Sends dowhat to ip:port and waits up to 300 ms for one reply. The reply is laid out as a
     * flag byte, a 7-byte text port at offset 1 and a 16-byte text IP at offset 8. Returns the
     * flag as decimal text: "0" when sending or receiving fails or times out, and "" when ds is
     * null.
     */
    public static String sendDatagram(DatagramSocket ds, String ip, int port,
                                      byte[] dowhat) {
        byte[] buf_flag = new byte[1];
        byte[] buf_port = new byte[7];
        byte[] buf_ip = new byte[16];
        byte[] buf_rec = new byte[1024];
        if (ds == null)
            return "";
        int num = 0;
        try {
            DatagramPacket dp = new DatagramPacket(dowhat, dowhat.length,
                    InetAddress.getByName(ip), port);

            localPort = ds.getLocalPort();
            LogUtil.logDebug(TAG, "本地IP:" + localIP);
            LogUtil.logDebug(TAG, "本地套接字端口:" + localPort);
            DatagramPacket rdp = new DatagramPacket(buf_rec, buf_rec.length);
            ds.send(dp);
            // The timeout is set before receive, so it still bounds the wait; an expiry throws
            // SocketTimeoutException, an IOException handled below.
            ds.setSoTimeout(300);
            ds.receive(rdp);

            String str_rev = new String(rdp.getData(), 0, rdp.getData().length);
            LogUtil.logDebug(TAG, "收到服务器的内容--->" + str_rev);
            System.arraycopy(rdp.getData(), 0, buf_flag, 0, 1);
            // The mask keeps flags above 127 positive; for example, byte 0xC8 reads as 200.
            num = buf_flag[0] & 0xFF;
            LogUtil.logDebug(TAG, "收到的flag----" + num);
            System.arraycopy(rdp.getData(), 1, buf_port, 0, 7);
            // trim strips trailing spaces or NUL bytes of the fixed-width field before parsing,
            // and a blank field leaves PORT_return unchanged.
            String tmp = new String(buf_port, 0, 7);
            tmp = tmp.trim();
            if (!tmp.trim().equals("")) {
                PORT_return = Integer.parseInt(tmp);
                LogUtil.logDebug("收到的端口信息----", "" + PORT_return);
            }
            System.arraycopy(rdp.getData(), 8, buf_ip, 0, 16);
            String tmp_ip = new String(buf_ip, 0, 16);
            IP_return = tmp_ip.trim();
            if (!IP_return.trim().equals("")) {
                LogUtil.logDebug("收到的IP信息----", IP_return);
            }
        } catch (IOException e) { // 超时重发
        }
        dowhatStr = num + "";
        return num + "";
    }

    /**
     * Closes the shared socket and sets it to null under a lock, so a second call finds ds null
     * and only logs.
     */
    public static synchronized void closeRec() {
        try {
            if (ds != null) {
                LogUtil.logDebug(TAG, "关闭资源！！！");
                ds.close();
                ds = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(TAG, "关闭资源！！！12321312321");
    }
}
