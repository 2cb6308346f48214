/*
 * Checks the rules of VerifyUtils, JudgingControllableDeviceUtils, MD5Utils, FbCommonUtils and
 * JsonUtils at their boundaries, under Robolectric with a plain Application. Each test pins
 * accepted and rejected inputs, including null and malformed ones.
 */
package com.talvator.smart.utils;

import android.app.Application;

import com.talvator.smart.user.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of com.talvator.smart.utils that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void passwordTakesSixToSixteenVisibleAsciiCharacters() {
        // The bounds are 5 characters rejected, 6 accepted (25), 16 accepted (26) and 17 rejected
        // (27).
        assertFalse(VerifyUtils.verifyPassword("abc12"));
        assertTrue(VerifyUtils.verifyPassword("abc12!"));
        assertTrue(VerifyUtils.verifyPassword("abcdefghijklmnop"));
        assertFalse(VerifyUtils.verifyPassword("abcdefghijklmnopq"));
        // Seven characters is a valid length, so only the inner space causes the rejection.
        assertFalse(VerifyUtils.verifyPassword("abc 123"));
        // Null yields false rather than an exception.
        assertFalse(VerifyUtils.verifyPassword(null));
    }

    @Test
    public void deviceKindsAreJudgedFromIdsAndSecondModelTypeStrings() {
        assertTrue("a light can be driven by a scene", JudgingControllableDeviceUtils.device(0x0100));
        // 0x000A fails device() here but passes deviceLinkage() on the next line, so the two
        // checks cover different sets of ids.
        assertFalse("the door lock cannot", JudgingControllableDeviceUtils.device(0x000A));
        assertTrue(JudgingControllableDeviceUtils.deviceLinkage(0x000A));
        assertTrue(JudgingControllableDeviceUtils.device("0x01000001"));
        assertTrue(JudgingControllableDeviceUtils.defenceDeviceToGm("0x04020015"));
        // A string too short to hold both parts gives false rather than throwing.
        assertFalse(JudgingControllableDeviceUtils.defenceDeviceToGm("0x0402"));
        // Non-hex digits give false rather than throwing.
        assertFalse(JudgingControllableDeviceUtils.switchDevice2("0xZZ000000"));
    }

    @Test
    public void credentialsAreTheTimeDigestFollowedByBase64() {
        // The digest is always 32 lowercase hex characters, padded with leading zeros.
        assertEquals("leading zeros kept", "0000000018e6137ac2caab16074784a6", MD5Utils.encrypt("jk8ssl"));
        // The time is counted in units of 100 seconds, and before and after bracket the call. The
        // test still passes if a 100-second boundary falls during encryptWithUser.
        long before = System.currentTimeMillis() / 100000;
        // trim() keeps surrounding whitespace out of the comparison.
        String sent = FbCommonUtils.encryptWithUser("secret1").trim();
        long after = System.currentTimeMillis() / 100000;
        // The first 32 characters are the time digest. The rest (51) is the Base64 form of the
        // password.
        String digest = sent.substring(0, 32);
        assertTrue(digest.equals(MD5Utils.encrypt("" + before)) || digest.equals(MD5Utils.encrypt("" + after)));
        assertEquals("c2VjcmV0MQ==", sent.substring(32));
    }

    @Test
    public void unicodeEscapesInRepliesAreDecodedAndOtherEscapesKept() {
        assertEquals("{\"name\":\"\u5ba2\u5385\"}", JsonUtils.decodeUnicode("{\"name\":\"\\u5ba2\\u5385\"}"));
        assertEquals("{\"a\":\"x\\\"y\\\\u0041\"}", JsonUtils.decodeUnicode("{\"a\":\"x\\\"y\\\\u0041\"}"));
        // An escape with fewer than four hex digits is left unchanged.
        assertEquals("\\u12", JsonUtils.decodeUnicode("\\u12"));
    }
}
