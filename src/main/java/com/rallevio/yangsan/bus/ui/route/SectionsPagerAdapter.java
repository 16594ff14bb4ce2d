/*
 * Supplies three route tabs (stop list, timetable, real-time) to a pager. Titles, icons and
 * fragments are parallel arrays indexed by page position.
 */
package com.rallevio.yangsan.bus.ui.route;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevio.yangsan.bus.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] TAB_TITLES = new int[] {
            R.string.bus_tab_text_1, R.string.bus_tab_text_2, R.string.bus_tab_text_3 };

    /**
     * Same order as TAB_TITLES and mFragments.
     */
    public static final int[] TAB_ICONS = new int[] {
            R.drawable.tab_bus, R.drawable.tab_schedule, R.drawable.tab_bus_real_time
    };

    private final Context mContext;
    /**
     * Each fragment is created once along with the adapter, and getItem returns the same instance
     * every time for its position.
     */
    private final Fragment[] mFragments = {
            new RouteFragment(),
            new RouteScheduleFragment(),
            new RealTimeFragment()
    };

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 to 2; TAB_TITLES has as many entries as mFragments.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
