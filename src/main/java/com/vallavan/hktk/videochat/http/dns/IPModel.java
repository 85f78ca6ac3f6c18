/*
 * Keeps a single host and IP string pair, two int values (ttl and timestamp) and a checking flag
 * in one PreferenceHolder singleton. It follows the same pattern as the other holder: PROPERTIES
 * lists each property, and a delegate is bound per index. Every getter or setter forwards to its
 * delegate with this and the matching PROPERTIES entry. Only one record exists, so writing a new
 * host or IP replaces the previous one.
 */
package com.vallavan.hktk.videochat.http.dns;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import unnamed.PreferenceHolder;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;

public final class IPModel extends PreferenceHolder {
    /**
     * The index order here (host, ip, ttl, timestamp, isChecking) is what the delegates and
     * accessors below rely on.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IPModel.class,
                    "host", "getHost()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IPModel.class,
                    "ip", "getIp()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IPModel.class,
                    "ttl", "getTtl()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IPModel.class,
                    "timestamp", "getTimestamp()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(IPModel.class,
                    "isChecking", "isChecking()Z", 0))
    };
    /**
     * Must stay between PROPERTIES and the delegates, since static initialisers run in source
     * order and the delegates take INSTANCE as owner.
     */
    public static final IPModel INSTANCE = new IPModel();

    // Delegates backing the properties listed in PROPERTIES, in the same order.
    public static final ReadWriteProperty hostDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[0]);
    public static final ReadWriteProperty ipDelegate = PreferenceHolder.stringDelegate$default(INSTANCE, "", null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[1]);
    /**
     * ttl and timestamp are ints defaulting to 0, so an unset record reads as ttl 0 and timestamp
     * 0.
     */
    public static final ReadWriteProperty ttlDelegate = PreferenceHolder.intDelegate$default(INSTANCE, 0, null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[2]);
    public static final ReadWriteProperty timestampDelegate = PreferenceHolder.intDelegate$default(INSTANCE, 0, null,
            false, 6, null).provideDelegate(INSTANCE, PROPERTIES[3]);
    public static final ReadWriteProperty isCheckingDelegate = PreferenceHolder.booleanDelegate$default(INSTANCE, false,
            null, false, 6, null).provideDelegate(INSTANCE, PROPERTIES[4]);

    private IPModel() {
        // Mask 3 lets both leading constructor parameters fall back to PreferenceHolder's declared
        // defaults.
        super(null, null, 3, null);
    }

    public final void setChecking(boolean checking) {
        isCheckingDelegate.setValue(this, PROPERTIES[4], checking);
    }

    public final int getTtl() {
        // The delegate returns a boxed value, which is unboxed through Number.
        return ((Number) ttlDelegate.getValue(this, PROPERTIES[2])).intValue();
    }

    public final void setTimestamp(int timestamp) {
        timestampDelegate.setValue(this, PROPERTIES[3], timestamp);
    }

    public final void setHost(String host) {
        // A null host throws before the delegate stores anything; setIp applies the same check.
        Intrinsics.checkNotNullParameter(host, "<set-?>");
        hostDelegate.setValue(this, PROPERTIES[0], host);
    }

    public final int getTimestamp() {
        return ((Number) timestampDelegate.getValue(this, PROPERTIES[3])).intValue();
    }

    public final String getIp() {
        return (String) ipDelegate.getValue(this, PROPERTIES[1]);
    }

    public final void setTtl(int ttl) {
        ttlDelegate.setValue(this, PROPERTIES[2], ttl);
    }

    public final void setIp(String ip) {
        Intrinsics.checkNotNullParameter(ip, "<set-?>");
        ipDelegate.setValue(this, PROPERTIES[1], ip);
    }

    public final boolean isChecking() {
        // Reads false until setChecking(true) has been called, because false is the delegate's
        // default.
        return (boolean) isCheckingDelegate.getValue(this, PROPERTIES[4]);
    }
}
