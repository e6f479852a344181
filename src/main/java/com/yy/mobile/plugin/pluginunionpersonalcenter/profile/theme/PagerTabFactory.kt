/*
 * Contract for building the person-page tab pager for one anchor, with per-flavor implementations
 * marked SpdtActual.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.theme

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface PagerTabFactory {
    fun create(fm: FragmentManager, anchorId: Long): PagerAdapter
}
