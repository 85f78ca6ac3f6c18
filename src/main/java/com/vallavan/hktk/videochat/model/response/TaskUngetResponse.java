/*
 * Holds two integer counts that Gson reads from the keys coins_task_unget and dollar_task_unget;
 * both stay zero when a key is missing, and the getters and setters pass values through unchanged.
 */
package com.vallavan.hktk.videochat.model.response;

import com.google.gson.annotations.SerializedName;

public final class TaskUngetResponse {
    @SerializedName("coins_task_unget")
    private int coinsTaskUnget;
    @SerializedName("dollar_task_unget")
    private int dollarTaskUnget;

    public final int getCoinsTaskUnget() {
        return this.coinsTaskUnget;
    }

    public final int getDollarTaskUnget() {
        return this.dollarTaskUnget;
    }

    public final void setCoinsTaskUnget(int coinsTaskUnget) {
        this.coinsTaskUnget = coinsTaskUnget;
    }

    public final void setDollarTaskUnget(int dollarTaskUnget) {
        this.dollarTaskUnget = dollarTaskUnget;
    }
}
