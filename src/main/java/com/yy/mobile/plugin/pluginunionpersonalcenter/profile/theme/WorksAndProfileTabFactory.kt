/*
 * Builds the person-page pager with two tabs for the given anchorId: 作品 holding
 * AnchorWorksFragment, then 资料 holding AnchorDocumentFragment.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPagerAdapter
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorWorksFragment

@SpdtActual
class WorksAndProfileTabFactory : PagerTabFactory {
    override fun create(fm: FragmentManager, anchorId: Long): PagerAdapter {
        // Both fragments get the same anchorId, and the works tab is first in the list passed to
        // PersonPagerAdapter.
        val tabs = listOf(
                PersonPagerAdapter.PersonTab("作品", AnchorWorksFragment.newInstance(anchorId)),
                PersonPagerAdapter.PersonTab("资料", AnchorDocumentFragment.newInstance(anchorId))
        )
        return PersonPagerAdapter(fm, tabs)
    }
}
