/*
 * Declares calls to show an AR gift once or for a long time, fade it, or clear all, each keyed by
 * a PkArType and grade; most enum entries come in SHOW and FADE pairs.
 */
package com.garvato.core.gift

interface PkArGiftManager {

    enum class PkArType {
        BANDAID_SHOW_1,
        BANDAID_FADE_1,
        BANDAID_SHOW_2,
        BANDAID_FADE_2,
        BANDAID_SHOW_3,
        BANDAID_FADE_3,
        MVP_SHOW_0,
        MVP_FADE_0,
        MVP_SHOW_1,
        MVP_FADE_1,
        MVP_SHOW_2,
        MVP_FADE_2,
        MVP_SHOW_3,
        MVP_FADE_3,
        CHIJI_SHOW,
        CHIJI_FADE,
        CROWN,
        CRY,
        SHENYOU,
        NONE
    }

    fun showARGiftOnce(type: PkArType, grade: Int)
    fun hideARGiftFade(type: PkArType, grade: Int)
    fun showARGiftLongTime(type: PkArType, grade: Int)
    fun clearAllArGift()
}
