/*
 * Encrypts a string map into a packet with a 16-byte header and decrypts such packets back into
 * JSON. Byte 0 holds the flag, a length is written from byte 1, bytes 12 to 15 hold a random
 * four-character key half, and the ciphertext starts at byte 16. The cipher key is the user's
 * stored key followed by that half, so both sides must share the stored key.
 */
package com.solrinor.network.udt;

import com.solrinor.bean.UserInfoBean;
import com.solrinor.log.LogUtil;
import com.solrinor.network.DecAndENC.DecAndEncCipher;
import com.solrinor.util.RandomChar;
import com.solrinor.util.Headers;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数据包编解码工具
 */
public class PacketCodec {
    private static String logTag = "b";
    private static DecAndEncCipher cipher = new DecAndEncCipher();

    /**
     * 解析数据包生成JSONObject
     *
     * @param data 完整数据包
     * @param offset 加密数据在数据包中的起始位置
     * @return 解析失败时返回null
     */
    public static JSONObject decodePacket(byte[] data, int offset) {
        JSONObject jSONObject = null;
        try {
            byte[] tmp_kay1 = new byte[4];
            // The sender's key half is read from bytes 12 to 15, so data must be at least 16 bytes
            // long; a shorter array throws inside the try and null is returned.
            System.arraycopy(data, 12, tmp_kay1, 0, 4);
            String key0 = UserInfoBean.getInstance().getKey();
            String key1 = new String(tmp_kay1);
            LogUtil.logDebug(logTag, "key1==" + key1 + ",hex key1==" + Headers.printBuffer(tmp_kay1, 0, 4));

            // Everything from offset to the end is treated as ciphertext. Callers pass 16, the
            // header size.
            String info_package_json = cipher.decrypt(new String(data, offset, data.length - offset), key0 + key1);
            LogUtil.logDebug(logTag, "body=" + info_package_json);
            jSONObject = new JSONObject(info_package_json);

            LogUtil.logDebug(logTag, "parser jsonObject=" + jSONObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * 生成UDP数据包，注意这里未插入userId
     *
     * @param jsonMap
     * @return 返回数据包
     */
    public static byte[] encodePacket(Map<String, String> jsonMap, int flag) {
        byte[] res = null;
        try {
            String key0 = UserInfoBean.getInstance().getKey();
            // A new random key half for each packet, written in the clear at byte 12 so
            // decodePacket can rebuild the full key.
            String key1 = RandomChar.getRandomString(4);
            LogUtil.logDebug(logTag, "key1=" + key1);
            JSONObject jsonObject = new JSONObject(jsonMap);
            String packageJson = jsonObject.toString();
            packageJson = cipher.encrypt(packageJson, key0 + key1);
            packageJson = packageJson.trim();

            // Example: 40 bytes of ciphertext give a 56-byte packet with the ciphertext at indices
            // 16 to 55; the length uses the default charset, the same one the copy below uses.
            int jsonLen = packageJson.getBytes().length;

            //组装数据包：16字节包头 + 加密数据
            res = new byte[16 + jsonLen];
            //标志位
            res[0] = (byte) (flag & 0xFF);
            //长度，从第1个字节开始写入
            Headers.shortToBytes(res, jsonLen, 1);

            //key1 4位，从第12个字节开始写入
            System.arraycopy(key1.getBytes(), 0, res, 12, key1.getBytes().length);
            System.arraycopy(packageJson.getBytes(), 0, res, 16, jsonLen);

            LogUtil.logDebug(logTag, "packag json=" + packageJson + ",jsonLen=" + jsonLen + ",head Hex===" + Headers.printBuffer(res, 0, 16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
