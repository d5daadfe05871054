package com.dalderen.ultimates.myapplication;

public interface SmsListener {
    public void messageReceived(String messageText);
}
