/*
 * A moment view that triggers refresh and load-more as streams. Each finish call reports whether
 * the last page was reached.
 */
package com.garvato.core.moment.request

import io.reactivex.Observable

interface MomentRefreshView : MomentView{

    fun performRefresh() : Observable<Boolean>

    fun performLoadMore() : Observable<Boolean>

    fun finishRefresh(isLastPage: Boolean)

    fun finishLoadMore(isLastPage: Boolean)
}
