/*
 * Holds named position codes whose moduleStr is the code alone, or code plus "-pos" once withPos
 * has been called.
 */
package com.coloros.yoli.detail.ui.ad.market

enum class DownPos(internal val module: String) {
    UNDEFINED(""),
    IFLOW_LIST("1-1-1"),
    IFLOW_MIDDLE_PAGE("01-01"),
    SEARCH_SUGGEST_DOWNLOAD("s-download"),
    SEARCH_SUGGEST_DETAIL("s-detail"),
    N_DETAIL("n-detail"),
    SAFE("safe");

    internal var posSetted: Boolean = false
    internal var pos: Int = 1

    /**
     * The enum constant itself is mutated, so pos is shared by every user of that constant and
     * posSetted never resets; for example IFLOW_LIST.withPos(3).moduleStr is "1-1-1-3".
     */
    fun withPos(pos: Int): DownPos {
        this.posSetted = true
        this.pos = pos
        return this
    }

    val moduleStr:String get(){
        return if(posSetted) "$module-$pos" else module
    }
}
