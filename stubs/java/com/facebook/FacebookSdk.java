// Stand-in for the Facebook SDK (sign-in service; not run here): only the members this app calls.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

/** SDK-wide state. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The running application's context (no SDK initialisation is needed here). */
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
