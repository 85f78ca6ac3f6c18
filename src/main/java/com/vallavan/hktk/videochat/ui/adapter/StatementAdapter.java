/*
 * Binds StatementResponse records into item_gold_record rows: title, description, a money line
 * chosen by action, and the formatted creation time. When aid is non-empty, the description view
 * gets rid as its default text, plus a callback that registers it as an adapter child-click view.
 * After that callback runs, taps on the description reach the owner's item-child click listener.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.StatementResponse;
import com.vallavan.hktk.videochat.widgets.AutoLinkStyleTextView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

public final class StatementAdapter extends BaseQuickAdapter<StatementResponse, BaseViewHolder> {


    public StatementAdapter() {
        super(R.layout.item_gold_record);
    }

    @Override
    public void convert(BaseViewHolder helper, StatementResponse item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDesc());
        int action = item.getAction();
        // Action 1 uses the add-money template and action 2 the subtract template. Both are parsed
        // as legacy HTML with the change amount inserted; e.g. change 50 with action 1 fills the
        // add template with "50". Any other action writes no money text.
        if (action != 1) {
            if (action == 2) {
                helper.setText(R.id.money, HtmlCompat.fromHtml(mContext.getString(R.string.money_detail_sub_money, String.valueOf(item.getChange())), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        } else {
            helper.setText(R.id.money, HtmlCompat.fromHtml(mContext.getString(R.string.money_detail_add_money, String.valueOf(item.getChange())), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        helper.setText(R.id.time, ViewUtils.formatDate(item.getCtime()));
        final AutoLinkStyleTextView tvDesc = helper.getView(R.id.desc);
        String aid = item.getAid();
        if (!TextUtils.isEmpty(aid)) {
            tvDesc.setDefaultTextValue(String.valueOf(item.getRid()));
            tvDesc.setOnClickCallBack(() -> {
                bindDescClick(helper);
            });
        }
    }

    /**
     * Adds desc to the holder's child-click views. It runs only from the description view's
     * callback, so the adapter gets no desc clicks until that callback has fired.
     */
    public static final void bindDescClick(BaseViewHolder helper) {
        Intrinsics.checkNotNullParameter(helper, "$helper");
        helper.addOnClickListener(R.id.desc);
    }
}
