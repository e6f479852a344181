/*
 * The base contract for moment views: an initialisation Single, a visibility check and a stream of
 * visibility changes. It also exposes the backing RxFragment and receives moment lists to display.
 */
package com.garvato.core.moment.request

import com.trello.rxlifecycle2.components.support.RxFragment
import com.garvato.core.moment.MomentInfo
import io.reactivex.Observable
import io.reactivex.Single

interface MomentView{
    fun initMoment() : Single<Boolean>
    fun isThisFragmentVisible(): Boolean
    fun onFragmentVisibleChange(): Observable<Boolean>
    fun getFragment(): RxFragment
    fun showMoment(list: List<MomentInfo>)
}
