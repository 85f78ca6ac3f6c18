package com.vallavan.hktk.videochat.model.response;

import unnamed.JsonName;

/**
 * Both keys match the field names.
 */
public class PolicyResponse {
    @JsonName("title")
    public String title;
    @JsonName("url")
    public String url;
}
