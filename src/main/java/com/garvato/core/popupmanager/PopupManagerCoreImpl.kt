/*
 * Keeps the allowance level in a BehaviorSubject, so reads, writes and change notifications share
 * one value that starts at NONE.
 */
package com.garvato.core.popupmanager

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.garvato.core.AbstractBaseCore

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

@DartsRegister(dependent = PopupManagerCore::class)
class PopupManagerCoreImpl : AbstractBaseCore(), PopupManagerCore {

    private val popupAllowanceLevelSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    init {
        popupAllowanceLevelSubject.onNext(PopupManagerCore.NONE)
    }

    override var popupAllowanceLevel: Int
        get() = popupAllowanceLevelSubject.value ?: PopupManagerCore.NONE
        set(level) {
            // A value outside 0..4 throws IllegalArgumentException and leaves the level unchanged.
            require(!(level < PopupManagerCore.NONE || level > PopupManagerCore.DISABLED), { "Out of range of level: $level, it should be[0-4]" })
            popupAllowanceLevelSubject.onNext(level)
        }

    override fun checkPopupPermission(target: PopupTarget): Boolean {
        val allowanceLevel: Int = popupAllowanceLevel
        val definedLevel: Int = target.definedPopupLevel
        if (definedLevel == PopupManagerCore.NONE) return true
        // DISABLED blocks every target that has a defined level, while NONE-level targets were
        // already let through above.
        if (allowanceLevel == PopupManagerCore.DISABLED) return false
        // For example, allowance MEDIUM (2) admits defined levels 2, 3 and 4 but rejects LOW (1).
        return definedLevel >= allowanceLevel
    }

    override fun popupAllowanceLevelChanged(): Observable<Int> {
        // hide() keeps callers from casting back to the subject, and each new subscriber first
        // receives the current level.
        return popupAllowanceLevelSubject.hide()
    }
}
