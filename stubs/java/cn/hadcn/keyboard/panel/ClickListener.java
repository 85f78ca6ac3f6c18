// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

import android.view.View;

/** Told about clicks on the input field and on panel trigger views. */
public interface ClickListener {
    void onViewClick(View view);
}
