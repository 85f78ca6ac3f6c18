/*
 * Serializable purchase record: the constructor sets product id, package name, purchase time and
 * token, with product id as its first argument, while price and currency are filled later by
 * setters and premium_id starts as "".
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

public class GPPurchase implements Serializable {
    public String packageName;
    public String productId;
    public long purchaseTime;
    public String purchaseToken;
    public String price;
    public String currency;
    public String premium_id = "";
    public GPPurchase(String productId, String packageName, long purchaseTime, String purchaseToken) {
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Only the four constructor fields are printed; price, currency and premium_id are left out.
     */
    @Override
    public String toString() {
        return "GPPurchase{" +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
