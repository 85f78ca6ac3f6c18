/*
 * Lets the user rate a video chat as satisfied or unsatisfied, pick reasons from a label list and
 * submit them. show() packs the chat message, evaluation config, name, avatar and call length into
 * intent extras; initData reads them back, fills the header and can replace the built-in reason
 * lists with ones from the config. Clicking a rating view swaps the label set and clears the
 * selection, and label clicks keep selectedReasons in step and switch the submit button on or off.
 * Submitting hands a CommentsData to the view model, and bindEvents shows a result dialog whatever
 * the outcome.
 */
package com.vallavan.hktk.videochat.mvvm.home.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.donkingliang.labels.LabelsView
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.http.model.NoneResponse
import com.vallavan.hktk.videochat.model.CommentsData
import com.vallavan.hktk.videochat.model.VideoChatMsg
import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse
import com.vallavan.hktk.videochat.model.response.UserInfoResponse
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory
import java.util.Locale
import unnamed.BaseViewModelHost
import unnamed.CommentsView
import unnamed.CommentsViewModel
import unnamed.DensityUtils
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import unnamed.Analytics
import unnamed.AppConfig
import unnamed.setClickListener
import unnamed.applyText
import unnamed.applyTextColor
import unnamed.applyVisibility

class CommentsDialog : BaseViewModelHost<CommentsViewModel>(), CommentsView {

    lateinit var mUserImg: ImageView
    lateinit var mUserNickname: TextView
    lateinit var mCallingTimeTv: TextView
    lateinit var mSatisfiedView: TextView
    lateinit var mUnSatisfiedView: TextView
    lateinit var mLabelsView: LabelsView
    lateinit var mUpdateBtn: TextView
    /**
     * Stays null when the intent has no VideoChatMsg extra, in which case cid and aid are
     * submitted as null.
     */
    var videoChatMsg: VideoChatMsg? = null
    /**
     * Both reason lists start from string resources in initViews and are replaced in initData only
     * by non-empty lists from evaluateConfig.
     */
    private val badReasons = mutableListOf<String>()
    private val goodReasons = mutableListOf<String>()
    /**
     * Holds the label texts the user has chosen, not their positions, and is sent as textId and
     * reported as analytics params.
     */
    private val selectedReasons = mutableListOf<String>()

    var evaluateConfig: EvaluateConfigResponse? = null

    /**
     * Tells the label listener which reason list the shown labels come from; submit maps it to
     * evaluateType 1 when true and 2 when false.
     */
    var isSatisfied = false


    /**
     * Must run before initData, which writes into the lateinit views found here. The click lambdas
     * read mUpdateBtn and mLabelsView, which are assigned before any click can happen.
     */
    override fun initViews() {
        Analytics.getInstance().logEvent("comment_dialog_show")
        badReasons.add(getString(R.string.comments_bad_1))
        badReasons.add(getString(R.string.comments_bad_2))
        badReasons.add(getString(R.string.comments_bad_3))
        badReasons.add(getString(R.string.comments_bad_4))

        goodReasons.add(getString(R.string.comments_good_1))
        goodReasons.add(getString(R.string.comments_good_2))
        goodReasons.add(getString(R.string.comments_good_3))
        goodReasons.add(getString(R.string.comments_good_4))
        goodReasons.add(getString(R.string.comments_good_5))

        findViewById<View>(R.id.ic_close).setClickListener {
            Analytics.getInstance().logEvent("comment_dialog_close")
            finish()
        }
        mUpdateBtn = findViewById(R.id.btn_dialog_comments_rateus)
        mUpdateBtn.setClickListener {
            // Submit stays disabled until a reason is chosen, so textId normally has at least one
            // entry here.
            val commentsData = CommentsData()
            commentsData.cid = videoChatMsg?.cid
            commentsData.aid = videoChatMsg?.aid
            commentsData.textId = selectedReasons
            commentsData.evaluateType = if (isSatisfied) 1 else 2

            getViewModel().submitComments(commentsData)

            reportRateUsClick()
        }


        mUserImg = findViewById(R.id.userImg)
        mUserNickname = findViewById(R.id.userNickname)
        mCallingTimeTv = findViewById(R.id.callingTime)

        mSatisfiedView = findViewById(R.id.satisfied)
        // Switching rating shows a different label set, so earlier choices are dropped and submit
        // is disabled until a new label is picked. The disabled look uses
        // shape_comments_btn_enable and the enabled look uses shape_comments_btn.
        mSatisfiedView.setClickListener {
            isSatisfied = true
            selectedReasons.clear()
            mUpdateBtn.isEnabled = false
            mUpdateBtn.background =
                ContextCompat.getDrawable(this@CommentsDialog, R.drawable.shape_comments_btn_enable)
            updateSatisfiedIcons(R.drawable.ic_satisfied_checked, R.drawable.ic_unsatisfied)
            mSatisfiedView.applyTextColor(
                ContextCompat.getColor(
                    this@CommentsDialog,
                    R.color.comments_text_checked
                )
            )
            mUnSatisfiedView.applyTextColor(
                ContextCompat.getColor(
                    this@CommentsDialog,
                    R.color.comments_text_unchecked
                )
            )
            mLabelsView.setLabels(goodReasons)
            Analytics.getInstance().logEvent("click_comments_satisfied")
        }
        mUnSatisfiedView = findViewById(R.id.unsatisfied)
        // Mirror of the satisfied handler, with the icons and colours swapped and the bad reasons
        // shown.
        mUnSatisfiedView.setClickListener {
            isSatisfied = false
            selectedReasons.clear()
            mUpdateBtn.isEnabled = false
            mUpdateBtn.background =
                ContextCompat.getDrawable(this@CommentsDialog, R.drawable.shape_comments_btn_enable)
            updateSatisfiedIcons(R.drawable.ic_satisfied, R.drawable.ic_unsatisfied_checked)
            mSatisfiedView.applyTextColor(
                ContextCompat.getColor(
                    this@CommentsDialog,
                    R.color.comments_text_unchecked
                )
            )
            mUnSatisfiedView.applyTextColor(
                ContextCompat.getColor(
                    this@CommentsDialog,
                    R.color.comments_text_checked
                )
            )
            mLabelsView.setLabels(badReasons)
            Analytics.getInstance().logEvent("click_comments_unsatisfied")
        }

        mLabelsView = findViewById(R.id.labels)
        // Maps the label position back to text in whichever list isSatisfied points at. For
        // example, with five good reasons and isSatisfied true, selecting position 2 adds
        // goodReasons[2]. An out-of-range position or empty text is ignored, and the button state
        // is left unchanged.
        mLabelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            var content = ""
            if (isSatisfied) {
                if (position < goodReasons.size) {
                    content = goodReasons[position]
                }
            }

            if (!isSatisfied) {
                if (position < badReasons.size) {
                    content = badReasons[position]
                }
            }

            if (TextUtils.isEmpty(content)) {
                return@setOnLabelSelectChangeListener
            }

            if (isSelect) {
                selectedReasons.add(content)
            } else {
                // Deselecting removes every entry equal to the label's text, so any repeated
                // copies of that text go too.
                val iterator = selectedReasons.iterator()
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next(), content)) {
                        iterator.remove()
                    }
                }
            }
            // The submit button is only usable while at least one reason is selected
            if (selectedReasons.isEmpty()) {
                mUpdateBtn.isEnabled = false
                mUpdateBtn.background = ContextCompat.getDrawable(
                    this@CommentsDialog,
                    R.drawable.shape_comments_btn_enable
                )
            } else {
                mUpdateBtn.isEnabled = true
                mUpdateBtn.background =
                    ContextCompat.getDrawable(this@CommentsDialog, R.drawable.shape_comments_btn)
            }
        }
        // Matches the good reasons that initData puts in the labels first, so the first label
        // clicks map to goodReasons.
        isSatisfied = true;
    }


    /**
     * Puts each icon above its text with 10dp padding. Bounds are set to the drawable's minimum
     * size because setCompoundDrawables draws with the drawable's existing bounds. A resource that
     * yields no drawable leaves that view unchanged.
     */
    private fun updateSatisfiedIcons(satisfiedIcon: Int, unsatisfiedIcon: Int) {
        ContextCompat.getDrawable(this, satisfiedIcon)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            mSatisfiedView.compoundDrawablePadding =
                DensityUtils.dp2px(10.0f)
            mSatisfiedView.setCompoundDrawables(null, it, null, null)
        }
        ContextCompat.getDrawable(this, unsatisfiedIcon)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            mUnSatisfiedView.compoundDrawablePadding =
                DensityUtils.dp2px(10.0f)
            mUnSatisfiedView.setCompoundDrawables(null, it, null, null)
        }
    }

    companion object {

        /**
         * The extra keys here must match those read in initData. callingTime is read there as
         * seconds.
         */
        fun show(
            activity: Activity?,
            videoChatMsg: VideoChatMsg?,
            evaluateConfig: EvaluateConfigResponse?,
            userInfoResponse: UserInfoResponse,
            callingTime: Int,
        ) {

            val intent = Intent(activity, CommentsDialog::class.java)
            intent.putExtra("vChatMsg", videoChatMsg)
            intent.putExtra("evaluateConfig", evaluateConfig)
            intent.putExtra("name", userInfoResponse.name)
            intent.putExtra("head", userInfoResponse.head)
            intent.putExtra("callingTime", callingTime)

            activity?.startActivity(intent)
        }
    }


    /**
     * Sends each chosen reason under an indexed key, so ["a", "b"] becomes reason_0=a and
     * reason_1=b. With nothing selected, the event carries an empty map.
     */
    private fun reportRateUsClick() {
        val reportProps = hashMapOf<String, String>()
        for (i in selectedReasons.indices) {
            reportProps["reason_$i"] = selectedReasons[i]
        }
        Analytics.getInstance().logEventWithParams(
            "vchatscore_rate_us_click",
            reportProps
        )
    }

    /**
     * Each Serializable extra is type-checked before the cast, so a missing or wrongly typed extra
     * leaves the field null instead of throwing.
     */
    override fun initData(bundle: Bundle?) {
        val intent = intent
        if (intent != null) {

            if (intent.getSerializableExtra("vChatMsg") is VideoChatMsg) {
                videoChatMsg = intent.getSerializableExtra("vChatMsg") as VideoChatMsg
            }

            if (intent.getSerializableExtra("evaluateConfig") is EvaluateConfigResponse) {
                evaluateConfig =
                    intent.getSerializableExtra("evaluateConfig") as EvaluateConfigResponse
            }

            val nickname = intent.getStringExtra("name")
            val userImage = intent.getStringExtra("head")
            val callingTime = intent.getIntExtra("callingTime", 0)

            // callingTime is in seconds, shown as hours, minutes and seconds
            val m = callingTime / 60
            val h = m / 60
            // Example: 3725 seconds gives m=62 and h=1, so the format receives 1, 62-60=2 and
            // 3725%60=5. The result is prefixed with a colon.
            val callTimeStr =
                ":" + String.format(
                    Locale.US,
                    getString(R.string.video_call_time),
                    h,
                    m - h * 60,
                    callingTime % 60
                )
            mCallingTimeTv.applyText(callTimeStr)

            mUserNickname.applyText(nickname)
            // The default avatar is the placeholder while the image loads, or when the head URL is
            // missing.
            ImageLoader2.getInstance().load(
                this,
                ImageRequest2.Builder()
                    .setSource(userImage)
                    .setCenterCrop()
                    .setPlaceholderResId(AppConfig.getDefaultAvatar(2))
                    .setTarget(mUserImg)
                    .build()
            )

            // With no evaluateConfig, null is passed as the format argument for the reward.
            mUpdateBtn.applyText(
                getString(R.string.submit_anonymously, evaluateConfig?.evaluateReward)
            )

            // An empty or missing list from the config keeps the resource defaults, so the labels
            // never become empty this way.
            evaluateConfig?.good?.let {
                if (it.isNotEmpty()) {
                    goodReasons.clear()
                    goodReasons.addAll(it)
                }
            }

            evaluateConfig?.bad?.let {
                if (it.isNotEmpty()) {
                    badReasons.clear()
                    badReasons.addAll(it)
                }
            }

            // Shows the good reasons first, in line with isSatisfied being set true at the end of
            // initViews.
            mLabelsView.setLabels(goodReasons)
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_comments

    override fun getViewModelClass(): Class<CommentsViewModel> {
        return CommentsViewModel::class.java
    }

    /**
     * Success and failure both show the result dialog, passing the outcome flag and this class as
     * the CommentsView. The page content is hidden so only the dialog is visible.
     */
    override fun bindEvents() {
        fetchData(getViewModel().getCommentsResult(), { _: NoneResponse ->
            DialogFactory.showCommentsResultDialog(this, true, this)
            findViewById<View>(android.R.id.content).applyVisibility(View.INVISIBLE)
        }, {
            DialogFactory.showCommentsResultDialog(this, false, this)
            findViewById<View>(android.R.id.content).applyVisibility(View.INVISIBLE)
        })
    }

    /**
     * Closes the activity, so it ends together with the result dialog whenever this is called.
     */
    override fun onDismiss() {
        finish()
    }
}
