/*
 * Bundles a message id, a source and target language, and the message body for a translation
 * request. Gson writes the first three under snake_case keys and the body under msgBody. All
 * fields are public and set by the constructor in its argument order.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public class TranslateAudioBean {

    @SerializedName("msg_id")
    public String msgId;

    @SerializedName("source_language")
    public String sourceLanguage;

    @SerializedName("target_language")
    public String targetLanguage;

    @SerializedName("msgBody")
    public String msgBody;

    public TranslateAudioBean(String msgId, String sourceLanguage, String targetLanguage, String msgBody) {
        this.msgId = msgId;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.msgBody = msgBody;
    }
}
