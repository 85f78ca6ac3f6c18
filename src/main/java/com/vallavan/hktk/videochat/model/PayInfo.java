/*
 * Describes one payment method parsed from JSON, with the pm_id key mapped to pmId and limits kept
 * as a string list.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PayInfo {

    @SerializedName("pm_id")
    public String pmId;
    public String name;
    public String desc;
    public String pic;
    public String bound;
    public List<String> limit;
    public String param;
    public int url_type;
    public int txnType;
}
