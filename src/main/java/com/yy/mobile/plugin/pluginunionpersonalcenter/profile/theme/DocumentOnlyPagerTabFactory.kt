/*
 * Builds the person-page pager for Flavor193 and Flavor245 with a single profile tab and no works
 * tab.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPagerAdapter
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.VivoAnchorDocumentFragment

@SpdtActual(Flavor193::class, Flavor245::class)
class DocumentOnlyPagerTabFactory : PagerTabFactory {
    /**
     * Each call creates a new fragment for anchorId. The tab title matches the two-tab factory's
     * profile tab, but the tab is backed by a different document fragment class.
     */
    override fun create(fm: FragmentManager, anchorId: Long): PagerAdapter {
        return PersonPagerAdapter(
            fm, listOf<PersonPagerAdapter.PersonTab>(
                PersonPagerAdapter.PersonTab("资料", VivoAnchorDocumentFragment.newInstance(anchorId))
            )
        )
    }
}
