package com.vallavan.hktk.videochat.model.response;

import unnamed.IlIIlIIIlllIllI;
import unnamed.JsonName;

public final class PayssionResponse {
    /**
     * redirect_url fills url, which starts as "" until set.
     */
    @JsonName("redirect_url")
    private String url = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        IlIIlIIIlllIllI.lIIIllIIIlIlIl(url, "<set-?>");
        this.url = url;
    }
}
