/*
 * Gson-mapped holder for six reply texts read from the JSON keys content_a through content_f, each
 * with a plain getter and setter.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public final class AutoReplyBean {
    /**
     * Every field starts as "", so a key missing from the JSON leaves an empty string, but an
     * explicit JSON null replaces it with null.
     */
    @SerializedName(value = "content_a")
    private String contentA = "";
    @SerializedName(value = "content_b")
    private String contentB = "";
    @SerializedName(value = "content_c")
    private String contentC = "";
    @SerializedName(value = "content_d")
    private String contentD = "";
    @SerializedName(value = "content_e")
    private String contentE = "";
    @SerializedName(value = "content_f")
    private String contentF = "";

    public final String getContentA() {
        return this.contentA;
    }

    public final String getContentB() {
        return this.contentB;
    }

    public final String getContentC() {
        return this.contentC;
    }

    public final String getContentD() {
        return this.contentD;
    }

    public final String getContentE() {
        return this.contentE;
    }

    public final String getContentF() {
        return this.contentF;
    }

    /**
     * Setters store whatever they receive without checks, so after setContentA(null) the getter
     * returns null instead of "".
     */
    public final void setContentA(String contentA) {
        this.contentA = contentA;
    }

    public final void setContentB(String contentB) {
        this.contentB = contentB;
    }

    public final void setContentC(String contentC) {
        this.contentC = contentC;
    }

    public final void setContentD(String contentD) {
        this.contentD = contentD;
    }

    public final void setContentE(String contentE) {
        this.contentE = contentE;
    }

    public final void setContentF(String contentF) {
        this.contentF = contentF;
    }
}
