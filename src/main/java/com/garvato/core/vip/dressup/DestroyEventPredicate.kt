/*
 * Rx predicate that matches only the Activity or Fragment DESTROY lifecycle event, so a request
 * bound with it ends on destruction.
 */
package com.garvato.core.vip.dressup

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.functions.Predicate

internal object DestroyEventPredicate : Predicate<Any> {
    override fun test(o: Any): Boolean {
        return o == ActivityEvent.DESTROY || o == FragmentEvent.DESTROY
    }
}
