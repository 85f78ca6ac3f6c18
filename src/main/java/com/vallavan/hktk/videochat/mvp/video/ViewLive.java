/*
 * A RelativeLayout that inflates view_live into itself and exposes its children as public fields.
 * These are a TextureView, a camera-closed layout with avatar, name, time and coin views, and a
 * WaveView. The attribute constructors read a layout type from the ViewLive styleable and call
 * initView. initView finds the children, sets the wave radii and builds an Ellipsizer on the time
 * text. onDetachedFromWindow clears that Ellipsizer. The stream id, index and publish flag are
 * plain state that callers set and read.
 */
package com.vallavan.hktk.videochat.mvp.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.widgets.WaveView;

import unnamed.DensityUtils;
import unnamed.Ellipsizer;
import unnamed.StyleableAttrIds;

public class ViewLive extends RelativeLayout {
    public LinearLayout cameraLayout;
    public ImageView headImage;
    public TextView nameText;
    public View rootView;
    public TextView timeText;
    public TextView leftMoneyText;
    public int index;
    public boolean publishView = false;
    public boolean cameraClosed = false;
    public boolean isLoaded = false;
    public boolean isPlaying = false;
    public String streamId;
    public TextureView textureView;
    public int layoutType = 0;
    public Ellipsizer countdown;
    public WaveView waveView;

    /**
     * This constructor does not call initView, so every child-view field stays null until initView
     * is called by hand.
     */
    public ViewLive(Context context) {
        super(context);
    }

    public ViewLive(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ViewLive(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The first attribute of the ViewLive styleable is read with a default of 0, so a layout
        // with no such attribute gets layout type 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ViewLive, defStyleAttr, 0);


        this.layoutType = obtainStyledAttributes.getInt(0, 0);
        // The TypedArray must be recycled once read and not used after, so the value is taken
        // first.
        obtainStyledAttributes.recycle();
        initView(context, this.layoutType);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, and
     * inflate then returns this view, so rootView is the ViewLive itself. The type argument
     * overwrites layoutType but is not used further here.
     */
    public final void initView(Context context, int type) {
        this.layoutType = type;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_live, this);
        cameraLayout = (LinearLayout) rootView.findViewById(R.id.close_camera_layout);
        waveView = rootView.findViewById(R.id.waveView);
        // Both radii are given in dp and converted to pixels by DensityUtils.dp, with the maximum
        // of 65 above the starting value of 50.
        waveView.setMaxRadius(DensityUtils.dp(65.f));
        waveView.setInitialRadius(DensityUtils.dp(50.f));
        headImage = (ImageView) rootView.findViewById(R.id.close_camera_head);
        nameText = (TextView) rootView.findViewById(R.id.close_camera_name);
        timeText = (TextView) rootView.findViewById(R.id.close_camera_txt_time);
        leftMoneyText = (TextView) rootView.findViewById(R.id.close_camera_txt_coin);
        textureView = (TextureView) rootView.findViewById(R.id.textureView);
        // Built on timeText; this instance is released in onDetachedFromWindow.
        countdown = Ellipsizer.builderFor(timeText).prepare().apply();
    }

    public int getIndex() {
        return this.index;
    }

    public String getStreamID() {
        return this.streamId;
    }

    public TextureView getTextureView() {
        return this.textureView;
    }

    @Override // android.view.View
    public boolean performClick() {
        return super.performClick();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Needs initView to have run first, since leftMoneyText is null before then.
     */
    public void setLeftMoney(String money) {
        this.leftMoneyText.setText(money);
    }

    public void setPublishView(boolean publishView) {
        this.publishView = publishView;
    }

    public void setStreamID(String streamId) {
        this.streamId = streamId;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check lets a view whose initView never ran, and so has no countdown, be
        // detached without throwing.
        Ellipsizer ellipsizer = countdown;
        if (ellipsizer != null) {
            ellipsizer.clearEllipsis();
        }
    }
}
