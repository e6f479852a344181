/*
 * Home tab contract: the tab exposes itself as a Fragment, and tab double-click and tab-change
 * hooks default to doing nothing.
 */
package com.yy.mobile.laotie.api

import androidx.fragment.app.Fragment
import com.yy.mobile.ui.home.ITabAction

/**
 * 首页-Tab页接口
 */
interface YYHomeFragment : ITabAction {

  fun asFragment(): Fragment

  override fun onTabDoubleClick() {
    //no op
  }

  override fun onTabChange() {
    //no op
  }

}
