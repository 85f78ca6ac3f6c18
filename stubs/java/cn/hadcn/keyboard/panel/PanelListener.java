// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

/** Told when the soft keyboard or a panel opens or closes. */
public interface PanelListener {
    void onImeOpened();

    void onPanelOpened(Panel panel);

    /** A panel opened or closed; the bounds are the panel view's. */
    void onPanelChanged(Panel panel, boolean isOpened, int left, int top, int right, int bottom);

    void onImeClosed();
}
