package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the version check (/multiple/check-version), read by the splash screen. An empty reply
 * means the installed version may go on.
 */
public class UpdateInfo implements Serializable {
    /** 1 when the installed version must be updated before the app can be used. */
    @SerializedName("is_force")
    public int isForce;
    /** Where the new version is got; empty for the app's store page. */
    public String url;
}
