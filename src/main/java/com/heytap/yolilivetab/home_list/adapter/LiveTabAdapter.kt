/*
 * Pages through the caller's fragment list, which this adapter edits in place, so caller and pager
 * share one list. Each edit is followed by notifyDataSetChanged.
 */
package com.heytap.yolilivetab.home_list.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LiveTabAdapter(fm: FragmentManager?, private val fragments: MutableList<Fragment>) : FragmentStatePagerAdapter(fm!!,BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun deleteFragment(fragment: Fragment){
        fragments.remove(fragment)
        notifyDataSetChanged()
    }

    /**
     * Replaces every page with exactly the two given fragments.
     */
    fun addFragment(fragment1: Fragment,fragment2: Fragment){
        fragments.clear()
        fragments.add(fragment1)
        fragments.add(fragment2)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
