/*
 * Data class carrying a prop list; toString is overridden so logs show a different label than the
 * class name.
 */
package com.yy.mobile.channelpk.coremodule.event

import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo

data class PkPropListEvent(
    val props: List<ChannelPkToolInfo>,
) {
    override fun toString(): String {
        return "PkMvpPropListEvent(props=$props)"
    }
}
