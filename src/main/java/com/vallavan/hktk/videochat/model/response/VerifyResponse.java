/*
 * Holds ten public fields with no behaviour; unset ints stay 0 and unset strings null.
 */
package com.vallavan.hktk.videochat.model.response;

public class VerifyResponse {
    public int code;
    public String msg;
    public int invalid;
    public int gold;
    public String price;
    public String currency;
    public String fbPrice;
    public int first_charge;
    public int is_upgrade;
    public int new_vip_level;
}
