/*
 * Fetches an OnLineInfo for a uid, emitted once through an RxJava Single.
 */
package com.teldafen.mobile.magnet.core.repo

import io.reactivex.Single

interface OnLineInfoApi {

    fun getOnLineInfo(uid: Long): Single<OnLineInfo>

}
