/*
 * Bound reference to the companion's "instance" property, as Kotlin reflection sees it. get and
 * set pass through LocaleDefaultSPHelper's static accessors access$getInstance$cp and
 * access$setInstance$cp. get refuses an unset value, and getName, getOwner and getSignature
 * identify the property. It behaves the same as the getInstance reference: both read and write one
 * shared static slot.
 */
package com.elnetia.reb.localeplugin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

// Property reference to the companion's lateinit "instance" property.
public final class LocaleDefaultSPHelper$Companion$init$1 extends MutablePropertyReference0 {
    /**
     * The companion is stored as the receiver by the MutablePropertyReference0 constructor.
     */
    public LocaleDefaultSPHelper$Companion$init$1(LocaleDefaultSPHelper.Companion companion) {
        super(companion);
    }

    @Override
    public Object get() {
        LocaleDefaultSPHelper.Companion companion = (LocaleDefaultSPHelper.Companion) this.receiver;
        LocaleDefaultSPHelper localeDefaultSPHelper = LocaleDefaultSPHelper.access$getInstance$cp();
        if (localeDefaultSPHelper == null) {
            // A null slot means the helper was never stored, and the access fails instead of
            // yielding null.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        return localeDefaultSPHelper;
    }

    @Override
    public String getName() {
        return "instance";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LocaleDefaultSPHelper.Companion.class);
    }

    @Override
    public String getSignature() {
        return "getInstance()Lcom/elnetia/reb/localeplugin/LocaleDefaultSPHelper;";
    }

    public void set(Object obj) {
        LocaleDefaultSPHelper.Companion companion = (LocaleDefaultSPHelper.Companion) this.receiver;
        // A value stored here is what later get calls on either reference return.
        LocaleDefaultSPHelper.access$setInstance$cp((LocaleDefaultSPHelper) obj);
    }
}
