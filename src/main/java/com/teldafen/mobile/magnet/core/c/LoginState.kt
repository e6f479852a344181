/*
 * Base for login states: equality, hash and toString all come from getUniqueKey, so states with
 * equal keys are the same state.
 */
package com.teldafen.mobile.magnet.core.c

abstract class LoginState {

    /**
     * Called on the incoming state with the current one; returning false keeps the current state.
     */
    abstract fun onChangeState(
        lastState: LoginState,
        store: LoginStore
    ): Boolean

    abstract fun isLogin(): Boolean

    abstract fun getCurrentUid(): Long

    abstract fun getUniqueKey(): String

    override fun toString(): String {
        return getUniqueKey()
    }

    override fun equals(other: Any?): Boolean {
        if (other is LoginState) {
            return other.getUniqueKey() == getUniqueKey()
        }
        return false
    }

    override fun hashCode(): Int {
        return getUniqueKey().hashCode()
    }

}
