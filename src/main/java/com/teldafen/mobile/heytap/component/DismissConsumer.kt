/*
 * Rx consumer that ignores the emitted value and dismisses the guide window it was given.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.component.guide.OPPublicChatGuideWindow
import io.reactivex.functions.Consumer

internal class DismissConsumer(private val window: OPPublicChatGuideWindow) : Consumer<Long> {

    override fun accept(t: Long?) {
        window.dismiss()
    }

}
