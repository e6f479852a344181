package com.heytap.login

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Reads the web service methods' generic return types, such as Call<BaseResult<Foo>>.
 */
object TypeUtils {

    /**
     * The class behind a type: List<String> gives List, String[] gives an array class, a type
     * variable or wildcard gives Object.
     */
    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*>, is WildcardType -> Any::class.java
        else -> throw IllegalArgumentException("Unexpected type: $type")
    }

    /**
     * The type argument at [index]; for a wildcard such as ? extends Foo, its upper bound Foo.
     */
    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type {
        val types = type.actualTypeArguments
        require(index in types.indices) { "Index $index not in range [0,${types.size}) for $type" }
        val paramType = types[index]
        return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
    }
}
