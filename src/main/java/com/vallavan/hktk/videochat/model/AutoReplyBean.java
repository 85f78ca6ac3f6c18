package com.vallavan.hktk.videochat.model;

import unnamed.JsonField;

/**
 * Six reply texts read from the keys content_a to content_f.
 */
public final class AutoReplyBean {
    @JsonField(value = "content_a")
    private String contentA = "";
    @JsonField(value = "content_b")
    private String contentB = "";
    @JsonField(value = "content_c")
    private String contentC = "";
    @JsonField(value = "content_d")
    private String contentD = "";
    @JsonField(value = "content_e")
    private String contentE = "";
    @JsonField(value = "content_f")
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
