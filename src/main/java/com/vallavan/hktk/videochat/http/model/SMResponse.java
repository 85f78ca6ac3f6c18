/*
 * Reply body of an anti-fraud stream check; AgoraMatchActivity stores its requestId as
 * streamCheckId.
 */
package com.vallavan.hktk.videochat.http.model;

import java.io.Serializable;

/**
 * The detail of an anti-fraud video stream reply (start and finish of a call's or match's stream
 * check): the check's id, which its finish names.
 */
public class SMResponse implements Serializable {
    public String requestId;
}
