/*
 * Contract for loading chat notice lines, implemented per build flavor by the @SpdtActual classes.
 */
package com.yy.mobile.ui.publicchat.model

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import io.reactivex.Flowable

@SpdtExpect
interface SpdtChatNotice {
    fun getChatNotice(): Flowable<List<String>>
}
