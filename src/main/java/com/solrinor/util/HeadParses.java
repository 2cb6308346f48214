/*
 * Parses two binary formats read from the network: a 16-byte header followed by a JSON body, and
 * audio packets. In the header, the body length is a little-endian int at offset 4. Audio packets
 * carry a length, a sequence number and a timestamp ahead of the samples. getHeadContent uses
 * readData for the fixed header and readBody for the body. Static helpers convert little-endian
 * integers to and from byte arrays.
 */
package com.solrinor.util;

import android.util.Log;

import com.solrinor.mediaAudio.AudioFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

/**
 * 数据包解析类.
 * 
 */
public class HeadParses {
	
	private String TAG = HeadParses.class.getSimpleName();
	
	/**
	 *获取包头内容，返回一个包头内容对象  
	 * 
	 */
	public JSONObject getHeadContent(InputStream stream) {
		
		byte[] data = new byte[16];
		JSONObject json = null;
		try {
			// A timeout before any byte arrives leaves the header all zeros, so the body length is
			// 0, parsing the empty text fails and null is returned.
			readData(data, 16, stream);
			byte head_variable = data[0];
			int content_length = bytesToInt(data, 4);//包体的长度
			System.out.println("包体长度="+content_length);
			byte[] buf = readBody(content_length, stream);
			System.out.println("包体="+new String(buf));
			json = new JSONObject(new String(buf).trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;

	}

	public AudioFrame getDataBean(byte[] packet) {
		if (packet == null) {
			return null;
		}

		try {
			// Layout: two-byte length at offset 1, sequence number at 3, timestamp at 7 and the
			// payload from 11, all little-endian. A packet shorter than 11 plus the length throws,
			// and null is returned.
			int length = bytesToShort(packet, 1);
			if (length < 0) {
				Log.e(TAG, "错误包的序列号====="+bytesToInt(packet, 3));
				Log.e(TAG, "错误包的时间戳====="+bytesToInt(packet, 7));
				throw new RuntimeException("错误包！！！！！！！");
			}
			AudioFrame frame = new AudioFrame();
			byte[] src = new byte[length];
			System.arraycopy(packet, 11, src, 0, src.length);
			frame.setData(src);
			frame.setSequenceNumber(bytesToInt(packet, 3));
			frame.setTimestamp((long) bytesToInt(packet, 7));
			return frame;
		} catch (Exception e) {
			return null;
		}
	}
	
	public static int bytesToShort(byte[] bytes, int index) {  
	    int addr = 0;  
	     // Reads index+1 first, so bytes 0x34,0x12 give 0x1234 (4660); the result is always in
	     // 0..65535.
	     for (int i = 1; i >= 0; i --) {  
	         addr = (addr << 8) | (bytes[i+index] & 0xff);  
	     }  
	    return addr;  
	}
	
	/**
	 *将字节数组转换为int (小端法)  
	 * 
	 */
	public static int bytesToInt(byte[] bytes, int index) {  
	    int addr = 0;  
	     for (int i = 3; i >= 0; i --) {  
	         addr = (addr << 8) | (bytes[i+index] & 0xff);  
	     }  
	    return addr;  
	}
	
	
	/**
	 *将int转换为字节数组 (小端法)  
	 * 
	 */
	public static void intTobytes(byte[] bytes, long i, int index) {
         bytes[index] = (byte) (i & 0xFF);
         bytes[index + 1] = (byte)((i >> 8) &0xFF);  
	     bytes[index + 2] = (byte)((i >> 16) &0xFF);  
	     bytes[index + 3] = (byte)((i >> 24) &0xFF);
    }
	
	
	public static void shortTobytes(byte[] bytes, int i, int index) {
        bytes[index] = (byte) (i & 0xFF);
        bytes[index + 1] = (byte)((i >> 8) &0xFF);  
   }
	
	
	/**
	 *读取包体，按实际收到的数据逐段读取  
	 * 
	 */
	private byte[] readBody(int length, InputStream inputStream)
			throws IOException {
		if (length < 0) {
			throw new IOException("Invalid body length: " + length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads in chunks of at most 4096 bytes; an end of stream stops early and returns only the
		// bytes that arrived.
		byte[] chunk = new byte[Math.min(length, 4096)];
		int remaining = length;
		while (remaining > 0) {
			int rlen = inputStream.read(chunk, 0, Math.min(remaining, chunk.length));
			if (rlen < 0) {
				break;
			}
			out.write(chunk, 0, rlen);
			remaining -= rlen;
		}
		return out.toByteArray();
	}

	/**
	 *读取数据包  
	 * 
	 */
	private int readData(byte[] buf, int length, InputStream inputStream)
			throws IOException {
		int count = 0;
		while (count < length) {
			try {
				int rlen = inputStream.read(buf, count, length - count);
				if (rlen < 0) {
					throw new IOException("End of stream");
				}
				count += rlen;
			} catch (SocketTimeoutException ste) {
				if (count == 0) {
					break;
				}
			}
		}
		return count;
	}
}
