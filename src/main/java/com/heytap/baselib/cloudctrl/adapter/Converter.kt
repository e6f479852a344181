/*
 * Converts a value of F into T and may throw IOException; the Factory supplies converters from
 * CloudEntity to a requested type.
 */
package com.heytap.baselib.cloudctrl.adapter

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.bean.CloudEntity
import java.io.IOException
import java.lang.annotation.Annotation
import java.lang.reflect.Type

interface Converter<F, T> {
    @Throws(IOException::class)
    fun convert(value: F): T?

    open class Factory {
        open fun <T> entityConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: CloudConfig
        ): Converter<CloudEntity, T>? {
            // The base factory offers no converter for any type.
            return null
        }
    }

}
