/*
 * Turns cloud-config entities, whose values arrive as strings in slots data1 to data19, into a
 * requested type, and rewrites query maps into slot-index keys. convert handles String and
 * primitive targets straight from data1. Any other target goes to convertToObj, which creates the
 * class reflectively and fills each FieldIndex-annotated field from the slot its index names,
 * parsing through convertToBase. convertQuery works the other way for lookups, renaming keys that
 * match annotated field names to their index numbers. The companion's DEFAULT factory builds a new
 * converter for each request.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.adapter.QueryConverter2
import com.heytap.baselib.cloudctrl.anotation.FieldIndex
import com.heytap.baselib.cloudctrl.bean.CloudEntity
import java.lang.reflect.Type

class FieldIndexEntityConverter<T>(
    val type: Type,
    val annotations: Array<Annotation>,
    val retrofit: CloudConfig
) : Converter<CloudEntity, T>, QueryConverter2 {

    companion object {
        private val FACTORY = object : Converter.ConverterFactory() {

            override fun <T : Any?> entityConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: CloudConfig
            ): Converter<CloudEntity, T>? {
                // The factory never returns null, so it accepts every type it is asked about.
                return FieldIndexEntityConverter(type, annotations, retrofit)
            }
        }

        val DEFAULT: Converter.ConverterFactory
            get() = FACTORY
    }

    /**
     * 支持 String 及基本类型 short、int、long、float、double、boolean，其他类型按 FieldIndex 注解转换为对象
     */
    override fun convert(value: CloudEntity): T? {
        // Targets are matched against exact Class objects, so boxed java.lang.Integer is not
        // Integer.TYPE and goes to convertToObj. A failed parse gives null: data1 "abc" with an
        // int target returns null. parseBoolean is true only for "true" in any case, so "1" gives
        // false.
        return when (type) {
            String::class.java -> value.data1 as T
            java.lang.Short.TYPE -> value.data1.toShortOrNull() as T
            java.lang.Integer.TYPE -> value.data1.toIntOrNull() as T
            java.lang.Long.TYPE -> value.data1.toLongOrNull() as T
            java.lang.Float.TYPE -> value.data1.toFloatOrNull() as T
            java.lang.Double.TYPE -> value.data1.toDoubleOrNull() as T
            java.lang.Boolean.TYPE -> java.lang.Boolean.parseBoolean(value.data1) as T
            else -> convertToObj(value)
        }
    }


    /**
     * The cast sits outside the try, so a non-Map argument throws ClassCastException rather than
     * IllegalArgumentException.
     */
    override fun convertQuery(valuee: Any): Any {
        return convertQuery(valuee as Map<String, String>)
    }

    private fun convertToObj(body: CloudEntity): T? {
        return try {
            // A parameterized type fails this cast, and newInstance needs an accessible
            // no-argument constructor; either failure is rethrown as IllegalArgumentException.
            val clz = type as Class<T>
            val result: T? = clz.newInstance()
            if (result != null) {
                // declaredFields covers only this class's own fields, not inherited ones.
                clz.declaredFields.forEach {
                    // An index outside 1 to 19 yields null, so that field is left alone.
                    it.getAnnotation(FieldIndex::class.java)?.let { annotation ->
                        val value = when (annotation.index) {
                            1 -> convertToBase(body.data1, it.type)
                            2 -> convertToBase(body.data2, it.type)
                            3 -> convertToBase(body.data3, it.type)
                            4 -> convertToBase(body.data4, it.type)
                            5 -> convertToBase(body.data5, it.type)
                            6 -> convertToBase(body.data6, it.type)
                            7 -> convertToBase(body.data7, it.type)
                            8 -> convertToBase(body.data8, it.type)
                            9 -> convertToBase(body.data9, it.type)
                            10 -> convertToBase(body.data10, it.type)
                            11 -> convertToBase(body.data11, it.type)
                            12 -> convertToBase(body.data12, it.type)
                            13 -> convertToBase(body.data13, it.type)
                            14 -> convertToBase(body.data14, it.type)
                            15 -> convertToBase(body.data15, it.type)
                            16 -> convertToBase(body.data16, it.type)
                            17 -> convertToBase(body.data17, it.type)
                            18 -> convertToBase(body.data18, it.type)
                            19 -> convertToBase(body.data19, it.type)
                            else -> null
                        }
                        // Null from an unparseable slot or an unsupported field type is skipped,
                        // so the field keeps the value the constructor gave it.
                        value?.let { nv ->
                            it.isAccessible = true
                            it.set(result, nv)
                        }
                    }
                }
            }
            result
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Uses the same exact-class table as convert but checks the field's declared type, so boxed or
     * other field types give null.
     */
    private fun convertToBase(body: String, it: Type): Any? {
        return when (it) {
            String::class.java -> body
            java.lang.Short.TYPE -> body.toShortOrNull()
            java.lang.Integer.TYPE -> body.toIntOrNull()
            java.lang.Long.TYPE -> body.toLongOrNull()
            java.lang.Float.TYPE -> body.toFloatOrNull()
            java.lang.Double.TYPE -> body.toDoubleOrNull()
            java.lang.Boolean.TYPE -> java.lang.Boolean.parseBoolean(body)
            else -> null
        }
    }


    /**
     * Example: a field "name" annotated with index 3 and the query {"name":"a","x":"b"} give
     * {"3":"a"}. Keys that match no annotated field are dropped.
     */
    fun convertQuery(value: Map<String, String>): Map<String, String> {
        return try {
            val clz = type as Class<T>
            // Object is assignable from every non-primitive class, so only String and primitive
            // types return the query unchanged.
            if (Any::class.java.isAssignableFrom(clz) && clz != String::class.java) {
                val query: MutableMap<String, String> = linkedMapOf()
                val fields = clz.declaredFields
                fields.filter {
                    value.containsKey(it.name)
                }.forEach { field ->
                    field.getAnnotation(FieldIndex::class.java)?.let { annotation ->
                        query[annotation.index.toString()] = value[field.name].toString()
                    }
                }
                query
            } else value
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException(e)
        }
    }
}
