/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager2, one page per list entry, in
 * list order.
 */
package com.solvemex.driver.center.ui.appeal

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

 class ViewPagerFragmentStateAdapter(
    val fragment: Fragment,
    val mFragmentList: List<Fragment>
) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }
}
