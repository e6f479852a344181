/*
 * A kind wrapper backed by an Int, read from and written to KindStorage under storageKey(), with
 * the default used when nothing is stored.
 */
package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

abstract class IntKindWrapper<T : Kind>(
        storage: KindStorage,
        storageKey: String,
        dfValue: Int,
        clz: Class<T>,
        valueCount: Int,
        alias: String,
        group: String
) : MixedKindWrapper(storage, storageKey, dfValue, clz, valueCount, alias, group) {

    override fun type(): Class<*> = Int::class.java

    override fun storageValue(): Int {
        // The third argument is always the fixed string "action"; LayerKindWrapper passes its own
        // parameter id here instead.
        return mStorage.getInt(storageKey(), mDefaultValue as Int, "action")
    }

    override fun storeValue(value: Any) {
        // The cast throws ClassCastException for any value that isn't an Int.
        storeValue(value as Int)
    }

    protected open fun storeValue(value: Int) {
        mStorage.putInt(storageKey(), value)
    }
}
