/*
 * Single receive_type int from the reply; it is 0 when absent.
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;

public class ReceiveGoldResponse implements Serializable {

    public int receive_type;
}
