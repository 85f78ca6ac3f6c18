/*
 * Wraps an already built Dialog in a DialogHolderFragment, added under a tag, so the fragment
 * manager shows and dismisses it. The holder returns its stored dialog from onCreateDialog and
 * passes dismissal on to an optional CommentsView. The singleton holds no state; all per-dialog
 * data lives on the fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows ready-made dialogs inside a DialogFragment, so they follow the activity's lifecycle.
 */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Shows dialog in a fragment added under tag and returns that fragment. */
    public DialogFragment showFragment(FragmentActivity activity, Dialog dialog, boolean cancelable, String tag) {
        return createFragment(activity, null, dialog, cancelable, tag);
    }

    /**
     * Shows dialog in a fragment added under tag and returns that fragment; commentsView (may be
     * null) is told when the dialog is dismissed. Nothing is shown for a finishing activity.
     */
    public DialogFragment createFragment(FragmentActivity activity, CommentsView commentsView, Dialog dialog,
                                         boolean cancelable, String tag) {
        DialogHolderFragment fragment = new DialogHolderFragment();
        fragment.dialog = dialog;
        fragment.commentsView = commentsView;
        fragment.setCancelable(cancelable);
        // For a finishing or destroyed activity the fragment is still returned but never added.
        // Nothing shows, and its onDismiss never runs.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // commitAllowingStateLoss lets the add go through even after the activity's state is
            // saved. A holder recreated from that state has no dialog and closes itself.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Fragment that shows a given dialog. Recreated by the system without its dialog, it closes
     * itself.
     */
    public static class DialogHolderFragment extends DialogFragment {
        /**
         * These fields are set before the fragment is added and are not saved in any bundle, so a
         * recreated fragment has null here.
         */
        public Dialog dialog;
        public CommentsView commentsView;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Turning off showsDialog first keeps onCreateDialog from being asked for a dialog
            // that does not exist; the fragment then removes itself.
            if (this.dialog == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The super dialog is only a fallback, because a holder without a dialog has already
            // turned showing off.
            return this.dialog != null ? this.dialog : super.onCreateDialog(savedInstanceState);
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialogInterface) {
            // super runs first so the fragment's own dismissal completes, then the optional
            // CommentsView is notified.
            super.onDismiss(dialogInterface);
            if (this.commentsView != null) {
                this.commentsView.onDismiss();
            }
        }
    }
}
