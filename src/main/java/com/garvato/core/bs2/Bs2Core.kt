/*
 * Contract for BS2 uploads: request an upload token for a file name, and upload a photo as a
 * Flowable emitting a URL string.
 */
package com.garvato.core.bs2

import com.garvato.core.mobilelive.MobileLiveProtocol
import com.garvato.core.mobilelive.PhotoInfo2
import io.reactivex.Flowable

interface Bs2Core {
    fun getBs2TokenReq(fileName: String): Flowable<MobileLiveProtocol.PGetBs2TokenRsp>

    fun uploadPhoto(photoInfo: PhotoInfo2): Flowable<String>
}
