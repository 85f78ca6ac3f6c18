/*
 * Single free_count int; it implements Serializable so Java serialization can carry it.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;

public class MatchCountResponse implements Serializable {
    public int free_count;
}
