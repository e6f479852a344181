/*
 * Builds the person-page pager with a single tab titled 资料 that holds a VivoAnchorDocumentFragment
 * for the given anchorId. It lists the Partial and Minimal flavors, while
 * WorksAndProfileTabFactory puts a 作品 tab before its profile tab.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.teldafen.mobile.spdt.annotation.MinimalFlavor
import com.teldafen.mobile.spdt.annotation.PartialFlavor
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPagerAdapter
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.VivoAnchorDocumentFragment

@SpdtActual(flavors = [PartialFlavor::class, MinimalFlavor::class])
class SingleProfileTabFactory : PagerTabFactory {
    override fun create(fm: FragmentManager, anchorId: Long): PagerAdapter {
        // A one-element list, so the adapter receives one tab only.
        val tabs = listOf(
                PersonPagerAdapter.PersonTab("资料", VivoAnchorDocumentFragment.newInstance(anchorId))
        )
        return PersonPagerAdapter(fm, tabs)
    }
}
