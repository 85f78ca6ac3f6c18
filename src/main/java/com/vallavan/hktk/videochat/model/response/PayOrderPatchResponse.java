/*
 * Holds a single gold int from the reply; it is 0 if the key is absent.
 */
package com.vallavan.hktk.videochat.model.response;

public class PayOrderPatchResponse {
    public int gold;
}
