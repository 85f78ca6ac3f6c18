/*
 * Keeps app-wide values in one singleton built on PreferenceHolder: jump and splash URLs, a splash
 * MD5, a device id, two flags, several timestamps, a time difference and a request id. PROPERTIES
 * lists each property as a Kotlin property reference, and every delegate field is bound to the
 * entry at the same index. Each accessor passes this and that same entry to its delegate's
 * getValue or setValue. Static fields initialise in source order, so PROPERTIES and INSTANCE must
 * come before the delegates that use them.
 */
package com.vallavan.hktk.videochat.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import unnamed.PreferenceHolder;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

public final class AppInfo extends PreferenceHolder {
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "jumpUrl", "getJumpUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "splashUrl", "getSplashUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "splashMD5", "getSplashMD5()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "deviceId", "getDeviceId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "isForce", "isForce()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "installTimestamp", "getInstallTimestamp()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "isSkipLogin", "isSkipLogin()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "timeDiff", "getTimeDiff()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "yesterdayOpenTimestamp", "getYesterdayOpenTimestamp()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "latestTodayTimestamp", "getLatestTodayTimestamp()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AppInfo.class,
                    "requestId", "getRequestId()Ljava/lang/String;", 0))
    };
    /**
     * Declared after PROPERTIES and before the delegates. Moving it below them would pass null as
     * the owner to every provideDelegate call.
     */
    public static final AppInfo INSTANCE = new AppInfo();

    // Delegates backing the properties listed in PROPERTIES, in the same order.
    public static final ReadWriteProperty jumpUrlDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[0]);
    /**
     * In the Kotlin $default helpers, mask 6 (binary 110) marks the second and third optional
     * arguments as unset, so only the explicit default value here is used. The null and false
     * passed for those positions are ignored.
     */
    public static final ReadWriteProperty splashUrlDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[1]);
    public static final ReadWriteProperty splashMD5Delegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[2]);
    public static final ReadWriteProperty deviceIdDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[3]);
    /**
     * The boolean properties read as false until they are set.
     */
    public static final ReadWriteProperty isForceDelegate = PreferenceHolder.booleanDelegate$default(INSTANCE, false,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[4]);
    /**
     * installTimestamp and timeDiff are stored as long, with 0 as the default.
     */
    public static final ReadWriteProperty installTimestampDelegate = PreferenceHolder.longDelegate$default(INSTANCE, 0L,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[5]);
    public static final ReadWriteProperty isSkipLoginDelegate = PreferenceHolder.booleanDelegate$default(INSTANCE, false,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[6]);
    public static final ReadWriteProperty timeDiffDelegate = PreferenceHolder.longDelegate$default(INSTANCE, 0L,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[7]);
    /**
     * yesterdayOpenTimestamp and latestTodayTimestamp are stored as int, so values must fit in 32
     * bits (at most 2,147,483,647). Assigning a long timestamp would require a narrowing cast by
     * the caller.
     */
    public static final ReadWriteProperty yesterdayOpenTimestampDelegate = PreferenceHolder.intDelegate$default(INSTANCE, 0,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[8]);
    public static final ReadWriteProperty latestTodayTimestampDelegate = PreferenceHolder.intDelegate$default(INSTANCE, 0,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[9]);
    public static final ReadWriteProperty requestIdDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[10]);

    private AppInfo() {
        // Kotlin's synthetic default constructor: mask 3 (binary 11) means both leading parameters
        // take their declared defaults, and the nulls passed for them are placeholders.
        super(null, null, 3, null);
    }

    public final void setInstallTimestamp(long timestamp) {
        // The long is boxed into a Long before it reaches the delegate.
        installTimestampDelegate.setValue(this, PROPERTIES[5], timestamp);
    }

    public final long getTimeDiff() {
        // getValue returns Object. Casting to Number and calling longValue unboxes the stored
        // Long.
        return ((Number) timeDiffDelegate.getValue(this, PROPERTIES[7])).longValue();
    }

    public final int getLatestTodayTimestamp() {
        return ((Number) latestTodayTimestampDelegate.getValue(this, PROPERTIES[9])).intValue();
    }

    public final void setForce(boolean force) {
        isForceDelegate.setValue(this, PROPERTIES[4], force);
    }

    public final void setYesterdayOpenTimestamp(int timestamp) {
        yesterdayOpenTimestampDelegate.setValue(this, PROPERTIES[8], timestamp);
    }

    public final void setLatestTodayTimestamp(int timestamp) {
        latestTodayTimestampDelegate.setValue(this, PROPERTIES[9], timestamp);
    }

    public final boolean isSkipLogin() {
        // Casting the delegate's Object result to boolean unboxes it, so a null from the delegate
        // would throw NullPointerException.
        return (boolean) isSkipLoginDelegate.getValue(this, PROPERTIES[6]);
    }

    public final int getYesterdayOpenTimestamp() {
        return ((Number) yesterdayOpenTimestampDelegate.getValue(this, PROPERTIES[8])).intValue();
    }

    public final void setRequestId(String requestId) {
        // Kotlin's null check rejects a null argument with an exception before anything is
        // written. "<set-?>" is the parameter name Kotlin gives property setters.
        Intrinsics.checkNotNullParameter(requestId, "<set-?>");
        requestIdDelegate.setValue(this, PROPERTIES[10], requestId);
    }

    public final long getInstallTimestamp() {
        return ((Number) installTimestampDelegate.getValue(this, PROPERTIES[5])).longValue();
    }

    public final void setTimeDiff(long timestamp) {
        timeDiffDelegate.setValue(this, PROPERTIES[7], timestamp);
    }

    public final String getDeviceId() {
        return (String) deviceIdDelegate.getValue(this, PROPERTIES[3]);
    }

    public final void setDeviceId(String deviceId) {
        // As with setRequestId, a null device id throws before the delegate is called.
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        deviceIdDelegate.setValue(this, PROPERTIES[3], deviceId);
    }

    public final boolean isForce() {
        return (boolean) isForceDelegate.getValue(this, PROPERTIES[4]);
    }

    public final void setSkipLogin(boolean skipLogin) {
        isSkipLoginDelegate.setValue(this, PROPERTIES[6], skipLogin);
    }

    public final String getRequestId() {
        return (String) requestIdDelegate.getValue(this, PROPERTIES[10]);
    }
}
