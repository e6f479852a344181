/*
 * Picks the binder for each rank row. A uid of 0 or below marks an empty placeholder, and uid
 * Long.MAX_VALUE named "footer" marks the footer. Every other row is a real entry.
 */
package com.yy.mobile.ui.richtop.endorsement

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro

internal object EndorsementClassLinker : me.drakeet.multitype.ClassLinker<PersonalInfoCardPro.ShareRankRsp.ShareRank> {

    override fun index(position: Int, data: PersonalInfoCardPro.ShareRankRsp.ShareRank): Class<out me.drakeet.multitype.ItemViewBinder<PersonalInfoCardPro.ShareRankRsp.ShareRank, *>> {
        return when {
            data.uid <= 0L -> EndorsementEmptyVB::class.java
            data.uid == Long.MAX_VALUE && data.name == "footer" -> EndorsementFooterVB::class.java
            else -> EndorsementVB::class.java
        }

    }


}
