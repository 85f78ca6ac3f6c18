/*
 * Generic push envelope holding route, code, timestamp and msg around a payload of type T.
 */
package com.vallavan.hktk.videochat.model;

public class BasePushResponse<T> {
    public String route;
    public int code;
    public long timestamp;
    public String msg;
    public T data;
}
