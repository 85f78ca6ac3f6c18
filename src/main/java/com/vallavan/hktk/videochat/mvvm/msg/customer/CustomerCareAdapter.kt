/*
 * Binds a list of chat history entries into chat bubble rows for a customer-care conversation,
 * built on BaseMultiItemQuickAdapter. Each entry's item type picks a layout registered in init,
 * and convert then sends every row through bindTimeAndStatus before one binder chosen by msgType.
 * Voice playback state is shared through playingPosition and each entry's isPlaying flag, which
 * the player's completion callback resets. Translation is a round trip: startTranslate marks the
 * entry as translating and hands it to the listener, and the result comes back through
 * updateTranslation, which rebinds that one row.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer

import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.UserInfo
import com.vallavan.hktk.videochat.imlib.msg.MessageType
import com.vallavan.hktk.videochat.model.VoiceMsgInfo
import com.vallavan.hktk.videochat.model.response.ChatHistoryData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import com.vallavan.hktk.videochat.widgets.AutoLinkStyleTextView
import unnamed.AppConfig
import unnamed.Analytics
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import com.bumptech.glide.Glide as ImageRequestManager
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import unnamed.TextViewUtils
import unnamed.TimeFormatter
import unnamed.VoicePlayer
import unnamed.ViewUtils
import unnamed.setViewBackground
import unnamed.setViewClick
import unnamed.setViewText
import unnamed.setViewVisibility

/**
 * Holds no per-row view state beyond what is written back into the ChatHistoryData entries
 * (isPlaying, msgStatus, info, msg), so rebinding a recycled row rebuilds it from the entry alone.
 */
class CustomerCareAdapter(data: List<ChatHistoryData>) :
    BaseMultiItemQuickAdapter<ChatHistoryData, BaseViewHolder>(data) {

    companion object

    /**
     * Receives auto-reply taps from system messages and translation requests; every call is
     * null-safe, so with no listener those taps only change local view state.
     */
    var listener: MessageActionListener? = null

    /**
     * Read by bindTranslation for every text and voice row, so the setter refreshes the whole list
     * to show or hide all translation groups at once.
     */
    var hideTranslate: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Each integer is an item type reported by the entries, mapped to the layout inflated for it;
     * binders look up views by id in that layout, so a type's layout must contain the ids its
     * binder touches.
     */
    init {

        addItemType(1, R.layout.item_chat_send_text)

        addItemType(2, R.layout.item_chat_receive_text)
        addItemType(3, R.layout.item_chat_send_image)
        addItemType(4, R.layout.item_chat_receive_image)
        addItemType(5, R.layout.item_chat_send_video)
        addItemType(6, R.layout.item_chat_receive_video)
        addItemType(7, R.layout.item_chat_send_voice)
        addItemType(8, R.layout.item_chat_receive_voice)
        addItemType(13, R.layout.item_chat_send_gift)
        addItemType(14, R.layout.item_chat_receive_gift)
        addItemType(9, R.layout.item_chat_system)
        addItemType(15, R.layout.item_chat_warning)
        addItemType(11, R.layout.item_chat_thank_receive)
        addItemType(12, R.layout.item_chat_reward_receive)
        addItemType(17, R.layout.item_chat_thank_send)
        addItemType(16, R.layout.item_chat_reward_send)
    }

    /**
     * Time, avatar and send status are bound first for every row; the type-specific binder then
     * fills the content. TEXT and SYSTEM share one binder, as do IMAGE and AUTO_REPLY_IMAGE, and
     * RANK, VIP and RECHARGE. A msgType matching none of these branches gets only the time and
     * status binding.
     */
    override fun convert(helper: BaseViewHolder, data: ChatHistoryData) {
        bindTimeAndStatus(helper, data)
        if (data.msgType == MessageType.MessageContentType.TEXT.msgContentType || data.msgType == MessageType.MessageContentType.SYSTEM.msgContentType) {
            bindTextMessage(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.VIDEO.msgContentType) {
            bindVideoMessage(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.VOICE.msgContentType) {
            bindVoice(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.IMAGE.msgContentType ||  data.msgType == MessageType.MessageContentType.AUTO_REPLY_IMAGE.msgContentType) {
            bindImageMessage(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.GIFT.msgContentType) {
            bindGiftMessage(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.THANKS_MSG.msgContentType) {
            bindHighlightText(helper, data)
        } else if (data.msgType == 15) {
            bindWarning(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.RANK.msgContentType || data.msgType == MessageType.MessageContentType.VIP.msgContentType || MessageType.MessageContentType.RECHARGE.msgContentType == data.msgType) {
            bindRewardMessage(helper, data)
        } else if (data.msgType == MessageType.MessageContentType.CALL.msgContentType) {
            bindCallMessage(helper, data)
        }
    }

    /**
     * 语音播放控制，统一处理开始和停止播放的操作
     */
    private fun toggleVoicePlayback(helper: BaseViewHolder, data: ChatHistoryData) {
        // playingPosition is the adapter position of the row currently playing, or -1 when none
        // is. Tapping that same row stops playback and refreshes the whole list.
        if (playingPosition == helper.adapterPosition) {
            // 停止当前正在播放的语音
            playingPosition = -1
            // Setting msgStatus to 0 makes bindVoice show the duration label again for the stopped
            // message, including the user's own messages.
            data.msgStatus = 0
            data.isPlaying = false
            VoicePlayer.getInstance().stop()
            notifyDataSetChanged()
        } else {
            // 停止之前正在播放的语音
            if (playingPosition >= 0 && playingPosition < mData.size) {
                val playingData = mData[playingPosition]!!

                playingData.isPlaying = false
                if (VoicePlayer.getInstance().isPlaying(playingData.msg)) {
                    VoicePlayer.getInstance().stop()
                }
                notifyItemChanged(playingPosition)
            }

            // 开始播放当前语音
            playVoice(helper, data)
            // playVoice has already changed the row's icon directly; this refresh rebinds it so
            // the view matches the entry's isPlaying flag.
            notifyItemChanged(helper.adapterPosition)
        }
    }


    /**
     * -1 means no voice row is playing; playVoice sets it and both the stop branch and the
     * completion callback clear it.
     */
    private var playingPosition = -1

    private fun bindTimeAndStatus(helper: BaseViewHolder, data: ChatHistoryData) {
        // 时间显示
        val timeView = helper.getView<View>(R.id.txt_chat_item_time)
        // A zero timestamp hides the time label, and any other value is formatted by
        // TimeFormatter.
        if (data.stime == 0L) {
            setViewVisibility(timeView, View.GONE)
        } else {
            setViewVisibility(timeView, View.VISIBLE)
            helper.setText(R.id.txt_chat_item_time, TimeFormatter.formatTimestamp(data.stime))
        }

        // 头像设置
        if (data.msgType != 9 && data.msgType != 15 && data.msgType != MessageType.MessageContentType.CALL.msgContentType) {
            val headView = helper.getView<ImageView>(R.id.img_chat_item_head)
            if (isSelfMessage(data)) {
                ImageLoader2.getInstance().load(
                    mContext, ImageRequest2.Builder()
                        .setSource(UserInfo.INSTANCE.headUrl)
                        .setCenterCrop()
                        .setTarget(headView)
                        .setDiskCacheMode(3)
                        .build()
                )
            } else {
                helper.setImageResource(R.id.img_chat_item_head, R.drawable.ic_custom)
            }
            helper.addOnClickListener(R.id.img_chat_item_head)
            setViewVisibility(helper.getView(R.id.ic_property), View.GONE)
        }

        // 消息状态显示：2 发送中，1 发送失败，0 已发送
        if (isSelfMessage(data)) {
            // A msgStatus outside 0, 1 and 2 leaves the progress and resend views as they were.
            when (data.msgStatus) {
                2 -> {
                    helper.setVisible(R.id.pgb_chat_item, true)
                    helper.setGone(R.id.chat_item_resend, false)
                }

                1 -> {
                    helper.setGone(R.id.pgb_chat_item, false)
                    helper.setVisible(R.id.chat_item_resend, true)
                }

                0 -> {
                    setViewVisibility(helper.getView(R.id.pgb_chat_item), View.GONE)
                    setViewVisibility(helper.getView(R.id.chat_item_resend), View.GONE)
                }
            }
            // The resend view is registered for the adapter's child-click callback only on the
            // user's own messages; for incoming messages it is hidden.
            helper.addOnClickListener(R.id.chat_item_resend)
        } else {
            setViewVisibility(helper.getView(R.id.chat_item_resend), View.GONE)
            setViewVisibility(helper.getView(R.id.pgb_chat_item), View.GONE)
        }
    }

    private fun bindWarning(helper: BaseViewHolder, data: ChatHistoryData) {
        // The same string is shown in both branches. Only when group chat is disabled and the user
        // is not premium does tapping a link in the warning register the warning view for the
        // adapter's child-click callback.
        if (!AppConfig.isGroupChatEnabled() && !UserInfo.INSTANCE.isPremium) {
            helper.getView<AutoLinkStyleTextView>(R.id.txt_chat_warning)
                .setText(R.string.group_chat_warning)
            helper.getView<AutoLinkStyleTextView>(R.id.txt_chat_warning).setOnClickCallBack {
                helper.addOnClickListener(R.id.txt_chat_warning)
            }
        } else {
            helper.getView<AutoLinkStyleTextView>(R.id.txt_chat_warning)
                .setText(R.string.group_chat_warning)
        }

    }

    /**
     * 绑定语音消息
     */
    private fun bindVoice(helper: BaseViewHolder, data: ChatHistoryData) {

        // Each branch strips one trailing ″ from info.time before appending it again for display,
        // so rebinding the same entry never stacks the mark: "12″" is stored as "12" and shown as
        // "12″". The duration is hidden on the user's own voice messages until msgStatus is 0,
        // meaning sent.
        val info = data.info
        if (info != null) {
            // 按内容类型判断是否为空，非空时才显示语音时长
            when (val content: Any = info) {
                is String ->
                    if (!content.isEmpty()) {
                        if (!TextUtils.isEmpty(info.time) && info.time.endsWith("″")) {
                            data.info!!.time = info.time.substring(0, info.time.length - 1)
                        }
                        if (isSelfMessage(data) && data.msgStatus != 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, info.time + "″")
                        }
                    }

                is Collection<*> ->
                    if (!content.isEmpty()) {
                        if (!TextUtils.isEmpty(info.time) && info.time.endsWith("″")) {
                            data.info!!.time = info.time.substring(0, info.time.length - 1)
                        }

                        if (!isSelfMessage(data) || data.msgStatus == 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, info.time + "″")
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        }
                    }

                is Map<*, *> ->
                    if (!content.isEmpty()) {
                        if (!TextUtils.isEmpty(info.time) && info.time.endsWith("″")) {
                            data.info!!.time = info.time.substring(0, info.time.length - 1)
                        }
                        if (!isSelfMessage(data) || data.msgStatus == 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, info.time + "″")
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        }
                    }

                else -> {
                    if (!TextUtils.isEmpty(info.time) && info.time.endsWith("″")) {
                        data.info!!.time = info.time.substring(0, info.time.length - 1)
                    }

                    if (!isSelfMessage(data) || data.msgStatus == 0) {
                        helper.setGone(R.id.txt_chat_item_voice_time, true)
                        helper.setText(R.id.txt_chat_item_voice_time, info.time + "″")
                    } else {
                        helper.setGone(R.id.txt_chat_item_voice_time, false)
                    }
                }

            }
        }

        // The cast to AnimationDrawable needs horn_animation and horn_animation_send to be
        // animation drawables. The animation restarts on every bind while isPlaying holds, so a
        // recycled row picks the animation back up.
        if (data.isPlaying) {
            if (isSelfMessage(data)) {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation_send)
            } else {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation)
            }

            val horn =
                helper.getView<ImageView>(R.id.img_chat_item_voice).drawable as AnimationDrawable
            horn.start()

        } else {
            if (isSelfMessage(data)) {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.bg_horn_send)
            } else {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.bg_horn_receive)
            }
        }

        val rootView = helper.getView<View>(R.id.frame_chat_item_content_root)


        // The click handler captures this binding's helper and entry and is replaced on each bind,
        // so it always toggles the row it was bound for.
        ViewUtils.setOnClick(rootView) {
            toggleVoicePlayback(helper, data)

        }

        bindTranslation(helper, data)
        // Long-press is attached to the content root for the user's own messages and to the outer
        // content container for incoming ones, so the child ids must exist in the matching send or
        // receive layout.
        if (isSelfMessage(data)) {
            helper.addOnLongClickListener(R.id.frame_chat_item_content_root)
        } else {
            helper.addOnLongClickListener(R.id.relative_chat_item_content)
        }

    }

    /**
     * Picks one of four translation states, in order: no info (prompt shown, background cleared),
     * failure, a finished translation, then either loading or prompt depending on isTranslating.
     * Failure is checked first, so a translateStr equal to the literal "&null;" is shown as a
     * failure rather than as text.
     */
    private fun bindTranslation(helper: BaseViewHolder, data: ChatHistoryData) {
        setViewVisibility(
            helper.getView(R.id.translate_group),
            if (hideTranslate) View.GONE else View.VISIBLE
        )
        val clickToTranslate = helper.getView<View>(R.id.click_to_translate)
        // Both the prompt and the failure view retry through startTranslate; these listeners are
        // set before the early returns, so they exist in every state.
        setViewClick(clickToTranslate) {
            startTranslate(helper, data)
        }
        setViewClick(helper.getView(R.id.fail_to_identify)) {
            startTranslate(helper, data)
        }
        val info = data.info
        if (info == null) {
            setViewVisibility(helper.getView(R.id.click_to_translate), View.VISIBLE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
            setViewBackground(helper.getView(R.id.translate_group), 0)
            return
        }
        if (info.isTranslateFail || TextUtils.equals("&null;", info.translateStr)) {
            // Clearing isTranslating when a result or failure is present means a later rebind will
            // not fall back to the loading spinner.
            data.info!!.isTranslating = false
            setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.VISIBLE)
            setViewBackground(
                helper.getView(R.id.translate_group),
                R.drawable.shape_bottom_corner_8_purple
            )
            return
        }
        if (!TextUtils.isEmpty(info.translateStr)) {
            data.info!!.isTranslating = false
            setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.VISIBLE)
            setViewBackground(
            helper.getView(R.id.translate_group),
            R.drawable.shape_bottom_corner_8_purple
            )
            setViewText(
                helper.getView(R.id.translate_text),
                data.info!!.translateStr
            )
            return
        }
        if (info.isTranslating) {
            setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.VISIBLE)
            setViewBackground(
                helper.getView(R.id.translate_group),
                R.drawable.shape_bottom_corner_8_purple
            )
        } else {
            setViewVisibility(helper.getView(R.id.click_to_translate), View.VISIBLE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
        }
        setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
        setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
    }

    /**
     * Called with the translation result. It finds the first entry whose mid equals the response's
     * msgId, creating an empty VoiceMsgInfo if needed, and stores the text and failure flag. It
     * refreshes only that position and returns at once, so a msgId with no matching entry changes
     * nothing.
     */
    fun updateTranslation(
        isTranslateFail: Boolean,
        translateTextResponse: TranslateTextResponse
    ) {
        val datas: List<ChatHistoryData> = data
        for (i in datas.indices) {
            val data: ChatHistoryData = datas[i]
            if (TextUtils.equals(data.mid, translateTextResponse.msgId)) {
                if (data.info == null) {
                    data.info = VoiceMsgInfo("")
                }
                data.info!!.translateStr = translateTextResponse.translatedText
                data.info!!.isTranslateFail = isTranslateFail
                notifyItemChanged(i)
                return
            }
        }


    }

    /**
     * Fills text and button per reward type; RANK needs info to be non-null because it reads the
     * rank number. The item_click view reports taps through the adapter's child-click callback.
     */
    private fun bindRewardMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        if (data.msgType == MessageType.MessageContentType.RANK.msgContentType) {
            helper.setText(
                R.id.txt_chat_item_content,
                mContext.getString(R.string.rank_reward, UserInfo.INSTANCE.name, data.info!!.rank.toString())
            )
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.get_rank_reward))
        } else if (data.msgType == MessageType.MessageContentType.VIP.msgContentType) {
            helper.setText(
                R.id.txt_chat_item_content,
                mContext.getString(R.string.vip_reward, UserInfo.INSTANCE.name)
            )
            helper.setBackgroundRes(R.id.item_click, R.drawable.ic_vip_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.get_vip_free))
        } else if (data.msgType == MessageType.MessageContentType.RECHARGE.msgContentType) {
            helper.setText(
                R.id.txt_chat_item_content,
                mContext.getString(R.string.invite_reward, UserInfo.INSTANCE.name)
            )
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.go_recharge))
        }

        helper.addOnLongClickListener(R.id.frame_chat_item_content_root)
        helper.addOnClickListener(R.id.item_click)
    }

    /**
     * Sets isTranslating before showing the loader so that a rebind during the request keeps the
     * loading state. The listener is expected to deliver the result later through
     * updateTranslation.
     */
    private fun startTranslate(helper: BaseViewHolder, data: ChatHistoryData) {
        Analytics.getInstance().trackEvent("click_to_translate_from_message")
        if (data.info == null) {
            data.info = VoiceMsgInfo("")
        }
        data.info!!.isTranslating = true
        setViewVisibility(helper.getView(R.id.translate_loading), View.VISIBLE)
        setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
        setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
        setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
        listener?.onMessageClick(data)
    }

    private fun bindTextMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        if (data.msgType == MessageType.MessageContentType.FRIENDS.msgContentType) {
            helper.setText(
                R.id.txt_chat_item_content,
                mContext.getString(R.string.hi)
            )
        } else if (data.msgType == MessageType.MessageContentType.TEXT.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, data.msg)
        } else if (data.msgType == MessageType.MessageContentType.SYSTEM.msgContentType) {
            // Each of the three auto-reply phrases is made clickable inside the message and
            // reports its index 1, 2 or 3 to the listener. LinkMovementMethod is needed for the
            // TextView to pass touches to these clickable spans.
            val sS = SpannableString(data.msg)
            val msg = data.msg
            ViewUtils.setSpanClick(sS, msg, mContext.getString(R.string.system_auto_reply_1), "#ED4358") {
                listener?.onAutoReply(1)
            }
            ViewUtils.setSpanClick(sS, data.msg, mContext.getString(R.string.system_auto_reply_2), "#ED4358") {
                listener?.onAutoReply(2)
            }
            ViewUtils.setSpanClick(sS, data.msg, mContext.getString(R.string.system_auto_reply_3), "#ED4358") {
                listener?.onAutoReply(3)
            }
            helper.setText(R.id.txt_chat_item_content, sS)
            helper.getView<TextView>(R.id.txt_chat_item_content).setLineSpacing(0F, 1.2f)
            helper.getView<TextView>(R.id.txt_chat_item_content).movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.unsupport_type))
        }

        if (isSelfMessage(data)) {
            helper.addOnLongClickListener(R.id.txt_chat_item_content)
        } else {
            helper.addOnLongClickListener(R.id.relative_chat_item_content)
        }
        bindTranslation(helper, data)

    }

    /**
     * Plain images hide the lock overlay and auto-reply images are blurred with the overlay shown;
     * both branches set the overlay's visibility, so a recycled view never keeps the previous
     * row's overlay state.
     */
    private fun bindImageMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        if (data.msgType == MessageType.MessageContentType.IMAGE.msgContentType) {
            ImageLoader2.getInstance().load(
                mContext, ImageRequest2.Builder()
                    .setSource(data.msg)
                    .setTarget(helper.getView(R.id.img_chat_item_pic))
                    .setDiskCacheMode(3)
                    .build()
            )
            helper.getView<View>(R.id.img_chat_item_pic_lock).visibility = View.GONE
        } else if (data.msgType == MessageType.MessageContentType.AUTO_REPLY_IMAGE.msgContentType) {
            ImageLoader2.getInstance().load(
                mContext, ImageRequest2.Builder()
                    .setSource(data.msg)
                    .setBlurRadius(25, 3)
                    .setTarget(helper.getView(R.id.img_chat_item_pic))
                    .setDiskCacheMode(3)
                    .build()
            )
            helper.getView<View>(R.id.img_chat_item_pic_lock).visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.img_chat_item_pic)
        helper.addOnLongClickListener(R.id.img_chat_item_pic)
    }

    /**
     * Changes the icon and starts the animation on the bound view at once, without waiting for a
     * rebind. The completion callback clears the entry's flag and playingPosition and then
     * refreshes the whole list.
     */
    private fun playVoice(helper: BaseViewHolder, data: ChatHistoryData) {
        playingPosition = helper.adapterPosition
        data.isPlaying = true
        helper.setBackgroundRes(R.id.img_chat_item_voice, 0)

        if (isSelfMessage(data)) {
            helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation_send)
        } else {
            helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation)
        }

        val horn = helper.getView<ImageView>(R.id.img_chat_item_voice).drawable as AnimationDrawable
        horn.start()

        VoicePlayer.getInstance().play(data.msg) {
            data.isPlaying = false
            horn.stop()
            playingPosition = -1
            notifyDataSetChanged()
        }
    }

    private fun bindCallMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        helper.setVisible(R.id.tv_system, true)
        helper.setBackgroundRes(R.id.tv_system, 0)
        // The tv_system background and drawable are reset first because these views are recycled
        // between rows.
        TextViewUtils.setDrawable(helper.getView(R.id.tv_system), -1)
        if (data.msgType == MessageType.MessageContentType.CALL.msgContentType) {
            helper.setBackgroundRes(R.id.tv_system, R.drawable.bg_warning)
            // call_type 0 means video, and anything else is treated as voice.
            val isVideo = (data.info!!.call_type == 0)

            var rightIcon: Int
            // cstatus 0 always gets a success icon; any other status shows failure only when no
            // time was connected. For example, cstatus 2 with duration 0 gets the fail icon, and
            // cstatus 2 with duration 45 gets the success icon.
            if (data.info!!.cstatus == 0) {
                rightIcon = if (isVideo) R.drawable.ic_video_suc else R.drawable.ic_voice_suc
            } else rightIcon = if (data.info!!.duration <= 0) {
                if (isVideo) R.drawable.ic_video_fail else R.drawable.ic_voice_fail
            } else {
                if (isVideo) R.drawable.ic_video_suc else R.drawable.ic_voice_suc
            }

            // The built text overwrites data.msg, so the entry keeps the formatted text after
            // binding. info.time must parse as an integer, because toInt throws on any other
            // string. The else branch chooses between two templates by whether duration is
            // positive.
            when (data.info!!.cstatus) {
                1 -> {
                    data.msg = mContext.getString(
                        R.string.video_status1,
                        mContext.getString(if (isVideo) R.string.video else R.string.voice),
                        TimeFormatter.formatSeconds(data.info!!.time.toInt())
                    )
                }

                2 -> {
                    data.msg = mContext.getString(
                        R.string.video_status2,
                        mContext.getString(if (isVideo) R.string.video else R.string.voice),
                        TimeFormatter.formatSeconds(data.info!!.time.toInt())
                    )
                }

                3 -> {
                    data.msg = mContext.getString(
                        R.string.video_status3,
                        mContext.getString(if (isVideo) R.string.video else R.string.voice),
                        TimeFormatter.formatSeconds(data.info!!.time.toInt())
                    )
                }

                0 -> {
                    data.msg = mContext.getString(
                        R.string.video_status0,
                        mContext.getString(if (isVideo) R.string.video else R.string.voice),
                        TimeFormatter.formatDuration(data.info!!.duration),
                        TimeFormatter.formatSeconds(data.info!!.time.toInt())
                    )
                }

                else -> {
                    data.msg = if (data.info!!.duration > 0) {
                        mContext.getString(
                            R.string.video_status0,
                            mContext.getString(if (isVideo) R.string.video else R.string.voice_no),
                            TimeFormatter.formatDuration(data.info!!.duration),
                            TimeFormatter.formatSeconds(data.info!!.time.toInt())
                        )
                    } else {
                        mContext.getString(
                            R.string.video_status4,
                            mContext.getString(if (isVideo) R.string.video else R.string.voice_no),
                            TimeFormatter.formatSeconds(data.info!!.time.toInt())
                        )
                    }

                }
            }
            // If the template produces empty text, the label keeps whatever text it had and no
            // icon is added.
            if (!TextUtils.isEmpty(data.msg)) {
                helper.setText(R.id.tv_system, data.msg)
                TextViewUtils.setDrawable(helper.getView(R.id.tv_system), rightIcon)
            }

        } else {
            helper.setText(R.id.tv_system, data.msg)
        }
    }

    private fun bindHighlightText(helper: BaseViewHolder, data: ChatHistoryData) {
        if (data.info != null && data.info!!.highLightStr != null) {

            val style = SpannableStringBuilder(data.msg)
            // The color span covers the first occurrence of highLightStr, so msg is expected to
            // contain it. For example, msg "Thanks Ann!" with highlight "Ann" gives start 7 and
            // end 10.
            val start = data.msg.indexOf(data.info!!.highLightStr)
            style.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.msg_high_light
                    )
                ),
                start,
                start + data.info!!.highLightStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.txt_chat_item_content, style)
        } else {
            helper.setText(R.id.txt_chat_item_content, data.msg)
        }
    }

    private fun bindVideoMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        helper.addOnClickListener(R.id.btn_play)
        helper.addOnLongClickListener(R.id.video_item_layout)
        val imageView = helper.getView<ImageView>(R.id.video_thumbnails)
        // Network sources get an animated circular spinner as a placeholder through default
        // request options; any other source is loaded as a drawable with no placeholder.
        if (data.msg.startsWith("http") || data.msg.startsWith("https")) {
            var options = ImageRequestOptions()
            val d = CircularProgressDrawable(mContext)
            d.setStrokeWidth(5f)
            d.centerRadius = 30f
            d.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.timo_))
            d.start()
            options = options.placeholder(d)
            ImageRequestManager.with(mContext)
                .applyDefaultRequestOptions(options)
                .load(data.msg)
                .into(imageView)
        } else {
            ImageRequestManager.with(mContext)
                .asDrawable()
                .load(data.msg)
                .into(imageView)
        }
    }

    private fun bindGiftMessage(helper: BaseViewHolder, data: ChatHistoryData) {
        // The template depends on direction: received for other senders, gave for the user's own.
        // The gift name falls back to gname when name is empty, and the count falls back to 1. For
        // example, name "", gname "Rose" and number null give "Rose" and "1".
        val title = mContext.getString(
            if (!isSelfMessage(data))
                R.string.you_receive_a_gift
            else
                R.string.you_gave_a_gift,
            if (!TextUtils.isEmpty(data.info!!.name))
                data.info!!.name
            else
                data.info!!.gname,
            (data.info?.number ?: 1).toString()
        )
        helper.setText(R.id.txt_chat_item_gift, title)
        // The same gift drawable is used as both placeholder and error image, so a missing or
        // failed gicon still shows a gift icon.
        ImageLoader2.getInstance().load(
            mContext, ImageRequest2.Builder()
                .setSource(data.info!!.gicon)
                .setPlaceholderResId(R.drawable.ic_msg_gift)
                .setErrorResId(R.drawable.ic_msg_gift)
                .setTarget(helper.getView(R.id.gcion))
                .setDiskCacheMode(3)
                .build()
        )
        helper.addOnClickListener(R.id.frame_chat_item_gift_root)
        helper.addOnLongClickListener(R.id.frame_chat_item_gift_root)
    }

    /**
     * The sender counts as the current user when fromUid equals UserInfo's uid under
     * TextUtils.equals, which also treats two nulls as equal.
     */
    private fun isSelfMessage(data: ChatHistoryData): Boolean {
        return TextUtils.equals(data.fromUid, UserInfo.INSTANCE.uid)
    }

    /**
     * onAutoReply receives index 1, 2 or 3 from a tapped system-message phrase; this adapter calls
     * onMessageClick only from startTranslate, to ask for that entry's translation.
     */
    interface MessageActionListener {
        fun onAutoReply(autoIndex: Int)
        fun onMessageClick(data: ChatHistoryData)
    }

}
