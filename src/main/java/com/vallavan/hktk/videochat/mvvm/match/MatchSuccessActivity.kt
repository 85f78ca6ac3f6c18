/*
 * Shows a match-found screen with the partner's name and photo, a 15-second circular progress and
 * a scrolling ripple, then leaves it by one of several routes. The intent extras written by start
 * fill the fields that initViews reads. The screen moves on to AgoraMatchActivity either after a
 * 2-second handler delay when caller is 2, or when a MatchCommandEvent with action 3 arrives for
 * the same matchId. Action 2, or the progress running out, posts ContinueMatchEvent and closes the
 * screen. onDestroy drops the pending message and stops every animation, so nothing fires after
 * the activity is gone.
 */
package com.vallavan.hktk.videochat.mvvm.match

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.AppInfo
import com.vallavan.hktk.videochat.model.VideoChatMsg
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity
import com.vallavan.hktk.videochat.widgets.CircleProgressView

import org.greenrobot.eventbus.ThreadMode

import unnamed.Analytics
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ContinueMatchEvent
import unnamed.Ellipsizer
import org.greenrobot.eventbus.EventBus as EventBus2
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import unnamed.ImClientManager
import unnamed.MatchCommandEvent
import org.greenrobot.eventbus.Subscribe
class MatchSuccessActivity : BaseActivity() {
    /**
     * These fields are filled once from intent extras in initViews, and matchId is also the filter
     * for incoming match events.
     */
    private var aid 	= ""
    private var matchId = ""
    private var head 	= ""
    private var name 	= ""
    private var caller 	= ""

    // what 0: send match command 3 and open the call screen; what 1: send video chat command 1
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 0 builds the same VideoChatMsg as the action-3 branch of
            // onReceiveMatchCommand, so a change to one should be mirrored in the other.
            when(msg.what) {
                0 -> {
                    ImClientManager.getInstance().sendMatchCommand(3,
                        matchId, aid, 0)
                    val dataInfo = VideoChatMsg()
                    dataInfo.isSelfCaller = true
                    dataInfo.cid = matchId
                    dataInfo.aid = aid
                    dataInfo.type = 0
                    dataInfo.name = name
                    dataInfo.gender = 2
                    dataInfo.is_new = false
                    // The timestamp is the local clock shifted by AppInfo's timeDiff.
                    dataInfo.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.timeDiff
                    AgoraMatchActivity.start(this@MatchSuccessActivity, dataInfo, false)
                    finish()
                }
                1 -> {
                    ImClientManager.getInstance().sendVideoChatCommand(1,
                        matchId, aid, 1)
                }
            }
        }
    }

    private lateinit var waitJumpingBeans: Ellipsizer
    private lateinit var progressView: CircleProgressView
    private lateinit var ripper1: ImageView
    private lateinit var ripper2: ImageView
    private lateinit var animator: ValueAnimator

    override val layoutId: Int get() {
        return R.layout.layout_dialog_match_success
    }

    override fun initViews(data: Bundle?) {
        // Each extra is force-unwrapped, so starting this activity without any of the five keys
        // throws a NullPointerException; start supplies all of them.
        intent?.let {
            name 	= it.getStringExtra("name")!!
            head 	= it.getStringExtra("head")!!
            matchId = it.getStringExtra("matchId")!!
            aid 	= it.getStringExtra("aid")!!
            caller 	= it.getStringExtra("caller")!!
        }

        // Only a caller value of 2 schedules the automatic switch to the call screen after 2000
        // ms, and a non-numeric caller makes toInt throw.
        if (caller.toInt() == 2) handler.sendEmptyMessageDelayed(0, 2000)

        progressView = findViewById(R.id.progress_bar)
        progressView.setNormalColor(Color.TRANSPARENT)
        progressView.setProgressColor(Color.parseColor("#9d58ad"), Color.parseColor("#536DFE"),
                Color.parseColor("#7165dd"), Color.parseColor("#9d58ad"),
                Color.parseColor("#cd4b7b"), Color.parseColor("#536dfe"))
        progressView.animateProgress(100, 0, 15000)
        // Reaching the end of the progress posts ContinueMatchEvent and closes the screen, which
        // is the same exit as an action-2 command.
        progressView.setOnChangeListener(object : CircleProgressView.ProgressListener{
            override fun onComplete() {
                AppLogger.d("onEvent", "send ContinueMatchEvent=false")
                EventBus2.getDefault().post(ContinueMatchEvent())
                finish()
            }

            override fun onProgressChanged(progress: Float, total: Float) {}

        })

        val tvName = findViewById<TextView>(R.id.name)
        val ivHead = findViewById<ImageView>(R.id.head)
        val tvStatus = findViewById<TextView>(R.id.connect_status)

        ripper1 = findViewById(R.id.ripper1)
        ripper2 = findViewById(R.id.ripper2)

        tvName.text = name
        ImageLoader2.getInstance().load(this, ImageRequest2.Builder()
                .setSource(head)
                .setTarget(ivHead)
                .setCenterCrop()
                .build())

        waitJumpingBeans = Ellipsizer.builderFor(tvStatus)
                .prepare()
                .apply()

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.duration = 1000
        // Both ripples move by the same offset, with ripper2 kept one ripper1 width to the left.
        // With a width of 200 and an animatedValue of 0.25, ripper1 sits at 50 and ripper2 at
        // -150. As the value loops from 1 back to 0, the pair repeats every 1000 ms.
        animator.addUpdateListener { animation: ValueAnimator ->
            val transX = ripper1.width.toFloat() * animation.animatedValue as Float
            ripper1.translationX = transX
            ripper2.translationX = transX - ripper1.width
        }
        animator.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every pending message, so the delayed message 0 cannot open the call
        // screen after this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        progressView.cancelAnimation()
        waitJumpingBeans.clearEllipsis()
        animator.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMatchCommand(msg: MatchCommandEvent) {
        // Events for other matches are ignored, as are actions other than 2 and 3.
        if (msg.payload.matchId != matchId) return

        if (msg.payload.action == 3) {
            Analytics.getInstance().track("chat_request_chat_start")
            val dataInfo = VideoChatMsg()
            dataInfo.isSelfCaller = true
            dataInfo.cid = matchId
            dataInfo.aid = aid
            dataInfo.type = 0
            dataInfo.name = name
            dataInfo.gender = 2
            dataInfo.is_new = false
            dataInfo.timestamp = System.currentTimeMillis() - AppInfo.INSTANCE.timeDiff
            AgoraMatchActivity.start(this, dataInfo, false)
            finish()

        } else if (msg.payload.action == 2) {
            AppLogger.d("onEvent", "send ContinueMatchEvent=false")
            EventBus2.getDefault().post(ContinueMatchEvent())
            finish()
        }
    }

    /**
     * Back is swallowed, so the screen can only close through the timeout, a match command or the
     * delayed message.
     */
    override fun onBackPressed() {}

    companion object {
        fun start(
            context: Context?,
            matchId: String,
            head: String,
            name: String,
            aid: String,
            caller: String,
        ) {
            // A null context starts nothing, and FLAG_ACTIVITY_NEW_TASK lets callers that are not
            // activities launch this screen.
            if (context != null) {
                val intent = Intent(context, MatchSuccessActivity::class.java)
                intent.putExtra("head", head)
                intent.putExtra("matchId", matchId)
                intent.putExtra("name", name)
                intent.putExtra("aid", aid)
                intent.putExtra("caller", caller)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }


    }
}
