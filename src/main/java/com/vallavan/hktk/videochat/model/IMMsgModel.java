/*
 * IM message parsed from JSON: type, body text, voice info, mid, recipient from to_uid, timestamp,
 * and a nested UserInfo block with from-id, names, gender, head and follow flag.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public class IMMsgModel {
    public int msgType;
    public String msgBody;
    public VoiceMsgInfo msgInfo;
    public String mid;
    @SerializedName(value = "to_uid")
    public String toUid;
    public long timestamp;
    public UserInfo userInfo;

    /**
     * A nested type, separate from com.vallavan.hktk.videochat.core.UserInfo.
     */
    public static class UserInfo {
        public String fromUid;
        public String fromName;
        public boolean isFollowed;
        public int fromGender;
        public String head;
        public String name;
    }

}
