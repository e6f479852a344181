package com.yy.mobile.ui.profile.gift

import android.view.ViewGroup

/**
 * A ContextContainer supplying a nullable ViewGroup parent, so callers must handle null.
 */
interface ViewGroupParentComponent : ContextContainer {
    /**
     * 承接视图
     */
    fun getParentView(): ViewGroup?

}
