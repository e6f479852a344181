/*
 * Extends MomentListView with Boolean refresh and load-more streams and switches that enable or
 * disable each.
 */
package com.garvato.core.moment.request

import io.reactivex.Observable

interface MomentPagingView : MomentListView {

    val refreshSignal: Observable<Boolean>

    val loadMoreSignal: Observable<Boolean>

    fun setRefreshEnabled(enabled: Boolean)

    fun setLoadMoreEnabled(enabled: Boolean)
}
