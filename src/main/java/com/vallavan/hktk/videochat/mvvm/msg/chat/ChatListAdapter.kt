/*
 * Binds a chat history list into a RecyclerView, with a separate sent or received layout for each
 * message kind. Every row first goes through the shared binding for timestamp, avatar and delivery
 * status, then through a binder picked by the message's msgType. Voice playback state is shared
 * between the adapter's playingPosition, each item's isPlaying flag and the VoicePlayer singleton,
 * so only one voice row animates at a time. Translation state lives on each item's info object: a
 * tap marks it translating and asks the TranslateCallback, and the host later pushes the outcome
 * back through onTranslateResult. Most other taps and long presses are only registered as child
 * views, for the host's adapter-level listeners to handle.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import android.graphics.drawable.AnimationDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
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
import com.vallavan.hktk.videochat.imlib.msg.MessageType.MessageContentType
import com.vallavan.hktk.videochat.model.VoiceMsgInfo
import com.vallavan.hktk.videochat.model.response.ChatHistoryData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import com.vallavan.hktk.videochat.widgets.AutoLinkStyleTextView
import unnamed.AppConfig
import unnamed.Analytics
import com.bumptech.glide.request.BaseRequestOptions
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import com.bumptech.glide.Glide as ImageRequestManager
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import unnamed.TextViewUtils
import unnamed.TimeFormatter
import unnamed.VoicePlayer
import unnamed.ViewUtils
import unnamed.setViewOnClick
import unnamed.setViewText
import unnamed.setViewVisibility

class ChatListAdapter(data: MutableList<ChatHistoryData>) : BaseMultiItemQuickAdapter<ChatHistoryData, BaseViewHolder>(data) {

    /**
     * Adapter position of the voice row now playing, or -1 when none is. It is compared with
     * holder.adapterPosition to decide whether a tap stops or switches playback.
     */
    private var playingPosition = -1
    /**
     * Shared by every text and voice row, so changing it goes through setTranslateGroupHidden,
     * which redraws the whole list.
     */
    private var translateGroupHidden = false
    private var translateCallback: TranslateCallback? = null

    /**
     * Maps each view-type key to its layout. The base adapter picks the layout from the item's
     * item type, which is a separate value from the msgType that convert dispatches on.
     */
    init {
        addItemType(MESSAGE_SEND_TEXT, R.layout.item_chat_send_text)
        addItemType(MESSAGE_RECEIVE_TEXT, R.layout.item_chat_receive_text)
        addItemType(MESSAGE_SEND_IMAGE, R.layout.item_chat_send_image)
        addItemType(MESSAGE_RECEIVE_IMAGE, R.layout.item_chat_receive_image)
        addItemType(MESSAGE_SEND_VIDEO, R.layout.item_chat_send_video)
        addItemType(MESSAGE_RECEIVE_VIDEO, R.layout.item_chat_receive_video)
        addItemType(MESSAGE_SEND_VOICE, R.layout.item_chat_send_voice)
        addItemType(MESSAGE_RECEIVE_VOICE, R.layout.item_chat_receive_voice)
        addItemType(MESSAGE_SEND_GIFT, R.layout.item_chat_send_gift)
        addItemType(MESSAGE_RECEIVE_GIFT, R.layout.item_chat_receive_gift)
        addItemType(MESSAGE_SYSTEM, R.layout.item_chat_system)
        addItemType(MESSAGE_WARNING, R.layout.item_chat_warning)
        addItemType(MESSAGE_RECEIVE_THANKS_REWARD, R.layout.item_chat_thank_receive)
        addItemType(MESSAGE_RECEIVE_SYSTEM_REWARD, R.layout.item_chat_reward_receive)
        addItemType(MESSAGE_SEND_THANKS_REWARD, R.layout.item_chat_thank_send)
        addItemType(MESSAGE_SEND_SYSTEM_REWARD, R.layout.item_chat_reward_send)
    }

    /**
     * The common binding runs first on every row, so the per-type binders only add content. A
     * msgType that matches no branch gets the common binding and nothing else. FRIENDS rows reuse
     * the text binder, and warning rows are matched on the view-type key MESSAGE_WARNING rather
     * than on a MessageContentType value.
     */
    override fun convert(helper: BaseViewHolder, item: ChatHistoryData) {
        bindCommonItem(helper, item)
        when {
            item.msgType == MessageContentType.TEXT.msgContentType -> convertText(helper, item)
            item.msgType == MessageContentType.VIDEO.msgContentType -> convertVideo(helper, item)
            item.msgType == MessageContentType.VOICE.msgContentType -> convertVoice(helper, item)
            item.msgType == MessageContentType.IMAGE.msgContentType || item.msgType == MessageContentType.AUTO_REPLY_IMAGE.msgContentType -> convertImage(helper, item)
            item.msgType == MessageContentType.GIFT.msgContentType -> convertGift(helper, item)
            item.msgType == MessageContentType.THANKS_MSG.msgContentType -> convertThanks(helper, item)
            item.msgType == MESSAGE_WARNING -> convertWarning(helper, item)
            item.msgType == MessageContentType.RANK.msgContentType || item.msgType == MessageContentType.VIP.msgContentType || MessageContentType.RECHARGE.msgContentType == item.msgType -> convertReward(helper, item)
            item.msgType == MessageContentType.CALL.msgContentType -> convertCallSystem(helper, item)
            item.msgType == MessageContentType.FRIENDS.msgContentType -> convertText(helper, item)
        }
    }

    /**
     * Both branches set the same warning text. Only when group chat is not allowed and the user is
     * not premium does a tap on the link register txt_chat_warning as a child-click view with the
     * holder.
     */
    private fun convertWarning(helper: BaseViewHolder, item: ChatHistoryData) {
        if (AppConfig.isGroupChatAllowed() || UserInfo.INSTANCE.isPremium) {
            (helper.getView<View>(R.id.txt_chat_warning) as AutoLinkStyleTextView).setText(R.string.group_chat_warning)
        } else {
            (helper.getView<View>(R.id.txt_chat_warning) as AutoLinkStyleTextView).setText(R.string.group_chat_warning)
            (helper.getView<View>(R.id.txt_chat_warning) as AutoLinkStyleTextView).setOnClickCallBack {
                helper.addOnClickListener(R.id.txt_chat_warning)
            }
        }
    }

    /**
     * The background and left drawable are reset first because the view is recycled and may still
     * carry the previous row's icon. Every bind also overwrites item.msg with a text built from
     * info, so the stored message becomes the formatted call summary.
     */
    private fun convertCallSystem(helper: BaseViewHolder, item: ChatHistoryData) {
        helper.setVisible(R.id.tv_system, true)
        helper.setBackgroundRes(R.id.tv_system, 0)
        TextViewUtils.setLeftDrawable(helper.getView<View>(R.id.tv_system) as TextView, -1)
        if (item.msgType == MessageContentType.CALL.msgContentType) {
            helper.setBackgroundRes(R.id.tv_system, R.drawable.bg_warning)
            // A call_type of 0 is treated as a video call. Any other value is treated as a voice
            // call.
            val isVideo = item.info!!.call_type == 0
            // The fail icon is used only when cstatus is nonzero and no time was connected. For
            // example, cstatus 2 with duration 0 on a video call gives ic_video_fail. Status 0, or
            // any status with duration above 0, gives a success icon.
            val resID = if (item.info!!.cstatus != 0) {
                if (item.info!!.duration <= 0) {
                    if (isVideo) {
                        R.drawable.ic_video_fail
                    } else {
                        R.drawable.ic_voice_fail
                    }
                } else {
                    if (isVideo) {
                        R.drawable.ic_video_suc
                    } else {
                        R.drawable.ic_voice_suc
                    }
                }
            } else {
                if (isVideo) {
                    R.drawable.ic_video_suc
                } else {
                    R.drawable.ic_voice_suc
                }
            }
            // Status 0 texts include the formatted duration and start time, while statuses 1 to 3
            // include only the time. info.time goes through Integer.parseInt, so it must be a
            // decimal string, or the bind throws NumberFormatException.
            when (item.info!!.cstatus) {
                0 -> {
                    item.msg = mContext.getString(R.string.video_status0, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice), TimeFormatter.formatDuration(item.info!!.duration), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                }
                1 -> {
                    item.msg = mContext.getString(R.string.video_status1, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                }
                2 -> {
                    item.msg = mContext.getString(R.string.video_status2, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                }
                3 -> {
                    item.msg = mContext.getString(R.string.video_status3, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                }
                else -> {
                    // For an unlisted status, a positive duration reuses the status-0 wording.
                    // Otherwise the status-4 wording is used. Both use voice_no instead of voice
                    // for voice calls.
                    if (item.info!!.duration > 0) {
                        item.msg = mContext.getString(R.string.video_status0, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice_no), TimeFormatter.formatDuration(item.info!!.duration), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                    } else {
                        item.msg = mContext.getString(R.string.video_status4, if (isVideo) mContext.getString(R.string.video) else mContext.getString(R.string.voice_no), TimeFormatter.formatSeconds(Integer.parseInt(item.info!!.time)))
                    }
                }
            }
            // 设定好文字内容后，通话记录的状态图标也可决定，当content非空时才在通话记录设置文字期间，设定图标显示
            if (!TextUtils.isEmpty(item.msg)) {
                helper.setText(R.id.tv_system, item.msg)
                TextViewUtils.setLeftDrawable(helper.getView<View>(R.id.tv_system) as TextView, resID)
            }
        } else {
            helper.setText(R.id.tv_system, item.msg)
        }
    }

    private fun convertGift(helper: BaseViewHolder, item: ChatHistoryData) {
        // The gift name falls back to gname when name is empty, and a missing count shows as 1.
        // info is dereferenced with !!, so a gift row without info throws.
        val string = mContext.getString(if (isSelfSent(item)) R.string.you_gave_a_gift else R.string.you_receive_a_gift, if (!TextUtils.isEmpty(item.info!!.name)) item.info!!.name else item.info!!.gname, (item.info?.number ?: 1).toString())
        helper.setText(R.id.txt_chat_item_gift, string)
        // The gift icon is used as both placeholder and error image, so a failed load still shows
        // a gift.
        ImageLoader2.instance.load(mContext, ImageRequest2.Builder().setSource(item.info!!.gicon).setPlaceholderResId(R.drawable.ic_msg_gift).setErrorResId(R.drawable.ic_msg_gift).setTarget(helper.getView(R.id.gcion) as ImageView).setDiskCacheMode(3).build())
        helper.addOnClickListener(R.id.frame_chat_item_gift_root)
        helper.addOnLongClickListener(R.id.frame_chat_item_gift_root)
    }

    /**
     * Both branches set the lock overlay's visibility, which clears whatever a recycled view
     * showed before. Auto-reply images are loaded blurred and covered by the lock. Plain images
     * are loaded clear with the lock hidden.
     */
    private fun convertImage(helper: BaseViewHolder, item: ChatHistoryData) {
        if (item.msgType == MessageContentType.IMAGE.msgContentType) {
            ImageLoader2.instance.load(mContext, ImageRequest2.Builder().setSource(item.msg).setTarget(helper.getView(R.id.img_chat_item_pic) as ImageView).setDiskCacheMode(3).build())
            helper.getView<View>(R.id.img_chat_item_pic_lock).visibility = View.GONE
        } else if (item.msgType == MessageContentType.AUTO_REPLY_IMAGE.msgContentType) {
            ImageLoader2.instance.load(mContext, ImageRequest2.Builder().setSource(item.msg).setBlurRadius(25, 3).setTarget(helper.getView(R.id.img_chat_item_pic) as ImageView).setDiskCacheMode(3).build())
            helper.getView<View>(R.id.img_chat_item_pic_lock).visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.img_chat_item_pic)
        helper.addOnLongClickListener(R.id.img_chat_item_pic)
    }

    /**
     * The play button and the thumbnail take separate clicks, while a long press goes to the whole
     * item layout.
     */
    private fun convertVideo(helper: BaseViewHolder, item: ChatHistoryData) {
        helper.addOnClickListener(R.id.btn_play)
        helper.addOnClickListener(R.id.video_thumbnails)
        helper.addOnLongClickListener(R.id.video_item_layout)
        // A source starting with "http" gets an animated circular spinner as placeholder while the
        // thumbnail downloads. Any other source is loaded straight as a bitmap with no
        // placeholder.
        if (item.msg.startsWith("http") || item.msg.startsWith("https")) {
            val options: BaseRequestOptions<ImageRequestOptions> = ImageRequestOptions()
            val drawable = CircularProgressDrawable(mContext)
            drawable.strokeWidth = 5f
            drawable.centerRadius = 30f
            drawable.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.timo_))
            drawable.start()
            val requestOptions = options.placeholder(drawable)
            // The spinner is started before it is handed over, so the placeholder animates at
            // once. applyDefaultRequestOptions applies to the request manager obtained for
            // mContext.
            ImageRequestManager.with(mContext).applyDefaultRequestOptions(requestOptions).load(item.msg).into(helper.getView(R.id.video_thumbnails) as ImageView)
        } else {
            ImageRequestManager.with(mContext).asBitmap().load(item.msg).into(helper.getView(R.id.video_thumbnails) as ImageView)
        }
    }

    /**
     * Every branch below does the same thing, except that the String, Collection and Map branches
     * do nothing when the value is empty. Each branch strips a trailing ″ from info.time, so the
     * stored value stays bare and gets exactly one mark on display. For example, "12″" is stored
     * as "12" and shown as "12″", and binding it again still shows "12″". The length is shown for
     * received rows, and for own rows only when msgStatus is 0. It is hidden while an own message
     * is still sending or has failed.
     */
    private fun convertVoice(helper: BaseViewHolder, item: ChatHistoryData) {
        val info = item.info
        if (info != null) {
            // an empty info shows no voice length
            when (val value: Any = info) {
                is String -> {
                    if (value.isNotEmpty()) {
                        if (!TextUtils.isEmpty(item.info!!.time)) {
                            if (item.info!!.time.contains("″")) item.info!!.time = item.info!!.time.substring(0, item.info!!.time.length - 1)
                        }
                        if (!isSelfSent(item) || item.msgStatus == 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, item.info!!.time + "″")
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        }
                    }
                }
                is Collection<*> -> {
                    if (!value.isEmpty()) {
                        if (!TextUtils.isEmpty(item.info!!.time)) {
                            if (item.info!!.time.contains("″")) item.info!!.time = item.info!!.time.substring(0, item.info!!.time.length - 1)
                        }
                        if (!isSelfSent(item) || item.msgStatus == 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, item.info!!.time + "″")
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        }
                    }
                }
                is Map<*, *> -> {
                    if (!value.isEmpty()) {
                        if (!TextUtils.isEmpty(item.info!!.time)) {
                            if (item.info!!.time.contains("″")) item.info!!.time = item.info!!.time.substring(0, item.info!!.time.length - 1)
                        }
                        if (!isSelfSent(item) || item.msgStatus == 0) {
                            helper.setGone(R.id.txt_chat_item_voice_time, true)
                            helper.setText(R.id.txt_chat_item_voice_time, item.info!!.time + "″")
                        } else {
                            helper.setGone(R.id.txt_chat_item_voice_time, false)
                        }
                    }
                }
                else -> {
                    if (!TextUtils.isEmpty(item.info!!.time)) {
                        if (item.info!!.time.contains("″")) item.info!!.time = item.info!!.time.substring(0, item.info!!.time.length - 1)
                    }
                    if (!isSelfSent(item) || item.msgStatus == 0) {
                        helper.setGone(R.id.txt_chat_item_voice_time, true)
                        helper.setText(R.id.txt_chat_item_voice_time, item.info!!.time + "″")
                    } else {
                        helper.setGone(R.id.txt_chat_item_voice_time, false)
                    }
                }
            }
        }
        // isPlaying is checked on every bind, so a rebind of the playing row restarts its frame
        // animation. Other rows get the static horn icon back.
        if (item.isPlaying) {
            if (isSelfSent(item)) {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation_send)
            } else {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation)
            }
            ((helper.getView<View>(R.id.img_chat_item_voice) as ImageView).drawable as AnimationDrawable).start()
        } else {
            if (isSelfSent(item)) {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.bg_horn_send)
            } else {
                helper.setImageResource(R.id.img_chat_item_voice, R.drawable.bg_horn_receive)
            }
        }
        // Voice taps are handled in the adapter itself, not passed to the host as child clicks.
        ViewUtils.setOnClick(helper.getView<View>(R.id.frame_chat_item_content_root)) { v: View? -> handleVoicePlayClick(helper, item) }
        bindTranslateState(helper, item)
        // Own rows take long presses on the outer content frame, and received rows on the inner
        // relative container.
        if (isSelfSent(item)) {
            helper.addOnLongClickListener(R.id.frame_chat_item_content_root)
        } else {
            helper.addOnLongClickListener(R.id.relative_chat_item_content)
        }
    }

    /**
     * Tapping the row that is playing stops the player, clears state and redraws everything.
     * Tapping another row first clears and redraws the old row, then starts the new one. For
     * example, with row 3 playing and a tap on row 5, row 3 loses isPlaying and is stopped if the
     * player still holds its msg, and playingPosition becomes 5.
     */
    private fun handleVoicePlayClick(holder: BaseViewHolder, item: ChatHistoryData) {
        if (playingPosition == holder.adapterPosition) {
            playingPosition = -1
            item.isPlaying = false
            VoicePlayer.getInstance().stop()
            notifyDataSetChanged()
            return
        } else {
            // The bounds check covers a playingPosition of -1 and a list that has shrunk since
            // playback started.
            if (playingPosition >= 0 && playingPosition < mData.size) {
                val playingItem: ChatHistoryData = mData[playingPosition]
                playingItem.isPlaying = false
                if (VoicePlayer.getInstance().isPlaying(playingItem.msg)) VoicePlayer.getInstance().stop()
                notifyItemChanged(playingPosition)
            }
            playVoiceAnimation(holder, item)
            // Redrawing makes convertVoice see isPlaying and bind the animated drawable again.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    /**
     * State is set before the player starts, so any rebind during playback shows the animated
     * icon. The completion callback ignores isInterrupted and always resets the row, the position
     * and the whole list.
     */
    private fun playVoiceAnimation(holder: BaseViewHolder, item: ChatHistoryData) {
        playingPosition = holder.adapterPosition
        item.isPlaying = true
        // The background is cleared so only the animated image shows behind the horn.
        holder.setBackgroundRes(R.id.img_chat_item_voice, 0)
        if (isSelfSent(item)) {
            holder.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation_send)
        } else {
            holder.setImageResource(R.id.img_chat_item_voice, R.drawable.horn_animation)
        }
        val animation = (holder.getView<View>(R.id.img_chat_item_voice) as ImageView).drawable as AnimationDrawable
        animation.start()
        VoicePlayer.getInstance().play(item.msg) { isInterrupted: Boolean ->
            item.isPlaying = false
            animation.stop()
            playingPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * FRIENDS rows show a fixed greeting instead of their msg.
     */
    private fun convertText(helper: BaseViewHolder, item: ChatHistoryData) {
        if (item.msgType == MessageContentType.FRIENDS.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.hi))
        } else if (item.msgType == MessageContentType.TEXT.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, item.msg)
        } else {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.unsupport_type))
        }
        // Own rows take long presses on the text bubble, and received rows on the surrounding
        // container.
        if (isSelfSent(item)) {
            helper.addOnLongClickListener(R.id.txt_chat_item_content)
        } else {
            helper.addOnLongClickListener(R.id.relative_chat_item_content)
        }
        bindTranslateState(helper, item)
    }

    /**
     * Each reward type sets the body text with the current user's name, plus the label and
     * background of the action button. RANK rows also need info.rank, which is dereferenced with
     * !!.
     */
    private fun convertReward(helper: BaseViewHolder, item: ChatHistoryData) {
        if (item.msgType == MessageContentType.RANK.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.rank_reward, UserInfo.INSTANCE.name, item.info!!.rank.toString()))
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.get_rank_reward))
        } else if (item.msgType == MessageContentType.VIP.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.vip_reward, UserInfo.INSTANCE.name))
            helper.setBackgroundRes(R.id.item_click, R.drawable.ic_vip_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.get_vip_free))
        } else if (item.msgType == MessageContentType.RECHARGE.msgContentType) {
            helper.setText(R.id.txt_chat_item_content, mContext.getString(R.string.invite_reward, UserInfo.INSTANCE.name))
            helper.setBackgroundRes(R.id.item_click, R.drawable.shape_rank_reward_bg)
            helper.setText(R.id.item_click, mContext.getString(R.string.go_recharge))
        }
        helper.addOnLongClickListener(R.id.frame_chat_item_content_root)
        helper.addOnClickListener(R.id.item_click)
    }

    /**
     * The first case-sensitive match of highLightStr in msg is colored. For example, msg "Thanks
     * Bob" with highLightStr "Bob" gives index 7 and a span from 7 to 10.
     */
    private fun convertThanks(helper: BaseViewHolder, item: ChatHistoryData) {
        if (item.info != null && item.info!!.highLightStr != null) {
            val builder = SpannableStringBuilder(item.msg)
            val strRiseIndex = item.msg.indexOf(item.info!!.highLightStr!!, 0, false)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.msg_high_light)), strRiseIndex, strRiseIndex + item.info!!.highLightStr!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.txt_chat_item_content, builder)
        } else {
            helper.setText(R.id.txt_chat_item_content, item.msg)
        }
        helper.addOnClickListener(R.id.view_ranking)
    }

    private fun bindCommonItem(helper: BaseViewHolder, item: ChatHistoryData) {
        // An stime of 0 means no timestamp, so the time label is hidden.
        if (item.stime == 0L) {
            setViewVisibility(helper.getView(R.id.txt_chat_item_time), View.GONE)
        } else {
            setViewVisibility(helper.getView(R.id.txt_chat_item_time), View.VISIBLE)
            helper.setText(R.id.txt_chat_item_time, TimeFormatter.formatTimestamp(item.stime))
        }
        // System, warning and call rows have no avatar, so only the other kinds load one and
        // register a head click. Own rows use the user's head URL, and others use the app's
        // default head URL.
        if (MESSAGE_SYSTEM != item.msgType && MESSAGE_WARNING != item.msgType && MessageContentType.CALL.msgContentType != item.msgType) {
            // 加载头像
            val url: String? = if (isSelfSent(item)) {
                UserInfo.INSTANCE.headUrl
            } else {
                AppConfig.getDefaultHeadUrl()
            }
            ImageLoader2.instance.load(mContext,
                    ImageRequest2.Builder()
                            .setSource(url)
                            .setCenterCrop()
                            .setTarget(helper.getView<View>(R.id.img_chat_item_head) as ImageView)
                            .setDiskCacheMode(3)
                            .build())
            helper.addOnClickListener(R.id.img_chat_item_head)
            if (AppConfig.isGroupChatAllowed()) {
                setViewVisibility(helper.getView(R.id.ic_property), View.VISIBLE)
            } else {
                setViewVisibility(helper.getView(R.id.ic_property), View.GONE)
            }
        }
        // For own rows, msgStatus 2 shows the progress bar, 1 shows the resend button, and 0 hides
        // both. Any other value leaves both views as the recycled holder had them. Received rows
        // always hide both.
        if (isSelfSent(item)) {
            if (item.msgStatus == 2) {
                helper.setVisible(R.id.pgb_chat_item, true)
                helper.setGone(R.id.chat_item_resend, false)
            } else if (item.msgStatus == 1) {
                helper.setGone(R.id.pgb_chat_item, false)
                helper.setVisible(R.id.chat_item_resend, true)
            } else if (item.msgStatus == 0) {
                setViewVisibility(helper.getView(R.id.pgb_chat_item), View.GONE)
                setViewVisibility(helper.getView(R.id.chat_item_resend), View.GONE)
            }
            helper.addOnClickListener(R.id.chat_item_resend)
        } else {
            setViewVisibility(helper.getView(R.id.chat_item_resend), View.GONE)
            setViewVisibility(helper.getView(R.id.pgb_chat_item), View.GONE)
        }
    }

    /**
     * The only place direction is read, so every sent or received choice in this adapter follows
     * item.isSend.
     */
    private fun isSelfSent(item: ChatHistoryData): Boolean {
        return item.isSend
    }

    /**
     * A full redraw is needed because every text and voice row reads the flag in
     * bindTranslateState.
     */
    fun setTranslateGroupHidden(hidden: Boolean) {
        translateGroupHidden = hidden
        notifyDataSetChanged()
    }

    fun setTranslateCallback(callback: TranslateCallback?) {
        translateCallback = callback
    }

    /**
     * Only the first item whose mid equals the response's msgId is updated, and a response with no
     * match changes nothing. An info object is created when missing so the result has somewhere to
     * live, and only that row is redrawn.
     */
    fun onTranslateResult(isTranslateFail: Boolean, translateTextResponse: TranslateTextResponse) {
        for ((pos, item) in data.withIndex()) {
            if (TextUtils.equals(item.mid, translateTextResponse.msgId)) {
                if (item.info == null) {
                    item.info = VoiceMsgInfo("")
                }
                item.info!!.translateStr = translateTextResponse.translatedText
                item.info!!.isTranslateFail = isTranslateFail
                notifyItemChanged(pos)
                break
            }
        }
    }

    /**
     * Shows one of four states. Without info, it shows the translate button. A failure, or a
     * translateStr that is exactly "&null;", shows the failure view. An empty translateStr shows
     * loading while isTranslating is set and the button otherwise. Any other text shows the
     * translation. Both the button and the failure view start a new translation. isTranslating is
     * cleared once a result or failure is bound, so a later empty result falls back to the button.
     */
    private fun bindTranslateState(helper: BaseViewHolder, item: ChatHistoryData) {
        setViewVisibility(helper.getView(R.id.translate_group), if (translateGroupHidden) View.GONE else View.VISIBLE)

        setViewOnClick(helper.getView(R.id.click_to_translate)) { v: View? -> translateMessage(helper, item) }
        setViewOnClick(helper.getView(R.id.fail_to_identify)) { v: View? -> translateMessage(helper, item) }
        if (item.info == null) {
            setViewVisibility(helper.getView(R.id.click_to_translate), View.VISIBLE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
            return
        }

        if (item.info!!.isTranslateFail || TextUtils.equals("&null;", item.info!!.translateStr)) {
            item.info!!.isTranslating = false
            setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.VISIBLE)
        } else if (TextUtils.isEmpty(item.info!!.translateStr)) {
            if (item.info!!.isTranslating) {
                setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
                setViewVisibility(helper.getView(R.id.translate_loading), View.VISIBLE)
            } else {
                setViewVisibility(helper.getView(R.id.click_to_translate), View.VISIBLE)
                setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            }
            setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
        } else {
            item.info!!.isTranslating = false
            setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_loading), View.GONE)
            setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
            setViewVisibility(helper.getView(R.id.translate_text), View.VISIBLE)
            setViewText(helper.getView(R.id.translate_text), item.info!!.translateStr)
        }
    }

    /**
     * The loading state is set directly on the views, so it shows without waiting for a rebind. It
     * stays in place until onTranslateResult stores an outcome. With no callback set, nothing is
     * requested and the row keeps showing loading.
     */
    private fun translateMessage(helper: BaseViewHolder, item: ChatHistoryData) {
        Analytics.getInstance().logEvent("click_to_translate_from_message")
        if (item.info == null) {
            item.info = VoiceMsgInfo("")
        }
        item.info!!.isTranslating = true
        setViewVisibility(helper.getView(R.id.translate_loading), View.VISIBLE)
        setViewVisibility(helper.getView(R.id.click_to_translate), View.GONE)
        setViewVisibility(helper.getView(R.id.fail_to_identify), View.GONE)
        setViewVisibility(helper.getView(R.id.translate_text), View.GONE)
        translateCallback?.onTranslateRequested(item)
    }

    /**
     * Implemented by the host to run the translation. The result only reaches the row if it is
     * passed to onTranslateResult with a msgId equal to the item's mid.
     */
    interface TranslateCallback {
        fun onTranslateRequested(item: ChatHistoryData)
    }

    /**
     * View-type keys passed to addItemType. MESSAGE_SYSTEM and MESSAGE_WARNING are also compared
     * directly with msgType in convert and bindCommonItem.
     */
    companion object {
        private const val MESSAGE_SEND_TEXT = 1
        private const val MESSAGE_RECEIVE_TEXT = 2
        private const val MESSAGE_SEND_IMAGE = 3
        private const val MESSAGE_RECEIVE_IMAGE = 4
        private const val MESSAGE_SEND_VIDEO = 5
        private const val MESSAGE_RECEIVE_VIDEO = 6
        private const val MESSAGE_SEND_VOICE = 7
        private const val MESSAGE_RECEIVE_VOICE = 8
        private const val MESSAGE_SYSTEM = 9
        private const val MESSAGE_RECEIVE_THANKS_REWARD = 11
        private const val MESSAGE_RECEIVE_SYSTEM_REWARD = 12
        private const val MESSAGE_SEND_GIFT = 13
        private const val MESSAGE_RECEIVE_GIFT = 14
        private const val MESSAGE_WARNING = 15
        private const val MESSAGE_SEND_SYSTEM_REWARD = 16
        private const val MESSAGE_SEND_THANKS_REWARD = 17
    }

}
