/*
 * Pairs an order id with a transaction id, using Gson annotations to give the snake_case JSON keys
 * order_id and transaction_id.
 */
package com.vallavan.hktk.videochat.model;

import com.google.gson.annotations.SerializedName;

public final class VerifyPayssion {
    /**
     * Gson reads and writes this field under order_id, and transactionId under transaction_id.
     */
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("transaction_id")
    private String transactionId;

    public VerifyPayssion(String orderId, String transactionId) {

        this.orderId = orderId;
        this.transactionId = transactionId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getTransactionId() {
        return transactionId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
