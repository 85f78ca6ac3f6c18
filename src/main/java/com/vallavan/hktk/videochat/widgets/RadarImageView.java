/*
 * Carries a head's place on the radar as plain data. The angle and the share of the radius are
 * inputs, the laid-out center is the output, and a flag says whether the head is shown.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A head shown on the radar. RadarViewGroup places it at angle degrees from the center, at
 * proportion of the sweep radius, and keeps the computed center in disX/disY.
 */
public class RadarImageView extends AppCompatImageView {

    /** Direction from the radar center, in degrees (0 = right, 90 = below). */
    public int angle;

    /** Distance from the center as a share of the sweep radius. */
    public float proportion;

    /** Center x of the head as last laid out. */
    public float disX;

    /** Center y of the head as last laid out. */
    public float disY;

    /** Whether the head is visible on the radar; it is shown unless switched off. */
    public boolean show = true;

    public RadarImageView(Context context) {
        super(context);
    }

    public RadarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAngle() {
        return this.angle;
    }

    /**
     * The setters only store the value and ask for no layout or redraw, so a new angle or
     * proportion moves the head only when the parent lays it out again.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getProportion() {
        return this.proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public float getDisX() {
        return this.disX;
    }

    public void setDisX(float disX) {
        this.disX = disX;
    }

    public float getDisY() {
        return this.disY;
    }

    public void setDisY(float disY) {
        this.disY = disY;
    }

    /**
     * show has no setter, so it changes only by writing the public field. It starts as true.
     */
    public boolean shouldShow() {
        return this.show;
    }
}
