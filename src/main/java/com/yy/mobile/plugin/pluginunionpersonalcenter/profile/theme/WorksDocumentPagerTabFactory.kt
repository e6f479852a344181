/*
 * Default tab builder that creates a pager with a works tab followed by a profile tab, both bound
 * to the same anchorId.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.PersonPagerAdapter
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorDocumentFragment
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorWorksFragment

@SpdtActual
class WorksDocumentPagerTabFactory : PagerTabFactory {
    /**
     * List order sets the page order, with works first. Each call makes new fragment instances
     * through newInstance.
     */
    override fun create(fm: FragmentManager, anchorId: Long): PagerAdapter {
        return PersonPagerAdapter(
            fm, listOf<PersonPagerAdapter.PersonTab>(
                PersonPagerAdapter.PersonTab("作品", AnchorWorksFragment.newInstance(anchorId)),
                PersonPagerAdapter.PersonTab("资料", AnchorDocumentFragment.newInstance(anchorId))
            )
        )
    }
}
