/*
 * Holds one settings row: title, type, a checked flag and a switch flag.
 */
package com.vallavan.hktk.videochat.model;

public class SettingsListBean {

    public boolean isCheck;
    public String title;
    public int type;
    public boolean hasSwitch;//是否有右划开关

}
