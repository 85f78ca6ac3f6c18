package com.vallavan.hktk.videochat.model.response;

import java.util.List;

import unnamed.JsonField;

public class UserVideoListResponse {
    /**
     * nextPage is false and list is null when the payload omits them.
     */
    @JsonField("next_page")
    public boolean nextPage;

    public List<UserVideoResponse> list;
}
