/*
 * Checks that a PushMessageReceiver, given the push library's message-received intent with a
 * CPushMessage extra, passes that message on to handleMessage.
 */
package com.solrinor.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The camera SDK's push receiver hands on the messages the push library delivers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageReceiverTest {

    @Test
    public void aMessageOfThePushLibraryReachesHandleMessage() {
        List<CPushMessage> handled = new ArrayList<>();
        // The anonymous subclass overrides handleMessage to collect each message it gets, so the
        // test can count the calls.
        PushMessageReceiver receiver = new PushMessageReceiver() {
            @Override
            public void handleMessage(Context context, CPushMessage message) {
                handled.add(message);
            }
        };
        CPushMessage message = new CPushMessage();
        // The action and extra key are the push library's own MessageReceiver constants, so the
        // intent has the shape that library sends.
        Intent intent = new Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra(MessageReceiver.EXTRA_MESSAGE, message);

        // Calls onReceive directly with the Robolectric application as context.
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        assertEquals(1, handled.size());
        // assertSame checks that the delivered object is the same instance that was put into the
        // intent, not just an equal one.
        assertSame(message, handled.get(0));
    }
}
