/*
 * Selects which moment list to show: either a mixed list with a recommend flag, or a single user's
 * list keyed by uid with a skipRec flag. The companion builders let Java code create either case.
 */
package com.garvato.core.moment

import java.io.Serializable

sealed class MomentCategory : Serializable {

    class MomentMixList(val recommend: Boolean) : MomentCategory()

    class MomentSingleList(val uid: Long, val skipRec: Boolean) : MomentCategory()

    companion object {
        /**
         * JvmOverloads also gives Java a no-argument form, where recommend defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun MOMENT_MIX_LIST(recommend: Boolean = false): MomentCategory = MomentMixList(recommend)

        @JvmStatic
        @JvmOverloads
        fun MOMENT_SINGLE_LIST(uid: Long, skipRec: Boolean = false): MomentCategory = MomentSingleList(uid, skipRec)
    }
}
