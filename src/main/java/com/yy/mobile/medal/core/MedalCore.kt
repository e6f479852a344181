/*
 * Contract for asking the server for a user's medals and for reading the current cached medal for
 * each subbiz.
 */
package com.yy.mobile.medal.core

import com.garvato.core.CoreService
import io.reactivex.Flowable

interface MedalCore : CoreService {

    fun queryUserMedals(uid: Long, biz: String, subbiz: String, extend: Map<String, String>): Flowable<MedalProtocols.QueryMedalResponse>
    fun userCurrentMedalInfo(): Map<String, MedalInfo>

}
