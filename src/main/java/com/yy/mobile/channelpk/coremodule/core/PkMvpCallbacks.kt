/*
 * Open base whose default hooks return 0, an empty string, or do nothing, so a subclass overrides
 * only the hooks it needs.
 */
package com.yy.mobile.channelpk.coremodule.core

import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem

open class PkMvpCallbacks {

    /**
     * Returns 0 unless a subclass reads a uid out of extendInfo.
     */
    open fun onMvpUidInRank(extendInfo: Map<String, String>): Long {
        return 0
    }


    open fun onMvpIdentityCheck(index: Int,
                                item: PkMvpSeatRankItem,
                                itemMap: Map<String, String>,
                                extendInfo: Map<String, String>
    ): String {
        return ""
    }

    /**
     * No-op unless overridden.
     */
    open fun onPkMvpPunishToolsNotifyProxy(list: List<ChannelPkToolInfo>) {

    }


    companion object {
        const val STATE_ONE = 1
        const val STATE_TWO = 2
    }

}
