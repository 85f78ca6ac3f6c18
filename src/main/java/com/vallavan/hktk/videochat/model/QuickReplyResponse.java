/*
 * Holds one quick-reply entry, mapping the reply_body, reply_id and reply_type keys to body, id
 * and type.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public final class QuickReplyResponse {
    @SerializedName("reply_body")
    public String body;
    @SerializedName("reply_id")
    public String id;
    /**
     * Unlike body and id this field is private, so outside code must use getType and setType.
     */
    @SerializedName("reply_type")
    private int type;

    public final String getBody() {
        return this.body;
    }

    public final String getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
