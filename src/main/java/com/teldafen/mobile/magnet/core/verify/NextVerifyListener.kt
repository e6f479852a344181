/*
 * Callback that receives the pending verification steps and the view used to present them.
 */
package com.teldafen.mobile.magnet.core.verify

interface NextVerifyListener {
    /**
     * next_need_verify
     */
    fun onNextVerify(verifyList: List<NextVerify>,verifyView: VerifyView)
}
