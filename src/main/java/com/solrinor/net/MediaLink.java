/*
 * Opens a media connection to a device over either a TCP socket or a UDT socket, chosen by
 * UtilParam.USE_TCP_UDP, and splits the incoming bytes into control messages, video packets and
 * audio packets. connect stores the Handler, closes any previous link and builds a TcpLink or
 * UdtLink. Each link starts a receive thread that reads a one-byte type, then a fixed header and a
 * payload of 1 to 1400 bytes. Control payloads are decrypted by MessageCodec and reported to the
 * Handler, while media packets go to the FrameQueue and AudioPacketQueue singletons. Both links
 * share the outer lastReceiveTime and firstPacketPending fields, and TcpLink also adds to
 * byteCount.
 */
package com.solrinor.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaAudio.AudioPacketQueue;
import com.solrinor.mediaVideo.FrameQueue;
import com.solrinor.network.udt.NatPenetrate;
import com.solrinor.network.udt.PacketCodec;
import com.solrinor.network.udt.UdtPacket;
import com.solrinor.network.udt.UdtSocket;
import com.solrinor.util.HeadParses;
import com.solrinor.util.NetChannelUtils;
import com.solrinor.util.UtilParam;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Media stream link over tcp or udt
 */
public class MediaLink {

	private static String TAG = "a";

	UdtLink udtLink;

	TcpLink tcpLink;

	NatPenetrate udtChannel;

	UserInfoBean userInfo = UserInfoBean.getInstance();

	/**
	 * Written by the receive threads on each control or video packet and read by isReceiveTimeout;
	 * the value is in milliseconds from System.currentTimeMillis.
	 */
	private long lastReceiveTime;

	/**
	 * Running total of bytes read by TcpLink.readFully; this class only ever increases it.
	 */
	public int byteCount;

	/**
	 * While true, incoming video packets are dropped until one has sequence 0 at offset 19 and bit
	 * 0 of byte 3 clear; connect sets it back to true for each new link.
	 */
	boolean firstPacketPending = true;

	/**
	 * Set by connect before a link is built, because the UdtLink constructor and
	 * TcpLink.connectSocket read this field.
	 */
	private Handler handler;

	public MediaActivity activity;

	public MediaLink(MediaActivity mediaActivity) {
		this.activity = mediaActivity;
	}

	public void refreshReceiveTime() {
		lastReceiveTime = System.currentTimeMillis();
	}

	/**
	 * 连接是否超时
	 */
	public boolean isReceiveTimeout() {
		// Example: with the limit at 10000 and the last packet 12000 ms ago, 12000 > 10000 gives
		// true; audio packets do not refresh the time, so only control and video traffic keeps
		// this false.
		return (System.currentTimeMillis() - lastReceiveTime) > UtilParam.Media_Link_Timeout_time;
	}

	public boolean connect(Handler handler, int timeout) {
		// Resetting the clock first keeps isReceiveTimeout from reporting a timeout left over from
		// an earlier link while the new one is still connecting.
		lastReceiveTime = System.currentTimeMillis();
		this.handler = handler;// 将handle传递给子类
		// The old link is closed before the new one replaces its field; its receive thread stops
		// once running is false and its current read returns.
		disconnect();
		firstPacketPending = true;

		// In TCP mode a failed connect is seen here, because TcpLink's constructor nulls the
		// socket when connecting fails; UDT mode returns true at once, and its peer is accepted
		// later in start2.
		if (UtilParam.USE_TCP_UDP) {
			tcpLink = new TcpLink(timeout);
			if (tcpLink.socket == null || tcpLink.socket.isClosed()) {
				return false;
			}
		} else {
			udtLink = new UdtLink(this);
		}
		return true;
	}

	/**
	 * Synchronized so packets from different threads are written whole, one after another; UDT
	 * write errors are printed and dropped.
	 */
	public synchronized void send(byte[] data) {
		if (UtilParam.USE_TCP_UDP) {
			tcpLink.write(data);
		} else {
			try {
				udtLink.write(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Either link may be null; each non-null one is closed.
	 */
	public void disconnect() {
		if (udtLink != null) {
			udtLink.close();
		}
		if (tcpLink != null) {
			tcpLink.close();
		}
	}

	/**
	 * send Udt connect msg
	 */
	public void sendUdtConnect(final String id, final String ip, final int port) {
		// Runs on a new thread so the caller returns at once; udtChannel is set only in the
		// UdtLink constructor, so connect must have run in UDT mode before this.
		new Thread() {
			public void run() {

				try {
					Map<String, String> text = new HashMap<String, String>();
					text.put("umac", id);
					text.put("sid", userInfo.getDevSid());

					UdtPacket pkt = new UdtPacket(PacketCodec.encodePacket(text, 0x43/* 'C' */),
							ip, port);
					udtChannel.send(id.trim() + "C", pkt, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * UDT form of the link: the constructor creates the socket and the NatPenetrate channel,
	 * start2 waits for the peer and sends the connect request, and a receive thread parses packets
	 * until close clears running.
	 */
	class UdtLink {
		UdtSocket udtSocket;

		/**
		 * Guards the connect reply so stream parameters are posted to the Handler only for the
		 * first one.
		 */
		private boolean connected = false;
		FrameQueue videoDecoder = FrameQueue.getInstance();
		AudioPacketQueue audioDecoder = AudioPacketQueue.getInstance();
		/**
		 * Makes start2 run its setup only once per UdtLink, however often it is called.
		 */
		private boolean started = false;

		boolean running = true;

		public UdtLink(MediaLink mediaLink) {
			try {
				udtSocket = new UdtSocket(mediaLink);
				// Uses the outer handler field, which connect sets before constructing this link.
				udtChannel = new NatPenetrate(handler, udtSocket);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void start2() {
			if (started)
				return;
			started = true;

			final String videoStatus = UserInfoBean.getInstance().getVideoStatus();
			final String playbackDate = UserInfoBean.getInstance().getPlayBackDate();

			// Setup blocks in listen and accept, so it runs off the caller's thread.
			new Thread() {
				public void run() {
					try {
						udtSocket.listen();

						udtSocket.accept();

						// The receive thread starts before the connect request is written, so a
						// reader is already running when the device replies.
						startReceiveThread(handler);

						udtChannel.stopPunching();

						Map<String, String> text = new HashMap<String, String>();
						text.put("type", "connect");
						text.put("protocol", "v2.0");
						text.put("identity", "client");
						text.put("umac", userInfo.getUMac());
						text.put("sid", userInfo.getDevSid());
						text.put("video-playback", videoStatus);
						text.put("link-type", UtilParam.Media_Link_Type + "");
						text.put("request-date", playbackDate);
						text.put("netType", NetChannelUtils.getNetChannel(activity) + "");
						write(MessageCodec.encode(text));

						handler.sendEmptyMessage(15);

						// Passes the same limit that isReceiveTimeout uses, only after the
						// handshake has been sent.
						udtSocket.setOption(UtilParam.Media_Link_Timeout_time);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

		public synchronized void write(byte[] data) {
			if (udtSocket != null) {
				try {
					udtSocket.write(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		private void startReceiveThread(final Handler handler2) {
			new Thread() {
				public void run() {
					try {
						JSONObject obj = null;
						int length;
						String pkType;

						while (running) {
							// A fresh 1500-byte buffer per packet; the largest packet, a 25-byte
							// video header plus 1400 payload bytes (1425), fits.
							byte[] head = new byte[1500];
							udtSocket.read(head, 0, 1);

							// The mask turns the signed byte into 0..255 so it can match the flag
							// constants.
							int headType = 0xFF & head[0];
							switch (headType) {

							case UtilParam.FLAG_INTERACTIVE:// control msg
								refreshReceiveTime();

								// The control header is 8 bytes in all, and bytesToShort at offset
								// 1 gives the payload length, matching the layout
								// MessageCodec.encode writes: type, 2-byte length, 4-byte key
								// suffix, then byte 7.
								udtSocket.read(head, 1, 7);
								length = HeadParses.bytesToShort(head, 1);

								// A length outside 1..1400 drops the header without reading any
								// payload, and the loop reads the next byte as a new type.
								if (0 >= length || length > 1400) {
									continue;
								}

								udtSocket.read(head, 8, length);

								// decode takes the key suffix from bytes 3..6 of this same buffer,
								// so the header must stay in place.
								obj = MessageCodec.decode(head, 8, length);

								if (null == obj) {
									continue;
								}

								// getString throws when "type" is missing, which ends the loop
								// through the outer catch and closes the link.
								pkType = obj.getString("type");

								if (null == pkType) {
									continue;
								}

								if (pkType.equals("connect")) {
									if (connected) {
										continue;
									}
									connected = true;

									// These required keys throw when missing, which also ends the
									// receive thread.
									String pps = obj.getString("pps");
									String sps = obj.getString("sps");
									int width = obj.getInt("width");
									int height = obj.getInt("height");
									int timeGap = obj.getInt("timeGap");

									String audioType = obj.getString("audioType");
									String audioSample = obj
											.getString("audioSample");
									String audioChannel = obj
											.getString("audioChannel");

									boolean videoPlayBack = false;
									String videoPlayBackTime = "";
									int videoPlayBackTimeGap = 0;
									// Playback fields and bitRate are optional and read in order,
									// so a missing key skips the rest: without "playbackGap" the
									// init time stays "" and bitRate is not updated.
									try {
										int videoPlayback = obj
												.getInt("video-playback");
										videoPlayBack = (0 != videoPlayback);
										videoPlayBackTimeGap = obj
												.getInt("playbackGap");
										videoPlayBackTime = obj
												.getString("playback-initTime");
										int bitRate_tmp = obj.getInt("bitRate");
										activity.bitRate = bitRate_tmp;
									} catch (Exception e) {
										e.printStackTrace();
									}

									// Message 3 carries the stream parameters; this link puts
									// audioSample and audioChannel in as strings.
									Message msg = handler2.obtainMessage();
									Bundle msgData = new Bundle();
									msgData.putString("pps", pps);
									msgData.putString("sps", sps);
									msgData.putString("playback-initTime", videoPlayBackTime);
									msgData.putInt("width", width);
									msgData.putInt("height", height);
									msgData.putInt("timeGap", timeGap);
									msgData.putString("audioType", audioType);
									msgData.putString("protocol", obj.optString("protocol"));
									msgData.putString("audioSample", audioSample);
									msgData.putString("audioChannel", audioChannel);
									msgData.putBoolean("video-playback",
											videoPlayBack);
									msgData.putInt("playbackGap", videoPlayBackTimeGap);
									msg.setData(msgData);
									msg.what = 3;
									handler2.sendMessage(msg);

									// "startup" is answered only after the Handler has been given
									// the parameters.
									Map<String, String> text = new HashMap<String, String>();
									text.put("type", "startup");
									write(MessageCodec.encode(text));
								} else if (pkType.equals("control")) {
									String cmd = obj.getString("cmd");
									// contains matches any command text holding "close"; this link
									// closes without posting to the Handler.
									if (cmd.contains("close")) {
										close();
									} else if (cmd.contains("deviceState")) {
										try {
											//deviceState,bitRate
											int bitRate_tmp = obj.getInt("bitRate");
											activity.bitRate = bitRate_tmp;
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								}
								break;
							case UtilParam.FLAG_VIDEO:// video_data
								refreshReceiveTime();

								udtSocket.read(head, 1, 24);
								length = HeadParses.bytesToShort(head, 1);

								if (0 >= length || length > 1400) {
									continue;
								}

								udtSocket.read(head, 25, length);

								// Every video packet is dropped until one has bit 0 of byte 3
								// clear and a zero sequence number at offset 19; the flag belongs
								// to the outer object, so it is shared with the TCP link.
								if (firstPacketPending) {
									int frameSeq = HeadParses.bytesToShort(head, 19);
									boolean isKeyFlag = (0x01 & head[3]) != 0;
									if (isKeyFlag || 0 != frameSeq) {
										continue;
									} else {
										firstPacketPending = false;
									}
								}

								// A trimmed copy that includes the header: with length 1000 the
								// decoder gets 1025 bytes.
								byte[] pktData = new byte[25 + length];
								System.arraycopy(head, 0, pktData, 0, pktData.length);
								if (videoDecoder != null) {
									// Holds the queue's own lock while the packet is handed over.
									synchronized (videoDecoder.getLock()) {
										videoDecoder.decodeFrame(pktData, activity);
									}
								}
								break;
							case UtilParam.FLAG_AUDIO:// audio_data
								// The audio header is 11 bytes; unlike control and video packets,
								// audio does not refresh lastReceiveTime.
								udtSocket.read(head, 1, 10);
								length = HeadParses.bytesToShort(head, 1);
								byte[] tmp = null;
								if (0 >= length || length > 1400) {
									continue;
								}

								udtSocket.read(head, 11, length);

								tmp = new byte[11 + length];
								System.arraycopy(head, 0, tmp, 0, tmp.length);

								if (audioDecoder != null) {
									synchronized (audioDecoder.getLock()) {
										audioDecoder.decodeFrame(tmp, activity);
									}
								}
								break;
							// Same 11-byte framing as FLAG_AUDIO, handed to the same audio queue.
							case UtilParam.FLAG_AUDIO_AAC:
								udtSocket.read(head, 1, 10);
								length = HeadParses.bytesToShort(head, 1);
								byte[] aacPacket = null;
								if (0 >= length || length > 1400) {
									continue;
								}

								udtSocket.read(head, 11, length);

								aacPacket = new byte[11 + length];
								System.arraycopy(head, 0, aacPacket, 0, aacPacket.length);

								if (audioDecoder != null) {
									synchronized (audioDecoder.getLock()) {
										audioDecoder.decodeFrame(aacPacket, activity);
									}
								}
								break;
							default:
								break;
							}
						}
					} catch (Exception e) {
						// Any read, decode or JSON failure ends up here: the link closes and the
						// Handler gets message 13 with arg1 -10.
						e.printStackTrace();
						close();
						Message msg = handler2.obtainMessage();
						msg.what = 13;
						msg.arg1 = -10;
						handler2.sendMessage(msg);
					}
				}
			}.start();
		}

		public void close() {
			// Clearing running ends the receive loop after its current read; the shared decoder
			// singletons are then released.
			running = false;
			try {
				if (udtChannel != null) {
					udtChannel.shutdown();
				}
				if (videoDecoder != null) {
					videoDecoder.releaseInstance();
				}
				if (audioDecoder != null) {
					audioDecoder.releaseInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * TCP form of the link: the constructor connects right away and, on success, starts the
	 * receive thread and sends the connect request; if connecting fails, socket is left null for
	 * MediaLink.connect to detect.
	 */
	class TcpLink {
		Socket socket;
		private OutputStream outputStream;
		private InputStream inputStream;

		private boolean connected = false;
		FrameQueue videoDecoder = FrameQueue.getInstance();
		AudioPacketQueue audioDecoder = AudioPacketQueue.getInstance();

		/**
		 * Read once when the TcpLink is created and sent in its connect request.
		 */
		private String videoStatus = UserInfoBean.getInstance().getVideoStatus();
		private String playbackDate = UserInfoBean.getInstance().getPlayBackDate();

		private int unusedCounter = 0;

		boolean running = true;

		/**
		 * Both catch branches do the same cleanup: close any half-made socket and null it.
		 */
		public TcpLink(int timeout) {
			try {
				connectSocket(timeout);
			} catch (IOException e) {
				try {
					if (socket != null) {
						socket.close();
						socket = null;
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
			} catch (Exception e) {
				try {
					if (socket != null) {
						socket.close();
						socket = null;
					}
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				e.printStackTrace();
			}
		}

		private void connectSocket(int timeout) throws IOException {
			Socket socket2 = new Socket();
			// The connect waits up to the given timeout; setSoTimeout then makes any read that
			// waits longer than Media_Link_Timeout_time throw, which ends the receive loop.
			socket2.connect(new InetSocketAddress(UtilParam.Aim_ip + "", UtilParam.Aim_port), timeout);
			socket2.setSoTimeout(UtilParam.Media_Link_Timeout_time);
			// When this object already holds a socket, its streams and socket are closed and the
			// thread sleeps one second before the new socket is used.
			if (socket != null) {
				try {
					if (outputStream != null) {
						outputStream.close();
						outputStream = null;
					}
					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}

					socket.close();
					socket = null;
					SystemClock.sleep(1000);
				} catch (Exception e) {
				}
			}

			// running is set before the receive thread starts; otherwise a loop started after an
			// earlier close would exit at once.
			this.running = true;
			this.socket = socket2;
			this.outputStream = this.socket.getOutputStream();
			this.inputStream = this.socket.getInputStream();

			// The reader starts before the connect request, so the reply is read as it arrives.
			startReceiveThread(handler);

			Map<String, String> text = new HashMap<String, String>();
			text.put("type", "connect");
			text.put("protocol", "v2.0");
			text.put("identity", "client");
			text.put("umac", userInfo.getUMac());
			text.put("sid", userInfo.getDevSid());
			text.put("link-type", UtilParam.Media_Link_Type + "");
			text.put("netType",NetChannelUtils.getNetChannel(activity)+"");
			text.put("video-playback", videoStatus);
			text.put("request-date", playbackDate);

			// write prints and swallows an IOException, so a failed send does not reach this
			// constructor path.
			write(MessageCodec.encode(text));

		}

		public synchronized void write(byte[] data) {
			// close() on the receive thread may clear outputStream meanwhile: write through one read of it.
			OutputStream out = outputStream;
			try {
				if (out != null) {

					out.write(data);
					out.flush();

				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		private void startReceiveThread(final Handler handler2) {
			new Thread() {
				public void run() {
					try {

						while (running) {
							JSONObject obj = null;
							int length = -1;

							byte[] head = new byte[1500];
							// readFully returns 0 without reading when inputStream is null,
							// leaving head[0] at zero.
							readFully(head, 0, 1, inputStream);

							int headType = 0xFF & head[0];

							String pkType = "";
							switch (headType) {
							case UtilParam.FLAG_INTERACTIVE:// control msg
								refreshReceiveTime();

								readFully(head, 1, 7, inputStream);
								length = HeadParses.bytesToShort(head, 1);

								if (0 >= length || length > 1400) {
									continue;
								}

								readFully(head, 8, length,
										inputStream);

								obj = MessageCodec.decode(head,
										8, length);

								if (null == obj) {
									continue;
								}

								// A missing "type" throws and closes the link through the outer
								// catch.
								pkType = obj.getString("type");

								if (pkType.equals("connect")) {
									if (connected) {
										continue;
									}
									connected = true;

									String pps = obj.getString("pps");
									String sps = obj.getString("sps");
									int width = obj.getInt("width");
									int height = obj.getInt("height");
									int timeGap = obj.getInt("timeGap");

									String audioType = "";
									int audioSample = 8000;
									int audioChannel = 1;
									// Audio fields fall back as a group: on any missing key the
									// type and channel count follow UtilParam.VIDEO_TYPE (1 gives
									// aac with 1 channel, otherwise pcm with 2) and the sample
									// rate is 8000.
									try {
										audioType = obj.getString("audioType");
										audioSample = obj.getInt("audioSample");
										audioChannel = obj.getInt("audioChannel");
									} catch (Exception e) {
										e.printStackTrace();
										if (UtilParam.VIDEO_TYPE == 1) {
											audioType = "aac";
											audioChannel = 1;
										} else {
											audioType = "pcm";
											audioChannel = 2;
										}
										audioSample = 8000;
									}

									boolean videoPlayBack = false;
									String videoPlayBackTime = "";
									int videoPlayBackTimeGap = 0;
									try {
										int videoPlayback = obj
												.getInt("video-playback");
										videoPlayBack = (0 != videoPlayback);
										videoPlayBackTimeGap = obj
												.getInt("playbackGap");
										videoPlayBackTime = obj
												.getString("playback-initTime");
										int bitRate_tmp = obj.getInt("bitRate");
										activity.bitRate = bitRate_tmp;
									} catch (Exception e) {
										e.printStackTrace();
									}

									Message msg = handler2.obtainMessage();
									Bundle msgData = new Bundle();
									msgData.putString("pps", pps);
									msgData.putString("sps", sps);
									msgData.putString("playback-initTime", videoPlayBackTime);
									msgData.putInt("width", width);
									msgData.putInt("height", height);
									msgData.putInt("timeGap", timeGap);
									msgData.putString("audioType", audioType);
									msgData.putString("protocol", obj.optString("protocol"));
									// Unlike in the UDT link, sample rate and channel count are
									// sent as ints.
									msgData.putInt("audioSample", audioSample);
									msgData.putInt("audioChannel", audioChannel);
									msgData.putBoolean("video-playback",
											videoPlayBack);
									msgData.putInt("playbackGap", videoPlayBackTimeGap);
									msg.setData(msgData);
									msg.what = 3;
									handler2.sendMessage(msg);

									Map<String, String> text = new HashMap<String, String>();
									text.put("type", "startup");
									write(MessageCodec.encode(text));
								} else if (pkType.equals("control")) {
									String cmd = obj.getString("cmd");
									// A close command shuts the socket and posts message 13 with
									// no arg1.
									if (cmd.contains("close")) {
										close();// 关闭tcp
										handler2.sendEmptyMessage(13);
									} else if (cmd.contains("deviceState")) {
										try {
											int bitRate_tmp = obj.getInt("bitRate");
											activity.bitRate = bitRate_tmp;
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
								break;
							case UtilParam.FLAG_VIDEO:// video_data
								refreshReceiveTime();

								readFully(head, 1, 24, inputStream);
								length = HeadParses.bytesToShort(head, 1);

								if (0 >= length || length > 1400) {
									continue;
								}

								readFully(head, 25, length,
										inputStream);

								// Same first-packet filter as the UDT link, using the shared flag.
								if (firstPacketPending) {
									int frameSeq = HeadParses.bytesToShort(head, 19);
									boolean isKeyFlag = (0x01 & head[3]) != 0;
									if (isKeyFlag || 0 != frameSeq) {
										continue;
									} else {
										firstPacketPending = false;
									}
								}

								byte[] pktData = new byte[25 + length];
								System.arraycopy(head, 0, pktData, 0, pktData.length);
								if (videoDecoder != null) {
									synchronized (videoDecoder.getLock()) {
										videoDecoder.decodeFrame(pktData, activity);
									}
								}
								break;
							case UtilParam.FLAG_AUDIO:// audio_data
								readFully(head, 1, 10, inputStream);
								length = HeadParses.bytesToShort(head, 1);
								byte[] tmp = null;
								if (0 >= length || length > 1400) {
									continue;
								}

								readFully(head, 11, length,
										inputStream);

								// Example: a 320-byte payload gives a 331-byte packet, header
								// included.
								tmp = new byte[11 + length];
								System.arraycopy(head, 0, tmp, 0, tmp.length);

								if (audioDecoder != null) {
									synchronized (audioDecoder.getLock()) {
										audioDecoder.decodeFrame(tmp, activity);
									}
								}
								break;
							case UtilParam.FLAG_AUDIO_AAC:
								readFully(head, 1, 10, inputStream);
								length = HeadParses.bytesToShort(head, 1);

								byte[] aacPacket = null;
								if (0 >= length || length > 1400) {
									continue;
								}

								readFully(head, 11, length,
										inputStream);

								aacPacket = new byte[11 + length];
								System.arraycopy(head, 0, aacPacket, 0, aacPacket.length);

								if (audioDecoder != null) {
									synchronized (audioDecoder.getLock()) {
										audioDecoder.decodeFrame(aacPacket, activity);
									}
								}
								break;
							default:
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						close();
						Message msg = handler2.obtainMessage();
						msg.what = 13;
						msg.arg1 = -10;
						handler2.sendMessage(msg);
					}
				}
			}.start();
		}

		/**
		 * Streams are nulled so write finds no stream; the socket is closed only if still open,
		 * and the decoder singletons are released as in UdtLink.
		 */
		public void close() {
			running = false;
			try {
				if (outputStream != null) {
					outputStream.close();
					outputStream = null;
				}
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}

				if (socket != null && !socket.isClosed()) {
					socket.close();
					socket = null;
				}

				if (videoDecoder != null) {
					videoDecoder.releaseInstance();
				}

				if (audioDecoder != null) {
					audioDecoder.releaseInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Loops because InputStream.read may return fewer bytes than asked: asking for 7 and
		 * getting 4 then 3 gives a total of 7. A return of 0 or -1 counts as end of stream and
		 * throws, which ends the receive loop.
		 */
		private int readFully(byte[] msg, int off, int len, InputStream is)
				throws Exception {
			if (null == is) {
				return 0;
			}

			// Guards the 1500-byte buffers; callers already cap payload lengths at 1400.
			if (len > 1500) {
				throw (new IOException("readData length greater than 1500 bytes!"));
			}
			int total = 0;
			while (total < len) {
				int result = is.read(msg, off + total, len - total);
				if (result <= 0) {
					throw (new IOException("End of stream"));
				}
				total += result;
			}
			// Every completed read is added to the outer byteCount.
			byteCount = byteCount + total;
			return total;
		}

	}
}
