// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

/** A view the helper moves with the keyboard: its id, offset, extra height and anchoring. */
public interface ViewOption {
    int getViewId();

    /** How far the view moves for this keyboard state. */
    int getOffset(boolean isKeyboardShown, int keyboardHeight);

    int getExtraHeight(int keyboardHeight);

    /** Whether the view stays in place. */
    boolean isAnchored();

    /** The default answers implementations hand on to. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** By default a view moves by the keyboard height while the keyboard is shown. */
        public static int getOffset(ViewOption option, boolean isKeyboardShown, int keyboardHeight) {
            return isKeyboardShown ? keyboardHeight : 0;
        }

        /** By default a view is not anchored. */
        public static boolean isAnchored(ViewOption option) {
            return false;
        }
    }
}
