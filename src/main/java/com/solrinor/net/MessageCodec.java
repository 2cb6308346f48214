/*
 * Encrypts JSON control messages into the framed form that MediaLink's receive threads parse, and
 * decrypts received payloads back to JSON. Each frame carries a 4-character key suffix, and the
 * cipher key is the UserInfoBean key followed by that suffix.
 */
package com.solrinor.net;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.network.DecAndENC.MessageCipher;
import com.solrinor.util.RandomChar;
import com.solrinor.util.Headers;

import java.util.Map;

import org.json.JSONObject;

public class MessageCodec {

	private static String TAG = "b";

	/**
	 * One cipher is shared by both methods; being synchronized static, they use it one call at a
	 * time.
	 */
	private static MessageCipher cipher = new MessageCipher();
	
	public synchronized static JSONObject decode(byte[] array, int offset, int len) {
		JSONObject object = null;
		try {
			byte[] rand = new byte[4];
			// The suffix comes from fixed bytes 3..6 of the array, not from offset; any failure
			// returns null.
			System.arraycopy(array, 3, rand, 0, 4);
			String rand1 = UserInfoBean.getInstance().getKey();
			String rand2 = new String(rand);

			try {
				String text = new String(array, offset, len);
				text = text.trim();
				String key = new String(rand1 + rand2);

				String str = cipher.decrypt(text, key);
				object = new JSONObject(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public synchronized static byte[] encode(Map<String, String> message) {
		try {
			String rand1 = UserInfoBean.getInstance().getKey();
			String rand2 = RandomChar.getRandomString(4);

			JSONObject object = new JSONObject(message);
			String text = object.toString();

			text = cipher.encrypt(text, rand1 + rand2);
			text = text.trim();
			int encLen = text.getBytes().length;

			// Example: 100 ciphertext bytes give a 108-byte frame, with byte 7 left at 0.
			int messageLen = 8 + encLen;
			byte[] type_len_key_content = new byte[messageLen];

			type_len_key_content[0] = 0x32;
			Headers.shortToBytes(type_len_key_content, encLen, 1);
			// random key suffix
			System.arraycopy(rand2.getBytes(), 0, type_len_key_content, 3,
					rand2.getBytes().length);

			// realMessage
			System.arraycopy(text.getBytes(), 0, type_len_key_content, 8, encLen);
			return type_len_key_content;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
