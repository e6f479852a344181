/*
 * Registers DeepLinkHandler and a base deep-link URI with VideoCommandFacade.
 */
package com.heytap.modoulesupport.longvideo

import com.heytap.longvideo.api.command.VideoCommandFacade

class ApiModule {
    companion object {
        fun init() {
            VideoCommandFacade.init(DeepLinkHandler(), "videoapp://videoapp.example")
        }
    }
}
