/*
 * Declares the LikeMode store. Reads come either as the whole list in an RxJava Single or as a
 * paging DataSource.Factory keyed by Int.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode
import androidx.paging.DataSource
import io.reactivex.Single

interface ILikeDB {

    fun insertLikes(mode: LikeMode)
    fun getAllLikes(): Single<List<LikeMode>>
    fun getPagingLikes(): DataSource.Factory<Int, LikeMode>
    fun deleteLike(modeList: List<LikeMode>)

}
