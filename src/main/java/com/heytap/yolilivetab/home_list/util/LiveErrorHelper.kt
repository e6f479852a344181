/*
 * Turns an exception chain into "Name msg:message" text from its innermost cause, and checks
 * whether a business id matches the player's current one.
 */
package com.heytap.yolilivetab.home_list.util

import com.heytap.heytapplayer.IPCException
import com.heytap.player.PlayerHolder
import java.util.Locale

object LiveErrorHelper {

    fun getException(e: Exception?) : String {
        // An exception with no cause, or a null one, yields empty text rather than its own
        // description.
        return if (e?.cause != null) getFirstCause(e) else ""
    }

    fun getFirstCause(e: Throwable?): String{
        var cause: Throwable = e ?: return ""
        // walk down to the innermost cause
        while (true) {
            // The loop stops at the first throwable whose cause is null, so a single exception
            // reports itself.
            val next = cause.cause ?: break
            cause = next
        }

        val innerEx: Throwable = cause
        // For an IPCException, its className property is printed instead of the runtime class's
        // simple name.
        if (innerEx is IPCException) {
            return String.format(
                Locale.US,
                "%s msg:%s",
                innerEx.className,
                innerEx.message
            )
        }

        return String.format(
            Locale.US,
            "%s msg:%s",
            innerEx.javaClass.simpleName,
            innerEx.message
        )
    }

    fun checkIsCurrentPlay(businessType: String): Boolean {
        return businessType == PlayerHolder.get().businessId
    }
}
