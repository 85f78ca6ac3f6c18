/*
 * A language choice, with its code and name read from JSON, that can sit in a multi-type list
 * adapter.
 */
package com.vallavan.hktk.videochat.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

public class LanguageInfo implements MultiItemEntity {
    @SerializedName("lang_id")
    public String languageCode;
    @SerializedName("lang_name")
    public String languageName;
    public int background;
    public int itemType;

    /**
     * The adapter reads this to choose a row layout; it is 0 unless itemType is assigned or the
     * JSON carries an itemType key.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
