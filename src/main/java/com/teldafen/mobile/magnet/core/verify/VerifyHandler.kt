/*
 * Takes the pending verification steps and resolves them through the given callback.
 */
package com.teldafen.mobile.magnet.core.verify

interface VerifyHandler {
    fun handle(
        verifyList: List<NextVerify>,
        callback: VerifyCallback
    )
}
