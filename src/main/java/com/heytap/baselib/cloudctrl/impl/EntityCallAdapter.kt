/*
 * Adapts an entity query to the return type of a declared config method: a non-Observable return
 * type gives the query result directly, while an Observable return type wraps it in an Observable.
 * The companion's factory reads the declared return type once and records the raw entity type and
 * the async flag. entityType then resolves list element classes for callers, and adapt later turns
 * an EntityQuery into either the first entity, the whole list, or an Observable that yields one of
 * those on the io scheduler.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.`interface`.CallAdapter
import com.heytap.baselib.cloudctrl.observable.Observable
import com.heytap.baselib.cloudctrl.observable.Scheduler
import com.heytap.baselib.cloudctrl.process.CloudUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 实体订阅的 call 适配器
 */
internal class EntityCallAdapter<T, R> private constructor(
    private val returnType: Type,
    private val entityType: Type,
    private val isAsync: Boolean
) : CallAdapter<T, R> {

    companion object Factory {
        // An Observable return type makes the adapter asynchronous; any other type is queried directly
        private val factory: CallAdapter.Factory = object : CallAdapter.Factory() {
            override fun get(
                returnType: Type, annotations: Array<Annotation>, retrofit: CloudConfig): CallAdapter<*, *>? {

                val rawType = CloudUtils.getRawType(returnType)
                if (rawType != Observable::class.java) {
                    // For a plain return such as List<Foo>, the recorded entity type is the raw
                    // type List; for Foo it is Foo itself.
                    return EntityCallAdapter<Any, EntityQuery<*>>(returnType, rawType, false)
                }

                if (returnType !is ParameterizedType) {
                    val name = "Observable"
                    throw IllegalStateException(
                        name +
                            " return type must be parameterized" +
                            " as " + name +
                            "<Foo> or " + name +
                            "<? extends Foo>")
                }

                // For Observable<List<Foo>>, the first type argument's upper bound is List<Foo>,
                // so the recorded raw type is List and the element type is resolved later in
                // entityType.
                val type = CloudUtils.getParameterUpperBound(0, returnType)
                val rawObservableType = CloudUtils.getRawType(type)
                return EntityCallAdapter<Any, EntityQuery<*>>(returnType, rawObservableType, true)
            }
        }

        fun getFACTORY(): CallAdapter.Factory {
            return factory
        }
    }

    override fun entityType(): Type {

        var entityClass = entityType
        // When the raw type is a list, the element class is dug out of the generics: List<Foo>
        // gives Foo directly, while Observable<List<Foo>> needs a second unwrapping step when
        // async.
        if (entityType == MutableList::class.java) {
            val observableType = CloudUtils.getParameterUpperBound(0, returnType as ParameterizedType)
            var queryType = observableType
            if (isAsync) {
                queryType = CloudUtils.getParameterUpperBound(0, observableType as ParameterizedType)
            }
            entityClass = CloudUtils.getRawType(queryType)
        }

        return entityClass
    }

    override fun adapt(source: EntityQuery<T>, action: () -> Observable<*>): R? {
        if (isAsync) {
            //异步
            return action().observeOn(Scheduler.io()).map { toResult(source) } as R?
        }

        // The synchronous path queries immediately on the calling thread.
        return toResult(source) as R?
    }

    // List entity types get the whole list, others only the first entity (or null when there is none)
    private fun toResult(entityQuery: EntityQuery<T>): Any? {
        val result = entityQuery.queryEntities()

        var listResult: Any? = result
        if (entityType != MutableList::class.java) {
            listResult = if (result != null && !result.isEmpty()) result[0] else null
        }

        return listResult
    }

}
