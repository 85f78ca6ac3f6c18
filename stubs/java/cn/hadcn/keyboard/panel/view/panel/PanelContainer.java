// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.hadcn.keyboard.panel.Panel;

/** Holds the panels (children that are a {@link Panel}) shown in place of the soft keyboard. */
public class PanelContainer extends FrameLayout {
    public PanelContainer(Context context) {
        super(context);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panel opened by the view with this id, or null. */
    public View getPanelView(int triggerViewId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Panel && ((Panel) child).getTriggerViewId() == triggerViewId) {
                return child;
            }
        }
        return null;
    }
}
