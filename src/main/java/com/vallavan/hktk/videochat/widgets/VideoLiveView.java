/*
 * Shows one video stream of an RTC session, either the locally published stream or a remote one
 * with a given id. setPublishStream and setPlayingStream each clear the children, create a new
 * renderer SurfaceView, pass it to AgoraEngine in a VideoCanvas and add it full size. They record
 * the mode and id so that reapplyStream and swapStreams can rebuild or exchange them.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.vallavan.hktk.videochat.R;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import unnamed.AgoraEngine;
import unnamed.StyleableAttrIds;

public class VideoLiveView extends FrameLayout {

	public Context hostContext;
	public View layoutView;

	/**
	 * Read from XML. False puts renderer surfaces on top as media overlays, and true leaves them
	 * below.
	 */
	public boolean keepBelow;
	public int streamId;
	public boolean publishing = false; // 播放本地流


	/**
	 * Z-order flags are set only when a surface is created, so a keepBelow change takes effect
	 * only when the renderer is rebuilt here.
	 */
	public void reapplyStream(){
		if (publishing){
			setPublishStream(streamId);
		} else {
			setPlayingStream(streamId);
		}
	}

	/**
	 * Exchanges roles with sourceView. If this view publishes 0 and sourceView plays 42, the else
	 * branch makes this view play 42 and sourceView publish 0.
	 */
	public void swapStreams(VideoLiveView sourceView){
		if (sourceView.publishing){
			int playingStreamId = sourceView.getStreamId();
			sourceView.setPlayingStream(this.streamId);
			this.setPublishStream(playingStreamId);
		} else {
			int publishStreamId = this.streamId;
			this.setPlayingStream(sourceView.getStreamId());
			sourceView.setPublishStream(publishStreamId);
		}
	}

	public final void initView(Context context) {
		hostContext = context;
		layoutView = LayoutInflater.from(context).inflate(R.layout.vt_widget_live_view, this);
	}

	public void setPlayingStream(int streamId) {
		// The layout inflated by initView is itself a child, so the first call discards it along
		// with any renderer.
		if (getChildCount() > 0) {
            removeAllViews();
        }

		publishing = false;
		this.streamId = streamId;
		SurfaceView view = RtcEngine.CreateRendererView(hostContext);
		view.setZOrderOnTop(!keepBelow);
		view.setZOrderMediaOverlay(!keepBelow);
		AgoraEngine.getInstance().setupRemoteVideo2(new VideoCanvas(view,
				VideoCanvas.RENDER_MODE_HIDDEN, this.streamId));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setPublishStream(int streamId) {
		if (getChildCount() > 0) {
            removeAllViews();
        }

		publishing = true;
		this.streamId = streamId;
		SurfaceView view = RtcEngine.CreateRendererView(getContext());
		view.setZOrderOnTop(!keepBelow);
		view.setZOrderMediaOverlay(!keepBelow);
		AgoraEngine.getInstance().setupLocalVideo2(new VideoCanvas(view,
				VideoCanvas.RENDER_MODE_HIDDEN, this.streamId));
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public VideoLiveView(Context context) {
		super(context);
		initView(context);
	}

	public VideoLiveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Only the first attribute is read, and it defaults to false.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrIds.VideoLiveView, defStyleAttr, 0);
		keepBelow = a.getBoolean(0, false);
		a.recycle();

		initView(context);
	}

	public void clearViews() {
		removeAllViews();
	}

	public void clearChildren() {
		removeAllViews();
	}

	public boolean isPublishing() {
		return publishing;
	}

	public int getStreamId() {
		return streamId;
	}
}
