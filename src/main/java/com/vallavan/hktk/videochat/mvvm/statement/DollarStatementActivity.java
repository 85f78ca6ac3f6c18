/*
 * Shows the dollar income statement by routing fetch to the view model's dollar details.
 */
package com.vallavan.hktk.videochat.mvvm.statement;

import com.vallavan.hktk.videochat.R;

/**
 * A host's dollar income statement.
 */
public final class DollarStatementActivity extends BaseStatementActivity {
    @Override
    public void fetch(boolean reload) {
        getViewModel().fetchDollarDetails(reload);
    }

    @Override
    public int getTitleRes() {
        return R.string.dollar_statement_title;
    }
}
