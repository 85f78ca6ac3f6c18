// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard;

import android.content.Context;

/** One-time set-up of the library; nothing has to be prepared here, so it only records the call. */
public final class KeyboardInitializer {
    private static KeyboardInitializer instance;

    private final Context context;
    private boolean initialized;

    private KeyboardInitializer(Context context) {
        this.context = context;
    }

    /** The single instance, bound to the application context. */
    public static synchronized KeyboardInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new KeyboardInitializer(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Marks the library as set up. */
    public void init() {
        this.initialized = true;
    }
}
