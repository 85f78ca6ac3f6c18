/*
 * Shows the signed-in user's profile screen: name, ID, age, avatar, coin and dollar balances,
 * follower counts, VIP level, premium time left, and a set of entries that open other screens.
 * initViews first fills the views from the cached UserInfo and sets host-only or viewer-only
 * visibility with AppConfig.isHost. onResume then asks MeViewModel for fresh data, and bindEvents
 * sends each LiveData result to a show* method that repaints the views and writes values back into
 * UserInfo. The floating-window switch ties openFloatWindow, showFloatWindow and
 * startOnlineService together and keeps its state in PreferenceStore. isUploadInProgress links
 * selectPrivateVideo, onResume and the upload result, so coming back from the video picker does
 * not start a refresh.
 */
package com.vallavan.hktk.videochat.mvvm.me

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.aop.login.LoginManager
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.core.UserInfo
import com.vallavan.hktk.videochat.imlib.msg.impl.RecvUpdateMoney
import com.vallavan.hktk.videochat.model.ReviewEvent
import com.vallavan.hktk.videochat.model.response.CustomIdResponse
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse
import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse
import com.vallavan.hktk.videochat.model.response.UidBean
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatActivity
import com.vallavan.hktk.videochat.mvvm.daily.DailyRewardActivity
import com.vallavan.hktk.videochat.mvvm.invite.InviteActivity
import com.vallavan.hktk.videochat.mvvm.invite.InviteCodeActivity
import com.vallavan.hktk.videochat.mvvm.match.MatchActivity
import com.vallavan.hktk.videochat.mvvm.match.MatchHistoryActivity
import com.vallavan.hktk.videochat.mvvm.me.policy.PolicyActivity
import com.vallavan.hktk.videochat.mvvm.me.prime.TimoPrimeActivity
import com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity
import com.vallavan.hktk.videochat.mvvm.report.HostDollarReportActivity
import com.vallavan.hktk.videochat.mvvm.settings.SettingsActivity
import com.vallavan.hktk.videochat.service.ForegroundService
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BaseViewModelHost
import org.greenrobot.eventbus.EventBus as EventDispatcher
import unnamed.Analytics as EventTracker
import com.lzf.easyfloat.anim.DefaultAnimator as FloatDefaultAnimator
import com.lzf.easyfloat.permission.PermissionUtils as FloatPermission
import com.lzf.easyfloat.enums.ShowPattern as FloatShowPattern
import com.lzf.easyfloat.enums.SidePattern as FloatSidePattern
import com.lzf.easyfloat.EasyFloat as FloatWindow
import unnamed.GoldChangedEvent
import unnamed.HeadImageEvent
import unnamed.ImClientManager
import unnamed.ImConnectSuccessEvent
import unnamed.ImageRequest2
import unnamed.ImageLoader2
import unnamed.JsonUtils
import unnamed.LoginRequired as LoginCheck
import unnamed.FloatingWindowHelper as OnlineFloatHelper
import unnamed.FileNameUtils
import unnamed.PictureImageEngine
import unnamed.PictureLanguage
import unnamed.ReviewMessage
import unnamed.PreferenceStore
import com.gyf.immersionbar.ImmersionBar as StatusBarHelper
import org.greenrobot.eventbus.Subscribe as SubscribeEvent
import unnamed.ToastUtil
import unnamed.UnreadBadge
import unnamed.gone
import unnamed.highlightText
import unnamed.onClick
import unnamed.setStartDrawable
import unnamed.setViewVisibility
import unnamed.singleClick
import unnamed.visible
import vn.luongvo.widget.iosswitchview.SwitchView

/**
 * Supplies its layout through layoutId and its view model class through getViewModelClass to
 * BaseViewModelHost. Every view field below is null until initViews looks it up, so each use goes
 * through a safe call or a nullable extension.
 */
class MeActivity : BaseViewModelHost<MeViewModel>() {

    private var myHeadImage: ImageView? = null
    private var vipImage: ImageView? = null
    private var headKingImage: ImageView? = null
    private var myNameText: TextView? = null
    private var myIdText: TextView? = null
    private var ageText: TextView? = null
    private var coinsText: TextView? = null
    private var reviewFeedbackText: TextView? = null
    private var reviewFeedbackLayout: LinearLayout? = null
    private var hostBalanceLayout: LinearLayout? = null
    private var hostCoinsBalanceLayout: RelativeLayout? = null
    private var hostDollarBalanceLayout: RelativeLayout? = null
    private var coinsBalanceText: TextView? = null
    private var dollarBalanceText: TextView? = null
    private var premiumDayText: TextView? = null
    private var followersText: TextView? = null
    private var followedText: TextView? = null
    /**
     * Copied from each PersonalInfoResponse in showPersonalInfo.
     */
    private var isPremium = false
    private var navPolicyLayout: RelativeLayout? = null
    private var floatingWindowLayout: RelativeLayout? = null
    private var vipBannerLayout: RelativeLayout? = null
    private var vipLogoImage: ImageView? = null
    /**
     * openFloatWindow unchecks this switch when overlay permission is missing. The result callback
     * in showFloatWindow unchecks it when no window was created, so the switch stays in line with
     * the window.
     */
    var floatingWindowSwitch: SwitchView? = null
    private var storiesSwitch: SwitchView? = null
    /**
     * showVipLevel shows this when receive_status is 1 and hides it for any other value.
     */
    private var redDotLayout: RelativeLayout? = null

    // Skips the refresh in onResume while a video is being picked or uploaded.
    private var isUploadInProgress = false
    private var navDailyVideoLayout: RelativeLayout? = null
    /**
     * Made visible in initViews only for hosts.
     */
    private var dailyView: View? = null
    /**
     * noVipLayout, isVipLayout and isVip300Layout are exclusive. showReceiveGold shows exactly one
     * of them, and initViews hides all three for hosts.
     */
    private var noVipImage: ImageView? = null
    private var noVipLayout: RelativeLayout? = null
    private var isVipLayout: RelativeLayout? = null
    private var isVip300Layout: RelativeLayout? = null
    private var navVipNewLayout: RelativeLayout? = null

    companion object {
        /**
         * Does nothing when context is null. Otherwise it launches the screen with a plain intent
         * that carries no extras.
         */
        fun start(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, MeActivity::class.java))
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_me

    override fun getViewModelClass(): Class<MeViewModel> {
        return MeViewModel::class.java
    }

    /**
     * Reads nothing from the launch bundle, since start passes no extras. The screen's data comes
     * from UserInfo in initViews and from the view model in onResume.
     */
    override fun initData(bundle: Bundle?) {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showVipLevel(newVipInfoResponse: NewVipInfoResponse) {
        // Picks the VIP badge drawable from now_vip_level. A level outside 0 to 4 matches no
        // branch and leaves the previous drawable in place.
        when (newVipInfoResponse.now_vip_level) {
            0 -> {
                vipLogoImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_new_vip_0))

                // Only non-host users at level 0 get the upgrade banner made visible. No branch in
                // this method sets it to gone.
                if (!AppConfig.isHost()) {
                    vipBannerLayout?.visibility = View.VISIBLE
                }
            }
            1 -> {
                vipLogoImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_new_vip_1))
            }
            2 -> {
                vipLogoImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_new_vip_2))
            }
            3 -> {
                vipLogoImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_new_vip_3))
            }
            4 -> {
                vipLogoImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_new_vip_4))
            }
        }

        // Example: receive_status 1 shows the red dot, while 0 or 2 hides it.
        if (newVipInfoResponse.receive_status == 1) {
            redDotLayout?.visibility = View.VISIBLE
        } else {
            redDotLayout?.visibility = View.GONE
        }

    }

    fun showBadReviewNotice() {
        // Runs only for hosts that have a stored review string. That string is a ReviewMessage
        // whose data field is itself JSON for a ReviewEvent, so it is parsed twice.
        if (AppConfig.isHost() && !TextUtils.isEmpty(
                UserInfo.INSTANCE.reviewData
            )
        ) {
            val reviewData = JsonUtils.fromJson(UserInfo.INSTANCE.reviewData, ReviewMessage::class.java)
            // Only type 1 messages carry a review event, and only an evaluate_type of 2 produces
            // the notice.
            if (reviewData.type == 1) {
                val reviewEvent = JsonUtils.fromJson(
                    reviewData.data,
                    ReviewEvent::class.java
                )
                if (reviewEvent.evaluate_type == 2) {
                    reviewFeedbackLayout?.visible()
                    var content = ""
                    // Level 1 and level 2 each pick their own tracking event, start icon and
                    // message text. The start drawable is set through the nullable extension,
                    // because reviewFeedbackText may still be null.
                    if (reviewEvent.level == 1) {
                        EventTracker.getInstance().track("show_low_level_bad_review_notice")
                        reviewFeedbackText.setStartDrawable(R.drawable.ic_review_bad_level_low)
                        content = getString(R.string.review_bad_level_low)
                    } else if (reviewEvent.level == 2) {
                        EventTracker.getInstance().track("show_high_level_bad_review_notice")
                        content = getString(R.string.review_bad_level_high)
                        reviewFeedbackText.setStartDrawable(R.drawable.ic_review_bad_level_high)
                    }
                    // The lambda handles a tap on the highlighted phrase. Setting
                    // LinkMovementMethod below is what lets clickable spans in a TextView receive
                    // taps at all.
                    val highlight = getString(R.string.review_bad_level_highlight)
                    val spannableString = highlightText(
                        content,
                        highlight,
                        "#FF4747"
                    ) {
                        // A tap opens the coins report with argument 1 and empties reviewData. The
                        // next onResume then finds an empty string, and the notice is not built
                        // again.
                        EventTracker.getInstance().track("click_bad_review_notice")
                        HostCoinsReportActivity.startActivity(this@MeActivity, 1)
                        UserInfo.INSTANCE.reviewData = ""
                        reviewFeedbackText?.gone()
                    }
                    reviewFeedbackText?.text = spannableString
                    reviewFeedbackText?.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initViews() {
        // Sets a white status bar with dark icons, fitted to the system windows, before any views
        // are bound.
        StatusBarHelper.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).fitsSystemWindows(true).keyboardEnable(true)
            .init()

        myHeadImage = findViewById(R.id.img_my_head)
        // Shows the gender's default avatar at once. The image load at the end of this method, and
        // later showPersonalInfo, replace it with the real head URL.
        myHeadImage?.setImageResource(AppConfig.defaultHead(UserInfo.INSTANCE.gender))

        vipImage = findViewById(R.id.iv_vip)
        headKingImage = findViewById(R.id.iv_head_king)
        myNameText = findViewById(R.id.txt_my_name)
        myIdText = findViewById(R.id.txt_my_id)
        ageText = findViewById(R.id.tv_age)
        premiumDayText = findViewById(R.id.tv_nav_premium_day)
        coinsText = findViewById(R.id.tv_coins)
        coinsText?.text = UserInfo.INSTANCE.gold.toString()
        Log.d("TAG", "setViewsAndEvents: ${UserInfo.INSTANCE.source}")
        reviewFeedbackText = findViewById(R.id.review_feedback)
        reviewFeedbackLayout = findViewById(R.id.review_feedback_layout)
        hostBalanceLayout = findViewById(R.id.host_balance_layout)
        hostCoinsBalanceLayout = findViewById(R.id.host_coins_balance_layout)
        hostDollarBalanceLayout = findViewById(R.id.host_dollar_balance_layout)
        coinsBalanceText = findViewById(R.id.txt_coins_balance)
        dollarBalanceText = findViewById(R.id.txt_dollar_balance)
        noVipImage = findViewById(R.id.iv_no_vip)
        noVipLayout = findViewById(R.id.rl_no_vip)
        isVipLayout = findViewById(R.id.rl_is_vip)
        isVip300Layout = findViewById(R.id.rl_is_vip_300)
        followersText = findViewById(R.id.tv_followers)
        followedText = findViewById(R.id.tv_followed)
        navPolicyLayout = findViewById(R.id.nav_policy)
        floatingWindowLayout = findViewById(R.id.nav_floating_window)
        vipBannerLayout = findViewById(R.id.rl_vip_banner)
        vipLogoImage = findViewById(R.id.iv_vip_logo)
        navVipNewLayout = findViewById(R.id.nav_vip_new)
        redDotLayout = findViewById(R.id.view_red)
        navDailyVideoLayout = findViewById(R.id.nav_daily_video)
        dailyView = findViewById(R.id.daily_view)

        // The banner, the logo and the new VIP row all open the same VIP page with false.
        vipBannerLayout?.singleClick {
            LoginManager.getInstance().goTimoVip(this@MeActivity, false)
        }

        vipLogoImage?.singleClick {
            LoginManager.getInstance().goTimoVip(this@MeActivity, false)
        }

        navVipNewLayout?.singleClick {
            LoginManager.getInstance().goTimoVip(this@MeActivity, false)
        }

        floatingWindowSwitch = findViewById(R.id.switchView_on_off)
        storiesSwitch = findViewById(R.id.switchView_on_off_stories)
        // The floating window defaults to on when no preference has been saved yet.
        floatingWindowSwitch?.setChecked(
            PreferenceStore.getBooleanPref(
                this, PreferenceStore.floatingWindow, true
            )
        )
        // Turning the switch on goes through openFloatWindow, which may flip it back off. Turning
        // it off asks for confirmation first, in a dialog that cannot be cancelled by tapping
        // outside it.
        floatingWindowSwitch?.setOnCheckedChangeListener { view, b ->
            if (b) {
                openFloatWindow("")
            } else {
                val builder = AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(getString(R.string.you_are_turning_off))
                    .setPositiveButton(
                        getString(R.string.confirm_window)
                    ) { dialog, which ->
                        FloatWindow.dismiss(
                            "Online_floating_window",
                            false
                        )
                        PreferenceStore.setBooleanPref(
                            this@MeActivity,
                            PreferenceStore.floatingWindow,
                            b
                        )
                        stopService(Intent(this, ForegroundService::class.java))
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                        floatingWindowSwitch?.setChecked(true)
                        PreferenceStore.setBooleanPref(
                            this,
                            PreferenceStore.floatingWindow,
                            true
                        )
                    }
                builder.show()
            }
        }
        // The stories switch defaults to on when no preference has been saved.
        storiesSwitch?.setChecked(
            PreferenceStore.getBooleanPref(
                this, PreferenceStore.storiesVideo, true
            )
        )
        // Toggling only informs the view model, as 1 or 0. The preference is written when
        // uploadPrivateVideoLiveData reports show_daily, and onResume re-reads it.
        storiesSwitch?.setOnCheckedChangeListener { view, b ->
            if (b) {
                viewModel.setStoriesVideoShow(1)
            } else {
                viewModel.setStoriesVideoShow(0)
            }
        }
        findViewById<RelativeLayout>(R.id.nav_policy).singleClick {
            PolicyActivity.start(this@MeActivity)
        }
        // Host layout. The VIP entries and viewer reward cards are hidden. The balances, policy,
        // floating window, daily video, task and status entries are shown. The store entry is
        // replaced by recharge_main, which opens the daily reward page.
        if (AppConfig.isHost()) {
            vipLogoImage?.visibility = View.GONE
            navVipNewLayout?.visibility = View.GONE
            floatingWindowLayout?.visibility = View.VISIBLE
            navPolicyLayout?.visibility = View.VISIBLE
            noVipLayout?.visibility = View.GONE
            isVipLayout?.visibility = View.GONE
            isVip300Layout?.visibility = View.GONE
            navDailyVideoLayout?.visibility = View.VISIBLE
            dailyView?.visibility = View.VISIBLE
            hostBalanceLayout?.visible()
            findViewById<View>(R.id.nav_store).setViewVisibility(View.GONE)
            findViewById<View>(R.id.recharge_main).setViewVisibility(View.VISIBLE)
            findViewById<View>(R.id.recharge_main).onClick {
                LoginManager.getInstance().toDailyReward(this@MeActivity)
            }
            findViewById<View>(R.id.nav_task).setViewVisibility(View.VISIBLE)
            findViewById<View>(R.id.nav_task).onClick {
                DailyRewardActivity.start(this)
            }
            // nav_status offers hosts two actions: publish a status, or pick a private video for
            // upload.
            val navStatus = findViewById<View>(R.id.nav_status)
            val postDailyView = findViewById<View>(R.id.tv_post_daily)
            val uploadPrivateView = findViewById<View>(R.id.tv_upload_private)
            navStatus?.visibility = View.VISIBLE

            postDailyView?.singleClick {
                LoginManager.getInstance().goPublishStatus(this@MeActivity)
            }
            uploadPrivateView?.singleClick {
                selectPrivateVideo()
            }
            // daily_win_gold is hidden for hosts, but its click handler below is still attached
            // for every user.
            findViewById<View>(R.id.daily_win_gold).setViewVisibility(View.GONE)
        } else {
            // For viewers, only the policy entry and the host balance block are hidden here.
            navPolicyLayout?.visibility = View.GONE
            hostBalanceLayout?.gone()
        }

        // Hosts get InviteActivity and viewers get the invite code screen. showPersonalInfo
        // decides whether this entry is visible.
        findViewById<View>(R.id.nav_invite)?.singleClick {
            if (AppConfig.isHost()) {
                InviteActivity.start(this)
            } else {
                InviteCodeActivity.start(this)
            }
        }
        findViewById<View>(R.id.iv_back)?.singleClick {
            finish()
        }
        findViewById<View>(R.id.daily_win_gold)?.singleClick {
            LoginManager.getInstance().toLuckySpin(this@MeActivity)
        }

        findViewById<View>(R.id.ll_followed)?.singleClick {
            LoginManager.getInstance().goFollowing(this)
        }

        findViewById<View>(R.id.ll_followers)?.singleClick {
            LoginManager.getInstance().goFollowers(this)
        }

        hostCoinsBalanceLayout?.singleClick {
            HostCoinsReportActivity.startActivity(this, 0)
        }

        hostDollarBalanceLayout?.singleClick {
            HostDollarReportActivity.startActivity(this)
        }

        findViewById<View>(R.id.nav_store)?.singleClick {
            LoginManager.getInstance().toStore(this@MeActivity, false)
        }

        findViewById<View>(R.id.ll_name_layout)?.singleClick {
            LoginManager.getInstance().toHomePage(this)
        }

        findViewById<View>(R.id.frame_my_head_root)?.singleClick {
            LoginManager.getInstance().toHomePage(this)
        }

        findViewById<View>(R.id.ic_edit_info)?.singleClick {
            LoginManager.getInstance().goInfoEdit(this)
        }
        findViewById<View>(R.id.iv_setting)?.singleClick {
            EventTracker.getInstance().track("nav_settings_click")
            startActivity(Intent(this@MeActivity, SettingsActivity::class.java))
        }

        findViewById<View>(R.id.nav_records)?.singleClick {
            EventTracker.getInstance().track("me_call_records")
            LoginManager.getInstance().goCallsRecord(this)
        }

        findViewById<View>(R.id.nav_match)?.singleClick {
            EventTracker.getInstance().track("me_match_records")
            MatchHistoryActivity.startActivity(this)
        }

        findViewById<View>(R.id.nav_block)?.singleClick {
            EventTracker.getInstance().track("me_block_records")
            LoginManager.getInstance().toBlockRecord(this)
        }
        findViewById<View>(R.id.nav_quick_reply)?.singleClick { LoginManager.getInstance().toQuickReply(this) }
        findViewById<View>(R.id.nav_auto_reply)?.singleClick { LoginManager.getInstance().toAutoReply(this) }

        findViewById<View>(R.id.rl_vip)?.singleClick {
            EventTracker.getInstance().track("timo_prime_activity")
            TimoPrimeActivity.startActivity(this)
        }
        // Fills the ID line from the cached rid. showPersonalInfo overwrites it with the server
        // value later.
        myIdText?.text =
            resources.getString(R.string.id, UserInfo.INSTANCE.rid.toString())

        // Gender 2 gets the woman frame, and every other value gets the male frame. setBounds is
        // needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
        // nothing for a drawable whose bounds are empty.
        if (UserInfo.INSTANCE.gender == 2) {
            val icWoman = resources.getDrawable(R.drawable.ic_wframe_me).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            ageText?.setCompoundDrawables(icWoman, null, null, null)
        } else {
            val icMale = resources.getDrawable(R.drawable.ic_frame_me).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            ageText?.setCompoundDrawables(icMale, null, null, null)
        }

        ageText?.text = UserInfo.INSTANCE.age.toString()
        myNameText?.text = UserInfo.INSTANCE.name
        ImageLoader2.getInstance().load(
            this, ImageRequest2.Builder()
                .setTarget(myHeadImage)
                .setSource(UserInfo.INSTANCE.headUrl).setCircleCrop()
                .setPlaceholderResId(AppConfig.defaultHead(UserInfo.INSTANCE.gender))
                .setDiskCacheMode(3).build()
        )
        // The crown and VIP marks follow the cached timoPrimeLevel. showPersonalInfo repeats this
        // check after each refresh.
        if (UserInfo.INSTANCE.timoPrimeLevel > 0) {
            vipImage?.visibility = View.VISIBLE
            headKingImage?.visibility = View.VISIBLE
        } else {
            vipImage?.visibility = View.GONE
            headKingImage?.visibility = View.GONE
        }
        coinsText?.text = UserInfo.INSTANCE.gold.toString()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the whole screen on each return, except while the picker is open or an upload
        // is still running.
        if (!isUploadInProgress) {
            // Clears the unread badge count on every refresh.
            UnreadBadge.setCount(0)
            if (AppConfig.isHost()) {
                viewModel.fetchUserInfo(0)
            } else {
                viewModel.fetchUserInfo(0)
            }
            viewModel.getCustomId()
            viewModel.fetchUnget()
            // Only viewers fetch VIP info. For hosts, initViews hides the VIP logo and the new VIP
            // entry.
            if (!AppConfig.isHost()) {
                viewModel.fetchMyVip(UserInfo.INSTANCE.uid)
            }
            // The stories switch follows the saved daily-show setting.
            storiesSwitch?.setChecked(PreferenceStore.getBooleanPref(this, PreferenceStore.storiesVideo, true))
            // Checks the review notice again, so a review stored while the user was away appears
            // on return.
            showBadReviewNotice()
        }
    }

    fun selectPrivateVideo() {
        // Set before the gallery opens, because coming back from the picker triggers onResume. It
        // is cleared on cancel, on a wrong extension, or when the upload reports status 3.
        isUploadInProgress = true
            // Opens a video-only gallery in four columns that allows one selection, so the
            // callback gets at most one item.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(PictureImageEngine.getInstance())
                .setLanguage(PictureLanguage.fromAppLanguage(UserInfo.INSTANCE.appLanguageSelect))
                .isWithVideoImage(false)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(false)
                .isZoomAnim(true)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: List<LocalMedia?>?) {
                        result?.let {
                            // Only the first selected item is read.
                            if (result[0]?.realPath != null) {
                                val realPathToSystemPath =
                                    FileNameUtils.getExtension(result[0]?.realPath)
                                Log.i("MainActivity.TAG", "绝对路径:$realPathToSystemPath")

                                // The extension must equal ".mp4" exactly as getExtension returns
                                // it. Any other value clears the flag and shows the extension
                                // error toast.
                                if (realPathToSystemPath == ".mp4") {
                                    result[0]?.realPath?.let { realPath ->
                                        viewModel.uploadVideoFile(
                                            this@MeActivity,
                                            realPath
                                        )
                                    }
                                    // The "Me" tag is what showLoading looks for. The dialog stays
                                    // up until uploadVideoLiveData reports status 3, which calls
                                    // hideLoading("Me").
                                    showLoading("Me")
                                    ToastUtil.show("Uploading...")
                                } else {
                                    isUploadInProgress = false
                                    ToastUtil.show(R.string.video_extension_error)
                                }
                            }
                        }
                    }

                    override fun onCancel() {
                        isUploadInProgress = false
                    }
                })
    }

    fun showPremiumLeftTime(end: Long) {
        // end and serverTime are treated as seconds, with 86400 per day and 3600 per hour.
        // Example: left = 200000 gives days = 2 and the day text. left = 7200 gives days = 0 and
        // hours = 2. More than 3650 days is shown as lifetime.
        val left = end - AppConfig.serverTime()
        val days = left / 86400
        // This is the total hours, not a remainder after days. It is only shown when days is below
        // 1, where it is under 24 for a positive left.
        val hours = left / 3600
        if (days > 3650L) {
            premiumDayText?.text = getString(R.string.left_day_lifetime)
        } else if (days >= 1L) {
            premiumDayText?.text = getString(R.string.left_day, days.toString())
        } else {
            premiumDayText?.text = getString(R.string.left_hour, hours.toString())
        }
    }

    fun showReceiveGold(receiveGoldResponse: ReceiveGoldResponse) {
        // Non-prime users get the no-VIP card. Prime users get the 300 card when receive_type is
        // 1, and otherwise the claim card.
        if (UserInfo.INSTANCE.timoPrimeLevel > 0) {
            if (receiveGoldResponse.receive_type == 1) {
                noVipLayout?.visibility = View.GONE
                isVipLayout?.visibility = View.GONE
                isVip300Layout?.visibility = View.VISIBLE
                noVipImage?.visibility = View.GONE
            } else {
                noVipLayout?.visibility = View.GONE
                isVipLayout?.visibility = View.VISIBLE
                isVip300Layout?.visibility = View.GONE
                noVipImage?.visibility = View.GONE
                // The claim card's click calls fetchReceiveGold for the current uid. The listener
                // is set again on every call that lands in this branch.
                isVipLayout?.singleClick {
                    viewModel.fetchReceiveGold(UidBean(UserInfo.INSTANCE.uid))
                }
            }
        } else {
            noVipLayout?.visibility = View.VISIBLE
            isVipLayout?.visibility = View.GONE
            isVip300Layout?.visibility = View.GONE
            noVipImage?.visibility = View.VISIBLE
        }
    }

    override fun showLoading(str: String?) {
        // Only calls whose text contains "Me" show a dialog, so loading requests with other text
        // are ignored here.
        if (str != null && str.contains("Me")) {
            loadingDialog = supportFragmentManager.findFragmentByTag(localClassName) as? DialogFragment
            loadingDialog = DialogFactory.showDefaultLoadingDialog(this)
            Log.d("MebaseLife", "showLoading: $str")
        }
    }

    fun startOnlineService() {
        // Skips the start while ForegroundService.isRunning is true. On API 26 and later,
        // startForegroundService is required here, and the started service must then call
        // startForeground within the platform's time limit.
        if (!ForegroundService.isRunning) {
            val intent = Intent(this, ForegroundService::class.java)
            intent.putExtra("Foreground", "This is a foreground service.")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this@MeActivity.startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
    }

    fun openFloatWindow(value: String) {
        // With overlay permission, this shows the window through OnlineFloatHelper, starts the
        // service and saves true.
        if (FloatPermission.hasPermission(this)) {
            OnlineFloatHelper.INSTANCE.show(value, this)

            startOnlineService()

            PreferenceStore.setBooleanPref(
                this@MeActivity,
                PreferenceStore.floatingWindow, true
            )
        } else {
            // Without permission, this explains why and unchecks the switch right away. The
            // positive button hands over to showFloatWindow, whose result callback keeps the
            // switch off if no window gets created.
            AlertDialog.Builder(this).setCancelable(false)
                .setMessage(getString(R.string.floating_window_message))
                .setPositiveButton(getString(R.string.to_turn_on)) { dialog, which ->
                    showFloatWindow(value, this@MeActivity)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                }.show()
            floatingWindowSwitch?.setChecked(false)
        }
    }

    override fun hideLoading(str: String?) {
        // Dismisses only a DialogFragment found under the localClassName tag. If none is found,
        // the safe call does nothing.
        if (str != null && str.contains("Me")) {
            loadingDialog = supportFragmentManager.findFragmentByTag(localClassName) as? DialogFragment
            loadingDialog?.dismiss()
            Log.d("MebaseLife", "hideLoading: $str")
        }
    }

    fun showFloatWindow(str: String, activity: Activity) {
        // The window's text shows str, and tapping its logo opens the home page for the given
        // activity.
        FloatWindow.with(activity).setLayout(R.layout.float_app) {
            it.findViewById<TextView>(R.id.tv_text).run {
                text = str
            }
            it.findViewById<ImageView>(R.id.iv_logo).singleClick {
                LoginManager.getInstance().toHomePage(activity)
            }
        }
            .setShowPattern(FloatShowPattern.ALL_TIME)
            .setSidePattern(FloatSidePattern.DEFAULT)
            .setTag("Online_floating_window")
            .setDragEnable(true)
            .hasEditText(false)
            .setLocation(100, 200)
            .setGravity(8388629, 0, 200)
            .setLayoutChangedGravity(8388613)
            .setMatchParent(false, false)
            .setAnimator(FloatDefaultAnimator())
            .setFilter(
                AgoraVideoChatActivity::class.java,
                MatchActivity::class.java,
                AgoraMatchActivity::class.java
            )
            .setDisplayHeight {
                // The display height comes in pixels from the given activity's display metrics.
                activity.resources.displayMetrics.heightPixels
            }
            .registerCallback {
                // If the window was not created, the switch goes back off so it does not claim a
                // window that is not there.
                setOnResult { isCreated, _, _ ->
                    if (!isCreated) floatingWindowSwitch?.setChecked(false)
                }
            }
            .show()
    }

    override fun bindEvents() {
        // Connects each view model LiveData to its handler. Some calls pass an empty second
        // lambda, and others pass only the success handler.
        fetchData(
            viewModel.personalInfoLiveData,
            { personalInfoResponse -> showPersonalInfo(personalInfoResponse) },
            {}
        )

        fetchData(
            viewModel.customIdLiveData,
            { customerIdResponse -> showCustomId(customerIdResponse) },
            {}
        )

        fetchData(viewModel.taskUngetLiveData, {
            // The unget count is the sum of coin and dollar task counts, so 2 and 3 give 5. It is
            // cached in UserInfo so showPersonalInfo can redraw it, and the badge hides at 0.
            val unget = it.coinsTaskUnget + it.dollarTaskUnget
            UserInfo.INSTANCE.unget = unget
            if (AppConfig.isHost()) {
                findViewById<TextView>(R.id.unget)?.visibility =
                    if (UserInfo.INSTANCE.unget > 0) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.unget)?.text = "${UserInfo.INSTANCE.unget}"
            }
        })

        fetchData(
            viewModel.receiveGoldLiveData,
            { receiveGoldResponse -> showReceiveGold(receiveGoldResponse) },
            {}
        )

        fetchData(viewModel.noneResponseLiveData, {
            // Whenever noneResponseLiveData emits, VIP info (for viewers only) and user info are
            // requested again.
            if (!AppConfig.isHost()) viewModel.fetchMyVip(UserInfo.INSTANCE.uid)
            when (AppConfig.isHost()) {
                true -> viewModel.fetchUserInfo(0)
                else -> viewModel.fetchUserInfo(0)
            }
        })

        fetchData(viewModel.newVipInfoLiveData, { newVipInfoResponse -> showVipLevel(newVipInfoResponse) })

        fetchData(viewModel.uploadVideoLiveData, { uploadVideoResponse ->
            when (uploadVideoResponse.status) {
                3 -> {
                    hideLoading("Me")
                    isUploadInProgress = false
                    AlertDialog.Builder(this).setCancelable(false)
                        .setMessage("Upload success! Your video will go live after review.")
                        .setPositiveButton(getString(R.string.ok)) { _, _ ->
                        }
                        .setNegativeButton(null) { _, _ -> }.show()
                }
            }
        })

        fetchData(viewModel.uploadPrivateVideoLiveData, {
            // Saves true only when show_daily is 1. initViews and onResume set the stories switch
            // from this value.
            PreferenceStore.setBooleanPref(
                this,
                PreferenceStore.storiesVideo,
                it.show_daily == 1
            )
        })
    }

    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onReceiveUpdateMoney(event: RecvUpdateMoney) {
        // Runs on the main thread. It stores the new total through AppConfig.updateGold and then
        // posts a GoldChangedEvent of type 2 with the same amount.
        ToastUtil.debugLog("gold=" + event.gold + ",changeGold=" + event.changeGold + ",reason=" + event.reason)
        AppConfig.updateGold(event.gold)
        EventDispatcher.getDefault().post(GoldChangedEvent(2, event.gold))
    }

    @SubscribeEvent
    fun onConnectImSuccess(event: ImConnectSuccessEvent) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                loginIm()
            }
        }
    }

    @LoginCheck
    private fun loginIm() {
        // Passes the application context, not this activity, to the IM client login.
        ImClientManager.getInstance().login(App.getAppContext())
    }

    fun showCustomId(response: CustomIdResponse) {}

    fun showPersonalInfo(personalInfoResponse: PersonalInfoResponse) {
        // Newlines in the name become tabs, so "Ann\nLee" shows as one line.
        myNameText?.text = personalInfoResponse.name.replace("\n", "\t")
        myIdText?.text =
            getString(R.string.id, personalInfoResponse.rid.toString())

        // Updates the cached gender only when it changed. This happens before the avatar
        // placeholder below reads it.
        val gender2 = UserInfo.INSTANCE.gender
        val gender = personalInfoResponse.gender
        if (gender2 != gender) UserInfo.INSTANCE.gender = gender
        // Counts of 10000 or more show as "9999+". For example, 12345 shows "9999+" and 9999 shows
        // "9999".
        if (personalInfoResponse.follower >= 10000)
            followersText?.text =
                "9999+"
        else
            followersText?.text =
                "${personalInfoResponse.follower}"
        if (personalInfoResponse.followed >= 10000)
            followedText?.text =
                "9999+"
        else
            followedText?.text =
                "${personalInfoResponse.followed}"
        isPremium = personalInfoResponse.isPremium

        UserInfo.INSTANCE.showBind = personalInfoResponse.showBind
        UserInfo.INSTANCE.customerCare = personalInfoResponse.isCustomerCare

        // The invite entry becomes visible for hosts, and for viewers when showBind is 1. This
        // method never hides it.
        if (AppConfig.isHost()) {
            findViewById<View>(R.id.nav_invite)?.visibility = View.VISIBLE
        } else {
            if (UserInfo.INSTANCE.showBind == 1) {
                findViewById<View>(R.id.nav_invite)?.visibility = View.VISIBLE
            }
        }
        // The premium line is shown with its time left only when isPremium is true.
        if (personalInfoResponse.isPremium) {
            premiumDayText.setViewVisibility(View.VISIBLE)
            showPremiumLeftTime(personalInfoResponse.mPremiumInfo.end)
        } else {
            premiumDayText.setViewVisibility(View.GONE)
        }

        ImageLoader2.getInstance().load(
            this@MeActivity,
            ImageRequest2.Builder()
                .setTarget(myHeadImage)
                .setSource(personalInfoResponse.head)
                .setCircleCrop()
                .setPlaceholderResId(AppConfig.defaultHead(UserInfo.INSTANCE.gender))
                .setDiskCacheMode(3)
                .build()
        )
        // Gold fills both the viewer coins text and the host coin balance, and is cached in
        // UserInfo. The dollar text gets a leading dollar sign, so 12.5 shows "$12.5".
        coinsText?.text = "${personalInfoResponse.gold}"
        UserInfo.INSTANCE.gold = personalInfoResponse.gold
        coinsBalanceText?.text = "${personalInfoResponse.gold}"
        dollarBalanceText?.text = "$${personalInfoResponse.dollar}"
        // Redraws the host unget badge from the value cached by the taskUnget handler.
        if (AppConfig.isHost()) {
            findViewById<TextView>(R.id.unget)?.visibility =
                if (UserInfo.INSTANCE.unget > 0) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.unget)?.text = "${UserInfo.INSTANCE.unget}"
        }

        if (UserInfo.INSTANCE.timoPrimeLevel > 0) {
            vipImage?.visibility = View.VISIBLE
            headKingImage?.visibility = View.VISIBLE
        } else {
            vipImage?.visibility = View.GONE
            headKingImage?.visibility = View.GONE
        }

        // Posts the refreshed gold, with the same type 2 as onReceiveUpdateMoney, and the new head
        // URL for other subscribers.
        EventDispatcher.getDefault().post(
            GoldChangedEvent(2, personalInfoResponse.gold)
        )

        EventDispatcher.getDefault().post(
            HeadImageEvent(personalInfoResponse.head)
        )
    }
}
