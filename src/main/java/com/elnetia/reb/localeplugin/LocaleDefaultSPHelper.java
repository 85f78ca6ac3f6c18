/*
 * Wraps one private SharedPreferences store for the locale plugin and keeps the wrapper in a
 * static field that every caller in the process shares. Because all callers hold the same object,
 * a write through preferences from one caller is seen by all the others. App.onCreate runs init at
 * startup.
 */
package com.elnetia.reb.localeplugin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the locale plugin, one per process: {@code Companion.init(context)} creates it
 * once and {@code Companion.getInstance()} returns it. The companion's "instance" property is
 * reached through the property references LocaleDefaultSPHelper$Companion$getInstance$1 and
 * $init$1, which use the two static accessors below.
 */
public final class LocaleDefaultSPHelper {
    public static final Companion Companion = new Companion();
    private static LocaleDefaultSPHelper instance;

    public final SharedPreferences preferences;

    private LocaleDefaultSPHelper(Context context) {
        // The store is opened under one fixed name in private mode, so every helper reads and
        // writes the same file, and only this app can see it.
        this.preferences = context.getSharedPreferences("LocaleDefaultSPHelper", Context.MODE_PRIVATE);
    }

    public static LocaleDefaultSPHelper access$getInstance$cp() {
        return instance;
    }

    public static void access$setInstance$cp(LocaleDefaultSPHelper helper) {
        instance = helper;
    }

    /** Holder of the single instance. */
    public static final class Companion {
        private Companion() {
        }

        /** Throws UninitializedPropertyAccessException before init has run. */
        public LocaleDefaultSPHelper getInstance() {
            return (LocaleDefaultSPHelper) new LocaleDefaultSPHelper$Companion$getInstance$1(this).get();
        }

        /** Creates the helper on the first call; later calls keep the first one. */
        public void init(Context context) {
            if (access$getInstance$cp() == null) {
                // The application context is used so that the helper, kept in a static field, does
                // not hold on to an activity.
                new LocaleDefaultSPHelper$Companion$init$1(this).set(new LocaleDefaultSPHelper(context.getApplicationContext()));
            }
        }
    }
}
