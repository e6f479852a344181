/*
 * Action carrying one FragmentState; data-class equality compares two actions by that state alone.
 */
package com.yy.mobile.plugin.homeapi.store.fragment

import com.yy.mobile.model.Action
import com.yy.mobile.plugin.homeapi.store.FragmentState

/**
 * 更新 Fragment 状态的 Action
 */
data class UpdateLivingFragmentStateAction(val state: FragmentState) : Action {

    /**
     * Returns a constant type-name string, the same for every instance whatever its state.
     */
    override fun getActionTypeName(): String {
        return "com.yy.mobile.plugin.homeapi.store.action.UpdateLivingFragmentStateAction"
    }

    override fun toString(): String {
        return "UpdateLivingPagerFragmentStateAction(state=$state)"
    }
}
