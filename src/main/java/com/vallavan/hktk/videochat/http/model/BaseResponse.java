/*
 * Generic envelope of a server reply: code gives the outcome, msg the server's text (read through
 * getMessage), and data the typed body.
 */
package com.vallavan.hktk.videochat.http.model;

import java.io.Serializable;

/**
 * The app server's reply envelope: code, msg and data. The two anti-fraud stream calls reply in
 * another envelope, BaseResponse2, so the two are kept apart.
 */
public class BaseResponse<T> implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing its own, which would change
     * whenever the class shape changes.
     */
    private static final long serialVersionUID = 1L;
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.msg;
    }

    public T getData() {
        return this.data;
    }

    /** Only code 0 counts as success. */
    public boolean isSuccess() {
        return this.code == 0;
    }
}
