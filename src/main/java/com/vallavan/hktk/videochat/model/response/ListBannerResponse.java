/*
 * Wraps a list of BannerResponse entries from a reply; the list is null when the key is absent.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

public class ListBannerResponse {

    public List<BannerResponse> list;
}
