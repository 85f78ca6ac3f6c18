package com.vallavan.hktk.videochat.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.JsonName;

public class LanguageInfo implements MultiItemEntity {
    @JsonName("lang_id")
    public String languageCode;
    @JsonName("lang_name")
    public String languageName;
    public int background;
    public int itemType;

    /**
     * The multi-item adapter uses this value to choose the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
