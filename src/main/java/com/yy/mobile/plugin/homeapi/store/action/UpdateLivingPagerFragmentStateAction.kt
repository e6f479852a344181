/*
 * Store action that carries a new FragmentState for the living pager fragment.
 */
package com.yy.mobile.plugin.homeapi.store.action

import com.yy.mobile.model.Action
import com.yy.mobile.plugin.homeapi.store.FragmentState

data class UpdateLivingPagerFragmentStateAction (val state: FragmentState) : Action {

    /**
     * The type name is a hard-coded string, so renaming or moving this class leaves it unchanged.
     */
    override fun getActionTypeName(): String {
        return "com.yy.mobile.plugin.homeapi.store.action.UpdateLivingPagerFragmentStateAction"
    }
}
