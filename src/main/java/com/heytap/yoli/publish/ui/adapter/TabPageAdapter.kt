/*
 * Serves a fixed list of prebuilt tab views to a ViewPager, using each view as its own page key
 * and taking titles from a parallel string list. It also passes every page-change event unchanged
 * to another listener, so registering it on the pager keeps a header in step.
 */
package com.heytap.yoli.publish.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.heytap.yoli.publish.ui.ListTabItemView

class TabPageAdapter(
    private val viewPagerHeader: ViewPager.OnPageChangeListener,
    private val titleList: List<String>,
    private val listViews: List<ListTabItemView>) : PagerAdapter(), ViewPager.OnPageChangeListener {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    /**
     * The page count comes from titleList, so listViews must hold at least as many entries. A view
     * still attached elsewhere is detached first, because addView throws when the child already
     * has a parent.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = listViews[position]
        if (view.getParent() != null && view.getParent() is ViewGroup) {
            val parent = view.getParent()
            (parent as ViewGroup).removeView(view)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun onPageScrollStateChanged(state: Int) {
        viewPagerHeader.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        viewPagerHeader.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        viewPagerHeader.onPageSelected(position)
    }
}
