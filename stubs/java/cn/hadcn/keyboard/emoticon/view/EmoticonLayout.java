// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.emoticon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.emoticon.ChatItem;
import cn.hadcn.keyboard.emoticon.Emoticon;
import cn.hadcn.keyboard.emoticon.EmoticonConfig;
import cn.hadcn.keyboard.emoticon.OnEmoticonClickListener;
import cn.hadcn.keyboard.panel.Panel;

/**
 * Emoticon panel: a grid of keys, one per ChatItem. Its trigger view is set in XML with
 * app:triggerViewId="@id/...".
 */
public class EmoticonLayout extends LinearLayout implements Panel {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final int COLUMNS = 8;

    private final int triggerViewId;

    public EmoticonLayout(Context context) {
        this(context, null);
    }

    public EmoticonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.triggerViewId = attrs == null ? View.NO_ID : attrs.getAttributeResourceValue(RES_AUTO, "triggerViewId", View.NO_ID);
    }

    @Override
    public int getTriggerViewId() {
        return this.triggerViewId;
    }

    /** Shows the config's keys; a tapped key goes to the listener. */
    public void setup(EmoticonConfig config, OnEmoticonClickListener listener) {
        removeAllViews();
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        for (Emoticon set : config.getEmoticons()) {
            for (ChatItem item : set.getItems()) {
                TextView key = new TextView(getContext());
                key.setText(item.getSubtitle());
                key.setGravity(Gravity.CENTER);
                key.setTextSize(24f);
                key.setOnClickListener(v -> listener.onEmoticonClick(item));
                grid.addView(key);
            }
        }
        addView(grid);
    }
}
