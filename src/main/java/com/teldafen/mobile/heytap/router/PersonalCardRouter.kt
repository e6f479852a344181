/*
 * Opens the personal card for a user named in a routed URI. run turns the uid query parameter into
 * an id, where current_anchor means the channel's current top-mic user. It then picks a
 * FragmentActivity from the context or the current activity and shows OPPersonalCardComponent on
 * it.
 */
package com.teldafen.mobile.heytap.router

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.teldafen.mobile.heytap.personalcard.OPPersonalCardComponent
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

@Route(path = "/HeyTap/PersonalCard")
class PersonalCardRouter : BusinessService {
    override fun init(context: Context?) {

    }

    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        // A missing uid becomes "0", which parses to 0 and ends the run at the uid <= 0 check,
        // after logging.
        val tempUid = uri?.getQueryParameter(UID) ?: "0"
        val uid = if (tempUid == CURRENT_ANCHOR) {
            CoreManagerBase.getChannelLinkCore().currentTopMicId
        } else {
            StringUtils.safeParseLong(tempUid)
        }
        var activity: FragmentActivity? = context as? FragmentActivity
        if (activity == null) {
            activity = GlobalActivityManager.getCurrentActivity() as? FragmentActivity
        }
        MLog.info(TAG, "uri = $uri, context = $context, uid = $uid, act = $activity")
        if (uid <= 0) return
        // isAnchor defaults to false. For example, isAnchor=true builds the card with from 0, and
        // any other value builds it with from 1.
        val isA = StringUtils.safeParseBoolean(uri?.getQueryParameter(IS_ANCHOR_PARAM) ?: "false")
        val comp = OPPersonalCardComponent.ComponentBuilder()
            .uid(uid)
            .isAnchor(isA)
            .from(if (isA) 0 else 1)
            .build()
        // When no FragmentActivity is found, the card is built but never shown.
        activity?.let { comp.show(it.supportFragmentManager, "OPPersonalCardComponent") }
    }

    companion object {
        private const val TAG = "OPPersonalCardRouter"

        private const val IS_ANCHOR_PARAM = "isAnchor"
        private const val UID = "uid"
        private const val CURRENT_ANCHOR = "current_anchor"
    }

}
