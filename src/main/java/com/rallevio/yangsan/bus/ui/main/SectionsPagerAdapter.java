/*
 * Supplies a fixed set of three tab fragments (bookmarks, buses, bus stops) for a tabbed pager.
 * Titles and icons come from parallel arrays indexed by the same tab position.
 */
package com.rallevio.yangsan.bus.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevio.yangsan.bus.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i of TAB_TITLES, TAB_ICONS and mFragments describes the same tab, so all three must
     * keep the same order and length.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.main_tab_text_1, R.string.main_tab_text_2, R.string.main_tab_text_3};
    public static final int[] TAB_ICONS = new int[]{R.drawable.tab_bookmark, R.drawable.tab_bus, R.drawable.tab_busstop};

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    private final Context mContext;
    /**
     * Created once with the adapter, and getItem returns these same instances; valid positions are
     * 0 to 2.
     */
    private final Fragment[] mFragments = {new BookmarkFragment(), new BusFragment(), new BusstopFragment()};

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
