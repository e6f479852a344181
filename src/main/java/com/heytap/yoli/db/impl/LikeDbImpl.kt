/*
 * Forwards ILikeDB calls to the like DAO of AppDatabase.getInstance(), adding no logic or state.
 */
package com.heytap.yoli.db.impl

import androidx.paging.DataSource
import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.LikeMode

import io.reactivex.Single

class LikeDbImpl : ILikeDB {
    override fun getAllLikes(): Single<List<LikeMode>> {
        return AppDatabase.getInstance().likeDao().getAllLikes()
    }

    /**
     * Returns the DAO's paging DataSource.Factory keyed by Int, which a paged list loads page by
     * page, unlike the single full list from getAllLikes.
     */
    override fun getPagingLikes(): DataSource.Factory<Int, LikeMode> {
        return AppDatabase.getInstance().likeDao().getPagingLikes()
    }

    override fun insertLikes(mode: LikeMode) {
        AppDatabase.getInstance().likeDao().insertLikes(mode)
    }

    override fun deleteLike(modeList: List<LikeMode>) {
        AppDatabase.getInstance().likeDao().deleteLike(modeList)
    }
}
