/*
 * Parses a JSON string into BaseNetData with its data field typed as the caller asks. The type is
 * built either by hand from a Class or through a reified TypeToken, then decoded by one shared
 * Gson.
 */
@file:JvmName("BaseNetDataParser")

package com.garvato.core.live.basedata

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

@Suppress("MemberVisibilityCanBePrivate")
val mGson = Gson()

/**
 * 装-解数据
 */
fun <T> String.parseJson(clazz: Class<T>): BaseNetData<T> {
    // 装
    val type = object : ParameterizedType {
        // Together these three describe BaseNetData<clazz> with no owner type, so Gson decodes
        // data as clazz.
        override fun getRawType(): Type = BaseNetData::class.java
        override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
        override fun getOwnerType(): Type? = null
    }
    // 解
    return mGson.fromJson(this, type)
}

/**
 * 装-解数据
 */
inline fun <reified T> String.parseJsonAuto(): BaseNetData<T> {
    // 装
    val type = object : TypeToken<BaseNetData<T>>() {}.type
    // 解
    return mGson.fromJson(this, type)
}
