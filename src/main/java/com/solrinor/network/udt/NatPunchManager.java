/*
 * Runs a UDP hole-punching exchange on two background threads that the constructor starts. The
 * send thread resends each queued packet up to five times about 500 ms apart. The receive thread
 * acts on the first-byte flag: flag 9 acknowledges and dequeues a pending packet, flag 11 carries
 * the peer address from the punch server, and flag 10 is the peer's own punch, after which the
 * handler gets message 104 with the peer address and the receive thread ends. Both threads share
 * pendingPackets, guarded by queueLock, and the running flag that stop() clears.
 */
package com.solrinor.network.udt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NatPunchManager {

	private static String logTag = "c";
	private static final int PACKET_SIZE = 1500;
	// 接受数据包
	byte[] buffer = new byte[PACKET_SIZE];
	// 保存要发送的数据包
	private Map<String, PendingPacket> pendingPackets = new HashMap<String, PendingPacket>();
	/**
	 * Collects entries whose count has reached zero so they are removed from pendingPackets after
	 * the iteration, not while its iterator is live.
	 */
	List<PendingPacket> sendQueue = new ArrayList<PendingPacket>();

	private boolean running = true;
	Object queueLock = new Object();
	private boolean started = false;
	/**
	 * Set by the first flag-11 reply so that later duplicates from the punch server are ignored.
	 */
	private boolean punchAcked = false;

	Thread sendThread = null;
	Thread receiveThread = null;
	Handler handler;

	private UdtSocket udtSocket;

	/**
	 * Both threads start here, so the new instance is already receiving on udtSocket and servicing
	 * the queue when the constructor returns.
	 */
	public NatPunchManager(Handler handler, UdtSocket udtSocket) {
        LogUtil.logDebug(logTag, "初始化UDP_SendAudio_util!");
        this.handler = handler;
        try {
            this.udtSocket = udtSocket;
        } catch (Exception e) {
            e.printStackTrace();
        }
		startSendThread();
		startReceiveThread();
	}

	/**
	 * 运行发送线程 将pendingPackets的中所有数据包发送出去
	 */
	public void startSendThread() {

        // started is never reset, so after the first call, including after stop(), this method
        // does nothing.
        if (started) {
            return;
        }
        started = true;

        try {
            sendThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (running) {
                            // Each pass sends every entry that still has sends left and decrements
                            // its count, and an entry found at zero is removed on that pass. With
                            // five sends and the 500 ms sleep, an unacknowledged packet goes out
                            // at about 0, 0.5, 1, 1.5 and 2 s and is dropped on the pass at 2.5 s.
                            if (pendingPackets.size() > 0) {
                                synchronized (queueLock) {
                                    Iterator<PendingPacket> pndingsIter = pendingPackets
                                            .values().iterator();
                                    while (pndingsIter.hasNext()) {
                                        PendingPacket packetBean = pndingsIter
                                                .next();
                                        UdtPacket packet = packetBean.packet;
                                        if (packetBean.sendTimes > 0) {
                                            udtSocket.sendPacket(packet);
                                            packetBean.sendTimes--;
                                            LogUtil.logDebug(logTag, "循环队列发送数据了！！！flag==="
                                                    + (packet.getData()[0] & 0xff)
                                                    + ",目标ip="
                                                    + packet.getTargetIp()
                                                    + ",目标port="
                                                    + packet.getTargetPort()
													+ ",packetBean.sendTimes=="
													+ packetBean.sendTimes);
										} else {
											sendQueue.add(packetBean);
										}

									}
									if (sendQueue.size() > 0) {
										// 移除已发送完次数的数据包
										for (int i = 0; i < sendQueue.size(); i++) {
											pendingPackets.remove(sendQueue
													.get(i).key);
										}
										sendQueue.clear();
									}
								}
							} else {
                                // 无数据，则令该线程等待。
                                synchronized (queueLock) {
                                    // Blocks until addPending notifies or stop() notifies all;
                                    // after waking, the loop still sleeps 500 ms before it checks
                                    // running again.
                                    queueLock.wait();
                                }
                            }
                            // 每次发送完数据让线程休眠一段时间，
                            // 这个时间大约为重复发送的间隔时间
                            Thread.sleep(500);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();

                    }
                }
            });
            sendThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void startReceiveThread() {

		// receiveThread stays non-null after its thread ends, so each instance gets one receive
		// thread at most.
		if (receiveThread != null) {
			LogUtil.logDebug(logTag, "receive_thread 已经启动！");
			return;
		}

		receiveThread = new Thread() {

			UserInfoBean userInfo = UserInfoBean.getInstance();

			@Override
			public void run() {
				LogUtil.logDebug(logTag,
						"UDPServer已启动=======================================================");
				// Hold the peer address reported by the punch server in flag 11 and are compared
				// with the address a flag-10 punch actually comes from; until a flag 11 is handled
				// they keep these initial values, so any flag-10 sender counts as different.
				String aim_ip = "";
				int aim_port = 0;
				try {
					while (!isInterrupted() && running) {
						// A fresh buffer for each datagram, because the flag is read from buffer
						// and its bytes are copied out after receivePacket fills it.
						byte[] buffer = new byte[PACKET_SIZE];
						UdtPacket packet = new UdtPacket(buffer, buffer.length);
						if (udtSocket != null) {
							LogUtil.logDebug(logTag, "准备接受数据！");
							// Blocks until a datagram arrives; only flags 9, 10 and 11 are acted
							// on, and any other flag is ignored.
							udtSocket.receivePacket(packet);

							// 得到标志位
							int flag = (buffer[0] & 0xFF);
							// 得到数据的长度
							int packageLen = packet.getLength();
							byte[] data = new byte[packageLen];
							LogUtil.logDebug(logTag, "flag==" + flag + ",源ip=="
									+ packet.getSourceIp() + ",源port=="
									+ packet.getSourcePort() + ",data="
									+ data.length);

							JSONObject jsonObject = null;
							switch (flag) {
							case 9: // 收到应答
								// Flag 9 is an acknowledgement whose umac and type rebuild the key
								// of the queued packet, e.g. umac "AB" with type "16" removes
								// "AB16" and stops its resends.
								System.arraycopy(buffer, 0, data, 0, packageLen);
								// 解析jsonObject
								jsonObject = PacketCodec.decodePacket(data, 16);
								if (jsonObject == null)
									break;
								try {
									// 获取UMAC和type
									String umac = jsonObject.getString("umac");
									String package_type = jsonObject
											.getString("type");
									LogUtil.logDebug(logTag, "收到应答Umac="
											+ umac + ",type===" + package_type);
									// 收到应答了，所以把这个数据包从循环队列中移除
									removePending(umac + package_type);

								} catch (Exception e) {
									LogUtil.logException(logTag, e);
									e.printStackTrace();
								}
								break;
							case 10:// 收到客户端UDP网络穿透
								LogUtil.logDebug(logTag, "收到客户端UDP网络穿透！"
										+ "现在通知客户端可以连接server了"
										+ "发送（16）");
								System.arraycopy(buffer, 0, data, 0, packageLen);
								// 解析jsonObject
								jsonObject = PacketCodec.decodePacket(data, 16);
								if (jsonObject == null)
									break;
								try {
									// 获取UMAC
									String umac = jsonObject.getString("umac");
									// 回复客户端应答包
									Map<String, String> jsonMap = new HashMap<String, String>();
									jsonMap.put("umac", umac);
									jsonMap.put("sid", userInfo.getDevSid());
									jsonMap.put("type", 10 + "");
									UdtPacket sendPacket = new UdtPacket(
											PacketCodec.encodePacket(jsonMap,
													9), packet.getSourceIp(),
											packet.getSourcePort());// 发送9-应答包
									udtSocket.sendPacket(sendPacket);
									// 假如此次连接的ip与以前一样 说明无需再次发送UDP打洞请求 否则需要发送打洞请求
									String aim2_ip = packet.getSourceIp();
									int aim2_port = packet.getSourcePort();
									// When the punch arrives from a different port or IP than flag
									// 11 reported, e.g. reported port 5000 but arrived from 5003,
									// another flag-10 packet is queued to the observed address
									// under key umac+10, replacing any earlier punch for that
									// umac.
									if (aim2_port != aim_port
											|| !aim2_ip.equals(aim_ip)) {
										LogUtil.logDebug(
												logTag,
												"端口号和打洞服务器返回的不一样，说明对面是对称路由，需要重新发送！");
										LogUtil.logDebug(logTag, "aim2_port=="
												+ aim2_port + ",aim2_ip=="
												+ aim2_ip);
										LogUtil.logDebug(logTag, "aim_port=="
												+ aim_port + ",aim_ip=="
												+ aim_ip);
										Map<String, String> jsonMap2 = new HashMap<String, String>();
										jsonMap2.put("umac", umac);
										jsonMap2.put("sid",
												userInfo.getDevSid());
										UdtPacket sendPacket2 = new UdtPacket(
												PacketCodec.encodePacket(
														jsonMap, 10),
												packet.getSourceIp(),
												packet.getSourcePort());
										addPending(umac + 10, sendPacket2);
									}

									// 向客户端发送16-透视包目的是为了让对面知道要连接自己
									Map<String, String> jsonMap2 = new HashMap<String, String>();
									jsonMap2.put("umac", umac);
									jsonMap2.put("sid", userInfo.getDevSid());
									UdtPacket sendPacket3 = new UdtPacket(
											PacketCodec.encodePacket(jsonMap2,
													16), packet.getSourceIp(),
											packet.getSourcePort());// 发送16-通知客户端可以连接
									// Flag 16 also goes through the resend queue under key
									// umac+16, so it repeats until a flag-9 acknowledgement of
									// type 16 arrives or five sends are done.
									addPending(umac + 16, sendPacket3);

									try {
										if (receiveThread != null) {
											// receiveThread is this thread: interrupting itself
											// makes the while condition fail after this packet,
											// leaving the socket to accept, while the send thread
											// keeps resending what is queued.
											receiveThread.interrupt();
										}
										LogUtil.logDebug(logTag,
												"终止接受线程，防止和accept冲突了!!");
									} catch (Exception e1) {
									}
									// 通知主界面连接目标
									Message msg_start = handler.obtainMessage();
									msg_start.what = 104;
									Bundle bundle = new Bundle();
									bundle.putString("aim_ip", aim2_ip);
									bundle.putInt("aim_port", aim2_port);
									msg_start.setData(bundle);
									handler.sendMessage(msg_start);

								} catch (Exception e) {
									LogUtil.logException(logTag, e);
									e.printStackTrace();
								}
								break;
							// nat命令收到了！
							case 11:
								LogUtil.logDebug(logTag,
										"收到和打洞服务器交互服务器返回包！！！");
								// 只处理第一个打洞服务器返回包，忽略之后重复收到的返回包
								if (punchAcked) {
									LogUtil.logDebug(logTag,
											"已经收到打洞服务的返回信息了");
									break;
								}
								punchAcked = true;
								// 解析返回包
								System.arraycopy(buffer, 0, data, 0, packageLen);
								LogUtil.logDebug(logTag, "收到打洞服务器返回的数据=="
										+ new String(data));
								jsonObject = PacketCodec.decodePacket(data, 16);
								if (jsonObject == null) {
									LogUtil.logInfo(logTag, "jSONObject==null");
									break;
								}
								try {
									// 获取UMAC,ip和port
									String umac = jsonObject.getString("umac");
									aim_ip = jsonObject.getString("ip");
									aim_port = jsonObject.getInt("port");
									LogUtil.logDebug(logTag,
											"打洞服务器返回的ip---->" + aim_ip);
									LogUtil.logDebug(logTag,
											"打洞服务器返回的port---->" + aim_port);
									LogUtil.logDebug(logTag,
											"打洞服务器返回的UMAC---->" + umac);
									Map<String, String> jsonMap = new HashMap<String, String>();
									jsonMap.put("umac", umac);
									jsonMap.put("sid", userInfo.getDevSid());
									jsonMap.put("type", 11 + "");
									// Answers the punch server at its source address with flag 75
									// and type 11, sent once directly rather than queued.
									UdtPacket sendPacket = new UdtPacket(
											PacketCodec.encodePacket(jsonMap,
													75), packet
													.getSourceIp(), packet
													.getSourcePort());
									udtSocket.sendPacket(sendPacket);
									// 往对面发送打洞包
									if (aim_ip != null && aim_port > 0) {
										Map<String, String> jsonMap2 = new HashMap<String, String>();
										jsonMap2.put("umac", umac);
										jsonMap2.put("sid", userInfo.getDevSid());
										UdtPacket sendPacket2 = new UdtPacket(
												PacketCodec.encodePacket(jsonMap2, 10),
												aim_ip,
												aim_port);
										LogUtil.logDebug(logTag, "发送nat穿透包！！！");
										addPending(umac + 10, sendPacket2);

									} else {
										LogUtil.logError(logTag,
												"打洞服务器返回的aimIp为空或者aimPort小于等于0！");
									}

								} catch (Exception e) {
									LogUtil.logException(logTag, e);
									e.printStackTrace();
								}
								break;
							}

						} else {
							LogUtil.logInfo(logTag,
									"ds==null或者ds.isClosed()---------------------------------------");
							Thread.sleep(10);
						}
					}
				} catch (Exception e) {
					// An exception that escapes the cases, such as one from receivePacket, ends
					// the receive thread; JSON errors inside a case are caught there and the loop
					// goes on.
					System.out.println(logTag + "出错了！！");
					e.printStackTrace();
				} finally {
					try {
						if (receiveThread != null) {
							receiveThread.interrupt();
							receiveThread.stop();
						}
					} catch (Exception e) {
					}

					LogUtil.logInfo(
							logTag,
							"执行了finally=======================================================");
				}
			}
		};
		receiveThread.start();

	}

	/**
	 * Clears running and wakes a waiting send thread before interrupting both threads; the pending
	 * map is emptied under the lock so no further resends go out.
	 */
	public void stop() {
		running = false;
		synchronized (queueLock) {
			queueLock.notifyAll();
		}
		try {
			if (receiveThread != null) {
				receiveThread.interrupt();
				receiveThread.stop();
			}
		} catch (Exception e) {
		}
		try {
			if (sendThread != null) {
				synchronized (queueLock) {
					pendingPackets.clear();
				}
				sendThread.interrupt();
				sendThread.stop();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 将要发送的数据包添加到“待发队列”
	 * 
	 * @param key
	 * @param packet
	 */
	public void addPending(String key, UdtPacket packet) {
		// Each call builds a new entry with five sends; put replaces any entry under the same key,
		// and notify wakes the send thread if it is waiting on an empty map.
		PendingPacket pendingPacket = new PendingPacket();
		pendingPacket.packet = packet;
		pendingPacket.sendTimes = 5;// 重复发送5次
		pendingPacket.key = key;

		synchronized (queueLock) {
			pendingPackets.put(key, pendingPacket);

			queueLock.notify();
		}
	}

	/**
	 * 将数据包从“待发队列”中删除
	 * 
	 * @param key
	 */
	public void removePending(String key) {

		// Removing a key that is not present has no effect, so a duplicate or late acknowledgement
		// does nothing.
		synchronized (queueLock) {
			pendingPackets.remove(key);

		}
	}

	/**
	 * 队列节点类
	 */
	class PendingPacket {
		// 数据包
		public UdtPacket packet;
		// 重复发送的次数
		public int sendTimes;

		/**
		 * Copy of the map key, so the send loop can remove finished entries from pendingPackets by
		 * key.
		 */
		public String key = "";
	}

}
