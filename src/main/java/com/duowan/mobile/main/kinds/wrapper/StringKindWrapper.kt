/*
 * String-valued experiment wrapper: it reads and writes the value as a string under the storage
 * key and falls back to the default string, while subclasses still map each string to a variant.
 */
package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

abstract class StringKindWrapper<T : Kind>(
        storage: KindStorage,
        storageKey: String,
        dfValue: String,
        clz: Class<T>,
        valueCount: Int,
        alias: String,
        group: String
) : MixedKindWrapper(storage, storageKey, dfValue, clz, valueCount, alias, group) {

    override fun type(): Class<*> = String::class.java

    override fun storageValue(): String {
        // FeatureWrapper.get looks this string up among the mapped values.
        return mStorage.getString(storageKey(), mDefaultValue as String)
    }

    override fun storeValue(value: Any) {
        // The cast throws ClassCastException for a non-String value.
        storeValue(value as String)
    }

    /**
     * Open, so a subclass can change how the write is done.
     */
    protected open fun storeValue(value: String) {
        mStorage.putString(storageKey(), value)
    }
}
