/*
 * Hands a list of one fragment type to TabPagerAdapter by casting it to a raw List, so the same
 * list object becomes the pager's pages.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * TabPagerAdapter for a list of one fragment type.
 */
public class FragmentListAdapter<T extends Fragment> extends TabPagerAdapter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FragmentListAdapter(FragmentManager fragmentManager, List<T> fragments) {
        super(fragmentManager, (List) fragments);
    }
}
