/*
 * Holds one page of UserVideoResponse items and a nextPage flag read from the key next_page.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserVideoListResponse {
    @SerializedName("next_page")
    public boolean nextPage;

    public List<UserVideoResponse> list;
}
