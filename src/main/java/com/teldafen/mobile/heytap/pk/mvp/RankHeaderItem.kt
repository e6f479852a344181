/*
 * Header row of the MVP rank list; cover copies uid, head URL, score, rank and nick from another
 * item into this one, field by field.
 */
package com.teldafen.mobile.heytap.pk.mvp

import com.teldafen.mobile.heytap.pk.R
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem

class RankHeaderItem : MvpRankItem(){
    companion object {
        val VIEWTYPE = R.layout.op_mvp_rank_header_item_ly
    }

    val itemViewType: Int
        get() = VIEWTYPE

    fun cover(item: MvpRankItem) {
        uid = item.uid
        headUrl = item.headUrl
        score = item.score
        rank = item.rank
        nick = item.nick
    }
}
