/*
 * Runs a short video-recording screen: a three-second countdown, a twelve-second capture through
 * GLCameraView, then looped playback of the saved MP4 with restart and finish choices. The record
 * button starts the countdown. startCountDown hands off to startRecording, which sets isRecording
 * and queues a recording-state change on the camera's GL thread. When RecordBtn's record listener
 * fires, stopRecording and playVideoRepeat run, while the camera's finish listener stores the clip
 * in videoFile, which playback and the finish button read. Finish returns the clip path as the
 * "url" extra with RESULT_OK, and pausing the screen finishes it.
 */
package com.vallavan.hktk.videochat.mvvm.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.atech.glcamera.views.GLCameraView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.widgets.RecordBtn
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.BaseViewModelHost
import unnamed.TransferViewModel
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.ViewUtils
import unnamed.RecordFileHelper
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as SampleVideoCallback
import unnamed.hide
import unnamed.show

class VideoRecordActivity : BaseViewModelHost<TransferViewModel>() {

    private lateinit var videoPlayer: StandardGSYVideoPlayer
    private lateinit var countDownView: TextView
    private lateinit var recordBtn: RecordBtn
    private lateinit var glCameraView: GLCameraView

    /**
     * Read inside queued GL events, so the camera gets the value current when the event runs, not
     * when it was queued.
     */
    private var isRecording = false
    /**
     * Flips on each camera-reverse click. True shows ic_camera_reverse_2 and logs the back-camera
     * event.
     */
    private var viewModel_ = false
    /**
     * False shows ic_beauty_open and enables beauty; true shows ic_beauty_close and disables it.
     * startRecording applies this same mapping again when capture begins.
     */
    private var beautyToggled = false
    /**
     * Stays null until the camera reports a finished recording; while null, the finish button does
     * nothing and playback is skipped.
     */
    private var videoFile: File? = null

    companion object {
        /**
         * A null context does nothing. Because this uses plain startActivity, the setResult in the
         * finish handler reaches no caller launched this way.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, VideoRecordActivity::class.java))
        }
    }

    override fun getViewModelClass() = TransferViewModel::class.java

    override val layoutId: Int
        get() = R.layout.activity_video_record

    override fun initData(bundle: Bundle?) {
    }

    override fun bindEvents() {
        // The first callback resets the screen for a new take and passes true to the upload result
        // dialog; the second passes false to the same dialog.
        fetchData(
            viewModel.responseLiveData,
            {
                showRecordDoneDialog()
            },
            {
                hideRecordDoneDialog()
            }
        )
    }

    override fun initViews() {
        val closeBtn = findViewById<View>(R.id.closeBtn);
        ViewUtils.setOnSingleClickListener(closeBtn) {
            Analytics.getInstance().logEvent("click_close_video_record");
            finish();
        }
        val infoBtn = findViewById<View>(R.id.infoBtn);
        ViewUtils.setOnSingleClickListener(infoBtn) {
            Analytics.getInstance().logEvent("click_show_vlog_instructions");
            DialogFactory.showVlogInstructionsDialog(this);
        }
        val beautyBtn = findViewById<View>(R.id.beautyBtn);
        ViewUtils.setOnSingleClickListener(beautyBtn) {
            // The flag is flipped before the branch, so the first click takes the true branch
            // (icon ic_beauty_close, beauty disabled).
            beautyToggled = !beautyToggled;
            if (!beautyToggled) {
                Analytics.getInstance().logEvent("click_close_beauty");
                ViewUtils.setImageRes(
                    findViewById<View>(R.id.beautyBtn) as ImageView,
                    R.drawable.ic_beauty_open
                );
                glCameraView.enableBeauty(true);
            } else {
                Analytics.getInstance().logEvent("click_open_beauty");
                ViewUtils.setImageRes(
                    findViewById<View>(R.id.beautyBtn) as ImageView,
                    R.drawable.ic_beauty_close
                );
                glCameraView.enableBeauty(false);
            }
        }
        val cameraReverseBtn = findViewById<View>(R.id.cameraReverseBtn);
        ViewUtils.setOnSingleClickListener(cameraReverseBtn) {
            viewModel_ = !viewModel_;
            if (viewModel_) {
                Analytics.getInstance().logEvent("click_to_back_camera");
                ViewUtils.setImageRes(
                    findViewById<View>(R.id.cameraReverseBtn) as ImageView,
                    R.drawable.ic_camera_reverse_2
                );
            } else {
                Analytics.getInstance().logEvent("click_to_front_camera");
                ViewUtils.setImageRes(
                    findViewById<View>(R.id.cameraReverseBtn) as ImageView,
                    R.drawable.ic_camera_reverse
                );
            }
            // Called on every click; the flag only chooses the icon and the logged event.
            glCameraView.switchCamera();
        }
        val restartBtn = findViewById<View>(R.id.restartBtn);
        // Re-enables the record button that startCountDown disabled and releases the player.
        // videoFile keeps the old clip until the next recording replaces it.
        ViewUtils.setOnSingleClickListener(restartBtn) {
            Analytics.getInstance().logEvent("click_to_restart_record");
            ViewUtils.setEnabled(recordBtn, true);
            ViewUtils.setVisibility(videoPlayer, 8);
            videoPlayer.release();
            setRecordControlsVisible(true);
        }
        val finishBtn = findViewById<View>(R.id.finishBtn);
        ViewUtils.setOnSingleClickListener(finishBtn) {
            // Guards against finishing before any clip exists; the !! below relies on this check.
            if (videoFile != null) {
                Analytics.getInstance().logEvent("click_to_upload_video_record");
                val intent = Intent();
                intent.putExtra("url", videoFile!!.absolutePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        val fu_base_record = findViewById<View>(R.id.fu_base_record);
        ViewUtils.setOnSingleClickListener(fu_base_record) {
            Analytics.getInstance().logEvent("click_to_start_video_record");
            startCountDown();
        }
        // These lateinit fields are assigned after the click listeners above are attached, which
        // is fine because the listeners only read them when clicked.
        videoPlayer = findViewById<View>(R.id.video_player) as StandardGSYVideoPlayer
        countDownView = findViewById<View>(R.id.countDownView) as TextView
        recordBtn = findViewById<View>(R.id.fu_base_record) as RecordBtn
        glCameraView = findViewById<View>(R.id.glcamera) as GLCameraView
        // 12000 matches the progress loop in startRecording, which sets 1..12 times 1000 ms.
        recordBtn.setMax(12000)
        // Recording time is up: stop, show the result controls and loop-play the clip
        recordBtn.setOnRecordListener {
            setRecordControlsVisible(false)
            stopRecording()
            playVideoRepeat()
        }
        // The output file must be set before changeRecordingState(true) is queued, which only
        // happens after a click.
        glCameraView.setOuputMP4File(RecordFileHelper.getOutputFile(this))
        glCameraView.setRecordFinishedListener {
            onRecordFinished(it);
        }
    }

    private fun onRecordFinished(file: File?) {
        videoFile = file;
        AppLogger.d("VideoRecord", "file:" + file);
    }

    /**
     * Shows 3, 2, 1 for one second each, about three seconds in all, then starts recording. The
     * button stays disabled so a second click can't start a parallel countdown.
     */
    private fun startCountDown() {
        ViewUtils.setVisibility(countDownView, View.VISIBLE)
        ViewUtils.setEnabled(recordBtn, false)
        viewModel.viewModelScope.launch {
            (3 downTo 1).forEach {
                ViewUtils.setText(countDownView, it.toString())
                delay(1000L)
            }
            ViewUtils.setVisibility(countDownView, View.GONE)
            startRecording()
        }
    }

    private fun startRecording() {
        // Runs alongside the rest of this method: the progress is set to 1000 ms at once and
        // reaches 12000, the max, after about eleven seconds.
        viewModel.viewModelScope.launch {
            (1..12).forEach {
                recordBtn.setSecond(it * 1000L)
                delay(1000L)
            }
        }
        // Re-applies the beauty state for the current flag, and sets level 1.0 whenever beauty is
        // turned on here.
        if (beautyToggled) {
            ViewUtils.setImageRes(findViewById<View>(R.id.beautyBtn) as ImageView, R.drawable.ic_beauty_close)
            glCameraView.enableBeauty(false)
        } else {
            ViewUtils.setImageRes(findViewById<View>(R.id.beautyBtn) as ImageView, R.drawable.ic_beauty_open)
            glCameraView.enableBeauty(true)
            glCameraView.setBeautyLevel(1.0f)
        }
        setRecordControlsVisible(true)
        recordBtn.setShowProgressText(true)
        isRecording = true
        // changeRecordingState runs on the camera's GL thread through queueEvent, not on the UI
        // thread.
        glCameraView.queueEvent {
            glCameraView.changeRecordingState(isRecording)
        }
    }

    private fun stopRecording() {
        isRecording = false
        glCameraView.queueEvent {
            glCameraView.changeRecordingState(isRecording)
        }
    }

    fun showRecordDoneDialog() {
        // Puts the screen back into the ready-to-record state before showing the dialog.
        ViewUtils.setEnabled(recordBtn, true)
        ViewUtils.setVisibility(videoPlayer, View.GONE)
        videoPlayer.release()
        setRecordControlsVisible(true)
        DialogFactory.showUploadVideoResultDialog(this, true)
    }

    fun hideRecordDoneDialog() {
        DialogFactory.showUploadVideoResultDialog(this, false)
    }

    private fun playVideoRepeat() {
        // Reads videoFile only after a two-second delay. If the finish callback hasn't set it by
        // then, this take gets no playback and nothing retries.
        viewModel.viewModelScope.launch {
            delay(2000)
            val file = videoFile ?: return@launch
            GSYVideoType.setShowType(4)
            GSYVideoType.setRenderType(0)
            videoPlayer.backButton.hide()
            videoPlayer.currentPlayer.setLooping(true)
            videoPlayer.setUp("file://" + file.absolutePath, false, "")
            videoPlayer.startPlayLogic()
            videoPlayer.fullscreenButton.hide()
            // The player view is shown only once playback is prepared, so a failed clip leaves it
            // hidden.
            videoPlayer.setVideoAllCallBack(object : SampleVideoCallback() {
                override fun onPlayPrepared(url: String, vararg objects: Any) {
                    super.onPlayPrepared(url, *objects)
                    videoPlayer.show()
                }
            })
        }
    }

    // true: recording controls shown, restart/finish hidden; false: the reverse
    private fun setRecordControlsVisible(visible: Boolean) {
        // Restart and finish use GONE, but the record button uses INVISIBLE, so its layout space
        // is kept while the result controls show.
        ViewUtils.setVisibility(findViewById<View>(R.id.restartBtn), if (visible) View.GONE else View.VISIBLE)
        ViewUtils.setVisibility(findViewById<View>(R.id.finishBtn), if (visible) View.GONE else View.VISIBLE)
        ViewUtils.setVisibility(recordBtn, if (visible) View.VISIBLE else View.INVISIBLE)
        ViewUtils.setVisibility(findViewById<View>(R.id.beautyBtn), if (visible) View.VISIBLE else View.GONE)
        ViewUtils.setVisibility(findViewById<View>(R.id.cameraReverseBtn), if (visible) View.VISIBLE else View.GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an in-progress capture so the camera receives a final false recording state before
        // the activity goes away.
        if (isRecording) {
            stopRecording()
        }
        videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        Analytics.getInstance().logEvent("stop_the_record_on_pause")
        // Any pause, including leaving the app, ends the screen, so a recording never resumes
        // after returning.
        finish()
    }
}
