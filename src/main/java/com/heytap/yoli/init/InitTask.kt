/*
 * A named Runnable with a strategy, ready by default once PrivacyChecker.check passes.
 */
package com.heytap.yoli.init

abstract class InitTask @JvmOverloads constructor(
    val taskName: String = "",
    val strategy: InitStrategy = InitStrategy.getDefault()
) : Runnable {

    open fun canInit(): Boolean {
        return PrivacyChecker.check(this)
    }
}
