/*
 * PersonalInfoCardSpdt variant marked for the Flavor170Mp flavor. It builds the card through the
 * Meipai-specific API method.
 */
package com.yy.mobile.liveapi.user

import androidx.fragment.app.DialogFragment
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager

@SpdtActual(values = [Flavor170Mp::class])
class MeipaiPersonalInfoCardSpdt : PersonalInfoCardSpdt {

    override fun getPersonalInfoCard(builder: PersonalInfoCardBuilder): DialogFragment? {
        MLog.info("MeipaiPersonalInfoCard", "getPersonalInfoCard in Meipai")
        // Unlike the default variant, this calls getPersonalInfoCardMP. It logs each request and
        // returns null when no PersonalInfoCardApi is registered.
        return CoreApiManager.getInstance().getApi(PersonalInfoCardApi::class.java)
                ?.getPersonalInfoCardMP(builder)
    }
}
