/*
 * Wraps an FCM RemoteMessage and turns its string-to-string data map into JSON text in one step.
 */
package unnamed;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.Map;

/**
 * A push message as PushNotifier reads it: the data fields of an FCM message ("t", "title",
 * "body", "gicon", "data", "custom") as one JSON object.
 */
public class PushMessage {
    private final Map<String, String> data;

    public PushMessage(RemoteMessage message) {
        this.data = message.getData();
    }

    /** The data fields as JSON text; "custom" stays a string holding its own JSON. */
    public String getPayload() {
        // Every value is a string, so nested JSON such as "custom" comes out escaped inside
        // quotes; an empty data map gives "{}".
        return new JSONObject(this.data).toString();
    }
}
