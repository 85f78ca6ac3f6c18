package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;
import java.util.List;

import unnamed.JsonName;

public class PersonalInfoResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialised instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -1019180344308464248L;
    public int rid;
    /**
     * The String fields start as ""; banner and headbox start as null.
     */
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
    @JsonName("translate_id")
    public String languageCode = "";
    @JsonName("isAnonymous")
    public int isAnonymous = 0;
    @JsonName("translate_name")
    public String languageName = "";
    public int in_review;
    public int status;
    public boolean isPremium;
    @JsonName("can_publish_image")
    public boolean canPublishImage;
    @JsonName("is_customer_care")
    public int isCustomerCare;
    /**
     * The key is read exactly as spelled, premiun_info. Correcting the spelling would leave
     * mPremiumInfo null.
     */
    @JsonName("premiun_info")
    public PremiumInfo mPremiumInfo;
    public int show_daily;
    public int timoPrimeLevel;
    @JsonName("vip_level")
    public int vipLevel;
    @JsonName("is_over_24")
    public boolean isOver24;
    public int random_call;
    @JsonName("is_pay_user")
    public int isPayUser;
    @JsonName("today_charge")
    public int todayCharge;
    @JsonName("recharged_total")
    public int rechargedTotal;
    @JsonName("show_bind")
    public int showBind;
    @JsonName("invite_code")
    public String inviteCode = ""; // code invitation

    /**
     * Inner and Serializable, so serialising it also writes its enclosing response.
     */
    public class PremiumInfo implements Serializable {
        public long start;
        public long end;
    }
}
