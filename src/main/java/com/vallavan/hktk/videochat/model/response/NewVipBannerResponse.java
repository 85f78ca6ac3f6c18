/*
 * A VIP banner hint with a text and a type. hint_text starts as an empty string, so the getter
 * returns non-null unless Gson writes a JSON null straight into the field and bypasses the
 * setter's check.
 */
package com.vallavan.hktk.videochat.model.response;

import kotlin.jvm.internal.Intrinsics;

public final class NewVipBannerResponse {
    private String hint_text = "";
    private int hint_type;

    public final String getHint_text() {
        return this.hint_text;
    }

    public final int getHint_type() {
        return this.hint_type;
    }

    /**
     * The value goes to Intrinsics.checkNotNullParameter along with "<set-?>" before it is stored.
     */
    public final void setHint_text(String hintText) {
        Intrinsics.checkNotNullParameter(hintText, "<set-?>");
        this.hint_text = hintText;
    }

    public final void setHint_type(int hintType) {
        this.hint_type = hintType;
    }
}
