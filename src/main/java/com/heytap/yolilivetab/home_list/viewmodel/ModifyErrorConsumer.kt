/*
 * Turns any error from the nickname request into a failed callback with null message and username.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import io.reactivex.functions.Consumer

internal class ModifyErrorConsumer(private val iNickname: NicknameModifier.NicknameCallback): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        iNickname.onResult(false, null, null)
    }
}
