/*
 * Store page data: the payment method list from pay_list, the gold balance, an is_first flag, the
 * product list and a can_get_2000 flag.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.DiamondGPStoreListBean;
import com.vallavan.hktk.videochat.model.PayInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DiamondGPStoreResponse {
    /**
     * Filled from the JSON key pay_list.
     */
    @SerializedName(value = "pay_list")
    public List<PayInfo> mPayInfos;

    public int gold;

    public int is_first;

    public List<DiamondGPStoreListBean> list;

    public int can_get_2000;
}
