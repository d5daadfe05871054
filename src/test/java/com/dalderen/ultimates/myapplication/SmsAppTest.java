package com.dalderen.ultimates.myapplication;

import static com.dalderen.ultimates.myapplication.SmsExample.receive;
import static com.dalderen.ultimates.myapplication.SmsExample.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsAppTest {
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    private final NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private String copied() {
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void launchStartsTheServiceThatActsOnAnOtp() {
        startApp();
        assertEquals("Service started", ShadowToast.getTextOfLatestToast());
        receive("Your OTP is 482913");
        assertEquals("482913", copied());
    }

    @Test
    public void eachKeywordCopiesTheFirstCodeAndNotifies() {
        startApp();
        String[][] cases = {
                {"Login OTP: 1234", "1234"},
                {"One Time Password for order 12345 is 482913", "482913"},
                {"Your verification code is 12345678", "12345678"},
                {"URN 5678, ref 9012", "5678"}};
        for (String[] sms : cases) {
            receive(sms[0]);
            assertEquals(sms[1], copied());
            assertEquals("Your OTP is " + sms[1] + ". Text Copied to clipboard", ShadowToast.getTextOfLatestToast());
            Notification notification = shadowOf(notificationManager).getNotification(1234);
            assertEquals("Your OTP is " + sms[1], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text Copied to clipboard.", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(Color.RED, notification.color);
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            assertNotNull(notification.contentIntent);
        }
    }

    @Test
    public void aMessageWithNoKeywordOrNoCodeIsLeftAlone() {
        startApp();
        receive("Hello there, 482913");
        receive("Your OTP is 12345");
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(shadowOf(notificationManager).getNotification(1234));
    }

    @Test
    public void thePartsOfOneMessageArriveJoined() {
        startApp();
        receive("Your O", "TP is 482913");
        assertEquals("482913", copied());
    }

    @Test
    public void aMessageBeforeTheServiceStartsIsIgnored() {
        SmsReceiver.bindListener(null);
        receive("Your OTP is 482913");
        assertFalse(clipboard.hasPrimaryClip());
    }
}
