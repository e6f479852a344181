package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Const
import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.Logger

/**
 * Binds one experiment (the abstract Kind class clz) to its storage key. Subclasses map each
 * stored value to an index and a variant class in initializeIndex; get() reads the value, and a
 * value that no variant maps falls back to the default value's variant.
 */
abstract class FeatureWrapper<T : Kind?, V>(
        @JvmField protected val mStorage: KindStorage,
        private val mStorageKey: String,
        @JvmField protected val mDefaultValue: V,
        @JvmField protected val mClz: Class<T>,
        private val mValueCount: Int,
        private val mAlias: String,
        private val mGroup: String
) {
    private val mValues = arrayOfNulls<Any>(mValueCount)
    private val mKindClasses = arrayOfNulls<Class<out T>>(mValueCount)
    private val mInstances = HashMap<Class<out T>, T>()
    @Volatile
    private var mIndexed = false

    fun storageKey(): String = mStorageKey

    fun alias(): String = mAlias

    abstract fun type(): Class<*>

    abstract fun storageValue(): V

    abstract fun storeValue(value: Any)

    /**
     * Calls mapIndex once for each variant.
     */
    protected abstract fun initializeIndex()

    protected fun mapIndex(value: V, index: Int, clz: Class<out T>) {
        mValues[index] = value
        mKindClasses[index] = clz
    }

    private fun ensureIndex() {
        if (!mIndexed) {
            synchronized(this) {
                if (!mIndexed) {
                    initializeIndex()
                    mIndexed = true
                }
            }
        }
    }

    /**
     * Index of value among the mapped values, or -1.
     */
    private fun indexOf(value: Any?): Int {
        ensureIndex()
        return mValues.indexOf(value)
    }

    private fun kindClassAt(index: Int): Class<out T>? {
        ensureIndex()
        return mKindClasses[index]
    }

    /**
     * The variant for the value in storage now.
     */
    fun get(): T {
        val value = storageValue()
        var index = indexOf(value)
        if (index < 0) {
            Logger.w(Const.WRAPPER_TAG, "[get] key = $mStorageKey has no variant for $value, use default $mDefaultValue")
            index = indexOf(mDefaultValue)
        }
        val clz = kindClassAt(index)
                ?: throw IllegalStateException("no variant of ${mClz.name} for $value")
        return synchronized(mInstances) {
            mInstances.getOrPut(clz) { createInstance(clz) }
        }
    }

    protected open fun createInstance(clz: Class<out T>): T {
        return clz.getDeclaredConstructor().newInstance()
    }
}
