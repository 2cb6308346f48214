package com.talvator.smart.utils.airkiss;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

/**
 * AirKiss encoding of a Wi-Fi name and password: the data is carried in the lengths of a series
 * of UDP broadcast packets, which a device that has not joined any network can still observe.
 * The series is: the leading part (lengths 1..4), the magic code (total length and CRC8 of the
 * SSID), then, repeated, the prefix code (password length and its CRC8) followed by the data
 * (password, one random byte, SSID) in sequences of four bytes, each with a CRC8 and index
 * header. The device answers with the random byte once it has joined the network.
 */
public class AirKissEncoder {

    /**
     * Initial capacity 2 << 14 = 32768 entries, so the list seldom has to grow while encoding.
     */
    private final ArrayList<Integer> mEncodedData = new ArrayList<>(2 << 14);

    private final byte mRandomChar;

    public AirKissEncoder(String ssid, String password) {
        // 0..126, so the byte is never negative and getRandomChar gives the same value as a char.
        mRandomChar = (byte) new Random().nextInt(0x7F);
        byte[] ssidBytes = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);

        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        dataStream.write(passwordBytes, 0, passwordBytes.length);
        dataStream.write(mRandomChar);
        dataStream.write(ssidBytes, 0, ssidBytes.length);
        byte[] data = dataStream.toByteArray();

        // Five rounds of leading part and magic code, each followed by 15 rounds of prefix code
        // and data. A device that starts listening late still sees a whole copy.
        int times = 5;
        while (times-- > 0) {
            leadingPart();
            magicCode(data.length, ssidBytes);
            for (int i = 0; i < 15; ++i) {
                prefixCode(passwordBytes.length);
                int index;
                // Whole four-byte sequences come first. A last, shorter one carries the remaining
                // 1..3 bytes. Example: 10 bytes give sequences 0 and 1 of four bytes and sequence
                // 2 of two.
                for (index = 0; index < data.length / 4; ++index) {
                    byte[] content = new byte[4];
                    System.arraycopy(data, index * 4, content, 0, content.length);
                    sequence(index, content);
                }
                if (data.length % 4 != 0) {
                    byte[] content = new byte[data.length % 4];
                    System.arraycopy(data, index * 4, content, 0, content.length);
                    sequence(index, content);
                }
            }
        }
    }

    /**
     * The packet lengths to send, in order.
     */
    public int[] getEncodedData() {
        int[] encodedData = new int[mEncodedData.size()];
        for (int i = 0; i < encodedData.length; i++) {
            encodedData[i] = mEncodedData.get(i);
        }
        return encodedData;
    }

    /**
     * The random byte the device sends back when it has joined the network.
     */
    public char getRandomChar() {
        return (char) mRandomChar;
    }

    private void appendEncodedData(int length) {
        mEncodedData.add(length);
    }

    /**
     * CRC-8 (Dallas/Maxim, reflected polynomial 0x8C).
     */
    private static int crc8(byte[] data) {
        int crc = 0x00;
        for (byte b : data) {
            int extract = b & 0xFF;
            for (int bit = 8; bit != 0; bit--) {
                int sum = (crc ^ extract) & 0x01;
                crc >>>= 1;
                if (sum != 0) {
                    crc ^= 0x8C;
                }
                extract >>>= 1;
            }
        }
        return crc & 0xFF;
    }

    private void leadingPart() {
        // Lengths 1, 2, 3, 4, fifty times over: 200 packets.
        for (int i = 0; i < 50; ++i) {
            for (int j = 1; j <= 4; ++j) {
                appendEncodedData(j);
            }
        }
    }

    private void magicCode(int length, byte[] ssid) {
        int[] magicCode = new int[4];
        // The total length goes out as two nibbles tagged 0x00 and 0x10, and the SSID CRC as two
        // tagged 0x20 and 0x30. Only the low 8 bits of the length are sent. Example: 20 bytes give
        // 0x01 and 0x14; for 10 bytes the high nibble 0 is sent as 0x08.
        magicCode[0] = (length >>> 4) & 0xF;
        if (magicCode[0] == 0) {
            magicCode[0] = 0x08;
        }
        magicCode[1] = 0x10 | (length & 0xF);
        int crc8 = crc8(ssid);
        magicCode[2] = 0x20 | ((crc8 >>> 4) & 0xF);
        magicCode[3] = 0x30 | (crc8 & 0xF);
        // The four magic packets are repeated 20 times.
        for (int i = 0; i < 20; ++i) {
            for (int j = 0; j < 4; ++j) {
                appendEncodedData(magicCode[j]);
            }
        }
    }

    private void prefixCode(int passwordLength) {
        int[] prefixCode = new int[4];
        prefixCode[0] = 0x40 | ((passwordLength >>> 4) & 0xF);
        prefixCode[1] = 0x50 | (passwordLength & 0xF);
        // The CRC covers the password length taken as a single byte.
        int crc8 = crc8(new byte[]{(byte) passwordLength});
        prefixCode[2] = 0x60 | ((crc8 >>> 4) & 0xF);
        prefixCode[3] = 0x70 | (crc8 & 0xF);
        for (int j = 0; j < 4; ++j) {
            appendEncodedData(prefixCode[j]);
        }
    }

    private void sequence(int index, byte[] data) {
        byte[] content = new byte[data.length + 1];
        content[0] = (byte) (index & 0xFF);
        System.arraycopy(data, 0, content, 1, data.length);
        int crc8 = crc8(content);
        // Header of a sequence: the CRC over the index byte plus data, cut to 7 bits, with 0x80
        // marking it as a header.
        appendEncodedData(0x80 | (crc8 & 0x7F));
        appendEncodedData(0x80 | (index & 0x7F));
        for (byte b : data) {
            // Each data byte is sent as 0x100..0x1FF. The & 0xFF keeps non-ASCII UTF-8 bytes from
            // going negative.
            appendEncodedData((b & 0xFF) | 0x100);
        }
    }
}
