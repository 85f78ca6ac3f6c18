// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

/** A view inside a PanelContainer, opened by a trigger view. */
public interface Panel {
    /** Id of the view whose click opens this panel. */
    int getTriggerViewId();
}
