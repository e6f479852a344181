/*
 * Int storage like IntKindWrapper, except that reads pass this wrapper's mParamId to
 * KindStorage.getInt in place of a fixed string.
 */
package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

abstract class LayerKindWrapper<T : Kind>(
        storage: KindStorage,
        storageKey: String,
        dfValue: Int,
        clz: Class<T>,
        valueCount: Int,
        alias: String,
        group: String,
        private val mParamId: String
) : MixedKindWrapper(storage, storageKey, dfValue, clz, valueCount, alias, group) {

    override fun type(): Class<*> = Int::class.java

    override fun storageValue(): Int {
        // Reads are qualified by mParamId, and the default is cast to Int.
        return mStorage.getInt(storageKey(), mDefaultValue as Int, mParamId)
    }

    override fun storeValue(value: Any) {
        // A value that isn't an Int throws ClassCastException here.
        storeValue(value as Int)
    }

    protected open fun storeValue(value: Int) {
        // Writes use only the storage key; mParamId plays no part in putInt.
        mStorage.putInt(storageKey(), value)
    }
}
