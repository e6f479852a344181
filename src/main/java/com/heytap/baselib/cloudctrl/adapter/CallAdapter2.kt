/*
 * Turns an EntityQuery plus a lazily supplied Observable2 source into the service method's
 * declared return type R; a Factory picks an adapter for a given return type and annotations, or
 * returns null.
 */
package com.heytap.baselib.cloudctrl.adapter

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.impl.EntityQuery
import com.heytap.baselib.cloudctrl.observable.Observable2
import java.lang.annotation.Annotation
import java.lang.reflect.Type

interface CallAdapter2<T : Any, R> {
    /**
     * Returns the entity type that this adapter works with.
     */
    fun entityType(): Type

    fun adapt(query: EntityQuery<T>, source: () -> Observable2<*>): R?

    abstract class Factory {
        abstract fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: CloudConfig
        ): CallAdapter2<*, *>?
    }

}
