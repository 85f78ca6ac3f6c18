/*
 * Holds ten public fields for one video item with no behaviour; unset booleans read false, ints 0
 * and strings null.
 */
package com.vallavan.hktk.videochat.model.response;

public class VideoResponse {
    public String aid;
    public String url;
    public String image;
    public boolean paid;
    public int price;
    public String head;
    public String name;
    public boolean is_like;
    public boolean isFollowed;
    public int status;
}
