/*
 * Feedback content plus a contack string; the constructor takes content first and contack second,
 * the reverse of the field order.
 */
package com.vallavan.hktk.videochat.model;

public class FeedbackInfo {
    private String contack;
    private String content;

    public FeedbackInfo(String content, String contack) {
        this.contack = contack;
        this.content = content;
    }

    public String getContack() {
        return contack;
    }

    public String getContent() {
        return content;
    }

    public void setContack(String contack) {
        this.contack = contack;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
