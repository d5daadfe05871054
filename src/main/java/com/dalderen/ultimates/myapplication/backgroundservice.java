package com.dalderen.ultimates.myapplication;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class backgroundservice extends Service {
    private ClipboardManager myClipboard;
    private ClipData myClip;
    @Override
    public void onCreate() {
        super.onCreate();
        Toast.makeText(this, "Service started", Toast.LENGTH_SHORT).show();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

////////////////// Receiver Starts here

        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {

                Log.d("Text",messageText);
////////////////Parser field starts here

                if (messageText.trim().contains("OTP")){

                    Pattern p = Pattern.compile("(|^)\\b\\d{6}\\b|(|^)\\b\\d{4}\\b|(|^)\\b\\d{8}\\b");
                    if (messageText != null) {
                        Matcher m = p.matcher(messageText);
                        if (m.find()) {
                            String clipdata = m.group(0);
                            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                            myClip = ClipData.newPlainText("text",clipdata);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getApplicationContext(), "Your OTP is "+ clipdata +". Text Copied to clipboard", Toast.LENGTH_LONG).show();

//Notification for OTP copy
                            Intent noteintent = new Intent(backgroundservice.this,backgroundservice.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(backgroundservice.this,1234,noteintent,0);

                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext());
                            notificationCompat.setContentTitle("Your OTP is "+ clipdata);
                            notificationCompat.setContentText("Text Copied to clipboard.");
                            notificationCompat.setSmallIcon(R.drawable.ic_filter_vintage_black_24dp);
                            notificationCompat.setColor(Color.RED);
                            notificationCompat.setContentIntent(pendingIntent);
                            notificationCompat.setAutoCancel(true);

                            notificationManager.notify(1234,notificationCompat.build());

                        }


                    }

                }
                else if (messageText.trim().contains("One Time Password")){

                    Pattern p = Pattern.compile("(|^)\\b\\d{6}\\b|(|^)\\b\\d{4}\\b|(|^)\\b\\d{8}\\b");
                    if (messageText != null) {
                        Matcher m = p.matcher(messageText);
                        if (m.find()) {
                            String clipdata = m.group(0);
                            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                            myClip = ClipData.newPlainText("text",clipdata);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getApplicationContext(), "Your OTP is "+ clipdata +". Text Copied to clipboard", Toast.LENGTH_LONG).show();
//Notification for OTP copy
                            Intent noteintent = new Intent(backgroundservice.this,backgroundservice.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(backgroundservice.this,1234,noteintent,0);

                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext());
                            notificationCompat.setContentTitle("Your OTP is "+ clipdata);
                            notificationCompat.setContentText("Text Copied to clipboard.");
                            notificationCompat.setSmallIcon(R.drawable.ic_filter_vintage_black_24dp);
                            notificationCompat.setColor(Color.RED);
                            notificationCompat.setContentIntent(pendingIntent);
                            notificationCompat.setAutoCancel(true);

                            notificationManager.notify(1234,notificationCompat.build());

                        }


                    }


                }

                else if (messageText.trim().contains("verification code")) {
                    Pattern p = Pattern.compile("(|^)\\b\\d{6}\\b|(|^)\\b\\d{4}\\b|(|^)\\b\\d{8}\\b");
                    if (messageText != null) {
                        Matcher m = p.matcher(messageText);
                        if (m.find()) {
                            String clipdata = m.group(0);
                            myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                            myClip = ClipData.newPlainText("text",clipdata);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getApplicationContext(), "Your OTP is "+ clipdata +". Text Copied to clipboard", Toast.LENGTH_LONG).show();
//Notification for OTP copy
                            Intent noteintent = new Intent(backgroundservice.this,backgroundservice.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(backgroundservice.this,1234,noteintent,0);

                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext());
                            notificationCompat.setContentTitle("Your OTP is "+ clipdata);
                            notificationCompat.setContentText("Text Copied to clipboard.");
                            notificationCompat.setSmallIcon(R.drawable.ic_filter_vintage_black_24dp);
                            notificationCompat.setColor(Color.RED);
                            notificationCompat.setContentIntent(pendingIntent);
                            notificationCompat.setAutoCancel(true);

                            notificationManager.notify(1234,notificationCompat.build());

                        }


                    }
                }
                if (messageText.trim().contains("URN")) {

                    Pattern p = Pattern.compile("(|^)\\b\\d{6}\\b|(|^)\\b\\d{4}\\b|(|^)\\b\\d{8}\\b");
                    if (messageText != null) {
                        Matcher m = p.matcher(messageText);
                        if (m.find()) {

                             String clipdata = m.group(0);
                            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            myClip = ClipData.newPlainText("text", clipdata);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(getApplicationContext(), "Your OTP is " + clipdata + ". Text Copied to clipboard", Toast.LENGTH_LONG).show();
//Notification for OTP copy
                            Intent noteintent = new Intent(backgroundservice.this, backgroundservice.class);
                            PendingIntent pendingIntent = PendingIntent.getActivity(backgroundservice.this, 1234, noteintent, 0);

                            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext());
                            notificationCompat.setContentTitle("Your OTP is " + clipdata);
                            notificationCompat.setContentText("Text Copied to clipboard.");
                            notificationCompat.setSmallIcon(R.drawable.ic_filter_vintage_black_24dp);
                            notificationCompat.setColor(Color.RED);
                            notificationCompat.setContentIntent(pendingIntent);
                            notificationCompat.setAutoCancel(true);

                            notificationManager.notify(1234, notificationCompat.build());


                        }
                    }

                }


            }


        });


////////////End Parser field



        return START_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
