/*
 * One singleton sends every event name, with optional parameters, through trackEvent, which writes
 * a debug line and forwards the event to AppsFlyer. All the alias methods end up there.
 * trackPaySuccess builds revenue parameters and sends them on its own path, while trackPayment and
 * onPageResume only write to the log.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.vallavan.hktk.videochat.core.App;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Event tracking. Each event goes to AppsFlyer, the analytics library the app reports its
 * purchases to, and to the debug log. The several names for one call (trackEvent, logEvent,
 * track, onEvent, and the *WithParams forms) are kept because the callers use all of them.
 */
public final class Analytics {

    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static Analytics get() {
        return INSTANCE;
    }

    /** Sends one event without parameters. */
    public void trackEvent(String event) {
        trackEvent(event, null);
    }

    /** Sends one event with its parameters (may be null). */
    public void trackEvent(String event, Map<String, ?> params) {
        // The debug line is the bare name, or the name followed by the map's text, for example
        // "login {from=home}".
        AppLogger.debug(TAG, params == null ? event : event + " " + params);
        // The application context is used, so any caller can send an event without a context of
        // its own.
        send(App.getInstance(), event, params);
    }

    public void logEvent(String event) {
        trackEvent(event, null);
    }

    public void logEvent(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public void track(String event) {
        trackEvent(event, null);
    }

    public void onEvent(String event) {
        trackEvent(event, null);
    }

    public void trackWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public void logEventWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public void trackEventWithParams(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    /** Sends the event whose name is format filled with args. */
    public void trackFormattedEvent(String format, Object... args) {
        // An English locale keeps numbers in ASCII digits whatever the device language, so
        // ("page_%d", 3) gives "page_3".
        trackEvent(String.format(Locale.ENGLISH, format, args), null);
    }

    /** Sends a payment event with the price and currency under AppsFlyer's revenue keys. */
    public void trackPaySuccess(Context context, String event, String currency, String price) {
        Map<String, Object> params = new HashMap<>();
        params.put("af_currency", currency);
        // The price goes in as the string it was passed, unchanged.
        params.put("af_revenue", price);
        AppLogger.debug(TAG, event + " " + params);
        send(context, event, params);
    }

    /**
     * Records a successful payment in the log. The AppsFlyer purchase event itself is sent where
     * the purchase is verified, so it is not sent again here.
     */
    public static void trackPayment(Context context, boolean isFirst, String currency, String price, String fbPrice) {
        AppLogger.log(TAG, "pay success first=" + isFirst + " currency=" + currency + " price=" + price
                + " fbPrice=" + fbPrice);
    }

    /** Records that page number page came to the front, in the log only. */
    public static void onPageResume(int page) {
        AppLogger.debug(TAG, "page resume " + page);
    }

    private static void send(Context context, String event, Map<String, ?> params) {
        // The parameters are copied into a new HashMap to give AppsFlyer a Map of String to
        // Object, and a null map stays null.
        AppsFlyerLib.getInstance().logEvent(context, event, params == null ? null : new HashMap<String, Object>(params));
    }
}
