/*
 * Feeds a ViewPager three pages: titles are read once from app string resources in the
 * constructor, and ColumnFragmentFactory creates the fragment for each position. Because getCount
 * returns the title count, the titles list decides which positions the factory is asked for, 0 to
 * 2.
 */
package com.heytap.yoli.mine.information;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.mine.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FragAdapter extends FragmentStatePagerAdapter {

    private List<String> titles = new ArrayList<>();

    public FragAdapter(FragmentManager fm) {
        super(fm);

        titles.add(AppContextHolder.getInstance().getAppContext().getString(R.string.official_assistant));
        titles.add(AppContextHolder.getInstance().getAppContext().getString(R.string.reply));
        titles.add(AppContextHolder.getInstance().getAppContext().getString(R.string.like));
    }

    @Override
    public Fragment getItem(int position) {
        // As a FragmentStatePagerAdapter, this is called only when a page has no live fragment,
        // and the superclass saves and restores the state of pages it destroys.
        return ColumnFragmentFactory.getColumnFragmentByPosition(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 throw IndexOutOfBoundsException from the list.
        return titles.get(position);
    }
}
