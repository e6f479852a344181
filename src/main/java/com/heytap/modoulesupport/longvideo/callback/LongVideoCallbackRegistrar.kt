/*
 * Hands a new LongVideoCallback to WebViewFacade.init each time init is called.
 */
package com.heytap.modoulesupport.longvideo.callback

import com.heytap.longvideo.api.webview.WebViewFacade

class LongVideoCallbackRegistrar {

    companion object {

        fun init() {
            WebViewFacade.init(LongVideoCallback())
        }

    }

}
