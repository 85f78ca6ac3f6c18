// Stand-in for Firebase Cloud Messaging (push service; not run here): only the members this app calls.
package com.google.firebase.messaging;

/** Push settings; no push arrives here. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * This is kept in memory only and starts true, whereas the SDK persists it across restarts.
     */
    private boolean autoInitEnabled = true;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return this.autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        this.autoInitEnabled = enable;
    }
}
