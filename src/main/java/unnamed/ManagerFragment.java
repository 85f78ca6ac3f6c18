/*
 * Keeps a RequestManager on a view-less platform Fragment and links such fragments under a root
 * fragment obtained for their activity. onAttach registers the fragment in the root's
 * childFragments; onDetach and onDestroy remove it. Descendants come from filtering the root's set
 * by each fragment's parent chain, and FragmentRequestManagerTree turns them into their non-null
 * request managers. onStart, onStop and onDestroy are forwarded to the ActivityFragmentLifecycle.
 */
package unnamed;

import com.bumptech.glide.manager.ActivityFragmentLifecycle;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A view-less fragment that tracks its parent fragment and holds a {@link RequestManager}.
 */
@Deprecated
public class ManagerFragment extends Fragment {
    /**
     * Receives this fragment's start, stop and destroy callbacks; the test constructor lets a
     * caller supply its own instance.
     */
    public final ActivityFragmentLifecycle lifecycle;
    public final RequestManagerTreeNode requestManagerTree = new FragmentRequestManagerTree();
    /**
     * Fragments that registered with this one as their root through addChildFragment; a HashSet,
     * so a repeated add keeps one entry.
     */
    public final Set<ManagerFragment> childFragments = new HashSet<>();
    @Nullable
    public ManagerFragment rootFragment;
    @Nullable
    public RequestManager requestManager;
    /**
     * Parent supplied by the caller, used when getParentFragment returns null.
     */
    @Nullable
    public Fragment parentFragmentHint;

    public ManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    @SuppressLint("ValidFragment")
    @VisibleForTesting
    public ManagerFragment(@NonNull ActivityFragmentLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    public ActivityFragmentLifecycle getLifecycle() {
        return lifecycle;
    }

    @Nullable
    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void setRequestManager(@Nullable RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Returns the {@link RequestManagerTreeNode} that gives access to the
     * {@link RequestManager} instances of this fragment's descendant fragments.
     */
    @NonNull
    public RequestManagerTreeNode getRequestManagerTree() {
        return requestManagerTree;
    }

    public final void addChildFragment(ManagerFragment child) {
        childFragments.add(child);
    }

    public final void removeChildFragment(ManagerFragment child) {
        childFragments.remove(child);
    }

    /**
     * Registers with the root right away only if the hint is already attached to an activity;
     * otherwise the hint is just stored and registration waits for onAttach.
     */
    public void setParentFragmentHint(@Nullable Fragment parentFragmentHint) {
        this.parentFragmentHint = parentFragmentHint;
        if (parentFragmentHint != null
                && parentFragmentHint.getActivity() != null) {
            registerWithRoot(parentFragmentHint.getActivity());
        }
    }

    @TargetApi(17)
    @Nullable
    public final Fragment getParentOrHintFragment() {
        // The real parent wins; the hint is only a fallback.
        Fragment parent = getParentFragment();
        return parent != null ? parent : parentFragmentHint;
    }

    /**
     * Returns the fragments registered with this fragment's root that are descendants of this
     * fragment.
     */
    @TargetApi(17)
    @NonNull
    public Set<ManagerFragment> getDescendantRequestManagerFragments() {
        // Without a root the set is empty; the root returns a read-only view of its own
        // childFragments that reflects later registrations; any other fragment filters the root's
        // set. The recursive call stops after one level because the root takes the second branch.
        if (rootFragment == null) {
            return Collections.emptySet();
        } else if (equals(rootFragment)) {
            return Collections.unmodifiableSet(childFragments);
        } else {
            Set<ManagerFragment> descendants = new HashSet<>();
            for (ManagerFragment fragment : rootFragment.getDescendantRequestManagerFragments()) {
                if (isDescendantOf(fragment.getParentFragment())) {
                    descendants.add(fragment);
                }
            }
            return Collections.unmodifiableSet(descendants);
        }
    }

    public final void registerWithRoot(@NonNull Activity activity) {
        // Leaving any previous root first keeps this fragment out of a stale root's set; if the
        // lookup below throws, rootFragment is already null.
        unregisterFromRoot();
        rootFragment =
                com.bumptech.glide.lllIlllIIIIlllI.IlIlllIIIlI(activity).IlllllIIIllllll().llIIllIlllIllll(activity);
        // The root fragment does not register with itself.
        if (!this.equals(rootFragment)) {
            rootFragment.addChildFragment(this);
        }
    }

    public final void unregisterFromRoot() {
        if (rootFragment != null) {
            rootFragment.removeChildFragment(this);
            rootFragment = null;
        }
    }

    /**
     * Returns whether any ancestor of the given fragment is this fragment's parent.
     */
    @TargetApi(17)
    public final boolean isDescendantOf(@NonNull Fragment fragment) {
        // Walks up from the given fragment one parent at a time, comparing each ancestor with this
        // fragment's own parent. With no parent of its own, root is null and equals never matches,
        // so the result is false.
        Fragment root = getParentFragment();
        Fragment parent;
        while ((parent = fragment.getParentFragment()) != null) {
            if (parent.equals(root)) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the lookup throws, unregisterFromRoot has already run, so rootFragment stays null and
        // getDescendantRequestManagerFragments returns an empty set.
        try {
            registerWithRoot(activity);
        } catch (IllegalStateException e) {
            // Registration can fail here; it is only logged.
            if (Log.isLoggable("RMFragment", Log.WARN)) {
                Log.w("RMFragment", "Unable to register fragment with root", e);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterFromRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
        // unregisterFromRoot does nothing once rootFragment is null, so calling it both here and
        // in onDetach is harmless.
        unregisterFromRoot();
    }

    @Override
    public String toString() {
        return super.toString() + "{parent=" + getParentOrHintFragment() + "}";
    }

    /**
     * Inner class, so each call reads the enclosing fragment's current descendants and builds a
     * new set of their request managers, skipping descendants that hold none.
     */
    public class FragmentRequestManagerTree implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getRequestManagers() {
            Set<ManagerFragment> descendantFragments = getDescendantRequestManagerFragments();
            Set<RequestManager> descendants = new HashSet<>(descendantFragments.size());
            for (ManagerFragment fragment : descendantFragments) {
                if (fragment.getRequestManager() != null) {
                    descendants.add(fragment.getRequestManager());
                }
            }
            return descendants;
        }

        @Override
        public String toString() {
            return super.toString() + "{fragment=" + ManagerFragment.this + "}";
        }
    }
}
