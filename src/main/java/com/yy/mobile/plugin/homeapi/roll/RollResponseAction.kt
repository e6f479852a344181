/*
 * Immutable data class holding a success flag plus two integer counters, leftNum and countDown.
 */
package com.yy.mobile.plugin.homeapi.roll

import com.yy.mobile.model.ActionResult

data class RollResponseAction(val rollSuccess: Boolean,
                              val leftNum: Int,
                              val countDown: Int) : ActionResult<Boolean> {
    /**
     * Renders all three fields by name.
     */
    override fun toString(): String {
        return "RollResponseAction(rollSuccess=$rollSuccess, leftNum=$leftNum, countDown=$countDown)"
    }
}
