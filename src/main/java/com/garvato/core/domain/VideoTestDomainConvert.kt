/*
 * Each "-video" becomes "-video-test", so "partner-video.a" gives "partner-video-test.a"; a null
 * host gives an empty string.
 */
package com.garvato.core.domain

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class VideoTestDomainConvert : SpdtUnionDomainConvert {
    override fun getPlatformVideoTestYyCom(originUrl: String?): String {
        return originUrl?.replace("-video", "-video-test") ?: ""
    }
}
