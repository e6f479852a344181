/*
 * Converts the auth SDK's next-verify entries into NextVerify items by matching each raw strategy
 * against VerifyStrategy.strategyType and copying the titles, content, data and dataType across.
 */
package com.teldafen.mobile.magnet.core.verify

import com.yy.udbauth.AuthEvent

fun toVerifyList(verifies: Iterable<AuthEvent.NextVerify>): List<NextVerify> {
    val verifyMethods: MutableList<NextVerify> = mutableListOf()
    for (nextVerify in verifies) {
        // Entries whose strategy type is not a known VerifyStrategy are skipped
        val verifyStrategy = VerifyStrategy.values().find { it.strategyType == nextVerify.strategy }
        // find returns the first constant in declaration order, so two strategies that share a
        // type resolve to the earlier one.
        if (verifyStrategy != null) {
            val verifyItem = NextVerify(
                strategy = verifyStrategy,
                selectTitle = nextVerify.selectTitle,
                promptTitle = nextVerify.promptTitle,
                promptContent = nextVerify.promptContent,
                data = nextVerify.data,
                dataType = nextVerify.dataType
            )
            verifyMethods.add(verifyItem)
        }
    }
    return verifyMethods
}
