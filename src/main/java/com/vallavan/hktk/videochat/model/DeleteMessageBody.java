/*
 * Request body pairing an act_type code with the list of aids it applies to; the list reference is
 * stored as passed.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteMessageBody {

    @SerializedName(value = "act_type")
    public int type;
    public List<String> aids;

    public DeleteMessageBody(int type, List<String> aids) {
        this.type = type;
        this.aids = aids;
    }
}
