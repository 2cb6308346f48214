/*
 * Runs as a background thread that keeps broadcasting a text payload plus a one-byte CRC32
 * checksum to port 28100. The data is carried in the destination addresses of small multicast UDP
 * packets, not in their bodies. run appends the checksum, then loops over rounds of three sync
 * packets, one length packet and one packet per pair of characters. Each packet goes through
 * sendPacket, which waits 25 ms after it, and each round ends with a 200 ms pause. startEncoding
 * launches the loop, and stopEncoding ends it when the current round finishes.
 */
package com.solrinor.smartLink;

import android.os.SystemClock;

import com.solrinor.log.LogUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * SmartLink发包线程.
 * 
 */
public class SmartLinkSender extends Thread {

	private final String className = SmartLinkSender.class.getSimpleName();
	String data = "";
	int groupIndex = -1;
	short port = 28100;
	private boolean running = true;

	
	public SmartLinkSender( String payload) {
		// The payload's UTF-8 bytes are kept one per character, so every character is in 0..255
		// and plain ASCII is unchanged.
		data = new String(payload.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
	}

	@Override
	public void run() {
		// computeChecksum returns the CRC's low byte sign-extended into a char, so the mask brings
		// it back to 0..255 before it is appended as one more character.
		int myCode = computeChecksum(data) & 0xFF;
		System.out.println("myCode====== = ==" + myCode);

		data += (char) myCode;
		System.out.println("data = " + data);

		while (running) {
			groupIndex = 1;
			// 发送同步包
			for (int i = 0; i < 3; i++) {
				String group = "239." + groupIndex + ".0.0";// 同步包组地址
				// The packet kind is marked only by body length: 1 byte for sync, 2 for length, 3
				// for data. The sync groups are always 239.1, 239.2 and 239.3.
				sendPacket("k".getBytes(), 1, group, port);
				groupIndex++;
			}
			// 发送数据长度包
			int length = data.length();
			String groupLength = "239." + groupIndex + "." + length + ".1";
			sendPacket("ll".getBytes(), 2, groupLength, port);
			groupIndex++;

			// 发送数据包
			int dlength = data.length();
			int i = 0;
			while (i < dlength) {
				if (i + 1 < dlength) {
					String dataGroup = "239." + groupIndex + "."
							+ (int) data.charAt(i) + "." + (int) data.charAt(i + 1);
					sendPacket("sss".getBytes(), 3, dataGroup, port);
					groupIndex++;
				} else {
					String DataGroup = "239." + groupIndex + "."
							+ (int) data.charAt(i) + "." + 0;
					sendPacket("sss".getBytes(), 3, DataGroup, port);
					groupIndex++;
				}
				i = i + 2;
			}
			SystemClock.sleep(200);
		}
	}

	private void sendPacket(byte[] data, int byteCount, String hostName, short port) {

		try {
			DatagramSocket datagramSocket = new DatagramSocket();
			InetAddress inetAddress = InetAddress.getByName(hostName);
			DatagramPacket datagramPacket = new DatagramPacket(data, byteCount, inetAddress, port);
			datagramSocket.send(datagramPacket);
			datagramSocket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SystemClock.sleep(25);
	}

	/**
	 * 计算出crc校验码
	 *
	 */
	private char computeChecksum(String input) {
		CRC32 crc = new CRC32();
		byte[] bytes = new byte[input.length()];
		// Each character is reduced to its low byte before the CRC is computed.
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) input.charAt(i);
		}

		crc.update(bytes);
		byte result = (byte) (crc.getValue() & 0xFF);
		LogUtil.logError("Decode Audio", String.format("input = %s crc = %d", input, result));
		return (char) result;
	}

	/**
	 * 开始编码
	 */
	public void startEncoding() {
		this.start();
		LogUtil.logInfo(className, "开始smarkLink");
	}

	/**
	 * 停止编码
	 */
	public void stopEncoding() {
		this.running = false;
		this.interrupt();
		LogUtil.logInfo(className, "停止smarkLink");

	}

}
