/*
 * Base of the login state machine. Each state reports its uid and login flag, and transition
 * decides whether LoginStateStore adopts it. Equality and hashing compare describe() text, so two
 * states with the same description count as equal.
 */
package com.teldafen.mobile.magnet.core.state

abstract class LoginState {

    abstract val currentUid: Long

    abstract fun transition(lastState: LoginState, store: PreferenceStore): Boolean

    abstract val isLogin: Boolean

    abstract fun describe(): String

    override fun toString(): String {
        return describe()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is LoginState) other.describe() == this.describe() else false
    }

    override fun hashCode(): Int {
        return describe().hashCode()
    }
}
