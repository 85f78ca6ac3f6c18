/*
 * Image slot state for profile editing: local path, remote url, and add, lock, upload, head and
 * banner flags, all false by default.
 */
package com.vallavan.hktk.videochat.model;

public class InfoEditHeaderBean {
    public boolean isAdd;
    public String imagePath;
    public boolean isLocked = false;
    public boolean needUpload = false;
    public boolean isHead = false;
    public boolean isbanner = false;
    public String imageUrl;
}
