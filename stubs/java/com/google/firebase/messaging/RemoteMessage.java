// Stand-in for Firebase Cloud Messaging (push service; not run here): only the members this app calls.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message, read from a Bundle: the strings "from", "to", "message_id" and "message_type",
 * an optional Bundle "notification" (strings "title", "body", "icon"); every other string is data.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return this.bundle.getString("from");
    }

    public String getTo() {
        return this.bundle.getString("to");
    }

    public String getMessageId() {
        return this.bundle.getString("message_id");
    }

    public String getMessageType() {
        return this.bundle.getString("message_type");
    }

    /** The data payload: every string entry other than the fields above. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : this.bundle.keySet()) {
            // The SDK also keeps its reserved google. and gcm. keys out of the data, but here any
            // such string keys would stay in.
            if (!key.equals("from") && !key.equals("to") && !key.equals("message_id")
                    && !key.equals("message_type") && this.bundle.getString(key) != null) {
                data.put(key, this.bundle.getString(key));
            }
        }
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        // The SDK builds the notification from gcm.n. keys of the same bundle, not from a nested
        // bundle.
        Bundle notification = this.bundle.getBundle("notification");
        return notification == null ? null : new Notification(notification);
    }

    /** The shown part of a push message. */
    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return this.bundle.getString("title");
        }

        public String getBody() {
            return this.bundle.getString("body");
        }

        public String getIcon() {
            return this.bundle.getString("icon");
        }
    }
}
