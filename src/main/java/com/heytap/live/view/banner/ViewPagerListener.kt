/*
 * Extends the page-change callback with a scroll event that also carries the page width.
 */
package com.heytap.live.view.banner

import androidx.viewpager.widget.ViewPager

interface ViewPagerListener : ViewPager.OnPageChangeListener {
    fun onPageScrolledWithSize(position: Int, positionOffset: Float, positionOffsetPixels: Int, pageWidth: Int)
}
