/*
 * Holds the app-wide configuration that Gson fills from a JSON reply, with one public field per
 * key. Voice and video call costs each come in three tiers: base, premium and vip. Any key that is
 * absent leaves its field at the Java default of 0, false or null.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalConfigResponse {
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("freeze_time")
    public int freezeTime;
    @SerializedName("voice_call_cost_coins")
    public int voiceCallCost;
    @SerializedName("video_call_cost_coins")
    public int videoCallCost;
    @SerializedName("g_ver")
    public int giftVer;
    @SerializedName("agora_network_poor")
    public String[] agora_network_poor;
    @SerializedName("is_first_upload")
    public boolean isFirstUpload;
    @SerializedName("is_show_video")
    public int isShowVideo;
    @SerializedName("daily_video_reward")
    public int recordReward;
    @SerializedName("voice_call_cost_coins_premium")
    public int voiceCallCostPremium;
    @SerializedName("video_call_cost_coins_premium")
    public int videoCallCostPremium;
    @SerializedName("voice_call_cost_coins_vip")
    public int voiceCallCostVip;
    @SerializedName("video_call_cost_coins_vip")
    public int videoCallCostVip;
    @SerializedName("video_call_new_cost_premium_discount")
    public int videoChatNewDiscount;
    @SerializedName("vip_target")
    public int vipTarget;
    @SerializedName("dns_type")
    public int dns;
    public int agora_proxy;
    public int unread;
    public int use_cdn3;
    public int enable_detect;
    public int detect_duration;
    public int detect_freq;
    public int detect_hang_count;
    public String detect_chat_start_url;
    public String detect_chat_finish_url;
    /** IM servers as "host:port", handed to ImClientManager.connect after login. */
    @SerializedName("im_hosts")
    public List<String> imHosts;
}
