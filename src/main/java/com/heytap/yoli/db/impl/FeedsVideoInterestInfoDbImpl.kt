/*
 * Forwards IFeedsVideoInterestInfoDB calls to the feeds video interest info DAO of
 * AppDatabase.getInstance(), fetched per call. Rows are read per channel either as a Single or
 * directly, and removed per channel or per article id. Favorite and collect fields are updated by
 * article id, and the DAO's Int result is passed back.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

import io.reactivex.Single

class FeedsVideoInterestInfoDbImpl : IFeedsVideoInterestInfoDB {

    override fun getInfos(channel: String): Single<MutableList<FeedsVideoInterestInfo>> {
        return AppDatabase.getInstance().feedsVideoInterestInfoDao().getInfos(channel)
    }

    /**
     * Runs the same channel query as getInfos, but the DAO call happens on the calling thread and
     * the list comes back without a Single.
     */
    override fun getInfosBlock(channel: String): MutableList<FeedsVideoInterestInfo> {
        return AppDatabase.getInstance().feedsVideoInterestInfoDao().getInfosBlock(channel)
    }

    override fun deleteAll(channel: String) {
        AppDatabase.getInstance().feedsVideoInterestInfoDao().deleteAll(channel)
    }

    override fun deleteFeedById(articleId: String) {
        AppDatabase.getInstance().feedsVideoInterestInfoDao().deleteFeedById(articleId)
    }

    override fun insetAll(list: List<FeedsVideoInterestInfo>) {
        AppDatabase.getInstance().feedsVideoInterestInfoDao().insetAll(list)
    }

    /**
     * Passes the arguments in the order isLike, cnt, articleId and returns the DAO's Int
     * unchanged.
     */
    override fun updateFavorite(isLike: Boolean, cnt: Int, articleId: String): Int {
        return AppDatabase.getInstance().feedsVideoInterestInfoDao().updateFavorite(isLike,cnt,articleId)
    }


    override fun updateCollect(isFavorite: Boolean, articleId: String): Int {
        return AppDatabase.getInstance().feedsVideoInterestInfoDao().updateCollect(isFavorite,articleId)
    }
}
