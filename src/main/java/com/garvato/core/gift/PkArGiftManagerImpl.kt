/*
 * Implements PkArGiftManager with every method empty, so calls through it show, fade or clear
 * nothing.
 */
package com.garvato.core.gift

class PkArGiftManagerImpl : PkArGiftManager {

    override fun showARGiftOnce(type: PkArGiftManager.PkArType, grade: Int) {
        // do nothing.
    }

    override fun hideARGiftFade(type: PkArGiftManager.PkArType, grade: Int) {
        // do nothing.
    }

    override fun clearAllArGift() {
        // do nothing.
    }

    override fun showARGiftLongTime(type: PkArGiftManager.PkArType, grade: Int) {
        // do nothing.
    }
}
