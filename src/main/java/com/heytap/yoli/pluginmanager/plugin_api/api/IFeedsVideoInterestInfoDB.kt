/*
 * Declares storage for FeedsVideoInterestInfo entries grouped by channel and addressed by article
 * id. A channel can be read deferred through a Single or directly.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo

import io.reactivex.Single

interface IFeedsVideoInterestInfoDB {

    fun insetAll(list: List<FeedsVideoInterestInfo>)

    fun getInfos(channel: String): Single<MutableList<FeedsVideoInterestInfo>>

    /**
     * Unlike getInfos, this returns the list directly, so the calling thread waits for the result.
     */
    fun getInfosBlock(channel: String): MutableList<FeedsVideoInterestInfo>

    fun updateFavorite(isLike: Boolean, cnt: Int, articleId: String):Int

    fun updateCollect(isFavorite: Boolean, articleId: String):Int

    fun deleteAll(channel: String)

    fun deleteFeedById(articleId: String)
}
