/*
 * Holds one process-wide OP2YYFansClubMemberAction, which is fetched from OPYYSDK on the first
 * getter call through the singleton instance and reused afterwards.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYFansClubMemberAction
import com.yy.mobile.heytap.OPYYSDK

class FansClubMemberActionHolder private constructor() {

    fun getOP2YYFansGroupRankAction(): OP2YYFansClubMemberAction? {
        if (fansClubMemberAction == null) {
            // The as-cast throws ClassCastException if the app context is not an Application, and
            // a null return from the SDK leaves the field null so a later call retries.
            fansClubMemberAction = OPYYSDK.obtainAction(
                OP2YYFansClubMemberAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return fansClubMemberAction
    }

    companion object {

        private var fansClubMemberAction: OP2YYFansClubMemberAction? = null

        val instance = FansClubMemberActionHolder()
    }
}
