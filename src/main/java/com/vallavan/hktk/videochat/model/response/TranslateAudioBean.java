package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonField;

public class TranslateAudioBean {

    @JsonField("msg_id")
    public String msgId;

    @JsonField("source_language")
    public String sourceLanguage;

    @JsonField("target_language")
    public String targetLanguage;

    @JsonField("msgBody")
    public String msgBody;

    /**
     * Values are stored as given, and null is kept. The keys mix snake case with the camel-case
     * msgBody.
     */
    public TranslateAudioBean(String msgId, String sourceLanguage, String targetLanguage, String msgBody) {
        this.msgId = msgId;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.msgBody = msgBody;
    }
}
