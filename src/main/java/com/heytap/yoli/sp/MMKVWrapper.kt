/*
 * Presents an MMKV store as a SharedPreferences, with extra encode and decode methods for doubles,
 * byte arrays and Parcelables. Construction starts opening the store on a background coroutine.
 * Every accessor first calls checkLoadedLocked, which opens the store on the calling thread if the
 * background work has not finished. Both paths open the store under the instance lock and re-check
 * mLoaded there, so mmkvWithID runs at most once per wrapper.
 */
package com.heytap.yoli.sp

import android.content.SharedPreferences
import android.os.Parcelable

import com.tencent.mmkv.MMKV

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MMKVWrapper(private val fileName: String, private val mode: Int) : SharedPreferences {
    /**
     * Volatile so the unlocked check in checkLoadedLocked sees a true written by the background
     * coroutine, and mMMKV is already assigned by the time the flag reads true.
     */
    @Volatile
    var mLoaded: Boolean = false
    private lateinit var mMMKV: MMKV

    init {
        startLoadFromDisk()
    }

    private fun startLoadFromDisk() {
        synchronized(this) {
            mLoaded = false
        }
        // The coroutine locks the wrapper itself (this@MMKVWrapper, not the coroutine scope), so
        // it cannot load at the same time as a caller's synchronous load.
        GlobalScope.launch {
            synchronized(this@MMKVWrapper) {
                loadFromDiskLocked()
            }
        }
    }

    private fun loadFromDiskLocked() {
        // Whichever of the background load and a synchronous load takes the lock second returns
        // here, leaving the first MMKV instance in place.
        if (mLoaded) {
            return
        }
        mMMKV = MMKV.mmkvWithID(fileName, mode)
        mLoaded = true
    }

    /**
     * Double-checked: the fast path reads the volatile flag without locking. The locked re-check
     * stops a second load if the coroutine finished in between.
     */
    private fun checkLoadedLocked() {
        if (!mLoaded) {
            // Background load not finished yet: load synchronously.
            synchronized(this) {
                if (!mLoaded) {
                    loadFromDiskLocked()
                }
            }
        }
    }

    fun importFromSharedPreferences(sharedPreferences: SharedPreferences) {
        checkLoadedLocked()
        mMMKV.importFromSharedPreferences(sharedPreferences)
    }

    override fun contains(key: String?): Boolean {
        checkLoadedLocked()
        return mMMKV.containsKey(key)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        checkLoadedLocked()
        return mMMKV.getBoolean(key, defValue)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        checkLoadedLocked()
        mMMKV.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        checkLoadedLocked()
        return mMMKV.getInt(key, defValue)
    }

    override fun getAll(): MutableMap<String, *> {
        checkLoadedLocked()
        return mMMKV.all
    }

    override fun edit(): SharedPreferences.Editor {
        checkLoadedLocked()
        return mMMKV.edit()
    }

    override fun getLong(key: String?, defValue: Long): Long {
        checkLoadedLocked()
        return mMMKV.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        checkLoadedLocked()
        return mMMKV.getFloat(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        checkLoadedLocked()
        val stringSet: Set<String>? = mMMKV.getStringSet(key, defValues)
        // A null result from MMKV comes back as null; any other set is returned as a MutableSet.
        return if (stringSet !is MutableSet<String>) {
            null
        } else stringSet as MutableSet<String>?

    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        checkLoadedLocked()
        mMMKV.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun getString(key: String?, defValue: String?): String? {
        checkLoadedLocked()
        return mMMKV.getString(key, defValue)
    }

    fun encode(key: String, value: Double) {
        checkLoadedLocked()
        mMMKV.encode(key, value)
    }

    fun decodeDouble(key: String, defValue: Double): Double {
        checkLoadedLocked()
        return mMMKV.decodeDouble(key, defValue)
    }

    fun encode(key: String, value: ByteArray?) {
        checkLoadedLocked()
        mMMKV.encode(key, value)
    }

    fun decodeBytes(keyName: String, defValue: ByteArray?): ByteArray? {
        checkLoadedLocked()
        return mMMKV.decodeBytes(keyName, defValue)
    }

    // Parcelable
    fun encode(keyName: String, value: Parcelable) {
        checkLoadedLocked()
        mMMKV.encode(keyName, value)
    }

    /**
     * Returns Parcelable rather than T, so callers cast the result; clazz and defValue are passed
     * straight to MMKV.
     */
    fun <T : Parcelable> decodeParcelable(
        keyName: String,
        clazz: Class<T>?,
        defValue: T?
    ): Parcelable? {
        checkLoadedLocked()
        return mMMKV.decodeParcelable(keyName, clazz, defValue)
    }

    fun allKeys(): Array<String>? {
        checkLoadedLocked()
        return mMMKV.allKeys()
    }

}
