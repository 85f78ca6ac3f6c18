/*
 * A linear layout that re-measures two children by id just before laying them out, forcing both to
 * its own width.
 */
package com.vallavan.hktk.videochat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallavan.hktk.videochat.R;

public class TranslateGroup extends LinearLayout {
    public TranslateGroup(Context context) {
        super(context);
    }

    public TranslateGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslateGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // This runs after onMeasure, so super.onLayout positions the children with the sizes set
        // here; the translate child may grow as tall as this layout.
        View translate = findViewById(R.id.translate_group);
        if (translate != null) {
            translate.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
        View content = findViewById(R.id.contentGroup);
        if (content != null) {
            // The content child is capped at its previous measured height, so this pass can shrink
            // it but not grow it.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
        super.onLayout(changed, l, t, r, b);

    }
}
