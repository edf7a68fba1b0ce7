/*
 * Pager adapter with three fixed pages, the index, works and my fragments, created once in the
 * constructor and returned by position. getFragment repeats getItem's mapping so other code can
 * reach those same instances. Any position other than 1 or 2, including 0, gives the index
 * fragment.
 */
package com.vellarix.callclassmjb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vellarix.callclassmjb.fragment.MainIndexFragment;
import com.vellarix.callclassmjb.fragment.MainMyFragment;
import com.vellarix.callclassmjb.fragment.MainWorksFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private MainIndexFragment mainIndexFragment;
    private MainWorksFragment mainWorksFragment;
    private MainMyFragment mainMyFragment;

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        mainIndexFragment = MainIndexFragment.newInstance();
        mainWorksFragment = MainWorksFragment.newInstance();
        mainMyFragment = MainMyFragment.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        // Unknown positions fall through to the default branch, so position 3 or -1 returns
        // mainIndexFragment.
        switch (position) {
            case 0:
            default:
                return mainIndexFragment;
            case 1:
                return mainWorksFragment;
            case 2:
                return mainMyFragment;
        }
    }

    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
            default:
                return mainIndexFragment;
            case 1:
                return mainWorksFragment;
            case 2:
                return mainMyFragment;
        }
    }

    @Override
    public int getCount() {
        // Must match the three cases above; the pager then asks only for positions 0 to 2.
        return 3;
    }
}
