/*
 * Gives Kotlin reflection access to the companion's "instance" property. get reads the stored
 * helper through LocaleDefaultSPHelper.access$getInstance$cp, and set writes it through
 * access$setInstance$cp. getName, getOwner and getSignature describe the property to reflection.
 * The value lives in a static slot of LocaleDefaultSPHelper, so the companion receiver is only
 * cast.
 */
package com.elnetia.reb.localeplugin;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

// Property reference to the companion's lateinit "instance" property.
public final class LocaleDefaultSPHelper$Companion$getInstance$1 extends MutablePropertyReference0 {
    /**
     * The companion becomes the bound receiver held by MutablePropertyReference0 in its receiver
     * field.
     */
    public LocaleDefaultSPHelper$Companion$getInstance$1(LocaleDefaultSPHelper.Companion companion) {
        super(companion);
    }

    @Override
    public Object get() {
        LocaleDefaultSPHelper.Companion companion = (LocaleDefaultSPHelper.Companion) this.receiver;
        LocaleDefaultSPHelper localeDefaultSPHelper = LocaleDefaultSPHelper.access$getInstance$cp();
        if (localeDefaultSPHelper == null) {
            // Reading before any helper has been stored fails here with Kotlin's
            // uninitialized-property exception, so get never returns null.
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
        // Getter signature the reference reports for the property, returning
        // LocaleDefaultSPHelper.
        return "getInstance()Lcom/elnetia/reb/localeplugin/LocaleDefaultSPHelper;";
    }

    public void set(Object obj) {
        LocaleDefaultSPHelper.Companion companion = (LocaleDefaultSPHelper.Companion) this.receiver;
        LocaleDefaultSPHelper.access$setInstance$cp((LocaleDefaultSPHelper) obj);
    }
}
