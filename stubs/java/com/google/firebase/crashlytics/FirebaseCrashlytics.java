// Stand-in for Firebase Crashlytics (not served by the registry; crash-report service): only the members this app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting: recorded exceptions go to the log only. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Logs a non-fatal exception; nothing is sent. */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }
}
