// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

/** Told when the soft keyboard is shown or hidden. */
public interface KeyboardStateListener {
    void onKeyboardStateChanged(boolean isKeyboardVisible, int keyboardHeight);
}
