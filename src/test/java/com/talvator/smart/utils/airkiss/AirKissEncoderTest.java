package com.talvator.smart.utils.airkiss;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The AirKiss packet lengths the app broadcasts while the gateway joins Wi-Fi, read back the way a
 * listening device reads them. CRC values are CRC-8/MAXIM ("123456789" gives 0xA1).
 */
public class AirKissEncoderTest {

    @Test
    public void lengthsCarrySsidPasswordAndRandomByteWithTheirChecks() {
        AirKissEncoder encoder = new AirKissEncoder("123456789", "pw1234");
        int[] d = encoder.getEncodedData();

        // The leading part ends at 196..199 with 1, 2, 3, 4; each series begins with 200 such
        // entries.
        assertArrayEquals("leading part", new int[]{1, 2, 3, 4}, Arrays.copyOfRange(d, 196, 200));
        // Magic code: 16 data bytes (6 + 1 + 9) and the SSID's CRC 0xA1.
        assertArrayEquals(new int[]{0x01, 0x10, 0x2A, 0x31}, Arrays.copyOfRange(d, 200, 204));
        // The magic code fills 200..279, twenty times four entries.
        assertArrayEquals(new int[]{0x01, 0x10, 0x2A, 0x31}, Arrays.copyOfRange(d, 276, 280));
        // Prefix code: password length 6 and its CRC 0xDD.
        assertArrayEquals(new int[]{0x40, 0x56, 0x6D, 0x7D}, Arrays.copyOfRange(d, 280, 284));

        // Four sequences of four bytes: CRC header, index header, then each byte with bit 8 set.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Each sequence takes six entries, so the four start at 284, 290, 296 and 302.
        for (int seq = 0, at = 284; seq < 4; seq++, at += 6) {
            assertEquals(0x80 | seq, d[at + 1]);
            for (int i = at + 2; i < at + 6; i++) {
                assertEquals(0x100, d[i] & 0x100);
                data.write(d[i] & 0xFF);
            }
        }
        assertEquals("CRC of index 0 and \"pw12\"", 0x80 | 0x56, d[284]);
        assertEquals("CRC of index 3 and \"6789\"", 0x80 | 0x52, d[284 + 18]);
        byte[] bytes = data.toByteArray();
        assertEquals("pw1234", new String(bytes, 0, 6, StandardCharsets.UTF_8));
        assertEquals(encoder.getRandomChar(), (char) bytes[6]);
        assertEquals("123456789", new String(bytes, 7, 9, StandardCharsets.UTF_8));
        // The prefix and the data repeat 15 times, the whole series 5 times.
        assertEquals(5 * (200 + 80 + 15 * (4 + 4 * 6)), d.length);
    }
}
