package com.yy.mobile.ui.playstation

/**
 * The RankListRNConfig switch: open turns the RN rank list on.
 */
class RankListRNData {

    @JvmField
    var open: Boolean = false

    override fun toString(): String = "RankListRNData(open=$open)"
}
