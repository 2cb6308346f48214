/*
 * Posts to a URL with an empty body and asks for gzip. It returns the response text, or an empty
 * string when the status is not 200 or anything throws. Both public methods follow one path: a
 * client from the inherited getNewHttpClient, then the request, then read, which unpacks gzip only
 * when the Content-Encoding header names it. A separate GBK-decoding reader and a two-byte integer
 * helper also live here.
 */
package com.solrinor.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/**
 * 专用于url参数加gzip
 * 
 */
public class UrlParseHelper extends BaseHttpUtil{

	/**
	 * Differs from parseUrl only by printing the request path to standard output before sending.
	 */
	public static String parseUrlForGzip(final Context context, String url) {
		ByteArrayOutputStream os = null;
		try {
			HttpClient httpClient = getNewHttpClient(context);
			HttpPost hPost = new HttpPost(url);
			System.out.println("post==="+hPost.getURI().getPath());
			os = new ByteArrayOutputStream(51200);
			// The stream was just created, so this array has length zero and the POST body is
			// empty.
			byte[] bytes = os.toByteArray();
			hPost.setEntity(new ByteArrayEntity(bytes));
			hPost.addHeader("Accept-Encoding", "gzip");
			HttpResponse response = httpClient.execute(hPost);
			// Any other status, such as a redirect or 204, falls through to the empty-string
			// return below.
			if (response.getStatusLine().getStatusCode() == 200) {
				return read(response);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return "";
	}

	public static String parseUrl(final Context context, String url) {
		ByteArrayOutputStream os = null;
		try {
			HttpClient httpClient = getNewHttpClient(context);

			HttpPost hPost = new HttpPost(url);

			os = new ByteArrayOutputStream(51200);
			byte[] bytes = os.toByteArray();
			hPost.setEntity(new ByteArrayEntity(bytes));
			hPost.addHeader("Accept-Encoding", "gzip");
			HttpResponse response = httpClient.execute(hPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				return read(response);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}

		return "";
	}

	/**
	 * Stream failures are rethrown wrapped in a plain Exception, which both callers catch and turn
	 * into an empty string.
	 */
	private static String read(HttpResponse response) throws Exception {
		HttpEntity entity = response.getEntity();
		InputStream content = null;
		try {
			content = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();// 使用字节数组缓冲

			Header header = response.getFirstHeader("Content-Encoding");

			InputStream inputStream = null;
			// This is a case-insensitive substring test, so values such as "GZIP" or "x-gzip" also
			// select decompression.
			if (header != null
					&& header.getValue().toLowerCase().indexOf("gzip") > -1) {// 判断是否为gzip流
				inputStream = new GZIPInputStream(content);// 如果是gzip流则需要解压缩
			} else {
				inputStream = content;
			}

			byte[] bufferByte = new byte[512];
			int count = -1;
			while ((count = inputStream.read(bufferByte)) != -1) {
				out.write(bufferByte, 0, count);
			}
			// Decodes with the platform default charset, not one taken from the response headers.
			return new String(out.toByteArray());
		} catch (IllegalStateException e) {
			throw new Exception(e);
		} catch (IOException e) {
			throw new Exception(e);
		}

	}

	/**
	 * Unlike read, this decodes as GBK and returns null instead of throwing when anything fails,
	 * including a malformed gzip stream.
	 */
	private static String getJsonStringFromGZIP(HttpResponse httpResponse) {
		String jsonString = null;
		try {
			InputStream is = httpResponse.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			bis.mark(2);
			Header contentEncoding = httpResponse
					.getFirstHeader("Content-Encoding");
			InputStream mInputStream = null;
			if (contentEncoding != null
					&& contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {// 判断是否为gzip流
				mInputStream = new GZIPInputStream(bis);// 如果是gzip流则需要解压缩
			} else {
				mInputStream = bis;
			}

			/**
			 * 按GBK编码读取
			 */
			InputStreamReader reader = new InputStreamReader(mInputStream,
					"GBK");
			char[] data = new char[100];
			int readSize;
			StringBuffer sb = new StringBuffer();
			while ((readSize = reader.read(data)) > 0) {
				sb.append(data, 0, readSize);
			}
			jsonString = sb.toString();
			bis.close();
			reader.close();
		} catch (Exception e) {
			/* ignore */
		}
		return jsonString;
	}

	/**
	 * Joins two bytes big-endian: {0x01, 0x02} gives 0x0102, which is 258. Only the second byte is
	 * masked, so a first byte of 0x80 or more yields a negative result.
	 */
	private static int getShort(byte[] data) {
		return (data[0] << 8) | data[1] & 0xFF;
	}
}
