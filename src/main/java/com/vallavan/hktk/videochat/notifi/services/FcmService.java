/*
 * Handles Firebase Cloud Messaging callbacks for the app. An incoming message is logged field by
 * field, wrapped in a PushMessage and passed to PushNotifier, then an analytics event is recorded.
 * A refreshed token is stored in UserInfo and, if a user is logged in, uploaded through
 * ApiRepository. The other overrides only call the superclass, and two of them also write a log
 * line.
 */
package com.vallavan.hktk.videochat.notifi.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vallavan.hktk.videochat.core.UserInfo;

import unnamed.Analytics;
import unnamed.ApiRepository;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.PushMessage;
import unnamed.PushNotifier;

// 注意：这里的 FcmService 应该是继承 FirebaseMessagingService 实现
public class FcmService extends FirebaseMessagingService {


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        AppLogger.log("onMessageReceived");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        AppLogger.log("onMessageReceived");
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        AppLogger.log("onMessageReceived");
        // The null check comes after the superclass call and the log line, so both run even for a
        // null message.
        if (message == null) {
            return;
        }

        // 未开启时不处理推送
        if (!AppConfig.ProfileConfigCompanion.isPushLogEnabled()) {
            return;
        }

        // This point is reached only when the push-log setting is on. When it is off, the method
        // returns before PushNotifier and analytics run.
        AppLogger.log("From: " + message.getFrom() + "\nTo: " + message.getTo() +
                "\nMessageId: " + message.getMessageId() + "\nMessageype: " + message.getMessageType() +
                "\nData: " + message.getData().toString());
        if (message.getNotification() != null) {
            AppLogger.log("Icon : " + message.getNotification().getIcon() + "\nTitle: " + message.getNotification().getTitle() + "\nBody : " + message.getNotification().getBody());

        }

        PushNotifier.handleMessage(this, new PushMessage(message));

        Analytics.getInstance().trackEvent("fcm_receive_push");
    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        AppLogger.logInfo("refreshToken received");
        // The token is stored before the login check, so it is kept even when nobody is logged in.
        UserInfo.INSTANCE.setPushToken(s);
        if (AppConfig.isLoggedIn()) {
            // The upload is asynchronous. A failure is only logged and is not retried here.
            ApiRepository.INSTANCE.uploadToken(s).subscribe(ok -> AppLogger.logInfo("push token sent"), e -> AppLogger.log("push", e));
        }
        // This runs right after the upload is subscribed, so it does not wait for the upload to
        // succeed.
        Analytics.getInstance().trackEvent("get_fcm_token_success");
    }
}
