/*
 * A user's profile, balance fields and flags as returned in JSON. String fields start as empty
 * strings, so a missing key reads as "" rather than null; ints and booleans fall back to 0 and
 * false. The class is Serializable with a fixed serialVersionUID, so serialized copies stay
 * readable after compatible field changes.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PersonalInfoResponse implements Serializable {
    private static final long serialVersionUID = -1019180344308464248L;
    public int rid;
    public String head = "";
    public String name = "";
    public String country = "";
    public String aid = "";
    public int age; //age
    public String desc = "";
    public String city = "";
    public List<String> banner;
    public int gender;
    public String birthday = "";
    public int match_sex;
    public int follower;//follower
    public int followed;//follow
    public int gold;
    public int dollar;
    public String headbox;
    public int accept_voice;
    public int accept_talk;
    @SerializedName("translate_id")
    public String languageCode = "";
    @SerializedName("isAnonymous")
    public int isAnonymous = 0;
    @SerializedName("translate_name")
    public String languageName = "";
    public int in_review;
    public int status;
    public boolean isPremium;
    @SerializedName("can_publish_image")
    public boolean canPublishImage;
    @SerializedName("is_customer_care")
    public int isCustomerCare;
    /**
     * The JSON key is spelled premiun_info and must stay that way for Gson to fill this field.
     */
    @SerializedName("premiun_info")
    public PremiumInfo mPremiumInfo;
    public int show_daily;
    public int timoPrimeLevel;
    @SerializedName("vip_level")
    public int vipLevel;
    @SerializedName("is_over_24")
    public boolean isOver24;
    public int random_call;
    @SerializedName("is_pay_user")
    public int isPayUser;
    @SerializedName("today_charge")
    public int todayCharge;
    @SerializedName("recharged_total")
    public int rechargedTotal;
    @SerializedName("show_bind")
    public int showBind;
    @SerializedName("invite_code")
    public String inviteCode = ""; // code invitation

    /**
     * Non-static inner class, so each instance holds a reference to its PersonalInfoResponse, and
     * serializing it serializes the enclosing object too.
     */
    public class PremiumInfo implements Serializable {
        public long start;
        public long end;
    }
}
