package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonField;

public class TranslateTextResponse {

    /**
     * The response reads "msgId" in camel case, while the request beans send "msg_id".
     */
    @JsonField("msgId")
    public String msgId;

    @JsonField("translateText")
    public String translatedText;

    @JsonField("msgBody")
    public String msgBody;

    public TranslateTextResponse(String msgId, String translatedText, String msgBody) {
        this.msgId = msgId;
        this.translatedText = translatedText;
        this.msgBody = msgBody;
    }

    /**
     * This leaves translatedText and msgBody null.
     */
    public TranslateTextResponse(String msgId) {
        this.msgId = msgId;
    }
}
