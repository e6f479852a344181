package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

/**
 * Base of the typed wrappers (Int, String, layer): the value type is fixed by the subclass
 * through type(), storageValue() and storeValue().
 */
abstract class MixedKindWrapper(
        storage: KindStorage,
        storageKey: String,
        dfValue: Any,
        clz: Class<out Kind>,
        valueCount: Int,
        alias: String,
        group: String
) : FeatureWrapper<Kind, Any>(storage, storageKey, dfValue, clz as Class<Kind>, valueCount, alias, group)
