/*
 * Evaluation payload for a call, with chosen text ids, peer aid, call cid, evaluate_type and a
 * star rating that defaults to 1.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommentsData {

    public List<String> textId;
    public String aid;//对方Id
    public String cid;//通话id
    public int star = 1;//星级

    @SerializedName(value = "evaluate_type")
    public int evaluateType;

}
