/*
 * Holds a user's profile as public fields, with Gson mapping several server keys onto differently
 * named fields. Examples are high_light to propertyType, host_level to anchorLevel and
 * translate_id to languageCode. It also implements Serializable for Java serialization.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.model.VideoInfo;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse implements Serializable {

    /**
     * Fixed version id for Java serialization; instances written before a compatible field change
     * still read back as long as this value stays the same.
     */
    private static final long serialVersionUID = -1019180344308464248L;
    public String aid;
    public int rid;
    public int follower;
    public int followed;
    public boolean is_new = false;
    public String head;
    public String name;
    public String country;
    public String age;
    public int gender;
    public int star;
    public int isFollowed;
    public int accept_talk;
    public int accept_voice;
    public int random_call;

    public String desc;
    public int status;
    public boolean isPremium;

    @SerializedName("high_light")
    public int propertyType;

    @SerializedName("host_level")
    public int anchorLevel;

    @SerializedName("vip_level")
    public int vipLevel;

    public String headbox;

    @SerializedName("top_rank")
    public int rank = 0;
    public int timoPrimeLevel;
    @SerializedName("call_content")
    public String callContent;
    //假在线人数
    public int virtual_online;

    @SerializedName("video_info")
    public VideoInfo videoInfo;

    @SerializedName("banner")
    public List<BannerListBean> bannerList;

    @SerializedName("translate_id")
    public String languageCode;

    @SerializedName("translate_name")
    public String languageName;

    @SerializedName("apple_premium")
    public int isApplePremium;

    public int in_block;

    /**
     * Calls Object's toString, so the result is the class name and hash code, not any field value.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
