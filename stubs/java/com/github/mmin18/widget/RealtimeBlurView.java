// Stand-in for RealtimeBlurView (not served by the registry): a plain View, no blur.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Placeholder for the blur overlay; it draws nothing. */
public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
