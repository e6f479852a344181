package com.heytap.yoli.plugin.varietyvideo.ui.widget.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Page events of an {@link MZBannerView}. Positions are banner item indexes, not the looping
 * pager's own positions.
 */
public interface ViewPagerListener extends ViewPager.OnPageChangeListener {
    /**
     * @param position        the item on the left of the scroll
     * @param positionOffset  how far the next item has come in, 0..1
     * @param currentPosition the pager's current item
     * @param currentSelected the last selected item
     */
    void onPageScrolled(int position, float positionOffset, int currentPosition, int currentSelected);
}
