package com.yy.mobile.ui.widget.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pages of a SelectedViewPager; subclasses build the page of each position.
 */
public abstract class PagerSelectedAdapter extends FragmentPagerAdapter {

    public PagerSelectedAdapter(FragmentManager fm) {
        super(fm);
    }
}
