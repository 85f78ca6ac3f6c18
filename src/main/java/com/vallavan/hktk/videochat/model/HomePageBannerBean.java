/*
 * Home banner entry holding a link url, a type code and an image url.
 */
package com.vallavan.hktk.videochat.model;

public class HomePageBannerBean {
    public String url;
    public int type;
    public String image;//图片url
}
