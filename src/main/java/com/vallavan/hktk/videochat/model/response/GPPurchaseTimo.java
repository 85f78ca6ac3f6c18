/*
 * Serializable record of a Google Play purchase: package, product, purchase time and token from
 * the constructor, with currency and price added later through setters. subscriptionId starts as
 * "".
 */
package com.vallavan.hktk.videochat.model.response;

import java.io.Serializable;

/**
 * 谷歌支付的订单信息
 */

public class GPPurchaseTimo implements Serializable{

    public String packageName;
    public String productId;
    public long purchaseTime;
    public String purchaseToken;
    public String subscriptionId = "";
    public String currency; // 货币类型
    public String price; // 价格

    /**
     * The product id comes first in the parameter list and the package name second, the reverse of
     * the field order, so callers must pass them in that order.
     */
    public GPPurchaseTimo(String productId, String packageName, long purchaseTime, String purchaseToken) {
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
     * Prints only the four constructor fields; subscriptionId, currency and price do not appear.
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
