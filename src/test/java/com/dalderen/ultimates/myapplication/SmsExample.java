package com.dalderen.ultimates.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

// The start command: the phone's part around the app, run in Robolectric.
// mvn -q test -Dtest=SmsExample -Dsms='Your OTP is 482913|Hello there'
@RunWith(RobolectricTestRunner.class)
public class SmsExample {
    // Launches MainActivity and starts the service that it asked for, as Android would.
    static void startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(backgroundservice.class, service).create().startCommand(0, 1);
    }

    // Delivers an SMS_RECEIVED broadcast, one SMS-DELIVER PDU (UCS-2) for each part.
    static void receive(String... parts) {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            byte[] body = parts[i].getBytes(StandardCharsets.UTF_16BE);
            ByteArrayOutputStream pdu = new ByteArrayOutputStream();
            // no SMSC, SMS-DELIVER, sender "1234", PID 0, DCS UCS-2, timestamp, length
            pdu.writeBytes(new byte[] {0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x62, 0x21, 0x11, 0, 0, 0, 0, (byte) body.length});
            pdu.writeBytes(body);
            pdus[i] = pdu.toByteArray();
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", pdus).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        startApp();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (String message : System.getProperty("sms", "").split("\\|")) {
            clipboard.clearPrimaryClip();
            notifications.cancelAll();
            int toasts = ShadowToast.shownToastCount();
            receive(message);
            System.out.println("SMS: " + message);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("  clipboard: " + (clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : "(nothing copied)"));
            for (StatusBarNotification posted : notifications.getActiveNotifications()) {
                System.out.println("  notification " + posted.getId() + ": " + posted.getNotification().extras.get("android.title") + " / " + posted.getNotification().extras.get("android.text"));
            }
        }
    }
}
