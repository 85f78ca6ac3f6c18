/*
 * Binds quick replies into rows: a text reply shows its body as text, any other type loads the
 * body as an image, and a delete button appears only when the adapter is deletable.
 */
package com.vallavan.hktk.videochat.mvvm.quickreply;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public final class QuickReplyAdapter extends BaseQuickAdapter<QuickReplyResponse, BaseViewHolder> {
  public boolean deletable;

  public QuickReplyAdapter() {
    this(false, 1, null);
  }

  @Override
  public void convert(BaseViewHolder helper, QuickReplyResponse item) {
    if (item.getType() == 0) {
      // The text gets a leading slash, so a body "hello" appears as "/hello".
      helper.setText(R.id.content, "/" + item.getBody());
      helper.setVisible(R.id.content, true);
      // setGone with false hides the view entirely, so text rows leave no space for an image.
      helper.setGone(R.id.image, false);
    } else {
      helper.setGone(R.id.content, false);
      helper.setVisible(R.id.image, true);

      ImageRequest2.Builder builder = new ImageRequest2.Builder()
          .setSource(item.getBody())
          .setDiskCacheMode(2)
          .setTarget((ImageView) helper.getView(R.id.image));
      ImageLoader2.getInstance().load(mContext, builder.build());
    }

    if (deletable) {
      helper.setVisible(R.id.delete, true);
      // Registers the delete button with the child-click listener the activity sets.
      helper.addOnClickListener(R.id.delete);
    } else {
      helper.setGone(R.id.delete, false);
    }
  }

  public QuickReplyAdapter(boolean deletable) {
    super(R.layout.item_quick_reply);
    this.deletable = deletable;
  }

  public QuickReplyAdapter(boolean deletable, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // Kotlin-style default: when bit 1 of i is set, the passed flag is ignored and true is used,
    // so (false, 1, null) builds a deletable adapter; with i 0 the flag is kept.
    this((i & 1) != 0 ? true : deletable);
  }
}
