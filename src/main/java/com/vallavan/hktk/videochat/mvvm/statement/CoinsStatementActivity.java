/*
 * Shows the coin statement by routing fetch to the view model's money details.
 */
package com.vallavan.hktk.videochat.mvvm.statement;

import com.vallavan.hktk.videochat.R;

/**
 * The user's coin statement.
 */
public final class CoinsStatementActivity extends BaseStatementActivity {
    @Override
    public void fetch(boolean reload) {
        getViewModel().fetchMoneyDetails(reload);
    }

    @Override
    public int getTitleRes() {
        return R.string.coins_statement_title;
    }
}
