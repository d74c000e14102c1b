/*
 * Feeds a ViewPager from a fixed fragment list and its tab titles. titles must have at least as
 * many entries as fragments, because getPageTitle indexes it by page. The state-pager base class
 * may destroy a page's fragment as it leaves view and ask getItem for it again later.
 */
package lxkj.com.o2o.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each: fragments.get(i) is titled titles[i].
 */
public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference, so the same Fragment instances are handed back each time
     * getItem is called.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
