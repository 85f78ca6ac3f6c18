/*
 * Badge that shows either a plain dot or a count, inflated from its own layout holding an oval
 * view and a text view. hasMessage and messageNumber work together: a positive count shows the
 * number and hides the dot, and without a count the dot is shown when hasMessage is set.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.vallavan.hktk.videochat.R;

import java.util.Locale;

public class RoundMessageView extends FrameLayout {

    public final View ovalView;

    public final TextView msgView;

    public boolean hasMessage;

    public int messageNumber;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.round_message_view, this, true);
        ovalView = findViewById(R.id.oval);
        msgView = (TextView) findViewById(R.id.msg);
        msgView.setTypeface(Typeface.DEFAULT_BOLD);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        if (hasMessage) {
            // A positive count takes precedence, so the dot stays hidden while a number is shown.
            ovalView.setVisibility(messageNumber > 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            ovalView.setVisibility(View.INVISIBLE);
        }
    }

    public void setMessageNumberColor(@ColorInt int color) {
        msgView.setTextColor(color);
    }

    public int getMessageNumber() {
        return messageNumber;
    }
    public void setMessageBackground(Drawable drawable) {
        ViewCompat.setBackground(ovalView, drawable);
        // The same drawable goes on both views, so the dot and the number badge share one
        // background.
        ViewCompat.setBackground(msgView, drawable);
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
        if (this.messageNumber > 0) {
            ovalView.setVisibility(View.INVISIBLE);
            msgView.setVisibility(View.VISIBLE);
            // Single digits get 12 dp text; two or more digits get 10 dp.
            if(this.messageNumber < 10) {
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            }else {
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            }
            // Counts above 99 show as 99+, so 150 displays as 99+.
            if (this.messageNumber <= 99) {
                msgView.setText(String.format(Locale.ENGLISH, "%d", this.messageNumber));
            } else {
                msgView.setText(String.format(Locale.ENGLISH, "%d+", 99));
            }

        } else {
            // A zero or negative count hides the number; the dot is then shown only if hasMessage
            // is set, and otherwise keeps its current visibility.
            msgView.setVisibility(View.INVISIBLE);
            if(hasMessage) {
                ovalView.setVisibility(View.VISIBLE);
            }
        }
    }

}
