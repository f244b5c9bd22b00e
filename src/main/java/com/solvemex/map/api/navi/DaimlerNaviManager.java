/*
 * Hands out navigation fragments: getNaviFragment creates one static instance on first use and
 * then reuses it, while getNewNaviFragment returns a new, unshared one.
 */
package com.solvemex.map.api.navi;

public class DaimlerNaviManager {

    private static DaimlerNaviFragment mDaimlerNaviFragment;

    public static DaimlerNaviFragment getNaviFragment() {
        if (mDaimlerNaviFragment == null) {
            mDaimlerNaviFragment = new DaimlerNaviFragment();
        }
        return mDaimlerNaviFragment;
    }

    public static DaimlerNaviFragment getNewNaviFragment(){
        return new DaimlerNaviFragment();
    }

}
