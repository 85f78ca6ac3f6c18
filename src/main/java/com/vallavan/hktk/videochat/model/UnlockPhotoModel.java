/*
 * Holds one image id; the constructor's vid argument is stored as img_id.
 */
package com.vallavan.hktk.videochat.model;

public final class UnlockPhotoModel {
    private String img_id;

    public UnlockPhotoModel(String vid) {
        this.img_id = vid;
    }

    public final String getImg_id() {
        return this.img_id;
    }

    public final void setImg_id(String img_id) {
        this.img_id = img_id;
    }
}
