package com.heytap.yoli.plugin.searchvideo.viewmodle

import com.heytap.mid_kit.common.network.pb.PbFeedList
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * This {@code Function} takes the list of {@link Article} and flatten them into a
 * stream.
 */
internal class ArticleFlattener : Function<List<PbFeedList.Article>?, Observable<PbFeedList.Article>> {
    companion object {
        val instance = ArticleFlattener()
    }

    @Throws(Exception::class)
    override fun apply(list: List<PbFeedList.Article>): Observable<PbFeedList.Article> {
        // Emits the articles in list order. An empty list emits nothing, so toList yields an empty
        // list.
        return Observable.fromIterable(list)
    }


}
