/*
 * Binds each InviteResponse to a row of the invite-friends layout. The row shows the name, the
 * recharge and gain amounts as text, and the head image, which is loaded through ImageLoader2.
 * Each field is read only when the response is non-null, and each view is written only when the
 * holder is non-null.
 */
package com.vallavan.hktk.videochat.mvvm.invite;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.InviteResponse;

import unnamed.ImageRequest2;
import unnamed.ImageLoader2;

public final class InviteAdapter extends BaseQuickAdapter<InviteResponse, BaseViewHolder> {
    /**
     * BaseQuickAdapter inflates this layout for every row.
     */
    private static final int LAYOUT_ID = R.layout.item_invite_friends;

    public InviteAdapter() {
        super(LAYOUT_ID);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, InviteResponse inviteResponse) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.name, inviteResponse != null ? inviteResponse.getName() : null);
        }
        if (baseViewHolder != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // The int is boxed, so a null response appends the text "null" and the amount shows
            // "null" rather than a blank.
            stringBuilder.append(inviteResponse != null ? Integer.valueOf(inviteResponse.getRecharge()) : null);
            // Appending an empty string leaves the number unchanged, so a recharge of 50 shows as
            // "50".
            stringBuilder.append("");
            baseViewHolder.setText(R.id.amount, stringBuilder.toString());
        }
        if (baseViewHolder != null) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(inviteResponse != null ? Integer.valueOf(inviteResponse.getGain()) : null);
            stringBuilder2.append("");
            baseViewHolder.setText(R.id.profit, stringBuilder2.toString());
        }
        // Uses the adapter's mContext, center-crops the image into the head ImageView, and passes
        // disk cache mode 2. The load is still requested when the response or the holder is null,
        // with a null source or a null target.
        ImageLoader2.getInstance().load(this.mContext, new ImageRequest2.Builder().setCenterCrop().setSource(inviteResponse != null ? inviteResponse.getHead() : null).setTarget(baseViewHolder != null ? (ImageView) baseViewHolder.getView(R.id.head) : null).setDiskCacheMode(2).build());
    }
}
