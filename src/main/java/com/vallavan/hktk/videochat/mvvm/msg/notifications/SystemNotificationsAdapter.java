/*
 * Binds system notification rows of several kinds to their layouts and wires up their controls.
 * convert sets the state every row shares (time label, head image, hidden progress and resend
 * views) and then dispatches on item type to a binder for that kind. Views passed to
 * addOnClickListener report their taps through the adapter's child-click callback, not here.
 * Translation is a round trip: translate marks the row's VoiceMsgInfo as translating and calls
 * TranslateListener. The caller later hands the answer to setTranslateResult, which stores it on
 * the matching row and redraws it through bindTranslateState.
 */
package com.vallavan.hktk.videochat.mvvm.msg.notifications;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.VoiceMsgInfo;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;

import java.util.List;

import unnamed.Analytics;
import unnamed.TimeFormatter;

/**
 * The system notification list: plain texts with a translate control, thank-you messages with a
 * link to the ranking, reward messages (rank, VIP, recharge, daily level bonus) with their button,
 * and the support contact card with its WhatsApp, e-mail and Facebook links. Row layouts follow SystemNotificationData.getItemType.
 */
public class SystemNotificationsAdapter extends BaseMultiItemQuickAdapter<SystemNotificationData, BaseViewHolder> {

    /** Asked to translate a row; the answer comes back through setTranslateResult. */
    public interface TranslateListener {
        void onTranslate(SystemNotificationData data);
    }

    /**
     * When this is null, translate still switches the row to its loading state but sends no
     * request.
     */
    public TranslateListener translateListener;

    public SystemNotificationsAdapter(List<SystemNotificationData> data) {
        super(data);
        addItemType(SystemNotificationData.MSG_RECEIVER_TEXT_TYPE, R.layout.item_chat_receive_text);
        addItemType(SystemNotificationData.MSG_SYSTEM_THANKS_TYPE, R.layout.item_chat_thank_receive);
        addItemType(SystemNotificationData.MSG_SYSTEM_REWARD_TYPE, R.layout.item_chat_reward_receive);
        // Both reward kinds share one layout; convertReward tells them apart by msgType.
        addItemType(SystemNotificationData.MSG_DAILY_BONUS_TYPE, R.layout.item_chat_reward_receive);
        addItemType(SystemNotificationData.MSG_THREE, R.layout.item_chat_contact);
    }

    public void setTranslateListener(TranslateListener translateListener) {
        this.translateListener = translateListener;
    }

    /**
     * Puts a translation (or its failure) on the first row whose mid is the response's msgId and
     * redraws that row; nothing happens when no row matches.
     */
    public void setTranslateResult(boolean isTranslateFail, TranslateTextResponse response) {
        List<SystemNotificationData> rows = getData();
        // Rows are matched by mid rather than by position, so the answer finds its row even if the
        // list changed in the meantime. Only the first matching row is updated.
        for (int i = 0; i < rows.size(); i++) {
            SystemNotificationData row = rows.get(i);
            if (TextUtils.equals(row.getMid(), response.msgId)) {
                // A row with no info gets a blank VoiceMsgInfo so the result has somewhere to be
                // stored.
                if (row.getInfo() == null) {
                    row.setInfo(new VoiceMsgInfo(""));
                }
                row.getInfo().translateStr = response.translatedText;
                row.getInfo().isTranslateFail = isTranslateFail;
                // Clearing isTranslating lets bindTranslateState show the text or the failure
                // instead of the spinner. notifyItemChanged(i) redraws only this row.
                row.getInfo().isTranslating = false;
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNotificationData item) {
        // A positive timestamp wins and ctime is the fallback. For example, timestamp 0 with ctime
        // 500 shows 500. If both are zero or negative, the time label is hidden.
        long time = item.getTimestamp() > 0 ? item.getTimestamp() : item.getCtime();
        helper.setGone(R.id.txt_chat_item_time, time > 0);
        if (time > 0) {
            helper.setText(R.id.txt_chat_item_time, TimeFormatter.formatTimestamp(time));
        }
        // System rows are never sent by the user, so the progress and resend views are always
        // hidden and the head is always the launcher icon.
        helper.setGone(R.id.pgb_chat_item, false);
        helper.setGone(R.id.chat_item_resend, false);
        helper.setImageResource(R.id.img_chat_item_head, R.mipmap.ic_launcher);
        switch (item.getItemType()) {
            case SystemNotificationData.MSG_SYSTEM_THANKS_TYPE:
                convertThanks(helper, item);
                break;
            case SystemNotificationData.MSG_SYSTEM_REWARD_TYPE:
            case SystemNotificationData.MSG_DAILY_BONUS_TYPE:
                convertReward(helper, item);
                break;
            case SystemNotificationData.MSG_THREE:
                helper.setText(R.id.txt_chat_item_content, item.getMsg());
                // The three contact links are only registered here; what each one does is decided
                // by the child-click handler.
                helper.addOnClickListener(R.id.tv_custom_1).addOnClickListener(R.id.tv_custom_2)
                        .addOnClickListener(R.id.tv_custom_3);
                break;
            // Any other type, plain text included, is bound as a translatable text row.
            default:
                helper.setText(R.id.txt_chat_item_content, item.getMsg());
                helper.setGone(R.id.translate_group, true);
                bindTranslateState(helper, item);
                break;
        }
    }

    /** The highlighted part of a thank-you message is coloured; the ranking link is clickable. */
    private void convertThanks(BaseViewHolder helper, SystemNotificationData item) {
        VoiceMsgInfo info = item.getInfo();
        // start is -1 when there is no info, no highlight string, or the highlight is not in the
        // message; the text is then shown plain. For example, message "You are top 3" with
        // highlight "top 3" gives start 8 and colours characters 8 to 13.
        int start = info == null || info.highLightStr == null ? -1 : item.getMsg().indexOf(info.highLightStr);
        if (start >= 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getMsg());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.mContext, R.color.msg_high_light)),
                    start, start + info.highLightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.txt_chat_item_content, builder);
        } else {
            helper.setText(R.id.txt_chat_item_content, item.getMsg());
        }
        helper.addOnClickListener(R.id.view_ranking);
    }

    /** Reward messages differ in text, button label and button background. */
    private void convertReward(BaseViewHolder helper, SystemNotificationData item) {
        int msgType = item.getMsgType();
        String name = UserInfo.INSTANCE.getName();
        // Only RANK, VIP and RECHARGE build their text from string resources with the user's name.
        // Every other msgType falls through to the last branch, which shows the server message and
        // the daily-reward label.
        if (msgType == MessageType.MessageContentType.RANK.getMsgContentType()) {
            // A row with no info shows rank 0.
            int rank = item.getInfo() == null ? 0 : item.getInfo().rank;
            helper.setText(R.id.txt_chat_item_content, this.mContext.getString(R.string.rank_reward, name, String.valueOf(rank)));
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg);
            helper.setText(R.id.item_click, this.mContext.getString(R.string.get_rank_reward));
        } else if (msgType == MessageType.MessageContentType.VIP.getMsgContentType()) {
            helper.setText(R.id.txt_chat_item_content, this.mContext.getString(R.string.vip_reward, name));
            helper.setBackgroundRes(R.id.item_click, R.drawable.ic_vip_reward_bg);
            helper.setText(R.id.item_click, this.mContext.getString(R.string.get_vip_free));
        } else if (msgType == MessageType.MessageContentType.RECHARGE.getMsgContentType()) {
            helper.setText(R.id.txt_chat_item_content, this.mContext.getString(R.string.invite_reward, name));
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg);
            helper.setText(R.id.item_click, this.mContext.getString(R.string.go_recharge));
        } else {
            helper.setText(R.id.txt_chat_item_content, item.getMsg());
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg);
            helper.setText(R.id.item_click, this.mContext.getString(R.string.title_daily_reward));
        }
        helper.addOnClickListener(R.id.item_click);
    }

    /**
     * Failed (or "&null;"), pending (button or loading) or translated, as in the chat list.
     */
    private void bindTranslateState(final BaseViewHolder helper, final SystemNotificationData item) {
        // The same listener is set on the translate button and on the failure label, so tapping a
        // failure retries the translation.
        View.OnClickListener translate = v -> translate(helper, item);
        helper.getView(R.id.click_to_translate).setOnClickListener(translate);
        helper.getView(R.id.fail_to_identify).setOnClickListener(translate);
        VoiceMsgInfo info = item.getInfo();
        // The four states exclude each other and are tested in this order. A fail flag or the
        // "&null;" marker counts as failure even if text is present; non-empty text counts as
        // done; otherwise isTranslating means loading. Anything left, including a row with no
        // info, shows the translate button.
        boolean failed = info != null && (info.isTranslateFail || TextUtils.equals("&null;", info.translateStr));
        boolean done = info != null && !failed && !TextUtils.isEmpty(info.translateStr);
        boolean loading = info != null && !failed && !done && info.isTranslating;
        helper.setGone(R.id.fail_to_identify, failed);
        helper.setGone(R.id.translate_text, done);
        helper.setGone(R.id.translate_loading, loading);
        helper.setGone(R.id.click_to_translate, !failed && !done && !loading);
        if (done) {
            helper.setText(R.id.translate_text, info.translateStr);
        }
    }

    /**
     * Changes the bound views directly for instant feedback. It also sets isTranslating, so a
     * redraw before the answer arrives keeps showing the loading state.
     */
    private void translate(BaseViewHolder helper, SystemNotificationData item) {
        Analytics.getInstance().logEvent("click_to_translate_from_message");
        if (item.getInfo() == null) {
            item.setInfo(new VoiceMsgInfo(""));
        }
        item.getInfo().isTranslating = true;
        helper.setGone(R.id.translate_loading, true);
        helper.setGone(R.id.click_to_translate, false);
        helper.setGone(R.id.fail_to_identify, false);
        helper.setGone(R.id.translate_text, false);
        if (this.translateListener != null) {
            this.translateListener.onTranslate(item);
        }
    }
}
