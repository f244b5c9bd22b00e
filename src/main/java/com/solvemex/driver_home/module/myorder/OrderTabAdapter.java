/*
 * Pager adapter that serves a fixed list of page fragments under two tab titles. It remembers the
 * primary page so MyOrderTabFragment can forward visibility hints to it.
 */
package com.solvemex.driver_home.module.myorder;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class OrderTabAdapter
        extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so it must match the fragment list; a position past its end
     * throws.
     */
    private static final String[] titles = {"未完成", "已完成"};
    private Fragment currentFragment = null;
    private List<Fragment> fragments;

    public OrderTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        } else {
            return fragments.get(position);
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            // Updated each time the pager sets its primary page; null until the first such call.
            currentFragment = (Fragment) object;
        }
    }
}
