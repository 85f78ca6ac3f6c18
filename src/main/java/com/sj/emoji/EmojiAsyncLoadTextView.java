/*
 * TextView that holds an optional ExecutorService, a Handler and a fixed batch size of 10. The
 * executor is shut down and cleared when the view is detached from its window, so pending work
 * does not outlive the view. The setter path for the executor is left to callers assigning the
 * public field.
 */
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;

public class EmojiAsyncLoadTextView extends TextView {
    public final int emojiBatchSize;
    public ExecutorService executor;
    public Handler handler;

    public EmojiAsyncLoadTextView(Context context) {
        this(context, null);
    }

    public EmojiAsyncLoadTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EmojiAsyncLoadTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.emojiBatchSize = 10;
        // Handler() with no Looper binds to the looper of the thread running the constructor,
        // normally the main thread when views are inflated there.
        this.handler = new Handler();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        shutdownExecutor();
    }

    public void shutdownExecutor() {
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            // shutdownNow interrupts running tasks and drops queued ones. Nulling the field then
            // makes a second call, or a later detach, do nothing.
            executorService.shutdownNow();
            this.executor = null;
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        super.invalidateDrawable(drawable);
    }
}
