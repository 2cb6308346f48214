/*
 * Chooses how to reach a device from the ServerInfoBean's dowhat value (2, 3, 5 or 4, as labelled
 * below), writing the target address, port, transport flag and link type into UtilParam globals
 * before asking a fresh MediaChannel to connect. Connection work runs on background threads, and
 * MediaChannel reports back through messageHandler, which forwards progress, completion and
 * failure to the parent handler. Failed direct connections fall back to penetration or to the
 * relay server over TCP via message 12, and a 5-second timer bounds penetration until message 15
 * cancels it.
 */
package com.solrinor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrinor.bean.ServerInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.log.LogUtil;
import com.solrinor.util.UtilParam;

import java.util.Timer;
import java.util.TimerTask;

public class RelayConnector {
    private final String tag = RelayConnector.class.getSimpleName();
    UserInfoBean userInfo;
    /**
     * Replaced by every connect call; messageHandler and disconnect act on the current one.
     */
    MediaChannel link;
    private String serverKey;
    private Handler parentHandler;
    /**
     * Created only by connectPenetrate.
     */
    Timer timer;
    private Context context;

    public RelayConnector(Handler handler, String serverKey, Context context) {
        userInfo = UserInfoBean.getInstance();
        link = null;
        this.parentHandler = handler;
        this.serverKey = serverKey;
        this.context = context;
    }

    /**
     * dowhat is also stored in UtilParam.Media_Link_Type, which UdtLink sends as link-type; any
     * other dowhat value does nothing and reports nothing to the parent.
     */
    public void connect(final ServerInfoBean bean, final boolean useTcp) {
        link = new MediaChannel(context);
        new Thread() {
            public void run() {
                int dowhat = bean.getDowhat();
                UtilParam.Media_Link_Type = dowhat;
                switch (dowhat) {
                    case 2:// 内网
                        connectByInner(bean, useTcp);
                        break;

                    case 3:// 外网
                        connectByOuter(bean, useTcp);
                        break;
                    case 5:// 中转
                        connectTransit(bean, useTcp);
                        break;
                    case 4:// 穿透

                        connectPenetrate(bean);
                        break;
                }

            }
        }.start();
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this RelayConnector.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    // connection failed
                    parentHandler.sendEmptyMessage(13);
                    break;
                case 12:
                    // link timed out: fall back to the relay server over TCP

                    UtilParam.USE_TCP_UDP = true;

                    UtilParam.Aim_ip = UserInfoBean.getInstance().getZZ_server_ip();
                    // The flag was just set to true, so this always picks the relay server's TCP
                    // port.
                    UtilParam.Aim_port = UtilParam.USE_TCP_UDP ? UserInfoBean.getInstance().getZZ_server_tcp_port()
                            : UserInfoBean.getInstance().getZZ_server_udp_port();
                    UtilParam.Media_Link_Type = 5;

                    LogUtil.logInfo(tag, UserInfoBean.getInstance().getZZ_server_tcp_port() + "" + UtilParam.USE_TCP_UDP + "连接超时,连接中转服务器!!!" + "ip = " + UtilParam.Aim_ip + ",端口==" + UtilParam.Aim_port);
                    // Reconnecting blocks for up to 5000 ms, so it runs off the handler thread;
                    // the same MediaChannel is reused.
                    new Thread() {

                        public void run() {
                            if (!link.connect(messageHandler, serverKey, 5000)) {
                                parentHandler.sendEmptyMessage(13);
                            }

                        }
                    }.start();
                    break;
                case 104:

                    try {
                        // udtLink is null when the last connect used TCP; the resulting exception
                        // is caught and printed.
                        link.udtLink.start3();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 106:
                    // download progress
                    Message message1 = parentHandler.obtainMessage();
                    message1.what = 106;
                    message1.arg1 = msg.arg1;
                    message1.obj = msg.obj;
                    parentHandler.sendMessage(message1);
                    break;
                case 107:
                    // download completed
                    Message message = parentHandler.obtainMessage();
                    message.what = 107;
                    message.arg2 = msg.arg2;
                    message.obj = msg.obj;
                    parentHandler.sendMessage(message);
                    break;
                case 15:
                    // link established: stop the penetration timeout
                    if (timer != null) {
                        timer.purge();
                        timer.cancel();
                    }

                    break;

            }

        }

        ;
    };

    /**
     * Tries the device's LAN address with a 2500 ms timeout. On failure it moves to penetration
     * when getDevConholeser is "1", else to the relay fallback. A UDT connect always returns true,
     * so only TCP failures take either branch.
     */
    private void connectByInner(final ServerInfoBean bean, boolean useTcp) {
        UtilParam.Aim_ip = bean.getDevInner();
        UtilParam.USE_TCP_UDP = useTcp;
        UtilParam.Aim_port = UtilParam.USE_TCP_UDP ? bean.getDevPortTcp() : bean.getDevPortUdp();

        if (!link.connect(messageHandler, serverKey, 2500)) {
            if ("1".equals(bean.getDevConholeser())) {
                connectPenetrate(bean);
            } else
                messageHandler.sendEmptyMessage(12);
        }
    }

    private void connectByOuter(final ServerInfoBean bean, boolean useTcp) {
        UtilParam.Aim_ip = bean.getDevOuter();
        UtilParam.USE_TCP_UDP = useTcp;
        UtilParam.Aim_port = UtilParam.USE_TCP_UDP ? bean.getDevPortTcp() : bean.getDevPortUdp();
        if (!link.connect(messageHandler, serverKey, 5000)) {
            // Skipping message 12 when this address already equals the relay server's avoids
            // reconnecting to the same server; the failure is then not reported.
            if (!(UtilParam.Aim_ip).equals(UserInfoBean.getInstance().getZZ_server_ip())) {
                messageHandler.sendEmptyMessage(12);
            }
        }
    }

    /**
     * Forces UDT and ignores connect's result, then sends the penetration packet. If no message 15
     * arrives within 5000 ms the timer posts 12, switching to the relay server over TCP.
     */
    private void connectPenetrate(final ServerInfoBean bean) {

        UtilParam.USE_TCP_UDP = false;

        link.connect(messageHandler, serverKey, 5000);
        link.sendUdtConnect(userInfo.getUMac(), bean.getPenetrateIP(), bean.getPenetratePort());

        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                messageHandler.sendEmptyMessage(12);
                this.cancel();
                timer.cancel();
            }
        }, 5000L);
    }

    /**
     * A failed relay connection is reported to the parent as 13 with no further fallback.
     */
    public void connectTransit(final ServerInfoBean bean, boolean useTcp) {
        UtilParam.Aim_ip = bean.getTranIP();

        UtilParam.USE_TCP_UDP = useTcp;
        UtilParam.Aim_port = (UtilParam.USE_TCP_UDP) ? bean.getTranPortTcp() : bean.getTranPortUdp();

        if (!link.connect(messageHandler, serverKey, 5000)) {
            parentHandler.sendEmptyMessage(13);
        }
    }

    /**
     * Cancelling the timer first keeps a pending penetration timeout from starting a relay
     * reconnect after disconnect.
     */
    public void disconnect() {
        if (timer != null)
            timer.cancel();
        if (link != null)
            link.disconnect();
    }

}
