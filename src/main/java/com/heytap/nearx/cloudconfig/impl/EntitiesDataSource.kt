/*
 * Serves a method's query results as entity lists, either synchronously or through an Observable
 * that emits when the module's config trace reaches a usable state. The source registers itself as
 * the trace's observer on construction and unregisters in the Observable's second callback. Trace
 * states and the controller's flags decide when to emit. Each emission re-queries the provider,
 * converts rows and falls back to the declared default.
 */
package com.heytap.nearx.cloudconfig.impl

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.api.EntityConverter
import com.heytap.nearx.cloudconfig.api.EntityProvider
import com.heytap.nearx.cloudconfig.api.QueryConverter
import com.heytap.nearx.cloudconfig.bean.CoreEntity
import com.heytap.nearx.cloudconfig.bean.EntityQueryParams
import com.heytap.nearx.cloudconfig.bean.MethodParams
import com.heytap.nearx.cloudconfig.bean.isExist
import com.heytap.nearx.cloudconfig.bean.isFailed
import com.heytap.nearx.cloudconfig.bean.isSuccess
import com.heytap.nearx.cloudconfig.observable.Observable
import com.heytap.nearx.cloudconfig.observable.OnErrorSubscriber
import com.heytap.nearx.cloudconfig.observable.OnSubscribe
import com.heytap.nearx.cloudconfig.observable.Scheduler
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

class EntitiesDataSource<T>(
        private val ccfit: CloudConfigCtrl,
        private val methodParams: MethodParams,
        private val args: Array<Any>,
        private val entityConverter: EntityConverter<CoreEntity, T>)
    : IDataSource<T>, OnErrorSubscriber, (Int) -> Unit {

    /**
     * Set after any emission. While it is false, exist or failed states may emit; once it is true,
     * only success states re-emit.
     */
    private val firedEvent = AtomicBoolean(false)
    private val entityProvider = ccfit.newEntityProvider(methodParams.moduleId, 1) as EntityProvider<CoreEntity>
    private val trace = ccfit.trace(methodParams.moduleId)

    /**
     * At subscribe time this emits at once if the trace already holds a usable state, so a change
     * that happened before subscription is not lost.
     */
    private val observable: Observable<String> by lazy {
        Observable.create<String>(object : OnSubscribe<String> {
            override fun call(subscriber: (String) -> Unit) {
                val state = trace.getState()
                // Once the controller is initialized, an existing or failed config emits; before
                // that, only a success or failed result does.
                if (ccfit.isInitialized) {
                    if (state.isExist() || state.isFailed()) {
                        invokeAndSet("fireEvent when subscribe $state")
                    }
                } else if (state.isSuccess() || state.isFailed()) {
                    invokeAndSet("fireEvent when subscribe with result $state")
                } else {
                    ccfit.logger().d("Observable", "onSubscribe miss.. $state")
                }
            }
        }, {
            trace.unregisterObserver(this@EntitiesDataSource)
            ccfit.logger().d("Observable", "unregister self...........")
        })
    }

    init {
        // The trace may call invoke before the observable exists; invokeAndSet then builds it
        // lazily.
        trace.registerObserver(this)
    }

    // Called by the config trace whenever its state changes.
    override fun invoke(state: Int) {
        ccfit.logger().d("Observable", "do real invoke ...")
        if (state.isSuccess()) {
            invokeAndSet("fireEvent when success $state...")
        } else if (ccfit.isInitialized && !firedEvent.get()) {
            // With fireUntilFetched set, a config that only exists does not emit, and the source
            // waits for a success or failed state.
            if (state.isExist() && !ccfit.fireUntilFetched) {
                invokeAndSet("fireEvent when no fired exist $state...")
            } else if (state.isFailed()) {
                invokeAndSet("fireEvent when no fired failed $state...")
            } else {
                ccfit.logger().d("Observable", "on invoke miss.. ${state}")
            }
        } else {
            ccfit.logger().d("Observable", "on invoke fired useless.. ${state}")
        }
    }

    private fun invokeAndSet(message: String) {
        // The emitted value is ignored; the map step in fireResult re-queries the entities itself.
        observable.invoke("")
        firedEvent.set(true)
        ccfit.logger().d("Observable", message)
    }

    /**
     * The async branch returns the mapped Observable cast to R, and that cast is unchecked.
     */
    override fun <R> fireResult(isAsync: Boolean, entityType: Type, adapter: (entities: List<T>?) -> R): R? {
        return if (!isAsync) {
            adapter(queryEntities(entityType))
        } else {
            observable.observeOn(Scheduler.io()).map {
                val entities = queryEntities(entityType)
                // A null list means no entities and no default, so it is reported as an error
                // carrying the trace's error info instead of reaching adapter.
                if (entities == null) {
                    onError(IllegalStateException(trace.errorInfo()))
                    null
                } else {
                    adapter(entities)
                }
            } as R
        }
    }

    override fun onError(e: Throwable) = observable.onError(e)

    private fun queryEntities(entityType: Type): List<T>? {
        var defaultValue: Any? = null
        try {
            methodParams.run {
                // queryParams starts with only the entity type; the parameter handlers fill in the
                // rest from the call arguments.
                val queryParams = EntityQueryParams(entityType = entityType)
                parameterHandlers?.let {
                    var p = 0
                    for (i in 0 until it.size) {
                        it[i]?.apply(queryParams, args[p++])
                    }
                }

                convertQueryParams(queryParams)
                // Captured before the provider runs, so an exception there still falls back to
                // this default at the end.
                defaultValue = queryParams.defaultValue
                return entityProvider.queryEntities(queryParams)
                        .filterNotNull()
                        .map { entityConverter.convert(it)!! }
                        .run {
                            // For example, a default of "x" with no rows yields listOf("x"), and
                            // no default yields null.
                            if (isEmpty()) value(queryParams.defaultValue)
                            else this
                        }
            }
        } catch (e: Exception) {
            // The failure is logged and swallowed; the method then returns the default captured so
            // far, or null.
            ccfit.logger().e("Query", "query entities failed , reason is $e")
        }
        return value(defaultValue)
    }

    /**
     * A List default is used as is, any other object becomes a one-element list, and null stays
     * null.
     */
    private fun value(defaultValue: Any?): List<T>? = defaultValue?.run { if (this is List<*>) this as List<T> else listOf(this) as List<T> }


    private fun convertQueryParams(queryParams: EntityQueryParams) {
        queryParams.queryMap?.run {
            if (isEmpty()) {
                return
            }
        } ?: return

        with(entityConverter) {
            // Only converters that also implement QueryConverter rewrite keys. The map is refilled
            // in place, so queryParams keeps the same map object.
            if (this is QueryConverter<*, *>) {
                val converted = (this as QueryConverter<Map<String, String>, Map<String, String>>).convertQuery(queryParams.queryMap)
                queryParams.queryMap?.clear()
                queryParams.queryMap?.putAll(converted)
            }
        }
    }
}
