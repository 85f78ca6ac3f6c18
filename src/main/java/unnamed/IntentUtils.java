package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.URISyntaxException;

/**
 * Turns a deep link of a web page into an intent for a screen of this app.
 */
public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Parses the link as an intent URI, limited to this app's package. A link that cannot be
     * parsed gives null.
     */
    public static Intent parseIntent(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.setSelector(null);
            intent.setPackage(context.getPackageName());
            return intent;
        } catch (URISyntaxException e) {
            Log.w("IntentUtils", "parseIntent: " + url, e);
            return null;
        }
    }
}
