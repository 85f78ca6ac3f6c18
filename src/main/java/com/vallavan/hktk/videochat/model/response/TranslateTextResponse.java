/*
 * Holds a translation result keyed by message id; Gson maps the key translateText onto
 * translatedText, while the field names differ.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class TranslateTextResponse {

    @SerializedName("msgId")
    public String msgId;

    @SerializedName("translateText")
    public String translatedText;

    @SerializedName("msgBody")
    public String msgBody;

    public TranslateTextResponse(String msgId, String translatedText, String msgBody) {
        this.msgId = msgId;
        this.translatedText = translatedText;
        this.msgBody = msgBody;
    }

    /**
     * Sets only the id, leaving translatedText and msgBody null.
     */
    public TranslateTextResponse(String msgId) {
        this.msgId = msgId;
    }
}
