/*
 * Holds the outcome of a purchase: the gold granted, whether it was the first purchase, and the
 * price strings and type, read and written through final getters and setters.
 */
package com.vallavan.hktk.videochat.model;

public final class PayResultResponse {
    private String currency;
    private String price;
    private String type;
    private String fbPrice;
    private int gold;
    private boolean isFirst;

    /**
     * Arguments come in the order gold, isFirst, currency, price, fbPrice, type, which differs
     * from the field order; the four strings share one type, so a swapped pair still compiles.
     */
    public PayResultResponse(int gold, boolean isFirst, String currency, String price, String fbPrice, String type) {
        this.gold = gold;
        this.isFirst = isFirst;
        this.currency = currency;
        this.price = price;
        this.fbPrice = fbPrice;
        this.type = type;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getFbPrice() {
        return this.fbPrice;
    }

    public final int getGold() {
        return this.gold;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setFbPrice(String fbPrice) {
        this.fbPrice = fbPrice;
    }

    public final void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
