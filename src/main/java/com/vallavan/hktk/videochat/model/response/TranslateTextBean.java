/*
 * Builds a text translation request whose target language is chosen at construction. It takes the
 * user's stored language code or the system language, depending on the profile configuration's
 * useUserLanguage flag.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.core.UserInfo;

import unnamed.AppConfig;
import com.google.gson.annotations.SerializedName;
import unnamed.LocaleUtils;

public class TranslateTextBean {

    @SerializedName("msg_id")
    public String msgId;

    @SerializedName("target_language")
    public String targetLanguage;

    @SerializedName("msgBody")
    public String msgBody;

    /**
     * Having no annotation and not being transient, this flag is also written by Gson, under its
     * own name isNotifications.
     */
    public boolean isNotifications;

    public TranslateTextBean(String msgId, String msgBody, boolean isNotifications) {
        this.msgId = msgId;
        this.isNotifications = isNotifications;
        if (AppConfig.profileConfig.useUserLanguage()) {
            targetLanguage = UserInfo.INSTANCE.getLanguageCode();
        } else {
            targetLanguage = LocaleUtils.getSystemLanguage();
        }
        this.msgBody = msgBody;
    }
}
