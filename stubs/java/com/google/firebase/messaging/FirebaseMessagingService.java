// Stand-in for Firebase Cloud Messaging (push service; not run here): only the members this app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that receives push events; the events do nothing until overridden. */
public class FirebaseMessagingService extends Service {

    /**
     * No binder is returned, so nothing can bind, whereas the SDK's service hands one back.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
