/*
 * Lazily fetches the OP2YYLiveAudioAction from OPYYSDK using the application context and keeps it
 * in a companion field for the rest of the process.
 */
package com.heytap.live.partner.yy.actions

import android.app.Application
import com.heytap.yoli.app_instance.AppContextHolder
import com.teldafen.mobile.heytap.api.OP2YYLiveAudioAction
import com.yy.mobile.heytap.OPYYSDK

class LiveAudioActionHolder private constructor() {

    fun getOP2YYLiveAudioAction(): OP2YYLiveAudioAction? {
        // Null means either not yet fetched or the SDK returned nothing, and in both cases the
        // fetch is attempted again.
        if (liveAudioAction == null) {
            liveAudioAction = OPYYSDK.obtainAction(
                OP2YYLiveAudioAction::class.java,
                AppContextHolder.getInstance().appContext as Application,
                null,
                true
            )
        }
        return liveAudioAction
    }

    companion object {
        private var liveAudioAction: OP2YYLiveAudioAction? = null
        val instance = LiveAudioActionHolder()
    }
}
