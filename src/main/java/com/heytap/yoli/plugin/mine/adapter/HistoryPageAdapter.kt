/*
 * Pages a fixed list of history fragments and takes each page title from its fragment. With the
 * resume-only-current behavior, only the page on screen reaches the resumed state.
 */
package com.heytap.yoli.plugin.mine.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.heytap.yoli.plugin.mine.ui.history.BaseHistoryFragment

@SuppressLint("WrongConstant")
class HistoryPageAdapter(
    val fragments: List<BaseHistoryFragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): BaseHistoryFragment = fragments[position]
    override fun getCount(): Int = fragments.size
    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getTitle()
    }
}
