/*
 * A two-page adapter for a ViewPager. Position 0 is the search results page and any other position
 * is the all-contacts page. The pager's setPrimaryItem callback records which page is on screen,
 * so other code can reach it through currentFragment.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.contacts.AllContactsFragment;
import app.contacts.SearchResultFragment;

/**
 * Pages of the auto-call screen: the voice search results, then all contacts. currentFragment is
 * the page shown.
 */
public class ContactsPagerAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment;

    public ContactsPagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed; the other page stays at most
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new SearchResultFragment() : new AllContactsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Voice search" : "All contacts";
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // currentFragment stays null until the pager first calls this method.
        currentFragment = (Fragment) object;
    }
}
