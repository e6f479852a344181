/*
 * Feeds a ViewPager from a fixed list of PersonTab pairs, each giving a page title and a
 * ready-made Fragment that getItem returns as is.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

open class PersonPagerAdapter(
        fm: FragmentManager,
        private val data: List<PersonTab>
) : FragmentStatePagerAdapter(
        fm
) {

    override fun getCount(): Int = data.size

    /**
     * position must lie in 0 until count; the same stored Fragment is returned on every call for
     * that position.
     */
    override fun getItem(position: Int): Fragment =
            data[position].instance

    override fun getPageTitle(position: Int): CharSequence? =
            data[position].name

    data class PersonTab(
            val name: String,
            val instance: Fragment
    ) {

        override fun toString() = "PersonTab(name=$name, instance=$instance)"
    }
}
