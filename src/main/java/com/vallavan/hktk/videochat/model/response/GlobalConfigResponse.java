package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonName;

public class GlobalConfigResponse {
    @JsonName("timestamp")
    public long timestamp;
    @JsonName("freeze_time")
    public int freezeTime;
    @JsonName("voice_call_cost_coins")
    public int voiceCallCost;
    @JsonName("video_call_cost_coins")
    public int videoCallCost;
    @JsonName("g_ver")
    public int giftVer;
    @JsonName("agora_network_poor")
    public String[] agora_network_poor;
    @JsonName("is_first_upload")
    public boolean isFirstUpload;
    @JsonName("is_show_video")
    public int isShowVideo;
    @JsonName("daily_video_reward")
    public int recordReward;
    @JsonName("voice_call_cost_coins_premium")
    public int voiceCallCostPremium;
    @JsonName("video_call_cost_coins_premium")
    public int videoCallCostPremium;
    @JsonName("voice_call_cost_coins_vip")
    public int voiceCallCostVip;
    @JsonName("video_call_cost_coins_vip")
    public int videoCallCostVip;
    @JsonName("video_call_new_cost_premium_discount")
    public int videoChatNewDiscount;
    @JsonName("vip_target")
    public int vipTarget;
    @JsonName("dns_type")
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
}
