/*
 * Serves a caller-supplied fragment list to a ViewPager. The page count and order follow that
 * list, which is held by reference, so later changes to the list show through.
 */
package com.yy.mobile.ui.turntable.v2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TurnTablePagerAdapter extends FragmentStatePagerAdapter {


  private List<Fragment> fragments;

  public TurnTablePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
