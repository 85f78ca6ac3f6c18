/*
 * Binds video-call room messages to two row layouts: sent rows (view type 1) and received rows
 * (view type 2). Received rows also get an on-demand translation strip. convert fills the text and
 * avatar for both types, and for messages of msg type 2 it loads an icon bitmap asynchronously and
 * splices it into the text. For received rows it then calls updateTranslateViews, whose click
 * handlers call startTranslate, which flags the item and hands it to the registered
 * OnTranslateListener. Translation progress lives on each RoomMsgItem (isTranslating, translate
 * string, fail flag), so every rebind redraws the strip from that state.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.RoomMsgItem;

import java.util.List;

import unnamed.AppConfig;
import com.bumptech.glide.request.transition.Transition;
import unnamed.Analytics;
import kotlin.Unit;
import unnamed.ImageRequest2;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.BitmapSpan;
import unnamed.ImageLoader2;

import static unnamed.ViewExtKt.setBackgroundRes;
import static unnamed.ViewExtKt.setOnClick;
import static unnamed.ViewExtKt.setText;
import static unnamed.ViewExtKt.setVisible;

public class VideoChatMsgAdapter extends BaseMultiItemQuickAdapter<RoomMsgItem, BaseViewHolder> {

    /**
     * When true, the translation views of every received row stay hidden; change it through
     * setTranslateHidden so rows get rebound.
     */
    public boolean translateHidden;
    /**
     * May be null, in which case startTranslate only updates the views and nothing else is told
     * about the request.
     */
    public OnTranslateListener translateListener;

    /**
     * These view-type numbers must match the cases in convert's switch, so both places change
     * together.
     */
    public VideoChatMsgAdapter(List<RoomMsgItem> data) {
        super(data);
        addItemType(1, R.layout.item_room_msg_send);
        addItemType(2, R.layout.item_room_msg_recv);

    }

    /**
     * Starts by hiding every translation view and restoring the default backgrounds, because a
     * recycled holder may still show a previous item's state, including the dimmed backgrounds set
     * by startTranslate.
     */
    public final void updateTranslateViews(BaseViewHolder holder, RoomMsgItem item) {
        setVisible(holder.getView(R.id.translate_group), View.GONE);
        setVisible(holder.getView(R.id.click_to_translate), View.GONE);
        setVisible(holder.getView(R.id.translate_loading), View.GONE);
        setVisible(holder.getView(R.id.fail_to_identify), View.GONE);
        setVisible(holder.getView(R.id.translate_text), View.GONE);
        setBackgroundRes(holder.getView(R.id.msg_recv_group), R.drawable.ic_item_recv);
        setBackgroundRes(holder.getView(R.id.contentGroup), R.color.transparent);
        if (translateHidden) {
            return;
        }
        setVisible(holder.getView(R.id.translate_group), View.VISIBLE);
        // Both the prompt and the failure message start a translation, so tapping a failed attempt
        // retries it.
        setOnClick(holder.getView(R.id.click_to_translate), view -> {
            startTranslate(holder, item);
            return Unit.INSTANCE;
        });
        setOnClick(holder.getView(R.id.fail_to_identify), view -> {
            startTranslate(holder, item);
            return Unit.INSTANCE;
        });
        // A non-empty translated string wins over the fail flag, which wins over isTranslating,
        // and the first two cases clear isTranslating. For example, an item holding "Hello" with
        // isTranslating still true shows only the text, and later binds never show the spinner.
        if (!TextUtils.isEmpty(item.getTranslateStr())) {
            item.isTranslating = false;
            setVisible(holder.getView(R.id.click_to_translate), View.GONE);
            setVisible(holder.getView(R.id.translate_loading), View.GONE);
            setVisible(holder.getView(R.id.fail_to_identify), View.GONE);
            setVisible(holder.getView(R.id.translate_text), View.VISIBLE);
            setText((TextView) holder.getView(R.id.translate_text), item.getTranslateStr());
        } else if (item.isTranslateFail()) {
            item.isTranslating = false;
            setVisible(holder.getView(R.id.click_to_translate), View.GONE);
            setVisible(holder.getView(R.id.fail_to_identify), View.VISIBLE);
            setVisible(holder.getView(R.id.translate_loading), View.GONE);
            setVisible(holder.getView(R.id.translate_text), View.GONE);
        } else {
            // With neither a result nor a failure, the spinner shows while a request is pending
            // and the tap prompt shows otherwise.
            if (item.isTranslating) {
                setVisible(holder.getView(R.id.click_to_translate), View.GONE);
                setVisible(holder.getView(R.id.translate_loading), View.VISIBLE);
            } else {
                setVisible(holder.getView(R.id.click_to_translate), View.VISIBLE);
                setVisible(holder.getView(R.id.translate_loading), View.GONE);
            }
            setVisible(holder.getView(R.id.fail_to_identify), View.GONE);
            setVisible(holder.getView(R.id.translate_text), View.GONE);
        }
    }

    /**
     * Updates the views at once instead of waiting for a rebind, then notifies the listener. The
     * item flag is set first, so a rebind during the request keeps showing the spinner.
     */
    public final void startTranslate(BaseViewHolder holder, RoomMsgItem item) {
        Analytics.getInstance().track("click_to_translate_from_calling");
        item.isTranslating = true;
        setVisible(holder.getView(R.id.click_to_translate), View.GONE);
        setVisible(holder.getView(R.id.fail_to_identify), View.GONE);
        setVisible(holder.getView(R.id.translate_loading), View.VISIBLE);
        setVisible(holder.getView(R.id.translate_text), View.GONE);
        // These dimmed backgrounds are not undone here; updateTranslateViews resets them on the
        // next bind of this holder.
        setBackgroundRes(holder.getView(R.id.msg_recv_group), R.drawable.ic_item_recv_alpha_40);
        setBackgroundRes(holder.getView(R.id.contentGroup), R.drawable.ic_item_recv_content_half);
        if (translateListener != null) {
            translateListener.onTranslate(item);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so each received row runs updateTranslateViews again
     * with the new flag.
     */
    public void setTranslateHidden(boolean hidden) {
        this.translateHidden = hidden;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, RoomMsgItem item) {
        // Only received rows (type 2) go through updateTranslateViews; sent rows never show
        // translation state.
        switch (helper.getItemViewType()) {
            case 1:
                // For message type 2, the plain content text is shown first and replaced once the
                // icon bitmap arrives, with the icon drawn over the name.
                helper.setText(R.id.content, item.getContent());
                // Tagging the content view with its item lets the asynchronous icon callback tell
                // whether the holder was recycled for another item before the bitmap arrived.
                helper.getView(R.id.content).setTag(R.id.content, item);
                if (item.getMsgType() == 2) {
                    ImageLoader2.getInstance().load(mContext,
                            new ImageRequest2.Builder()
                                    .setSource(item.getGicon())
                                    .setAsBitmap()
                                    .setBitmapTarget(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            // Drops the bitmap when the view now shows a different
                                            // item, so an icon never lands in the wrong message.
                                            if (helper.getView(R.id.content).getTag(R.id.content) != item) return;
                                            SpannableString spannableString = new SpannableString(item.getContent());
                                            BitmapSpan span = new BitmapSpan(bitmap);
                                            // The span covers the first occurrence of the name, so
                                            // the content is expected to contain it. For example,
                                            // content "Sent Rose x1" with name "Rose" gives index
                                            // 5 and a span from 5 to 9.
                                            int index = item.getContent().indexOf(item.getGname());
                                            spannableString.setSpan(span, index, index + item.getGname().length(), 1);
                                            ((TextView) helper.getView(R.id.content)).setText(spannableString);
                                        }
                                    })
                                    .build());
                } else {
                    helper.setText(R.id.content, item.getContent());
                }
                // The placeholder here follows the current user's gender from UserInfo, while the
                // received row below passes a fixed argument instead.
                ImageLoader2.getInstance().load(mContext,
                        new ImageRequest2.Builder()
                                .setCenterCrop()
                                .setPlaceholderResId(AppConfig.getDefaultAvatar(UserInfo.INSTANCE.getGender()))
                                .setSource(item.getHead())
                                .setDiskCacheMode(3)
                                .setTarget(helper.getView(R.id.head))
                                .build());

                break;
            case 2:
                helper.setText(R.id.content, item.getContent());
                helper.getView(R.id.content).setTag(R.id.content, item);
                if (item.getMsgType() == 2) {

                    ImageLoader2.getInstance().load(mContext,
                            new ImageRequest2.Builder()
                                    .setSource(item.getGicon())
                                    .setAsBitmap()
                                    .setBitmapTarget(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            if (helper.getView(R.id.content).getTag(R.id.content) != item) return;
                                            SpannableString spannableString = new SpannableString(item.getContent());
                                            BitmapSpan span = new BitmapSpan(bitmap);
                                            int index = item.getContent().indexOf(item.getGname());
                                            spannableString.setSpan(span, index, index + item.getGname().length(), 1);
                                            ((TextView) helper.getView(R.id.content)).setText(spannableString);
                                        }
                                    })
                                    .build());
                } else {
                    helper.setText(R.id.content, item.getContent());
                }
                ImageLoader2.getInstance().load(mContext,
                        new ImageRequest2.Builder()
                                .setCenterCrop()
                                .setPlaceholderResId(AppConfig.getDefaultAvatar(2))
                                .setSource(item.getHead())
                                .setDiskCacheMode(3)
                                .setTarget(helper.getView(R.id.head))
                                .build());
                // Runs on every bind after the content is set, so the strip always reflects the
                // item's current translation fields.
                updateTranslateViews(helper, item);
                break;
        }
    }

    public void setTranslateListener(OnTranslateListener listener) {
        this.translateListener = listener;
    }

    /**
     * Called by startTranslate with the item whose translation the user requested.
     */
    public interface OnTranslateListener {
        void onTranslate(RoomMsgItem item);
    }
}
