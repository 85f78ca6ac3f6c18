/*
 * Callback that DialogManager's holder fragment calls after its dialog is dismissed.
 */
package unnamed;

/**
 * A screen told when a dialog shown on its behalf has been dismissed.
 */
public interface CommentsView {
    void onDismiss();
}
