/*
 * Holds profile fields to upload, mapping the translate_id key to languageCode.
 */
package com.vallavan.hktk.videochat.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UploadInfo {

    /**
     * transient keeps this list out of Gson and Java serialization; it starts empty, while index
     * and banner start null.
     */
    public transient List<InfoEditHeaderBean> bean = new ArrayList<>();

    public String head;

    public String name;
    public String desc;

    public String birthday;
    public int gender;
    public String city;
    public String country;

    @SerializedName("translate_id")
    public String languageCode;
    public List<Integer> index;

    public List<String> banner;
}
