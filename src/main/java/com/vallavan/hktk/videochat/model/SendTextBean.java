/*
 * Holds an outgoing text message, mapping the msg_type, msg_info and msg_body keys; handle_type
 * starts at 0 unless changed.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class SendTextBean {

    public int handle_type = 0;
    @SerializedName("msg_type")
    public int msgType;
    @SerializedName("msg_info")
    public VoiceMsgInfo msgInfo;
    @SerializedName("msg_body")
    public String msgBody;
    public String aid;
    public String mid;
    public long timestamp;
}
