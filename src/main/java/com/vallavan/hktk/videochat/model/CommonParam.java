/*
 * Captures the fields shared by requests once, at construction, from user info, app info, device
 * helpers and the channel lookup; toString turns the whole object into JSON through JsonUtils.
 */
package com.vallavan.hktk.videochat.model;

import androidx.annotation.NonNull;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;

import unnamed.ChannelUtils;
import unnamed.DeviceIdHelper;
import unnamed.JsonUtils;

public class CommonParam {
    public int ver;
    public String source;
    public long timestamp;
    public String lang;
    public String channel;
    public int platform;
    public int api_ver;
    public String deviceId;

    public CommonParam() {
        this.ver = 96;
        this.source = UserInfo.INSTANCE.getSource();
        // The stored time difference is subtracted before converting to seconds, e.g. a clock of
        // 10000 ms with a difference of 2000 ms gives 8.
        this.timestamp = (System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff()) / 1000L;
        this.lang = DeviceIdHelper.getSystemInfo();
        this.channel = ChannelUtils.getChannel(App.getInstance());
        this.platform = 1;
        this.deviceId = DeviceIdHelper.getDeviceId();
        this.api_ver = 2;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
