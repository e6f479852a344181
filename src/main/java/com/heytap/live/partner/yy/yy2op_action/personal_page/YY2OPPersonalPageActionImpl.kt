/*
 * Opens the personal page for an anchor, passing the anchor id, sid and ssid on as decimal
 * strings.
 */
package com.heytap.live.partner.yy.yy2op_action.personal_page

import android.app.Activity
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity
import com.teldafen.mobile.heytap.api.YY2OPPersonalPageAction

/**
 * A stateless singleton, so every caller shares it safely.
 */
object YY2OPPersonalPageActionImpl : YY2OPPersonalPageAction {

    override fun jumpPersonalPage(activity: Activity, anchorId: Long, sid: Long, ssid: Long) {
        PersonalPageActivity.enterPersonPageActivity(
            activity,
            anchorId.toString(),
            sid.toString(),
            ssid.toString()
        )
    }
}
