package com.heytap.yoli.plugin.searchvideo.viewmodle

import com.heytap.mid_kit.common.network.pb.PbFeedList
import io.reactivex.functions.Function

/**
 * This is the identity {@code Function}, it returns the same {@link Article}
 * which is provided to its input part.
 */
internal class ArticleIdentity : Function<PbFeedList.Article, PbFeedList.Article> {
    companion object {
        val instance = ArticleIdentity()
    }

    @Throws(Exception::class)
    override fun apply(t: PbFeedList.Article): PbFeedList.Article {
        // Returns the input unchanged, so mapping with it keeps the items and their order.
        return t
    }

}
