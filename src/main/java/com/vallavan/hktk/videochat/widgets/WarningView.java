/*
 * A warning overlay, hidden at construction, that shows an icon and hint text, and also a retry
 * label in the no-network case. Every constructor runs initViews, which inflates the layout and
 * binds the three child views that the show methods depend on. hide sets the whole view back to
 * GONE.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavan.hktk.videochat.R;

public class WarningView extends FrameLayout {

    public ImageView iconView;
    public TextView hintText;
    public TextView retryText;

    public WarningView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Both arguments are resource ids, used for the icon background and the hint text.
     */
    public void showWarning(int bitmapId, int textId) {
        retryText.setVisibility(GONE);
        hintText.setText(textId);
        iconView.setBackgroundResource(bitmapId);
        setVisibility(VISIBLE);
    }

    public void showNoNetwork() {
        retryText.setVisibility(VISIBLE);
        hintText.setText(R.string.warning_no_network);
        iconView.setBackgroundResource(R.drawable.ic_no_network);
        setVisibility(VISIBLE);
    }

    /**
     * A null listener is ignored, so any earlier listener on the retry label stays attached.
     */
    public void setRetryListener(OnClickListener retryListener) {
        if (retryListener != null) {
            retryText.setOnClickListener(retryListener);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * color is a color resource id, resolved through the view's resources rather than used as an
     * ARGB value.
     */
    public void setHintColor(int color) {
        hintText.setTextColor(getResources().getColor(color));
    }

    public final void initViews() {
        setVisibility(GONE);
        inflate(getContext(), R.layout.layout_warning, this);
        iconView = findViewById(R.id.img_warning_icon);
        hintText = findViewById(R.id.txt_warning_hint);
        retryText = findViewById(R.id.txt_warning_retry);
    }
}
