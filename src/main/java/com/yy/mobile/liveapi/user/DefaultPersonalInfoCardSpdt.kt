/*
 * Default PersonalInfoCardSpdt that hands the builder on to the registered PersonalInfoCardApi.
 */
package com.yy.mobile.liveapi.user

import androidx.fragment.app.DialogFragment
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder
import com.yy.mobile.ylink.bridge.CoreApiManager

@SpdtActual
class DefaultPersonalInfoCardSpdt : PersonalInfoCardSpdt {

    override fun getPersonalInfoCard(builder: PersonalInfoCardBuilder): DialogFragment? {
        // Returns null when getApi finds no PersonalInfoCardApi, through the safe call.
        return CoreApiManager.getInstance().getApi(PersonalInfoCardApi::class.java)
                ?.getPersonalInfoCard(builder)
    }
}
