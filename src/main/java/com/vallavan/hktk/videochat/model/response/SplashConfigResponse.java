package com.vallavan.hktk.videochat.model.response;

import unnamed.IlIIlIIIlllIllI;
import unnamed.JsonName;

/**
 * The String fields start as "", so the getters give "" until set.
 */
public final class SplashConfigResponse {
    @JsonName("image_url")
    private String imageUrl = "";
    @JsonName("jump_url")
    private String jumpUrl = "";
    private String md5 = "";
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
     * The value is first passed with "<set-?>" to IlIIlIIIlllIllI.lIIIllIIIlIlIl, the same as in
     * the other String setters.
     */
    public final void setImageUrl(String imageUrl) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(imageUrl, "<set-?>");
        this.imageUrl = imageUrl;
    }

    public final void setJumpUrl(String jumpUrl) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(jumpUrl, "<set-?>");
        this.jumpUrl = jumpUrl;
    }

    public final void setMd5(String md5) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(md5, "<set-?>");
        this.md5 = md5;
    }

    public final void setValid(int valid) {
        this.valid = valid;
    }
}
