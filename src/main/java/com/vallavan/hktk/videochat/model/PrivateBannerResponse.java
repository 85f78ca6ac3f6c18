/*
 * Holds free and private banner lists plus a head string, with the snake_case JSON keys mapped
 * onto the two list fields.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PrivateBannerResponse {
    @SerializedName("free_banner")
    public List<? extends BannerListBean> freeBanner;
    public String head;
    @SerializedName("private_banner")
    public List<? extends BannerListBean> privateBanner;

    public final List<BannerListBean> getFreeBanner() {
        // The unchecked cast returns the same list object, not a copy, so edits through the result
        // change this response's list.
        return (List<BannerListBean>) this.freeBanner;
    }

    public final String getHead() {
        return this.head;
    }

    public final List<BannerListBean> getPrivateBanner() {
        // Like getFreeBanner, this gives back the stored list itself, or null if none was set.
        return (List<BannerListBean>) this.privateBanner;
    }

    public final void setFreeBanner(List<? extends BannerListBean> freeBanner) {
        this.freeBanner = freeBanner;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setPrivateBanner(List<? extends BannerListBean> privateBanner) {
        this.privateBanner = privateBanner;
    }
}
