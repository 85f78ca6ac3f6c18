/*
 * Binds recommended users into a selectable grid that uses one of two layouts per item, for item
 * types 0 and 1. convert fills each cell with the name, avatar, status, rank and tag badges, and
 * shows a check mark only on the cell whose adapter position equals selectedPosition. A click on a
 * cell passes the position captured at bind time to setSelectedPosition, which stores it and
 * rebinds every cell, so the check mark moves and the old one is hidden. selectedPosition starts
 * at -1, so no cell is checked until the first click.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import java.util.List;

import unnamed.Analytics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class GridRecommendAdapter extends
        BaseMultiItemQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {
    /**
     * Static companion instance; the Companion class has no fields or methods beyond its two
     * constructors.
     */
    public static final Companion INSTANCE = new Companion(null);
    /**
     * Adapter position of the checked cell, or -1 for none. Writing it directly skips the
     * analytics event and the full rebind that setSelectedPosition performs.
     */
    public int selectedPosition;

    public GridRecommendAdapter(List<? extends UserListResponse.SingleChatBean> data) {
        super((List<UserListResponse.SingleChatBean>) data);
        this.selectedPosition = -1;
        // Type 0 uses the grid cell layout and type 1 the single layout; each item's own type
        // picks which one convert fills.
        addItemType(0, R.layout.item_grid_recommend);
        addItemType(1, R.layout.item_grid_recommend_single);
    }

    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean data) {
        // Captured once per bind and used by the click handler below. It stays correct because
        // every selection change rebinds all cells.
        int adapterPosition = helper.getAdapterPosition();
        // 0 is View.VISIBLE, so every bound cell is forced visible.
        helper.itemView.setVisibility(0);
        helper.setText(R.id.txt_people_item_name, data.name);
        ImageLoader2.getInstance()
                .load(this.mContext, new ImageRequest2.Builder().setPlaceholderResId(R.drawable.bg_people_item_loading)
                        .setQualityLevel(1000)
                        .setSource(data.head)
                        .setDontAnimate()
                        .setTarget((ImageView) helper.getView(R.id.img_people_item_head)).build());
        // Stays 0 for a status other than 0, 1 or 2. setImageResource with 0 then clears the icon,
        // while the state text keeps whatever the recycled cell last showed.
        int imgState = 0;
        switch (data.status) {
            case 0:
                imgState = R.drawable.ic_user_status_offline;
                helper.setText(R.id.tv_single_item_state, this.mContext.getString(R.string.user_status_offline));
                helper.setTextColor(R.id.tv_single_item_state, this.mContext.getResources().getColor(R.color.offline_text_color));
                break;
            case 1:
                imgState = R.drawable.ic_user_status_online;
                helper.setText(R.id.tv_single_item_state, this.mContext.getString(R.string.user_status_online));
                helper.setTextColor(R.id.tv_single_item_state, this.mContext.getResources().getColor(R.color.online_text_color));
                break;
            case 2:
                imgState = R.drawable.ic_user_status_calling;
                helper.setText(R.id.tv_single_item_state, this.mContext.getString(R.string.user_status_calling));
                helper.setTextColor(R.id.tv_single_item_state, this.mContext.getResources().getColor(R.color.calling_text_color));
                break;
        }
        helper.setImageResource(R.id.img_single_item_state, imgState);
        boolean available = false;
        // Ranks 1 to 3 get a medal background, 0 and 4 to 9 hide both tags, and only exactly 10
        // shows the top-10 tag. Other ranks leave both tags as they were.
        if (1 <= data.rank && data.rank < 4) {
            helper.setVisible(R.id.top_tag, true);
            helper.setGone(R.id.top_10_tag, false);
            int bg = -1;
            switch (data.rank) {
                case 1:
                    bg = R.drawable.top_1_bg;
                    break;
                case 2:
                    bg = R.drawable.top_2_bg;
                    break;
                case 3:
                    bg = R.drawable.top_3_bg;
                    break;
            }
            helper.setBackgroundRes(R.id.top_tag, bg);
        } else if (data.rank == 0 || (4 <= data.rank && data.rank < 10)) {
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, false);
        } else if (data.rank == 10) {
            helper.setText(R.id.top_10_tag, this.mContext.getString(R.string.top_10, "10"));
            helper.setGone(R.id.top_tag, false);
            helper.setGone(R.id.top_10_tag, true);
        }
        // setGone shows the view when the flag is true and hides it with GONE otherwise. The price
        // tag is hidden on every cell.
        helper.setGone(R.id.isnew_tag, data.is_new);
        helper.setGone(R.id.isnew_price_tag, false);
        // Needs both a positive is_available and gender 1; for example, is_available 3 with gender
        // 2 hides the tag.
        if (data.is_available > 0 && data.gender == 1) {
            available = true;
        }
        helper.setGone(R.id.available_tag, available);
        // setVisible toggles between VISIBLE and INVISIBLE, so the check mark keeps its space in
        // the cell when hidden.
        if (adapterPosition == this.selectedPosition) {
            helper.setVisible(R.id.checked, true);
        } else {
            helper.setVisible(R.id.checked, false);
        }
        View view = helper.itemView;
        // Click callback that selects this item's position
        final class ItemClickAction extends Lambda implements Function1 {
            public ItemClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onItemClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onItemClick(View clicked) {
                GridRecommendAdapter.this.setSelectedPosition(adapterPosition);
            }
        }
        ViewUtils.setOnClickListener(view, new ItemClickAction());
    }

    public final void setSelectedPosition(int index) {
        // Clicking the already checked cell returns here, so it neither logs the analytics event
        // nor rebinds.
        if (this.selectedPosition == index) {
            return;
        }
        Analytics.getInstance().trackEvent("match_host_recommend_dialog_item_click");
        this.selectedPosition = index;
        // A full rebind is needed because both the previously checked cell and the new one must
        // change.
        notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
