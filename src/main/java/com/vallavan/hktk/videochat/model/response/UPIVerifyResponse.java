/*
 * Holds three strings and an int, gold, with no behaviour; unset strings stay null.
 */
package com.vallavan.hktk.videochat.model.response;

public class UPIVerifyResponse {

    public String amount;
    public String currency;
    public String fbPrice;
    public int gold;
}
