/*
 * Same check as DestroyEventPredicate, accepting only Activity or Fragment DESTROY events; the
 * reqUid overload of setHeadDrawable uses this one.
 */
package com.garvato.core.vip.dressup

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.functions.Predicate

internal object DestroyEventPredicate2 : Predicate<Any> {
    override fun test(o: Any): Boolean {
        return o == ActivityEvent.DESTROY || o == FragmentEvent.DESTROY
    }
}
