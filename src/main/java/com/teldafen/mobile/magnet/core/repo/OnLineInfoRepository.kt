/*
 * Fetches the online login info for a uid as a single RxJava emission.
 */
package com.teldafen.mobile.magnet.core.repo

import io.reactivex.Single

interface OnLineInfoRepository {

    fun requestOnLineLoginInfo(
        uid: Long
    ): Single<OnLineInfo>
}
