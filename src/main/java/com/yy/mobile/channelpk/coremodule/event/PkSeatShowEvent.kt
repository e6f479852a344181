/*
 * Data class holding left and right seat rank lists plus an Int ace; toString replaces the
 * data-class default with a fixed log label that differs from the class name.
 */
package com.yy.mobile.channelpk.coremodule.event

import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem

data class PkSeatShowEvent(
    val leftItem: List<PkMvpSeatRankItem>,
    val rightItem: List<PkMvpSeatRankItem>,
    val ace: Int
) {
    override fun toString(): String {
        return "PKSeatModule_ShowMvpSeat_Event(leftItem=$leftItem, rightItem=$rightItem, ace=$ace)"
    }
}
