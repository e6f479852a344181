/*
 * Represents a logged-in session built from a LoginResult. Construction copies the uid and
 * new-user flag from the result, and adopting the state persists the session to preferences. Its
 * describe() text, which also drives equality, is fixed at construction from the uid.
 */
package com.teldafen.mobile.magnet.core.state

import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.core.repo.ThirdPartyInfo

class CreditState(actual: LoginResult) : LoginState() {

    private val session = actual

    override val currentUid: Long

    val isNewUser: Boolean

    override val isLogin: Boolean = true

    /**
     * This transition is always accepted and overwrites the stored uid, credit and third-party
     * JSON, whatever the previous state was.
     */
    override fun transition(lastState: LoginState, store: PreferenceStore): Boolean {
        store.lastLoginUid = this.currentUid.toString()
        store.lastCredit = session.credit
        store.thirdPartyInfo = ThirdPartyInfo.toJson(this.thirdParty)
        return true
    }


    /**
     * This block runs before the description initializer, which reads currentUid, so it must stay
     * above that property.
     */
    init {
        currentUid = session.selfInfo.uid
        isNewUser = session.isNewUser
    }

    val user = session.selfInfo

    val thirdParty = session.thirdPartyInfo

    private val description = "Login(uid=${this.currentUid})"

    override fun describe(): String {
        return description
    }
}
