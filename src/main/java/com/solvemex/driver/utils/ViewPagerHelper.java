/*
 * Passes each ViewPager2 page-change callback (scroll state, scroll offset and selection)
 * unchanged to a MagicIndicator, so the indicator follows the pager.
 */
package com.solvemex.driver.utils;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Android官方ViewPager2的帮助类
 */
public class ViewPagerHelper {

    /**
     * Registers a new callback on each call and does not unregister it, so binding the same pair
     * twice makes the indicator receive every event twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }

}
