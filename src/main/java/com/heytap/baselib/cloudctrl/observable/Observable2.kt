/*
 * Builds a small push pipeline in which each Observable2 holds an OnSubscribe that decides how
 * values reach a callback once subscribe is called. map, observeOn and subscribeOn wrap the
 * receiver in a new instance that subscribes back to it, so values flow from the innermost source
 * outward. invoke feeds registered callbacks directly.
 */
package com.heytap.baselib.cloudctrl.observable

class Observable2<T> private constructor(private val onSubscribe: OnSubscribe<T>) : Disposable2 {

    /**
     * Set only by subscribeOn, which rejects a second assignment.
     */
    private var scheduler: Scheduler2? = null

    private val subscribers: MutableList<((T) -> Unit)> = mutableListOf()

    private class ObserveOnSubscribe<T>(
        private val source: Observable2<T>,
        private val scheduler: Scheduler2,
    ) : OnSubscribe<T> {
        override fun subscribe(subscriber: (T) -> Unit) {
            // The upstream work still runs on the calling thread; only delivery moves to a fresh
            // worker.
            source.subscribe { result ->
                scheduler.createWorker().schedule(Runnable {
                    Factory.emitIfPresent(subscriber, result)
                })
            }
        }
    }

    private class EmptyOnSubscribe<T> : OnSubscribe<T> {
        override fun subscribe(subscriber: (T) -> Unit) = Unit
    }

    private class ActionOnSubscribe<T>(private val action: () -> T) : OnSubscribe<T> {
        override fun subscribe(subscriber: (T) -> Unit) {
            // The action runs again, synchronously, on every subscribe call, and a null result is
            // not delivered.
            Factory.emitIfPresent(subscriber, action())
        }
    }

    private class SubscribeOnSubscribe<T>(private val source: Observable2<T>) : OnSubscribe<T> {
        override fun subscribe(subscriber: (T) -> Unit) {
            // subscribeOn assigns the source's scheduler before building this wrapper, so it is
            // non-null here. For example, fromAction { 1 }.subscribeOn(s).subscribe(f) computes 1
            // on the caller and runs f(1) on s.
            source.subscribe { result ->
                source.scheduler!!.createWorker().schedule(Runnable {
                    Factory.emitIfPresent(subscriber, result)
                })
            }
        }
    }

    private class MapOnSubscribe<S, R>(
        private val source: Observable2<S>,
        private val transformer: (S) -> R,
    ) : OnSubscribe<R> {
        override fun subscribe(subscriber: (R) -> Unit) {
            source.subscribe { source ->
                val result = transformer(source)
                Factory.emitIfPresent(subscriber, result)
            }
        }
    }


    fun <R> map(transformer: (T) -> R): Observable2<R> {
        val c1 = Factory.create(MapOnSubscribe(this, transformer))
        // Carries the scheduler onto c1 so further operators inherit it; a later subscribeOn on c1
        // then fails its require.
        scheduler?.let {
            c1.subscribeOn(it)
        }
        return c1
    }


    fun observeOn(scheduler: Scheduler2): Observable2<T> {
        val c1 = Factory.create(ObserveOnSubscribe(this, scheduler))
        this.scheduler?.let {
            c1.subscribeOn(it)
        }
        return c1
    }


    fun subscribeOn(scheduler: Scheduler2): Observable2<T> {
        // Changes this instance, not the returned one, whose own scheduler stays null.
        require(this.scheduler == null) { "you already had set target scheduler for subscriber!!" }
        this.scheduler = scheduler
        return Factory.create(SubscribeOnSubscribe(this))
    }

    fun subscribe(subscriber: (T) -> Unit): Observable2<T> {
        // A duplicate callback is stored once, but the OnSubscribe still runs for each call.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber)
        }
        onSubscribe.subscribe(subscriber)
        return this
    }

    // Delivers the result to every registered subscriber; returns whether there were any.
    @Suppress("UNCHECKED_CAST")
    fun invoke(result: Any): Boolean {
        subscribers.forEach { it.invoke(result as T) }
        return subscribers.isNotEmpty()
    }

    override fun dispose() {
        // Only empties the invoke list; values already handed to a worker are still delivered.
        subscribers.clear()
    }

    companion object Factory {

        fun <T> create(onSubscribe: OnSubscribe<T>): Observable2<T> {
            return Observable2(onSubscribe)
        }

        fun <T> fromAction(action: () -> T): Observable2<T> {
            return Observable2(ActionOnSubscribe(action))
        }

        fun <T> empty(): Observable2<T> {
            return Observable2(EmptyOnSubscribe())
        }

        private fun <T> emitIfPresent(function: (T) -> Unit, data: T?) {
            data?.let { function.invoke(it) }
        }
    }
}
