/*
 * Turns a JSON string into a BaseNetData wrapper through one shared Gson instance.
 */
package com.garvato.core.live.basedata

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

val mGson: Gson = Gson()

inline fun <reified T> String.parseJson(clazz: Class<T>): BaseNetData<T> {
    // The anonymous TypeToken subclass, with T reified, keeps BaseNetData's type argument visible
    // to Gson at runtime.
    val type = object : TypeToken<BaseNetData<T>>() {}.type
    return mGson.fromJson(this, type)
}

inline fun <reified T> String.parseJson(): BaseNetData<T> {
    val type = object : TypeToken<BaseNetData<T>>() {}.type
    return mGson.fromJson(this, type)
}
