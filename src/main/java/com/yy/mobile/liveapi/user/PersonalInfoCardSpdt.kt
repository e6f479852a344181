/*
 * Contract for building a personal info card dialog from a builder, or null when none can be
 * built.
 */
package com.yy.mobile.liveapi.user

import androidx.fragment.app.DialogFragment
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder

@SpdtExpect
interface PersonalInfoCardSpdt {
    fun getPersonalInfoCard(builder: PersonalInfoCardBuilder): DialogFragment?
}
