/*
 * Plays one video full screen from a URL and optional thumbnail passed in the launching intent,
 * with a button that opens a user page for the given aid. start packs the extras, onCreate hides
 * the status bar and sets the layout, then init reads the extras, binds the views, may swap the
 * CDN host, configures the player and starts playback. The player and OrientationUtils are shared
 * state. The lifecycle overrides pause, resume and release them, and back navigation goes through
 * the orientation state first.
 */
package com.vallavan.hktk.videochat.ui.act

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.aop.login.LoginManager
import com.vallavan.hktk.videochat.widgets.HeartImageView
import com.vallavan.hktk.videochat.widgets.HeartStandardGSYVideoPlayer

import com.gyf.immersionbar.BarHide as BarHideType
import unnamed.ApiConstants as CdnConfig
import unnamed.Analytics as EventTracker
import unnamed.ImageLoader2
import unnamed.ImageRequest2
import com.gyf.immersionbar.ImmersionBar as SystemBarHelper
import unnamed.setOnViewClickListener

class SimplePlayer : AppCompatActivity() {

    private lateinit var videoPlayer: HeartStandardGSYVideoPlayer
    private lateinit var guideCallLayout: RelativeLayout
    private lateinit var mGoToCallView: FrameLayout
    private lateinit var mHeartImageView1: HeartImageView
    private lateinit var mHeartImageView2: HeartImageView
    /**
     * Null until init runs, so the !! uses in onBackPressed and onFullscreenClick assume onCreate
     * has finished.
     */
    private var orientationUtils: OrientationUtils? = null

    private lateinit var contentLayout: View
    private lateinit var backgroundImage: ImageView

    companion object {
        /**
         * The extra keys must match the ones init reads. Any of the three may be null.
         */
        fun start(context: Context, url: String?, thumb: String?, aid: String?) {
            val intent = Intent(context, SimplePlayer::class.java)
            intent.putExtra("url", url)
            intent.putExtra("thumb", thumb)
            intent.putExtra("aid", aid)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        //先返回正常状态
        if (orientationUtils!!.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.fullscreenButton.performClick()
            return
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.with(this)
            .hideBar(BarHideType.FLAG_HIDE_STATUS_BAR)
            .init()
        // Must come before init, whose findViewById calls need this layout.
        setContentView(R.layout.activity_simple_play)
        init()
    }


    fun init() {
        var url = intent.getStringExtra("url")
        val thumb = intent.getStringExtra("thumb")
        val aid = intent.getStringExtra("aid")
        videoPlayer = findViewById<View>(R.id.video_player) as HeartStandardGSYVideoPlayer
        guideCallLayout = findViewById(R.id.rl_guide_call)
        mHeartImageView1 = findViewById(R.id.btncall_bg1)
        mHeartImageView2 = findViewById(R.id.btncall_bg2)
        contentLayout = findViewById(R.id.rl_content)
        backgroundImage = findViewById(R.id.bg)
        mGoToCallView = findViewById(R.id.rl_go_tocall)
        // With a null or empty aid the click does nothing. Otherwise both heart animations stop
        // before the user page opens and the event is tracked.
        mGoToCallView.setOnViewClickListener {
            if (TextUtils.isEmpty(aid)) {
                return@setOnViewClickListener
            }
            aid?.let {
                if (it.isEmpty()) {
                    return@let
                }
                mHeartImageView1.stopHeartbeat()
                mHeartImageView2.stopHeartbeat()
                LoginManager.getInstance().toUserPage(this, it)
                EventTracker.getInstance().track("video_call_from_private_video")
            }
        }
        // The !! below cannot fail because isEmpty also rejects null. String.replace swaps every
        // occurrence of the host, not just the first.
        if (CdnConfig.useBackupCdn && !TextUtils.isEmpty(url)) {
            //判断URL是否是主CDN域名的URL，是则换成备用CDN域名
            if (url!!.contains("cdn1.media-host.example")) {
                url = url.replace("cdn1.media-host.example", "cdn3.media-host.example")
            }
        }
        //设置播放URL
        videoPlayer.setUp(url, true, "")

        // With no thumb, no thumbnail view is assigned. Otherwise a fresh center-cropped ImageView
        // becomes the thumbnail and the loader draws into it.
        if (!TextUtils.isEmpty(thumb)){
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            videoPlayer.thumbImageView = imageView
            ImageLoader2.getInstance().load(this, ImageRequest2.Builder()
                .setSource(thumb)
                .setTarget(videoPlayer.thumbImageView as ImageView)
                .setDiskCacheMode(3)
                .build())
        }

        videoPlayer.titleTextView.visibility = View.INVISIBLE
        videoPlayer.backButton.visibility = View.VISIBLE

        //设置旋转
        orientationUtils =  OrientationUtils(this, videoPlayer)

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.fullscreenButton.setOnClickListener {
            onFullscreenClick(it)
        }

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true)

        //设置返回按键功能
        videoPlayer.backButton.setOnClickListener {
            onBackClick(it)
        }

        // Set through a static call on GSYVideoType rather than on this player instance.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)

        //自动开始播放
        videoPlayer.startPlayLogic()
    }

    private fun onFullscreenClick(view: View) {
        // Rotates the screen instead of opening a separate fullscreen player, so onBackPressed can
        // see the landscape state.
        orientationUtils!!.resolveByClick()
    }
    private fun onBackClick(view: View) {
        // Routes the player's back button through the same landscape check as the system back key.
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
        // Safe-call here, unlike elsewhere, so destruction does not throw if init never created
        // it.
        orientationUtils?.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback while the activity is hidden; onResume continues it.
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }
}
