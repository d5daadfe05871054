package com.dalderen.ultimates.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {
    private static SmsListener mListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null) {
            return;
        }
        String messageText = "";
        for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            messageText += smsMessage.getMessageBody();
        }
        mListener.messageReceived(messageText);
    }
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
