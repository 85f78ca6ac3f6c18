/*
 * Turns on in-app purchase logging and picks one of two ways to run it. enable() sets the shared
 * enabled flag and then calls initializeIfEnabled(), which does nothing while the flag is false.
 * When the flag is set, PurchaseAutoLogger starts with the application context only if the
 * manifest declares a billing client major version of 2 or more and FeatureGate reports
 * IapLoggingLib2; otherwise PurchaseActivityTracker starts. Each method first asks CrashGuard
 * whether the class is marked as crashing and hands any throwable to CrashGuard instead of letting
 * it escape.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts in-app purchase logging once enabled, using the Play Billing v2 logger
 * when that feature is on and the app ships billing library version 2 or later.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BillingLibraryInitializer {

    /**
     * Only enable() sets this flag and nothing here clears it, so each later call to
     * initializeIfEnabled() starts logging again.
     */
    public final static AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Single instance, used only to reach the instance method isPlayBillingV2Available().
     */
    public final static BillingLibraryInitializer instance = new BillingLibraryInitializer();

    public final static void enable() {
        if (CrashGuard.isObjectCrashing(BillingLibraryInitializer.class)) {
            return;
        }

        try {
            enabled.set(true);
            initializeIfEnabled();
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e,
                    BillingLibraryInitializer.class);
        }
    }

    public final static void initializeIfEnabled() {
        if (CrashGuard.isObjectCrashing(BillingLibraryInitializer.class)) {
            return;
        }

        try {
            if (enabled.get()) {
                if (BillingLibraryInitializer.instance.isPlayBillingV2Available()) {
                    if (FeatureGate.isEnabled(FeatureGate.Feature.IapLoggingLib2)) {
                        PurchaseAutoLogger.startLogging(FacebookSdk.getApplicationContext());
                        return;
                    }
                }
                PurchaseActivityTracker.startTracking();
            }
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e,
                    BillingLibraryInitializer.class);
        }
    }

    public final boolean isPlayBillingV2Available() {
        if (CrashGuard.isObjectCrashing(this)) {
            return false;
        }

        try {
            String versionKey = "com.google.android.play.billingclient.version";
            Context context = FacebookSdk.getApplicationContext();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any Exception ends in the catch below and yields false, such as a missing package
            // entry, absent meta-data or a non-numeric major part; for example "2.1.0" splits to
            // "2" and gives true, while "1.9" gives false.
            String version = applicationInfo.metaData.getString(versionKey);
            if (version == null) {
                return false;
            }

            String[] delimiters = new String[]{"."};
            String majorVersion = (String) StringsKt.split(version, delimiters, false, 3, 2, null).get(0);

            return Integer.parseInt(majorVersion) >= 2;
        } catch (Exception e) {
            return false;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, this);
            return false;
        }
    }
}
