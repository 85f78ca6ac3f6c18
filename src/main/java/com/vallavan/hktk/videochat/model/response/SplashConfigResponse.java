/*
 * Splash screen settings: an image url, a jump url, an md5 string and a valid int. The three
 * strings start empty, so a missing key reads as "". Each String setter rejects null through
 * checkNotNullParameter, but Gson fills the private fields by reflection and skips the setters, so
 * a JSON null can still make a getter return null.
 */
package com.vallavan.hktk.videochat.model.response;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SplashConfigResponse {
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("jump_url")
    private String jumpUrl = "";
    private String md5 = "";
    /**
     * Plain int with no initializer; it is 0 when the key is absent.
     */
    private int valid;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final int getValid() {
        return this.valid;
    }

    /**
     * The value is first passed with "<set-?>" to Intrinsics.checkNotNullParameter, the same as in
     * the other String setters.
     */
    public final void setImageUrl(String imageUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setJumpUrl(String jumpUrl) {
        Intrinsics.checkNotNullParameter(jumpUrl, "<set-?>");
        this.jumpUrl = jumpUrl;
    }

    public final void setMd5(String md5) {
        Intrinsics.checkNotNullParameter(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setValid(int valid) {
        this.valid = valid;
    }
}
