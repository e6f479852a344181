/*
 * Converts the auth library's next-verify events into this module's NextVerify list, copying every
 * other field unchanged.
 */
package com.teldafen.mobile.magnet.core.verify

import com.yy.udbauth.AuthEvent

/**
 * Maps each entry to a [NextVerify]; entries with an unknown strategy are skipped.
 */
fun Iterable<AuthEvent.NextVerify>.toVerifyList(): List<NextVerify> {
    // Lookup compares strategyType by exact equality, so any code that is not one of the enum's
    // single values yields null and the event is dropped.
    return mapNotNull { verify ->
        VerifyStrategy
            .values()
            .firstOrNull { it.strategyType == verify.strategy }
            ?.let {
                NextVerify(
                    strategy = it,
                    selectTitle = verify.selectTitle,
                    promptTitle = verify.promptTitle,
                    promptContent = verify.promptContent,
                    data = verify.data,
                    dataType = verify.dataType
                )
            }
    }
}
