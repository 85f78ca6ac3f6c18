/*
 * Store item with price strings and gold amounts, including reward gold per payment method;
 * origin_gold and add_gold default to 0 and bonus to 30 unless overwritten.
 */
package com.vallavan.hktk.videochat.model;

public class DiamondGPStoreListBean {
    public String pid;
    public String desc;
    public String currency;
    public String image;
    public String gpPrice;
    public String default_price;
    public String special_url;
    public int gold;
    public int origin_gold = 0;
    public int reward_gold;
    public int paytm_reward_gold;
    public int upi_reward_gold;
    public int paypal_reward_gold;
    public int mobikwik_reward_gold;
    public int bind_reward;
    public int add_gold = 0;
    public int special_goods;
    public int premium_reward;
    public int reward_premium_days;
    public int bonus = 30;
}
