/*
 * Provides one shared refresh listener whose refresh callback takes no action.
 */
package com.yy.mobile.channelpk.ui.pknor.popup

import com.yy.mobile.channelpk.ui.pknor.ui.WebPopComponent

internal class RefreshClickListener : WebPopComponent.OnRefreshClickListener {
    override fun onRefreshClick() {
        //do nothing
    }

    companion object {
        val INSTANCE = RefreshClickListener()
    }
}
