/*
 * An adapter over a list the caller owns; page count and order follow that list.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in the order of the list it is given. Only the
 * visible page is resumed.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the pages other than the current one at
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager has no fragment for the position yet; afterwards
        // the stored one is reused, so replacing a list entry later does not change that page.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list is read live, but the pager only notices changes after notifyDataSetChanged.
        return this.fragments.size();
    }
}
