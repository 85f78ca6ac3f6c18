/*
 * Generic serializable envelope for a server reply, holding a status code, a message, a request id
 * and a typed detail payload.
 */
package com.vallavan.hktk.videochat.http.model;

import java.io.Serializable;

/**
 * 请求返回数据
 */
public class BaseResponse2<T> implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible when the class changes.
     */
    private static final long serialVersionUID = 4456609750456526787L;
    public int code;
    public String message;
    public String requestId;
    public T detail;


    public int getCode() {
        return code;
    }

    public T getDetail() {
        return detail;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Success means the code is exactly 0; every other value counts as failure, whatever the
     * message or detail hold.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "BaseResponse2{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", requestId='" + requestId + '\'' +
                ", detail=" + detail +
                '}';
    }
}
