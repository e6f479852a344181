/*
 * Maps rows of indexed string columns onto typed values and back again. convert reads a
 * CoreEntity. For a String or primitive target it parses only the first column. For any other
 * target it builds an instance of the class by reflection and fills each FieldIndex-annotated
 * declared field from the column with that index. toIndexedMap, also reached through convert2,
 * goes the other way and rekeys a name-to-value map by each matching field's index. FACTORY builds
 * one converter per requested type.
 */
package com.heytap.baselib.cloudctrl.impl

import com.heytap.baselib.cloudctrl.CloudConfig
import com.heytap.baselib.cloudctrl.adapter.Converter
import com.heytap.baselib.cloudctrl.adapter.Converter2
import com.heytap.baselib.cloudctrl.anotation.FieldIndex
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.lang.reflect.Type

/**
 * The type decides every branch taken below. The annotations and retrofit values are stored but
 * not read anywhere in this class.
 */
class IndexedFieldConverter<T>(
    val type: Type,
    val annotations: Array<Annotation>,
    val retrofit: CloudConfig,
) : Converter<CoreEntity, T>,
    Converter2<Map<String, String>, Map<String, String>> {

    override fun convert2(value: Map<String, String>): Map<String, String> {
        return toIndexedMap(value)
    }

    /**
     * A parse failure gives null rather than an exception: an Int target with value1 "12a" returns
     * null. Boolean is true only for "true" in any letter case, so "1" gives false.
     */
    override fun convert(value: CoreEntity): T? {
        return when (type) {
            String::class.java -> value.value1() as T
            Short::class.javaPrimitiveType -> value.value1().toShortOrNull() as T
            Int::class.javaPrimitiveType -> value.value1().toIntOrNull() as T
            Long::class.javaPrimitiveType -> value.value1().toLongOrNull() as T
            Float::class.javaPrimitiveType -> value.value1().toFloatOrNull() as T
            Double::class.javaPrimitiveType -> value.value1().toDoubleOrNull() as T
            Boolean::class.javaPrimitiveType -> value.value1().toBoolean() as T
            else -> {
                // Any type other than String and the seven primitive classes is treated as a bean
                // class, including boxed classes such as Integer, which do not equal the primitive
                // classes.
                buildInstance(value)
            }
        }
    }

    /**
     * This needs a no-argument constructor. Only fields declared on the class itself are visited,
     * not inherited ones. A field keeps its constructor value if its column fails to parse or if
     * convertString does not handle its type. For example, an int field tagged index 3 gets 42
     * from value3 "42" but stays unchanged for "abc". Any reflective failure is printed and
     * rethrown as IllegalArgumentException.
     */
    private fun buildInstance(value: CoreEntity): T? {
        return try {
            (type as Class<T>).run {
                this.newInstance()?.apply {
                    declaredFields.forEach { field ->
                        field.getAnnotation(FieldIndex::class.java)?.let {
                            // Indices 1 to 19 each read the matching valueN accessor of the
                            // entity. A field without the annotation is skipped entirely.
                            when (it.index()) {
                                1 -> convertString(
                                    value.value1(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                2 -> convertString(
                                    value.value2(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                3 -> convertString(
                                    value.value3(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                4 -> convertString(
                                    value.value4(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                5 -> convertString(
                                    value.value5(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                6 -> convertString(
                                    value.value6(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                7 -> convertString(
                                    value.value7(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                8 -> convertString(
                                    value.value8(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                9 -> convertString(
                                    value.value9(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                10 -> convertString(
                                    value.value10(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                11 -> convertString(
                                    value.value11(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                12 -> convertString(
                                    value.value12(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                13 -> convertString(
                                    value.value13(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                14 -> convertString(
                                    value.value14(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                15 -> convertString(
                                    value.value15(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                16 -> convertString(
                                    value.value16(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                17 -> convertString(
                                    value.value17(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                18 -> convertString(
                                    value.value18(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                19 -> convertString(
                                    value.value19(),
                                    field.type
                                )?.let { field.convert(this, it) }
                                else -> {
                                    // unsupported index: the field is left unset
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The stack trace is printed before wrapping, so the failure shows in the log even if
            // the caller catches the rethrown exception.
            e.printStackTrace()
            throw IllegalArgumentException(e)
        }
    }

    /**
     * The parsing rules are the same as in convert. It returns null for any type outside String
     * and the primitives, which makes buildInstance leave that field alone.
     */
    private fun convertString(src: String, type: Type): Any? {
        var value = when (type) {
            String::class.java -> {
                src
            }
            Short::class.javaPrimitiveType -> {
                src.toShortOrNull()
            }
            Int::class.javaPrimitiveType -> {
                src.toIntOrNull()
            }
            Long::class.javaPrimitiveType -> {
                src.toLongOrNull()
            }
            Float::class.javaPrimitiveType -> {
                src.toFloatOrNull()
            }
            Double::class.javaPrimitiveType -> {
                src.toDoubleOrNull()
            }
            Boolean::class.javaPrimitiveType -> {
                src.toBoolean()
            }
            else -> {
                null
            }
        }
        return value
    }

    /**
     * Access checks are turned off first so private fields can be written. Field.set unboxes the
     * value when the field is primitive.
     */
    private fun Field.convert(target: Any, value: Any) {
        this.isAccessible = true
        this.set(target, value)
    }

    /**
     * For example, a class with field timeout tagged index 2 and input {timeout=30, other=x}
     * yields {2=30}. Input keys without a matching annotated declared field are dropped. Entries
     * are inserted in declaredFields order.
     */
    public fun toIndexedMap(value: Map<String, String>): Map<String, String> {
        try {
            // Object is assignable from every non-primitive class, so this holds for any bean
            // class. It does not hold for String or for primitive classes, whose input map is
            // returned unchanged. A type that is not a Class fails the cast and ends as an
            // IllegalArgumentException.
            if (Any::class.java.isAssignableFrom((type as Class<*>)) && type != String::class.java) {
                return LinkedHashMap<String, String>().also { indexedMap ->
                    type.declaredFields.filter {
                        // The key is checked first, so the lookup below finds a value for every
                        // field that passes this filter.
                        value.containsKey(it.name)
                    }.forEach {
                        it.getAnnotation(FieldIndex::class.java)?.let { index ->
                            indexedMap[index.index().toString()] = value[it.name].toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException(e)
        }
        // This is reached only for String and primitive types, where there are no indexed fields
        // to rekey.
        return value
    }

    companion object {
        /**
         * It returns a new converter for every requested type without checking the type or the
         * annotations, so it never returns null.
         */
        val FACTORY: Converter.ConverterFactory =
            object : Converter.ConverterFactory() {
                override fun <T> createConverter(
                    type: Type,
                    annotations: Array<Annotation>,
                    retrofit: CloudConfig
                ): Converter<CoreEntity, T>? {
                    return IndexedFieldConverter(type, annotations, retrofit)
                }
            }
    }
}
