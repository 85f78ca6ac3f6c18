/*
 * Binds a list of gold-store offers into RecyclerView rows and reports taps through a listener.
 * Each row holds two alternative layouts: a special-offer panel used when special_goods is 1, and
 * a regular panel that shows the gold amount, a bonus label, a coin image and the price. Only one
 * panel is visible per bind, and only the visible panel gets click handlers. The Context is
 * captured when a row is created and is then used during binding to load localized strings.
 * updateData replaces the list contents and triggers a full rebind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.DiamondGPStoreListBean;

import java.util.List;

public class DiamondGPStoreAdapter extends RecyclerView.Adapter<DiamondGPStoreAdapter.ItemViewHolder> {
    /**
     * Backing list, indexed directly by adapter position; getItemCount treats null as empty, but
     * updateData and onBindViewHolder dereference it without a null check.
     */
    public List<DiamondGPStoreListBean> data;
    /**
     * Optional callback; every click handler checks it for null, so rows can be tapped before a
     * listener is set without crashing.
     */
    public OnItemClickListener itemClickListener;
    public Context context;

    public DiamondGPStoreAdapter(List<DiamondGPStoreListBean> data) {
        this.data = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stored so that onBindViewHolder can resolve string resources, which means a row must
        // have been created before any bind reads context.
        context = parent.getContext();

        View itemView = inflater.inflate(R.layout.item_list_diamond_gp_store, parent, false);

        return new ItemViewHolder(itemView);
    }

    /**
     * Picks the special or regular panel from special_goods, fills it, and wires clicks that pass
     * the bind-time position to the listener.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final DiamondGPStoreListBean bean = data.get(position);
        // Special rows show origin_gold and add_gold in separate views plus gpPrice on their own
        // button; only rlMoneyTitle2 gets a click handler here.
        if (bean.special_goods == 1) {
            holder.rlMoneyTitle2.setVisibility(View.VISIBLE);
            holder.rlMoneyTitle.setVisibility(View.GONE);
            holder.tvFirstGold.setText("+" + bean.add_gold);
            holder.tvMoneyAdd2.setText(String.valueOf(bean.origin_gold));
            holder.btnBuyFirst.setText(bean.gpPrice);
            holder.rlMoneyTitle2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        } else {
            holder.rlMoneyTitle2.setVisibility(View.GONE);
            holder.rlMoneyTitle.setVisibility(View.VISIBLE);
            // An empty or null special_url shows the amount and coin image; otherwise both are
            // made invisible, keeping their space in the layout.
            if (TextUtils.isEmpty(bean.special_url)) {
                holder.tvMoney.setVisibility(View.VISIBLE);
                // users with a level above 0 are shown 5% more gold
                if (bean.reward_gold == 0 && bean.bind_reward == 0) {
                    if (UserInfo.INSTANCE.getTimoPrimeLevel() > 0) {
                        // Adds 5% truncated to int, e.g. 1000 becomes 1000 + 50 = 1050 and 333
                        // becomes 333 + (int) 16.65 = 349.
                        holder.tvMoney.setText(String.valueOf(bean.origin_gold + (int) (bean.origin_gold * 0.05)));
                    } else {
                        holder.tvMoney.setText(String.valueOf(bean.origin_gold));
                    }
                    holder.tvMoneyAdd.setText("+" + String.valueOf(bean.add_gold));
                } else {
                    if (UserInfo.INSTANCE.getTimoPrimeLevel() > 0) {
                        holder.tvMoney.setText(String.valueOf(bean.origin_gold + (int) (bean.origin_gold * 0.05)));
                    } else {
                        holder.tvMoney.setText(String.valueOf(bean.origin_gold));
                    }
                    holder.tvMoneyAdd.setText("+" + String.valueOf(bean.add_gold));
                }
                // A bonus of 100 shows the "best" label, 0 shows the literal text "Basic" and
                // hides the add-gold text, and any other value is formatted into the wallet_off
                // string.
                if (bean.bonus == 100) {
                    holder.offer.setVisibility(View.VISIBLE);
                    holder.offer.setText(context.getString(R.string.wallet_off_best));
                    holder.tvMoneyAdd.setVisibility(View.VISIBLE);
                } else if (bean.bonus == 0) {
                    holder.offer.setText("Basic");
                    holder.tvMoneyAdd.setVisibility(View.GONE);
                } else {
                    holder.offer.setVisibility(View.VISIBLE);
                    holder.offer.setText(context.getString(R.string.wallet_off, String.valueOf(bean.bonus)));
                    holder.tvMoneyAdd.setVisibility(View.VISIBLE);
                }
                holder.ivImage.setVisibility(View.VISIBLE);
                // Chooses a coin drawable by exact amount; 10000 and 25000 share one image, and
                // any other amount leaves the image view's current drawable as it is.
                switch (bean.origin_gold) {
                    case 100:
                        holder.ivImage.setImageResource(R.drawable.ic_gold_100);
                        break;
                    case 300:
                        holder.ivImage.setImageResource(R.drawable.ic_gold_300);
                        break;
                    case 1000:
                        holder.ivImage.setImageResource(R.drawable.ic_gold_1000);
                        break;
                    case 3000:
                        holder.ivImage.setImageResource(R.drawable.ic_gold_3000);
                        break;
                    case 10000:
                    case 25000:
                        holder.ivImage.setImageResource(R.drawable.ic_gold_10000);
                        break;
                    default:
                        break;
                }
            } else {
                holder.ivImage.setVisibility(View.INVISIBLE);
                holder.tvMoney.setVisibility(View.INVISIBLE);
            }
            // Price and click handlers for the regular panel are set whether or not special_url is
            // empty.
            holder.btnBuy.setText(bean.gpPrice);
            holder.rlMoneyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
            // The buy button and the whole panel report the same position, so the listener cannot
            // tell which of the two was tapped.
            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
    }


    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Works on the existing list object in place, so the list passed to the constructor is emptied
     * and refilled instead of being replaced.
     */
    public void updateData(List<DiamondGPStoreListBean> data) {
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        // Rebinds every row, because the adapter does not work out which items changed.
        notifyDataSetChanged();
    }

    public List<DiamondGPStoreListBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Inner (non-static) holder that caches the views of both panels once per inflated row, so
     * binding does no view lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivImage;
        public TextView tvMoney;
        public TextView btnBuy;
        public TextView offer;
        public TextView tvMoneyAdd;
        public RelativeLayout rlMoneyTitle;
        public TextView tvFirstGold;
        public TextView tvMoneyAdd2;
        public TextView btnBuyFirst;
        public RelativeLayout rlMoneyTitle2;


        /**
         * Looks up all ten views by id from item_list_diamond_gp_store; a missing id leaves that
         * field null, and binding it would throw.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvMoney = itemView.findViewById(R.id.tv_money);
            btnBuy = itemView.findViewById(R.id.btn_buy);
            offer = itemView.findViewById(R.id.offer);
            tvMoneyAdd = itemView.findViewById(R.id.tv_money_add);
            rlMoneyTitle = itemView.findViewById(R.id.rl_money_title);
            rlMoneyTitle2 = itemView.findViewById(R.id.rl_money_title2);
            tvFirstGold = itemView.findViewById(R.id.tv_first_gold);
            tvMoneyAdd2 = itemView.findViewById(R.id.tv_money_add2);
            btnBuyFirst = itemView.findViewById(R.id.btn_buy_first);

        }
    }
}
