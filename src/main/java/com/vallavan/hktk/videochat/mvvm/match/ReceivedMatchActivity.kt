/*
 * Shows an incoming match screen with a looping ring, a countdown circle, a wave animation and the
 * caller's name and picture. Each way out of the screen sends a match command through
 * ImClientManager and then finishes. Declining sends command 2 with last argument 3, and the
 * countdown completing sends command 2 with last argument 2. Accepting first needs call
 * permissions, then sends command 3 and opens AgoraMatchActivity. initViews starts ringing last,
 * and onDestroy stops every animation and releases the player and audio focus.
 */
package com.vallavan.hktk.videochat.mvvm.match

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.core.AppInfo
import com.vallavan.hktk.videochat.model.VideoChatMsg
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraMatchActivity
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatActivity
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitMatchActivity
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity
import com.vallavan.hktk.videochat.widgets.CircleProgressView
import com.vallavan.hktk.videochat.widgets.WaveView
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.DensityUtils
import unnamed.Ellipsizer
import unnamed.ImClientManager
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import unnamed.PermissionCallback
import unnamed.PermissionConstants
import unnamed.PermissionUtils
import unnamed.ViewUtils

class ReceivedMatchActivity : BaseActivity(), AudioManager.OnAudioFocusChangeListener {

    companion object {
        /**
         * Returns silently, without starting anything, when the foreground activity is a call,
         * waiting, store, billing proxy or match screen, or when cxt is null; a failing
         * startActivity is only logged.
         */
        fun launch(cxt: Context?, matchId: String, head: String, name: String, aid: String) {
            val currentActivity = App.getInstance().currentActivity
            if (currentActivity is AgoraVideoChatActivity) {
                return
            }
            if (currentActivity is CallingWaitActivity) {
                return
            }
            if (currentActivity is StoreActivity) {
                return
            }
            currentActivity?.run {
                // The billing proxy is matched by its class name string, and only when a current
                // activity exists.
                if (TextUtils.equals("com.android.billingclient.api.ProxyBillingActivity", currentActivity.componentName.className)) {
                    return
                }
            }
            if (currentActivity is MatchActivity) {
                return
            }
            if (currentActivity is CallingWaitMatchActivity) {
                return
            }
            // cxt is checked only after the foreground checks, so a null context still passes
            // through them harmlessly.
            cxt ?: return
            try {
                val intent = Intent(cxt, ReceivedMatchActivity::class.java)
                intent.putExtra("head", head)
                intent.putExtra("matchId", matchId)
                intent.putExtra("name", name)
                intent.putExtra("aid", aid)
                // Starting an activity from a non-activity context, such as the application,
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                cxt.startActivity(intent)
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    /**
     * These start empty and are overwritten from the intent extras in initViews.
     */
    private var name = ""
    private var head = ""
    private var matchId = ""
    private var aid = ""

    /**
     * ringPlayer and audioManager are created together in startRinging and cleared together in
     * releaseRing.
     */
    private var ringPlayer: MediaPlayer? = null
    private lateinit var progressView: CircleProgressView
    private lateinit var waitJumpingBeans: Ellipsizer
    private lateinit var ripperView: WaveView
    private var audioManager: AudioManager? = null

    override fun initViews(savedInstanceState: Bundle?) {
        val intent = intent
        intent?.run {
            // The !! throws if an extra is absent; launch always puts all four.
            name = getStringExtra("name")!!
            head = getStringExtra("head")!!
            matchId = getStringExtra("matchId")!!
            aid = getStringExtra("aid")!!
        }
        progressView = findViewById(R.id.progress_bar)
        progressView.normalColor = Color.TRANSPARENT
        progressView.progressColor = Color.WHITE
        // The listener registered further down finishes the screen when this 8000 ms animation
        // reaches its end, so the screen lasts about eight seconds unless the user acts.
        progressView.animateProgress(100, 0, 8000)

        val nameView = findViewById<TextView>(R.id.name)
        val headView = findViewById<ImageView>(R.id.head)
        val cancelView = findViewById<ImageView>(R.id.hangup)
        val acceptView = findViewById<ImageView>(R.id.accept)
        val descView = findViewById<TextView>(R.id.desc)
        ripperView = findViewById(R.id.ripper_view)
        ripperView.initialRadius = DensityUtils.dpToPx(30f).toFloat()
        ripperView.maxRadius = DensityUtils.dpToPx(42f).toFloat()
        ripperView.startTicker()
        nameView.text = name
        ImageLoader2.getInstance().load(
            this, ImageRequest2.Builder().setSource(head)
                .setTarget(headView).setCenterCrop().build()
        )
        waitJumpingBeans = Ellipsizer.builderFor(descView).prepare().apply()
        // Declining differs from the timeout path only in the last argument, 3 here against 2
        // there.
        ViewUtils.setOnClickListener(cancelView) {
            ImClientManager.getInstance()
                .sendMatchCommand(2, matchId, aid, 3)
            finish()
        }
        ViewUtils.setOnClickListener(acceptView) {
            // Nothing is sent to the other side until permissions are granted.
            PermissionUtils.requestPermissions(this, object : PermissionCallback {
                override fun onPermissionGranted(permissions: List<String>) {
                    AppLogger.debug("check permission success")
                    ImClientManager.getInstance().sendMatchCommand(3, matchId, aid, 0)
                    val videoChatMsg = VideoChatMsg()
                    videoChatMsg.isSelfCaller = true
                    videoChatMsg.cid = matchId
                    videoChatMsg.aid = aid
                    videoChatMsg.type = 0
                    videoChatMsg.name = name
                    // With isSelfCaller true and the match id as cid, the call screen treats this
                    // device as the caller.
                    videoChatMsg.gender = 2
                    videoChatMsg.is_new = false
                    // Subtracting timeDiff shifts the local clock onto the offset kept in AppInfo.
                    videoChatMsg.timestamp =
                        System.currentTimeMillis() - AppInfo.INSTANCE.timeDiff
                    AgoraMatchActivity.start(this@ReceivedMatchActivity, videoChatMsg, false)
                    // Finishing triggers onDestroy, which stops the ring before the call screen
                    // plays its own audio.
                    finish()
                }

                // After a denial the screen stays open and keeps ringing; the dialog's click
                // handler is empty, so only the countdown or a button press ends it.
                override fun onPermissionDenied(permissions: List<String>) {
                    PermissionUtils.createRetryDialog(this@ReceivedMatchActivity, 1001) { _, _ ->
                    }.show()
                }

            }, PermissionConstants.CALL_PERMISSIONS)
        }
        // onComplete fires when the countdown animation ends, which counts as an unanswered match.
        progressView.setOnChangeListener(object : CircleProgressView.ProgressListener {
            override fun onProgressChanged(normalProgress: Float, secondProgress: Float) {

            }

            override fun onComplete() {
                ImClientManager.getInstance()
                    .sendMatchCommand(2, matchId, aid, 2)
                finish()
            }
        })
        startRinging()
    }

    /**
     * The player is created only once and reused on later calls. Sound plays only when focus is
     * granted. Any error, including a failed MediaPlayer.create, is swallowed, so the screen then
     * stays silent.
     */
    fun startRinging() {
        try {
            if (ringPlayer == null) {
                ringPlayer = MediaPlayer.create(this, R.raw.ring)
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            ringPlayer?.isLooping = true
            // Without an audio manager the ring is played anyway
            val result = audioManager?.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) ?: AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                ringPlayer?.start()
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Without releaseRing here the looping player would keep ringing after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressView.cancelAnimation()
        waitJumpingBeans.clearEllipsis()
        ripperView.cancelTicker()
        releaseRing()
    }

    override val layoutId: Int get() {
        return R.layout.layout_dialog_receive_matched
    }

    /**
     * The order stop, reset, release frees the player fully. Nulling the fields makes a second
     * call a no-op and lets startRinging create a fresh player.
     */
    fun releaseRing() {
        ringPlayer?.stop()
        ringPlayer?.reset()
        ringPlayer?.release()
        ringPlayer = null
        audioManager?.abandonAudioFocus(this)
        audioManager = null
    }

    /**
     * Focus loss is only logged, so the ring keeps playing when another app takes audio focus.
     */
    override fun onAudioFocusChange(focus: Int) {
        AppLogger.debug("audio focus change")
    }


    override fun onBackPressed() {
        // Back is ignored while the incoming match is shown
    }

}
