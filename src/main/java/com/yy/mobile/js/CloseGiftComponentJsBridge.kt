/*
 * Posts a CloseGiftComponent event on the default EventBus and answers the page with code 0 at
 * once, not after the panel has closed.
 */
package com.yy.mobile.js

import com.yy.mobile.EventBus
import com.yy.mobile.event.CloseGiftComponent
import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * ui.closeGiftComponent: closes the gift panel.
 */
class CloseGiftComponentJsBridge {

    fun closeGiftComponent(cb: IApiModule.ApiCallback?) {
        EventBus.getDefault().post(CloseGiftComponent(true))
        cb.answer(0)
    }
}
