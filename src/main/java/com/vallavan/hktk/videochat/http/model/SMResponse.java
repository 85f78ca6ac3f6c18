package com.vallavan.hktk.videochat.http.model;

import java.io.Serializable;

/**
 * The detail of an anti-fraud video stream reply (start and finish of a match stream). Callers
 * only check that the call succeeded, so it reads no fields.
 */
public class SMResponse implements Serializable {
}
