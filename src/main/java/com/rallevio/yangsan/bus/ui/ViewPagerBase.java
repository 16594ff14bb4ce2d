/*
 * A ViewPager subclass that adds nothing, offering the code-only and XML-inflation constructors so
 * layouts can declare it by class name.
 */
package com.rallevio.yangsan.bus.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of activity_tab_route.
 */
public class ViewPagerBase extends ViewPager {

    public ViewPagerBase(Context context) {
        super(context);
    }

    public ViewPagerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
