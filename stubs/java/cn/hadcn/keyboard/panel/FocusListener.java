// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

import android.view.View;

/** Told when the input field gains or loses focus. */
public interface FocusListener {
    void onFocusChange(View view, boolean hasFocus);
}
